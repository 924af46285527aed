package com.ixvodor.wewinprinter_api;

/**
 * 打印内容块类型枚举
 *
 */
public enum ixvodorPrinterBlockParamHelper$ViewTypeEnum {
    /**
     * 文本控件
     */
    text,
    /**
     * 图片控件
     */
    image,
    /**
     * 线型控件
     */
    line,
    /**
     * 方框类型控件
     */
    rectangle_line
}
