/*
 * Entry test screen built by PageBuilder from an empty page name, from which click handlers start
 * the tab, grid and QR scan test activities. It keeps a ListView and a SpinnerSelectView4C found
 * by numeric ids, and writes a status value returned under request code 1 into that spinner.
 */
package com.talrivex.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;

public class MainActivity extends Activity {

	private ListView listView;
	private SpinnerSelectView4C spinner;
	
	// 跳入另一个布局
	public void tabClick(View view) {
		Intent intent = new Intent(this, TabActivity.class);
		startActivity(intent);
	}

	public void btnClick(View view) {
		Intent intent = new Intent(this, GridActivity.class);
		startActivity(intent);
	}
	
	public void eltClick(View view) {
		Intent intent = new Intent("com.talrivex.ui.activity.StatusDialogActivity");
	}
	
	// 跳入二维码扫描页面
	public void okClick(View view) {
		Intent intent = new Intent(this, QrScanActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled; a null result intent leaves the spinner unchanged.
		if (requestCode == 1) {
			System.out.println(data);
			if (data != null) {
				Bundle extras = data.getExtras();
				extras.getString("statusKey");
				String value = extras.getString("statusValue");
				spinner.setText(value);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			// Unlike the other test screens, this passes the activity itself as the first context
			// argument.
			View page = PageBuilder.createPage(this, this, "", null);
			setContentView(page);
			listView = (ListView) page.findViewById(33554435);
			spinner = (SpinnerSelectView4C) page.findViewById(33554444);
		} catch (UIException e) {
			e.printStackTrace();
		}
	}

}
