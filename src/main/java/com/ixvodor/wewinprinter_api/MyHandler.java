/*
 * Turns a numeric message code from 1 to 32 into a printer status text in Chinese or English and
 * stores it in the shared static getMessage. If a context was supplied and is still alive, it
 * shows that text as a short toast. It then passes the current send-print number to the error
 * callback, if one is set. The text is chosen per message through isChinese on the operate helper.
 */
package com.ixvodor.wewinprinter_api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 消息处理类
 */
@SuppressLint("HandlerLeak")
class MyHandler extends Handler {

    /**
     * Supplies the language choice, the error callback and the send-print number for each message.
     */
    final ixvodorPrinterOperateHelper operateHelper;

    //上下文
    private WeakReference<Context> context;
    /**
     * 构造函数
     */
    public MyHandler(ixvodorPrinterOperateHelper helper) {
        // Binds to the looper of the constructing thread and leaves the context null, so messages
        // never produce a toast.
        super();
        operateHelper = helper;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MyHandler(ixvodorPrinterOperateHelper helper, Context context, final Looper looper) {
        // Messages run on the given looper; a null context means no toasts.
        super(looper);
        operateHelper = helper;
        if (context != null) {
            this.context = new WeakReference<Context>(context);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // A code with no case leaves getMessage at whatever text it last held, and that older text
        // is then toasted and reported again.
        switch (message.what) {
            // For example, code 3 with isChinese false sets "Printer is disconnected!".
            case 1:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "请输入您要打印的内容！"
                        : "Please enter the content you want to print!";
                break;
            case 2:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "发送控制指令至打印机失败！"
                        : "Failed to send control commands to the printer!";
                break;
            case 3:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "打印机已断开！"
                        : "Printer is disconnected!";
                break;
            case 4:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "系统检测到尚未与打印机连接，现在进入系统设置？"
                        : "The system detects the printer has not been connected, and now enter the system settings?";
                break;
            case 5:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "打印机通信错误，请重启打印机！"
                        : "Printer communication error, please reboot printer!";
                break;
            case 6:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "请合上锁紧杆！"
                        : "Please Close the lock lever!";
                break;
            case 7:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "数据存储器失效，请重试！"
                        : "Data memory lapse, please try again!";
                break;
            case 8:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "没有插入碳带，请插入碳带后重试！"
                        : "No insert with carbon, with carbon insert retry!";
                break;
            case 9:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "碳带已用完或碳带检测出错，请尝试更换碳带或整理碳带后重新插入！"
                        : "Carbon with carbon tape has run out or detect an error, please try reinsert or replace charcoal with charcoal belt after finishing!";
                break;
            case 10:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "没有放入标签，请放入标签后重试！"
                        : "Do not put the label, place the label retry!";
                break;
            case 11:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "操作打印机异常！"
                        : "Abnormal operation of the printer!";
                break;
            case 12:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "打印机繁忙，请稍候重试！"
                        : "Printer is busy, please try again!";
                break;
            case 13:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "打印机正在打印，请稍候重试！"
                        : "Printer is printing, please try again later!";
                break;
            case 14:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "无打印内容！"
                        : "No print content!";
                break;
            case 15:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "标签用完请解锁更换！"
                        : "Label has been exhausted, please replace after unlock!";
                break;
            case 16:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "标签与模板不相符，请更换模板！"
                        : "Label does not match with the template, please replace the template!";
                break;
            case 17:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "请放入标签盒！"
                        : "Please put the label cassette!";
                break;
            case 18:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "存储卡检测出问题！"
                        : "Memory card detected problems!";
                break;
            case 19:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "不能识别标签！"
                        : "Unrecognized tag!";
                break;
            case 20:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "请解锁放入标签盒！"
                        : "Unlock, and put the cassette!";
                break;
            case 21:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "芯片故障请联系客服！"
                        : "Chip Error, contact customer service!";
                break;
            case 22:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "碳带检测异常！"
                        : "Ribbon detect abnormal!";
                break;
            case 23:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "请检查当前打印连接模式！"
                        : "Please check the current print mode of connection!";
                break;
            case 24:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "切刀未到位！"
                        : "The cutter is not in place!";
                break;
            case 25:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "盖板未打开！"
                        : "The cover is not open!";
                break;
            case 26:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "标签纸太厚！"
                        : "The paper is too thick!";
                break;
            case 27:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "适配器不匹配！"
                        : "The adapter mismatch!";
                break;
            case 28:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "电机过热！"
                        : "The motor overheating!";
                break;
            case 29:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "打印头过热！"
                        : "The print head overheating!";
                break;
            // Cancellation (30) and pause (32) also go through the error callback below, like the
            // fault codes.
            case 30:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "取消打印！"
                        : "The printer is canceled!";
                break;
            case 31:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "内存不足，请稍候！"
                        : "Memory is over, please wait!";
                break;
            case 32:
                ixvodorPrinterOperateHelper.getMessage = operateHelper.isChinese() ? "暂停打印！"
                        : "The printer is paused!";
                break;
        }
        // A toast needs both a live context and a non-empty message; it uses the short display
        // time.
        if (context != null && context.get() != null) {
            if (ixvodorPrinterOperateHelper.getMessage.length() > 0) {
                ixvodorPrinterMessageBox.ToastMessage(ixvodorPrinterOperateHelper.getMessage, context.get(), ixvodorPrinterMessageBox.timeType.shortTime);
            }
        }
        // Runs for every message, including codes with no case, and passes the send-print number
        // at the moment the message is handled.
        if (operateHelper.iPrintErrorInterface != null) {
            operateHelper.iPrintErrorInterface.printErrorInterface(
                    operateHelper.getSendPrintNum());
        }
    }
}
