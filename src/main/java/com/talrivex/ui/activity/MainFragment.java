/*
 * Inflates the home_activity layout and, during onCreateView, replaces the contents of
 * home_activity_content with a new HomeContainerFragment through the activity's support fragment
 * manager, so each view creation installs a fresh container fragment.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.R;

public class MainFragment extends Fragment {
	private static boolean isExit = false;

	public MainFragment() {

	}

	/**
	 * commit only schedules the replacement, so the container view is looked up when the
	 * transaction runs, after this fragment's view has been returned.
	 */
	protected void initView() {

        FragmentManager supportV4FragmentManager = getActivity().getSupportFragmentManager();
        HomeContainerFragment fragment = new HomeContainerFragment();
        FragmentTransaction transaction = supportV4FragmentManager.beginTransaction();
        transaction.replace(R.id.home_activity_content, fragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.home_activity, container, false);
        initView();
        return view;
    }

}
