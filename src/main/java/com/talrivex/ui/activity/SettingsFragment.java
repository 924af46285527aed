/*
 * Settings tab. It inflates fragment_settings, shows the area name from SysUser and the
 * push-registration state from MosApp, and attaches a click listener to each row, passing this
 * fragment. Several listeners call mInteractionListener, which is set only in onAttach, so the
 * fragment must be attached to a host before any row is clicked. onActivityResult re-reads the
 * area name when the area pick returns.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.listener.FragmentInteractionListener;
import com.talrivex.ui.models.SysUser;

/**
 * Settings tab of HomeActivity. Logout (0), exit (1), update check (2) and the service-area pick
 * (3) are reported to the host activity; password, feedback, about and the push switch are handled
 * here.
 */
public class SettingsFragment extends Fragment {

	/**
	 * Set by casting the host activity. A host that does not implement FragmentInteractionListener
	 * makes that cast throw ClassCastException when the fragment attaches.
	 */
	FragmentInteractionListener<Integer> mInteractionListener;
	View rootView;
	CheckBox isReceiverPushMessage;
	/**
	 * Null until onCreateView runs, which is why onActivityResult checks it before setting the
	 * text.
	 */
	private TextView serviceArea;

	public SettingsFragment() {
	}

	/**
	 * The cast to the generic type cannot be checked at run time, so the unchecked warning is
	 * suppressed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mInteractionListener = (FragmentInteractionListener<Integer>) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		serviceArea = (TextView) rootView.findViewById(R.id.select_settings_service_area);
		// Read fresh each time the view is created, so the label follows whatever area is
		// currently cached.
		serviceArea.setText(SysUser.getAreaName());
		isReceiverPushMessage = (CheckBox) rootView.findViewById(R.id.is_receiver_push_message);
		// The checkbox starts from the app's current registration state, not from any state saved
		// by the fragment.
		isReceiverPushMessage.setChecked(MosApp.getInstance().isPushRegistered());

		rootView.findViewById(R.id.select_settings_change_user).setOnClickListener(new SettingsChangeUserClickListener(this));
		rootView.findViewById(R.id.btn_exit).setOnClickListener(new SettingsExitClickListener(this));
		rootView.findViewById(R.id.select_settings_check_version).setOnClickListener(new SettingsCheckVersionClickListener(this));
		serviceArea.setOnClickListener(new SettingsServiceAreaClickListener(this));
		rootView.findViewById(R.id.select_settings_modify_password).setOnClickListener(new SettingsModifyPasswordClickListener(this));
		rootView.findViewById(R.id.select_settings_feedback).setOnClickListener(new SettingsFeedBackClickListener(this));
		rootView.findViewById(R.id.select_settings_about_me).setOnClickListener(new SettingsAboutClickListener(this));
		isReceiverPushMessage.setOnClickListener(new SettingsPushToggleClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// HomeActivity has written the picked area into the cached "custom" data.
		if (619 == requestCode && null != serviceArea) {
			// Request codes other than 619 are ignored.
			serviceArea.setText(SysUser.getAreaName());
		}
	}
}
