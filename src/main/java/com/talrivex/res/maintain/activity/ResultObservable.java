/*
 * Publishes a bundle from InfoResultActivity to its observers and ignores null.
 */
package com.talrivex.res.maintain.activity;

import android.os.Bundle;

import java.util.Observable;

class ResultObservable extends Observable { 
  
  final InfoResultActivity activity;
   
  ResultObservable(InfoResultActivity activity) {
    this.activity = activity;
  }

  public void publish(Bundle data) {
    if (data != null) {
      // Without setChanged, notifyObservers sends nothing.
      setChanged();
      notifyObservers(data);
    } 
  } 
}
