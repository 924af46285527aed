/*
 * Shows the main menu screen. onCreateView inflates the layout and finds the staff image, name
 * text and list views. It attaches MenuHomeClickListener to the return-home button, copies
 * SysUser.getMenus() into the list field, and gives the list view a MenuAdapter built from this
 * fragment.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.models.SysUser;

import java.util.ArrayList;

public class MenuFragment extends Fragment {
	Context mContext;
	/**
	 * Backing data for the menu ListView. It is package-visible and final so that the adapter,
	 * which gets this fragment, can read it.
	 */
	final ArrayList<MenuEntry> list = new ArrayList<MenuEntry>();
	private ImageView img;
	private TextView tv;
	private ListView listView;

	public MenuFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		View rootView = inflater.inflate(R.layout.main_menu_fragment, container, false);
		img = (ImageView) rootView.findViewById(R.id.img_staff);
		tv = (TextView) rootView.findViewById(R.id.tv_name);
		listView = (ListView) rootView.findViewById(R.id.list);
		rootView.findViewById(R.id.return_home).setOnClickListener(new MenuHomeClickListener(this));
		// The menus are copied in before the adapter is set, so the first layout pass already sees
		// every entry.
		list.addAll(SysUser.getMenus());
		listView.setAdapter(new MenuAdapter(this));
		return rootView;
	}
	
}
