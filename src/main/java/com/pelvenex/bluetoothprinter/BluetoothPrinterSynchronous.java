package com.pelvenex.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Label printer over the serial-port profile, speaking in DataPackages: host packages start with
 * 0xAA, the printer's replies with 0xBB and are gathered by BluetoothSocketPackageReader. A page
 * goes out as PAGE_START, GAPLEN, PAGE_WIDTH and PAGE_HEIGHT in dots, one PAGE_LINE of packed
 * dots (1 = black, high bit first) per row, PAGE_END and PAGE_PRINT with the copy count.
 */
public class BluetoothPrinterSynchronous implements IBluetoothPrinterSynchronous {
	private static final long REPLY_TIMEOUT_MS = 1000L;

	/** receive state, kept for the package reader */
	long mErrorTimeout = 0L;
	byte[] mRevDataBuffer = null;
	int mRevDataBufferOffset = 0;

	private final LinkedBlockingQueue<BluetoothSocketPackage$DataPackage> mReplies =
			new LinkedBlockingQueue<BluetoothSocketPackage$DataPackage>();
	private final PrinterParam mPrinterParam = new PrinterParam();
	private BluetoothSocket mSocket = null;
	private BluetoothSocketPackageWriter mWriter = null;

	@Override
	public synchronized boolean connectSynchronous(String address, BluetoothType type) {
		disconnectSynchronous();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null || address == null) {
			return false;
		}
		try {
			BluetoothDevice device = adapter.getRemoteDevice(address);
			mSocket = device.createRfcommSocketToServiceRecord(UUID.fromString(BluetoothUtil.BLUETOOTH_SERIAL_UUID));
			mSocket.connect();
			mWriter = new BluetoothSocketPackageWriter(mSocket.getOutputStream());
			new BluetoothPrinterSynchronous$BluetoothSocketPackageReader(this, mSocket.getInputStream());
		} catch (IOException e) {
			disconnectSynchronous();
			return false;
		} catch (IllegalArgumentException e) {
			disconnectSynchronous();
			return false;
		}
		BluetoothSocketPackage$DataPackage reply = request(BluetoothSocketPackage$DataPackage.CMD_PRINTER_DPI);
		if (reply != null && reply.mData != null && reply.mLen > 0) {
			mPrinterParam.printerDPI = BluetoothUtil.sConvertEBVDataToInt(reply.mData[0],
					reply.mLen > 1 ? reply.mData[1] : 0);
		}
		return true;
	}

	@Override
	public synchronized boolean printSynchronous(Bitmap bitmap, Bundle extra) {
		if (mWriter == null || bitmap == null) {
			return false;
		}
		int direction = extra == null ? 0 : extra.getInt("PRINT_DIRECTION", 0);
		int copies = extra == null ? 1 : Math.max(1, extra.getInt("PRINT_COPIES", 1));
		int gap = extra == null ? BluetoothUtil.DEFAULT_GAP_LEN : extra.getInt("GAP_LENGTH", BluetoothUtil.DEFAULT_GAP_LEN);
		Bitmap page = direction == 0 ? bitmap : BluetoothUtil.adjustBitmap(bitmap, direction);
		if (page == null) {
			return false;
		}
		int width = page.getWidth();
		int height = page.getHeight();
		int rowBytes = (width + 7) / 8;
		int[] pixels = new int[width];
		boolean ok = send(BluetoothSocketPackage$DataPackage.CMD_PAGE_START, null, null)
				&& send(BluetoothSocketPackage$DataPackage.CMD_GAPLEN, new int[] { Math.max(0, gap) }, null)
				&& send(BluetoothSocketPackage$DataPackage.CMD_PAGE_WIDTH, new int[] { width }, null)
				&& send(BluetoothSocketPackage$DataPackage.CMD_PAGE_HEIGHT, new int[] { height }, null);
		for (int y = 0; ok && y < height; y++) {
			page.getPixels(pixels, 0, width, 0, y, width, 1);
			byte[] row = new byte[rowBytes];
			for (int x = 0; x < width; x++) {
				int color = pixels[x];
				boolean opaque = (color >>> 24) > 0x7F;
				int gray = BluetoothUtil.sRGBToGray((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
				if (opaque && gray < BluetoothUtil.DEFAULT_THRESHOLD) {
					row[x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
			ok = send(BluetoothSocketPackage$DataPackage.CMD_PAGE_LINE, null, row);
		}
		ok = ok && send(BluetoothSocketPackage$DataPackage.CMD_PAGE_END, null, null)
				&& send(BluetoothSocketPackage$DataPackage.CMD_PAGE_PRINT, new int[] { copies }, null);
		mWriter.flush();
		return ok;
	}

	@Override
	public synchronized void disconnectSynchronous() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException ignored) {
			}
		}
		mSocket = null;
		mWriter = null;
		mRevDataBuffer = null;
		mRevDataBufferOffset = 0;
	}

	@Override
	public PrinterParam getPrinterParam() {
		return mPrinterParam;
	}

	/** A whole package from the printer, handed on by the reader. */
	void onPackage(BluetoothSocketPackage$DataPackage dataPackage) {
		mReplies.offer(dataPackage);
	}

	private boolean send(byte cmd, int[] values, byte[] data) {
		BluetoothSocketPackage$DataPackage dataPackage =
				BluetoothSocketPackage$DataPackage.generateDataPackage(values, cmd, data);
		return mWriter != null && mWriter.write(dataPackage);
	}

	/** Sends an empty package of cmd and waits for the printer's package of the same cmd. */
	private BluetoothSocketPackage$DataPackage request(byte cmd) {
		mReplies.clear();
		if (!send(cmd, null, null)) {
			return null;
		}
		mWriter.flush();
		long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
		try {
			long left;
			while ((left = end - System.currentTimeMillis()) > 0) {
				BluetoothSocketPackage$DataPackage reply = mReplies.poll(left, TimeUnit.MILLISECONDS);
				if (reply != null && reply.mCMD == cmd) {
					return reply;
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}
}
