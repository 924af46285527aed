/*
 * Applies a returned Intent's extras to a SpinnerSelectView4C: each extra named like a tagged
 * ValueInput inside the widget sets that input's value. Afterwards the result listener is cleared
 * on the hosting UI activity.
 */
package com.talrivex.ui.layout.widget;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.util.ValueConverter;

class SpinnerSelectActivityResultListener implements PreferenceManager.OnActivityResultListener {
	final SpinnerSelectView4C view;
	SpinnerSelectActivityResultListener(SpinnerSelectView4C view) {
		this.view = view;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no Intent, it returns false, and the registered listener stays in place.
		if (data == null)
			return false;
	
		Bundle bundle = data.getExtras();
		if (bundle != null)
		for (String key : bundle.keySet()) {
			if (ValueConverter.isBlank(key))
				continue;
			// An extra "code" with value 7 calls setValue2(7) on the child tagged "code"; keys
			// without such a child are passed over.
			View child = view.getWidget().findViewWithTag(key);
			if (child != null && child instanceof ValueInput) {
				((ValueInput) child).setValue2(bundle.get(key));
			}
		}
		// Unregistering here means only one result is handled per registration;
		// SpinnerSelectClickListener registers again before each launch.
		if (view.host instanceof UIActivity)
			((UIActivity) view.host).setOnActivityResultListener(null);
		else if (view.host instanceof UIFragmentActivity)
			((UIFragmentActivity) view.host).setOnActivityResultListener(null);
		else if (view.host instanceof Fragment && ((Fragment) view.host).getActivity() instanceof UIFragmentActivity)
			((UIFragmentActivity) ((Fragment) view.host).getActivity()).setOnActivityResultListener(null);
		return true;
	}

}
