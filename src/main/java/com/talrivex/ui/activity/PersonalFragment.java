/*
 * Inflates the personal layout and fills its name header and five labelled rows from SysUser's
 * static getters. The values are read only when the view is created, so they change only when the
 * view is recreated.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.LabelText;

/**
 * Personal tab of HomeActivity: shows the logged-in user's cached details.
 */
public class PersonalFragment extends Fragment {

	/**
	 * Empty public constructor, which the framework uses to recreate the fragment after a restore.
	 */
	public PersonalFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_personal, container, false);
		((TextView) rootView.findViewById(R.id.tv_personal_name)).setText(SysUser.getName());
		((LabelText) rootView.findViewById(R.id.lt_personal_name)).setValue(SysUser.getName());
		((LabelText) rootView.findViewById(R.id.lt_personal_telnbr)).setValue(SysUser.getTelNbr());
		((LabelText) rootView.findViewById(R.id.lt_personal_mailbox)).setValue(SysUser.getMailBox());
		((LabelText) rootView.findViewById(R.id.lt_personal_login_name)).setValue(SysUser.getLoginName());
		((LabelText) rootView.findViewById(R.id.lt_personal_org_name)).setValue(SysUser.getOrgName());
		return rootView;
	}
}
