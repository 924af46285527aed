/*
 * Hosts the home screen as three child fragments, top, middle and HomeFragment, each in its own
 * home_N_content container. Activity results that reach this fragment are passed on to
 * HomeFragment. testData builds a sample bundle in the "circleList" shape that HomeCircleFragment
 * reads.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.R;
import com.talrivex.ui.util.SerializableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeContainerFragment extends Fragment {

	private HomeFragment homefragment;
	HomeTopFragment homeTopFragment;

	/**
	 * Builds three sample entries, each with count, remark, numCount and activityname, wraps them
	 * in a SerializableList and stores it under "circleList".
	 */
	private Bundle testData() {
		Bundle bundle = new Bundle();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> item = new HashMap<String, String>();
		item.put("count", "100");
		item.put("remark", "稽查单");
		item.put("numCount", "21");
		item.put("activityname", "rms_res_project");
		Map<String, String> item1 = new HashMap<String, String>();
		item1.put("count", "100");
		item1.put("remark", "清查单");
		item1.put("numCount", "41");
		item1.put("activityname", "rms_res_mgr");
		Map<String, String> item2 = new HashMap<String, String>();
		item2.put("count", "100");
		item2.put("remark", "配置单");
		item2.put("numCount", "4");
		item2.put("activityname", "");
		list.add(item);
		list.add(item1);
		list.add(item2);
		SerializableList serializbleList = new SerializableList();
		serializbleList.setList(list);
		bundle.putSerializable("circleList", serializbleList);
		return bundle;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only after onCreateView has set homefragment; before that they
		// stop here.
		if (null != homefragment)
			homefragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_home_container,
				container, false);
		// Child instances are created once, unless already held by the child manager, and
		// added through it, one per home_N_content container.
		Fragment existing = getChildFragmentManager().findFragmentById(R.id.home_3_content);
		// When the fragment is recreated, the child manager restores its children itself, so
		// adding them again would stack duplicates in the same containers.
		if (existing instanceof HomeFragment) {
			homefragment = (HomeFragment) existing;
			return view;
		}
		homefragment = new HomeFragment();
		HomeMidFragment homeMidFragment = new HomeMidFragment();
		
		HomeTopFragment homeTopFragment = new HomeTopFragment();
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		transaction.add(R.id.home_1_content, homeTopFragment);
		transaction.add(R.id.home_2_content, homeMidFragment);
		transaction.add(R.id.home_3_content, homefragment);
		// commit() only schedules the transaction, so the children are attached after this method
		// returns, not during it.
		transaction.commit();
		return view;

	}
}
