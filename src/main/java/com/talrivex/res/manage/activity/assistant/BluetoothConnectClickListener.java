package com.talrivex.res.manage.activity.assistant;

import android.view.View;
import android.widget.Toast;

import com.meldedex.android.BluetoothChat.BluetoothChat;

class BluetoothConnectClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    BluetoothConnectClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Clearing the field first means each click builds a fresh BluetoothChat. If the
            // adapter check then fails, the activity is left with no chat, which
            // PrintSelectedClickListener treats as no printer chosen.
            activity.bluetoothChat = null;
            if (activity.bluetoothChat == null) {
                if (activity.bluetoothAdapter == null || !activity.bluetoothAdapter.isEnabled()) {
                    Toast.makeText(activity, "请开启蓝牙!,谢谢", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.bluetoothChat = new BluetoothChat(activity.handler, activity);
            }

            if (activity.bluetoothChat != null && 1 == activity.bluetoothChat.mChatService.getState()) {
                Toast.makeText(activity, "正在监听，请稍等...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "初始化打印机失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
