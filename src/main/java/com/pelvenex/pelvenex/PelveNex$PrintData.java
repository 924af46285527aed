package com.pelvenex.pelvenex;

class PelveNex$PrintData {
	public PelveNex$PrintData(PelveNex printer, int labelType, String information) {
		mPrinter = printer;
		mLabelType = labelType;
		mInformation = information;
	}
	/**
	 * Fields are final, so the printer, label type and information text are fixed once built.
	 */
	final PelveNex mPrinter;
	final int mLabelType;
	final String mInformation;
}
