/*
 * Shows the activity_canvas layout and configures five CanvasView widgets. Each gets its own
 * progress value, while all share one rate background color, orientation 0 and animation turned
 * off.
 */
package com.talrivex.res.report.report.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talrivex.res.report.R;

public class CanvasActivity extends Activity {

	private CanvasView hv5, hv6, hv7,hv8,hv9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_canvas);

		// Each id must exist in activity_canvas and refer to a CanvasView, otherwise the cast or
		// the setters below fail at startup.
		hv5 = (CanvasView) findViewById(R.id.hv5);
		hv5.setProgress(0.5);
		hv5.setRateBackgroundColor("#123456");
		hv5.setOrientation(0);
		hv5.setAnim(false);
		
		hv6 = (CanvasView) findViewById(R.id.hv6);
		hv6.setProgress(0.4);
		hv6.setRateBackgroundColor("#123456");
		hv6.setOrientation(0);
		hv6.setAnim(false);
		
		hv7 = (CanvasView) findViewById(R.id.hv7);
		hv7.setProgress(0.8);
		hv7.setRateBackgroundColor("#123456");
		hv7.setOrientation(0);
		hv7.setAnim(false);
		
		hv8 = (CanvasView) findViewById(R.id.hv8);
		hv8.setProgress(0.1);
		hv8.setRateBackgroundColor("#123456");
		hv8.setOrientation(0);
		hv8.setAnim(false);
		
		hv9 = (CanvasView) findViewById(R.id.hv9);
		hv9.setProgress(0.6);
		hv9.setRateBackgroundColor("#123456");
		hv9.setOrientation(0);
		hv9.setAnim(false);
	}

}
