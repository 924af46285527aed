/*
 * Handles clicks on the Bluetooth vendor button in the popup built by PrintQueryPage.dismiss. It
 * closes the popup, switches the page to print mode 2 and builds a new BluetoothChat, which reload
 * later checks and prints through.
 */
package com.talrivex.res.check.device;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.meldedex.android.BluetoothChat.BluetoothChat;

class BluetoothConnectClickListener implements View.OnClickListener {

    final PrintQueryPage page;

    final PopupWindow window;

    BluetoothConnectClickListener(PrintQueryPage printQueryPage, PopupWindow popupWindow) {
        this.page = printQueryPage;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        // 蓝牙打印模式
        page.printMode = 2;
        try {
            // Clearing the field first means each click throws away the previous connection object
            // and tries to create a fresh one.
            page.bluetoothChat = null;

            if (page.bluetoothChat == null) {

                // With no adapter or Bluetooth off, the method returns here with printMode already
                // 2 and bluetoothChat null, so a later reload shows its connection error toast.
                if (page.bluetoothAdapter == null || !page.bluetoothAdapter.isEnabled()) {
                    Toast.makeText(page.activity, "请开启蓝牙!,谢谢", Toast.LENGTH_SHORT).show();
                    return;
                }
                page.bluetoothChat = new BluetoothChat(new Handler(), page.activity);

            }

            // A toast appears when the service reports state 1, and reload prints only once the
            // state reads 3.
            if (page.bluetoothChat != null && 1 == page.bluetoothChat.mChatService.getState()) {
                Toast.makeText(page.activity, "正在监听，请稍等...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(page.activity, "初始化打印机失败!", Toast.LENGTH_SHORT).show();

        }

    }

}
