package com.meldedex.android.BluetoothChat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial-port (SPP) link to the command-language label printer. State 1 waits for a printer,
 * 2 connects, 3 is connected; the print screens send only in state 3.
 */
public class BluetoothChatService {
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final Handler mHandler;
	private int mState = STATE_NONE;
	private BluetoothSocket mSocket;
	private OutputStream mOutStream;

	public BluetoothChatService(Context context, Handler handler) {
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	/** Drops any link and waits for a printer. */
	public synchronized void start() {
		closeSocket();
		mState = STATE_LISTEN;
	}

	/** Opens the link on a background thread; a failure returns to waiting. */
	public synchronized void connect(final BluetoothDevice device) {
		closeSocket();
		mState = STATE_CONNECTING;
		new Thread(new Runnable() {
			@Override
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					socket.connect();
					connected(socket);
				} catch (IOException e) {
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException ignored) {
						}
					}
					synchronized (BluetoothChatService.this) {
						mState = STATE_LISTEN;
					}
				}
			}
		}, "BluetoothChatConnect").start();
	}

	private synchronized void connected(BluetoothSocket socket) throws IOException {
		mSocket = socket;
		mOutStream = socket.getOutputStream();
		mState = STATE_CONNECTED;
	}

	/** Sends the bytes; returns "" when they went out, else the reason. */
	public synchronized String write(byte[] out) {
		if (mState != STATE_CONNECTED || mOutStream == null) {
			return "连接故障" + mState;
		}
		try {
			mOutStream.write(out);
			mOutStream.flush();
			return "";
		} catch (IOException e) {
			closeSocket();
			mState = STATE_LISTEN;
			return "发送失败" + e.getMessage();
		}
	}

	public synchronized void stop() {
		closeSocket();
		mState = STATE_NONE;
	}

	private void closeSocket() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException ignored) {
			}
		}
		mSocket = null;
		mOutStream = null;
	}
}
