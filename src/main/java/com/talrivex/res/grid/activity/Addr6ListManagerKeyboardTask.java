/*
 * Runs from a timer and acts only while the suggestion pop-up exists and is showing.
 */
package com.talrivex.res.grid.activity;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class Addr6ListManagerKeyboardTask  extends TimerTask  {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerKeyboardTask(Addr6ListManagerActivity addr6ListManagerActivity){
		this.activity = addr6ListManagerActivity;
	}
	public void run() {
    	// The null check covers the case where the pop-up was never created. toggleSoftInput flips
    	// the keyboard's current state rather than only hiding it.
    	if(activity.associatePopWindow!=null&&activity.associatePopWindow.isShowing()){
    		((InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    	}
	}

}
