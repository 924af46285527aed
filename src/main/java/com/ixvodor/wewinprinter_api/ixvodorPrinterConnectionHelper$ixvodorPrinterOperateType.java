package com.ixvodor.wewinprinter_api;

/**
 * @Description: 连接类型
 **/
enum ixvodorPrinterConnectionHelper$ixvodorPrinterOperateType {
    /**
     * One value per connection transport, with none standing for no transport chosen.
     */
    none, bluetooth, wifi, wifi_direct, serialport
}
