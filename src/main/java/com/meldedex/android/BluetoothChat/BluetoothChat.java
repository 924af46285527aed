package com.meldedex.android.BluetoothChat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.Set;

/**
 * Print entry of the command-language label printer: links to the paired printer and prints
 * the label XML of the print screens through linianandroid.
 */
public class BluetoothChat {
	public BluetoothChatService mChatService;

	public BluetoothChat(Handler handler, Context context) {
		mChatService = new BluetoothChatService(context, handler);
		mChatService.start();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> bonded = adapter.getBondedDevices();
		if (bonded != null && !bonded.isEmpty()) {
			mChatService.connect(bonded.iterator().next());
		}
	}

	/** Prints every label of the XML; returns the result text. */
	public String dayingshj(String xml, Context context) {
		return new linianandroid().aLabelPrint(xml, mChatService, context);
	}

	public void Close() {
		mChatService.stop();
	}
}
