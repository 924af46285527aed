/*
 * Inflates one page and shows its "arg" string in the text view.
 */
package com.talrivex.framework.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.framework.R;

/**
 * 模版演示功能: one page of ViewPagerActivity, showing its "arg" argument.
 */
public class ItemFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the pager attaches the fragment's view itself.
		View view = inflater.inflate(R.layout.fragment_item, container, false);
		// With no arguments the text is empty; a missing "arg" key gives null, which TextView
		// shows as empty.
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.textview)).setText(args == null ? "" : args.getString("arg"));
		return view;
	}
}
