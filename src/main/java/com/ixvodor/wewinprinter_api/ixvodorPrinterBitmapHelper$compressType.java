package com.ixvodor.wewinprinter_api;

/**
 * 图片格式枚举类型
 *
 */
public enum ixvodorPrinterBitmapHelper$compressType {
    /**
     * PNG
     */
    png,
    /**
     * JPG
     */
    jpg
}
