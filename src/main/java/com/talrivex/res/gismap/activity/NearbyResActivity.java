/*
 * Forwards to NearbyResourceActivity and closes itself at once.
 */
package com.talrivex.res.gismap.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity;

public class NearbyResActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent(String) sets an action, so this starts whichever activity declares
		// NearbyResourceActivity's class name as an intent action. finish() then removes this
		// activity from the back stack.
		startActivity(new Intent(NearbyResourceActivity.class.getName()));
		this.finish();
	}

}
