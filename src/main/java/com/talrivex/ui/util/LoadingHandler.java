/*
 * Animates the dialog's prompt with one to three dots, driven by PollingThread messages: what 1
 * shows loading text and what 2 pairing text. Other values only advance the counter.
 */
package com.talrivex.ui.util;

import android.os.Handler;
import android.os.Message;

/**
 * 加载提示句柄
 * 
 */
class LoadingHandler extends Handler {
	final BluetoothPairDialog owner;

	int count = 0;

	LoadingHandler(BluetoothPairDialog owner) {
        this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Shared by both prompts and never reset; the first message makes it 1, giving two dots,
		// then three, then one, repeating.
		count++;
		// 根据接收的 what 更新不同的提示
		if ((1 == msg.what) && (null != owner.promptView)) {
			if (count % 3 == 0) {
				owner.promptView.setText("正在加载 .");
			} else if (count % 3 == 1) {
				owner.promptView.setText("正在加载 . .");
			} else if (count % 3 == 2) {
				owner.promptView.setText("正在加载 . . .");
			}
		} else if ((2 == msg.what) && (null != owner.promptView)) {
			if (count % 3 == 0) {
				owner.promptView.setText("正在配对 .");
			} else if (count % 3 == 1) {
				owner.promptView.setText("正在配对 . .");
			} else if (count % 3 == 2) {
				owner.promptView.setText("正在配对 . . .");
			}
		}
	}
}
