/*
 * Test screen assembled in code: a vertical full-screen LinearLayout stacking a button, an
 * EditSearchView and the widget of a QrScanSearchView4C. The search view's search action toasts
 * its current text through SearchClickListener. Results returned to this activity with RESULT_OK
 * have their "result" extra printed to standard output.
 */
package com.talrivex.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrivex.ui.layout.widget.QrScanSearchView4C;
import com.talrivex.ui.view.EditSearchView;

public class QrScanActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			Bundle bundle = data.getExtras();
			Object object = bundle.get("result");
			System.out.println(object);
		}
		// Super runs after the result is handled, for every result code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		LinearLayout ll = new LinearLayout(getApplicationContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Button view = new Button(getApplicationContext());
		view.setText("测试Button");
		ll.addView(view);
		EditSearchView searchView = new EditSearchView(getApplicationContext());
		searchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		searchView.setTextColor(Color.parseColor("#00CCFF"));
		searchView.setOnSearchClickListener(new SearchClickListener(this, searchView));
		ll.addView(searchView);
		// The scan view takes both the application context and this activity; only its widget is
		// added to the layout.
		QrScanSearchView4C qrScanView = new QrScanSearchView4C(getApplicationContext(), this);
		
		ll.addView(qrScanView.getWidget());
		qrScanView.getWidget();
		setContentView(ll);
	}

}
