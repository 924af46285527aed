package com.pelvenex.labelprintapi;

import java.util.Locale;

/**
 * Printer models the label API drives, matched by the start of the Bluetooth name. The code
 * names the DT20 only; it prints rotated the other way (see PelveNex).
 */
public enum SupportedPrinterName {
	DT20("DT20");

	private final String prefix;

	SupportedPrinterName(String prefix) {
		this.prefix = prefix;
	}

	/** The model whose name the Bluetooth name starts with, ignoring case; null when none. */
	public static SupportedPrinterName isSupportedPrinterName(String printerName) {
		if (printerName == null) {
			return null;
		}
		String name = printerName.trim().toUpperCase(Locale.US);
		for (SupportedPrinterName model : values()) {
			if (name.startsWith(model.prefix)) {
				return model;
			}
		}
		return null;
	}

	public static boolean isDT20Printer(String printerName) {
		return isSupportedPrinterName(printerName) == DT20;
	}
}
