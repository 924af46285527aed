/*
 * Every 500 ms, sends an empty message with the given what to the owner's handler until
 * owner.stopped becomes true.
 */
package com.talrivex.ui.util;

/**
 * 轮询处理线程
 * 
 */
class PollingThread extends Thread {
	final BluetoothPairDialog owner;

	final int messageWhat;

	PollingThread(BluetoothPairDialog owner, int messageWhat) {
        this.owner = owner;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		super.run();
		while (!owner.stopped) {
			try {
				// Sleeping before sending means the first tick comes after 500 ms, and one more
				// tick can follow showList.
				sleep(500);
				owner.handler.sendEmptyMessage(messageWhat);
			} catch (InterruptedException e) {
				// 忽略中断，继续轮询
			}
		}
	}
}
