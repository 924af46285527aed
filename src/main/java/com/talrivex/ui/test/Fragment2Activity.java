/*
 * Fragment whose view is a horizontal LinearLayout holding one wrap-content button labelled with
 * the class name, built in code from the host activity's application context.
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
public class Fragment2Activity extends Fragment {

	/**
	 * The framework re-creates fragments by reflection when it restores state, which needs this
	 * public no-argument constructor.
	 */
	public Fragment2Activity() {}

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
		btn.setText("Fragment2Activity");
		main.addView(btn);
		
		return main;
	}

}
