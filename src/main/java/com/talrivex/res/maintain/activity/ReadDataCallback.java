/*
 * Hands each completed response string to InfoResultActivity.readData unchanged.
 */
package com.talrivex.res.maintain.activity;

import com.talrivex.framework.listener.ResponseCallback;

class ReadDataCallback implements ResponseCallback {
  
  final InfoResultActivity activity;

  ReadDataCallback(InfoResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(String result) {
    activity.readData(result);
  }
}
