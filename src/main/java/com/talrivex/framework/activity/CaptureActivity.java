package com.talrivex.framework.activity;

import com.talrivex.ui.activity.BarCodeCaptureActivity;

/**
 * 二维码/条码扫描界面：与 BarCodeCaptureActivity 是同一个界面，扫描结果以 "result" 返回
 */
public class CaptureActivity extends BarCodeCaptureActivity {

	/**
	 * 闪光灯按钮的点击次数（FlashToggleListener）
	 */
	int count = 0;
}
