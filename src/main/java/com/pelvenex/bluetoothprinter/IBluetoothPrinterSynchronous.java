package com.pelvenex.bluetoothprinter;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Blocking link to a label printer: connect, print pages as bitmaps, disconnect.
 */
public interface IBluetoothPrinterSynchronous {

	enum BluetoothType {
		SPP
	}

	/** Values the printer reports once connected. */
	class PrinterParam {
		public int printerDPI = 203;
	}

	boolean connectSynchronous(String address, BluetoothType type);

	/** extra holds PRINT_DIRECTION, PRINT_COPIES and GAP_LENGTH. */
	boolean printSynchronous(Bitmap bitmap, Bundle extra);

	void disconnectSynchronous();

	PrinterParam getPrinterParam();
}
