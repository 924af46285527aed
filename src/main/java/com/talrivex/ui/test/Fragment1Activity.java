/*
 * Fragment that builds its view in code rather than from a layout: a vertical LinearLayout holding
 * a button and a text view, both sized to wrap their content. The button's click listener is given
 * this fragment. The inflater and container arguments go unused.
 */
package com.talrivex.ui.test;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 测试 Fragment
 */
public class Fragment1Activity extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are created from the host activity's application context; getActivity() returns
		// the attached activity while onCreateView runs.
		LinearLayout main = new LinearLayout(getActivity().getApplicationContext());
		main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		main.setOrientation(LinearLayout.VERTICAL);
		
		Button btn = new Button(getActivity().getApplicationContext());
		btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btn.setOnClickListener(new FragmentClickListener(this));
		btn.setText("Fragment1Activity");
		main.addView(btn);
		
		TextView text = new TextView(getActivity().getApplicationContext());
		text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		text.setText("测试 TextView");
		main.addView(text);
		
		return main;
	}

}
