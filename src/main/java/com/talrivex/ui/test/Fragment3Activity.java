/*
 * Builds, in code, a horizontal LinearLayout whose only child is a button captioned
 * "Fragment3Activity"; the layout and the button both wrap their content and use the activity's
 * application context.
 */
package com.talrivex.ui.test;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 测试 Fragment
 */
public class Fragment3Activity extends Fragment {

	/**
	 * A public empty constructor lets the framework instantiate the fragment again when it
	 * restores state.
	 */
	public Fragment3Activity() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout main = new LinearLayout(getActivity().getApplicationContext());
		main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		main.setOrientation(LinearLayout.HORIZONTAL);
		
		Button btn = new Button(getActivity().getApplicationContext());
		btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btn.setText("Fragment3Activity");
		main.addView(btn);
		
		return main;
	}

}
