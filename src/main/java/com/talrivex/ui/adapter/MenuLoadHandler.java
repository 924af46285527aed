/*
 * Handler that shows an error toast saying menu loading failed when it receives a message whose
 * what code is 4, ignoring every other code. It handles messages on the looper of the thread that
 * created it, and the toast uses the application context obtained from MosApp.
 */
package com.talrivex.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.view.AlertDialog;

/**
 * <br>
 * 菜单加载失败时提示错误.
 */
class MenuLoadHandler extends Handler {

    final MenuDataSetObserver owner;

    MenuLoadHandler(MenuDataSetObserver menuDataSetObserver) {
        owner = menuDataSetObserver;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // menu loading failed
            case 4:
                AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
                        AlertDialog.MsgType.ERROR, "菜单加载失败！").show();

                break;

            default:
                break;
        }
    }
}
