package com.ixvodor.wewinprinter_api;

/**
 * Text encoding choices. GB2312 and GBK are Chinese encodings, and GBK is a superset of GB2312.
 */
public enum ixvodorPrinterConnectionHelper$charsetType {
    GB2312, GBK, UTF8
}
