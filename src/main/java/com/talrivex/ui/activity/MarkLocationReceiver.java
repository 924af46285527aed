/*
 * Receives location broadcasts for MarkActivity and, when errCode is 200, rounds latitude and
 * longitude to eight decimals into the activity's shared mLocation. In SX province, for a screen
 * opened with a deviceConnId, the first fix also fills the OBD location field chosen by oddLevel.
 * The flag is then cleared, so later fixes do not change that field.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.math.BigDecimal;

class MarkLocationReceiver extends BroadcastReceiver {
	final MarkActivity activity;

	MarkLocationReceiver(MarkActivity markActivity) {
		this.activity = markActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		if (200 == b.getInt("errCode")) {
			// A nonzero latitude already in mLocation means an earlier fix arrived, so the
			// one-time SX autofill is switched off before this update.
			if(activity.mLocation != null && 0.0 != activity.mLocation.getLatitude()) {
				activity.flagInitLocation2SX = false;
			}
			double latitude = b.getDouble("latitude", 0);
			BigDecimal bd = new BigDecimal(latitude);
			// Half-even rounding at eight places: 30.123456789 becomes 30.12345679.
			bd = bd.setScale(8, BigDecimal.ROUND_HALF_EVEN);
			activity.mLocation.setLatitude(bd.doubleValue());
			double longitude = b.getDouble("longitude", 0);
			BigDecimal bd2 = new BigDecimal(longitude);
			bd2 = bd2.setScale(8, BigDecimal.ROUND_HALF_EVEN);
			activity.mLocation.setLongitude(bd2.doubleValue());
			
			if("SX".equalsIgnoreCase(SysUser.getProvinceCode()) && activity.flagInitLocation2SX && !StringUtil
					.isEmpty(activity.getIntent().getStringExtra("deviceConnId"))) {
				if("1".equalsIgnoreCase(activity.oddLevel) && activity.mTvObd1Location != null) {
					activity.mTvObd1Location.setText(activity.mLocation.getLongitude() + "," + activity.mLocation.getLatitude());
				}else if("2".equalsIgnoreCase(activity.oddLevel) && activity.mTvObd2Location != null) {
					activity.mTvObd2Location.setText(activity.mLocation.getLongitude() + "," + activity.mLocation.getLatitude());
				}
				activity.flagInitLocation2SX = false;
			}
		}
		
	}
}
