package com.pelvenex.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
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

	private final LinkedBlockingQueue<DataPackage> mReplies =
			new LinkedBlockingQueue<DataPackage>();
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
			new BluetoothSocketPackageReader(this, mSocket.getInputStream());
		} catch (IOException e) {
			disconnectSynchronous();
			return false;
		} catch (IllegalArgumentException e) {
			disconnectSynchronous();
			return false;
		}
		DataPackage reply = request(DataPackage.CMD_PRINTER_DPI);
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
		boolean ok = send(DataPackage.CMD_PAGE_START, null, null)
				&& send(DataPackage.CMD_GAPLEN, new int[] { Math.max(0, gap) }, null)
				&& send(DataPackage.CMD_PAGE_WIDTH, new int[] { width }, null)
				&& send(DataPackage.CMD_PAGE_HEIGHT, new int[] { height }, null);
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
			ok = send(DataPackage.CMD_PAGE_LINE, null, row);
		}
		ok = ok && send(DataPackage.CMD_PAGE_END, null, null)
				&& send(DataPackage.CMD_PAGE_PRINT, new int[] { copies }, null);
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
	void onPackage(DataPackage dataPackage) {
		mReplies.offer(dataPackage);
	}

	private boolean send(byte cmd, int[] values, byte[] data) {
		DataPackage dataPackage =
				DataPackage.generateDataPackage(values, cmd, data);
		return mWriter != null && mWriter.write(dataPackage);
	}

	/** Sends an empty package of cmd and waits for the printer's package of the same cmd. */
	private DataPackage request(byte cmd) {
		mReplies.clear();
		if (!send(cmd, null, null)) {
			return null;
		}
		mWriter.flush();
		long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
		try {
			long left;
			while ((left = end - System.currentTimeMillis()) > 0) {
				DataPackage reply = mReplies.poll(left, TimeUnit.MILLISECONDS);
				if (reply != null && reply.mCMD == cmd) {
					return reply;
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	/**
	 * Rebuilds device packages byte by byte in the receive buffer of synchronous. A package ends
	 * either when its checksum matches or when the next 0xBB start byte arrives.
	 */
	public static class BluetoothSocketPackageReader extends BluetoothSocketReader {
		public static final int REV_BUFFER_SIZE = 512;
		final BluetoothPrinterSynchronous synchronous;

		public BluetoothSocketPackageReader(BluetoothPrinterSynchronous synchronous, InputStream stream) {
			super(stream);
			this.synchronous = synchronous;
		}

		@Override
		protected void onReadData(byte data) {
			long now = System.currentTimeMillis();

			// After an unexpected byte, input is dropped until no data has arrived for 400 ms
			if(now <= this.synchronous.mErrorTimeout) {
				BluetoothPrinterSynchronous printer = this.synchronous;
				long timeout = now + 400L;
				printer.mErrorTimeout = timeout;
			} else if(this.synchronous.mRevDataBufferOffset <= 0 && data != -69) {
				// A package from the device must start with 0xBB
				BluetoothPrinterSynchronous printer = this.synchronous;
				long timeout = now + 400L;
				printer.mErrorTimeout = timeout;
			} else {
				// A new start byte closes the buffered bytes as one package. unpack gives null if their
				// length or checksum is wrong, and the buffer is cleared in both cases. The 0xBB then
				// falls through and becomes byte 0 of the next package.
				if(data == -69 && this.synchronous.mRevDataBufferOffset > 0) {
					byte[] buffer = this.synchronous.mRevDataBuffer;
					int offset = this.synchronous.mRevDataBufferOffset;
					DataPackage dataPackage = DataPackage.unpack(buffer, offset);
					if(dataPackage != null) {
						this.synchronous.onPackage(dataPackage);
					}

					this.synchronous.mRevDataBufferOffset = 0;
				}

				if(this.synchronous.mRevDataBuffer == null) {
					this.synchronous.mRevDataBuffer = new byte[512];
					this.synchronous.mRevDataBufferOffset = 0;
				}

				// When full, the buffer grows by 512 bytes, e.g. 512 to 1024, and keeps the existing
				// contents.
				if(this.synchronous.mRevDataBufferOffset >= this.synchronous.mRevDataBuffer.length) {
					byte[] enlarged = new byte[this.synchronous.mRevDataBuffer.length + 512];
					byte[] copied = this.synchronous.mRevDataBuffer;
					copied = BluetoothUtil.sArrayCopySrcToDest(copied, enlarged, this.synchronous.mRevDataBuffer.length);
					this.synchronous.mRevDataBuffer = copied;
				}

				BluetoothPrinterSynchronous printer = this.synchronous;
				printer.mRevDataBuffer[printer.mRevDataBufferOffset++] = data;
				// A package is delivered as soon as it has 4 or more bytes and a matching checksum,
				// without waiting for the next start byte.
				if (DataPackage.isBufferDataAPackage(synchronous.mRevDataBuffer, synchronous.mRevDataBufferOffset)) {
					DataPackage dataPackage = DataPackage.unpack(synchronous.mRevDataBuffer, synchronous.mRevDataBufferOffset);
					if(dataPackage != null) {
						this.synchronous.onPackage(dataPackage);
					}

					BluetoothPrinterSynchronous current = this.synchronous;
					current.mRevDataBufferOffset = 0;
				}
			}

		}

		@Override
		protected void onReadStop() {
			// The stream has ended or a read failed.
			this.synchronous.disconnectSynchronous();
		}
	}
}
