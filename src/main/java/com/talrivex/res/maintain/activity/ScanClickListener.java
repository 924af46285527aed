/*
 * Clears the search text, then starts barcode capture for ResQueryInfoActivity as a result request
 * with code 1.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
   
  final ResQueryInfoActivity activity;
  
  ScanClickListener(ResQueryInfoActivity activity) {
    this.activity = activity;
  }
   
  @Override
  public void onClick(View view) {
    // 清空条码
    activity.mQrScanSearchView.setText("");
    // 进行条码扫描
    Intent scan = new Intent(activity, CaptureActivity.class);
    scan.putExtra("isFirstRun", false);
    activity.startActivityForResult(scan, 1);
  }
}
