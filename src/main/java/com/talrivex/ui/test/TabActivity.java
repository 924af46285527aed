/*
 * Test screen that shows the PageBuilder page named "tab", then builds a nested JsonMap and prints
 * it.
 */
package com.talrivex.ui.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.JsonMap;

public class TabActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		try {
			View page = PageBuilder.createPage(getApplicationContext(), this, "tab", null);
			setContentView(page);
		} catch (UIException e) {
			e.printStackTrace();
		}
		
		// Each put returns the map, so the chain nests a people map holding id and name inside the
		// outer one before its toString is printed.
		JsonMap jsonMap = JsonMap.create().put("people", JsonMap.create().put("id", "123456").put("name", "testuser"));
		System.out.println(jsonMap.toString());
	}

}
