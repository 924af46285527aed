/*
 * Forwards each text change of a device-model spinner to fragment.save under the "deviceModel"
 * key, passing the new value and the spinner's tag as a string; the tag must be non-null or
 * toString throws.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceModelSpinnerCallback implements TextChangeListener
{
	final ResConfirm4HBFragment fragment;
	final SpinnerSelectView spinner;

	DeviceModelSpinnerCallback(ResConfirm4HBFragment fragment, SpinnerSelectView spinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
	}

	@Override
	public void onTextChanged(String oldValue, String newValue)
	{
		fragment.save("deviceModel", newValue, spinner.getTag().toString());
	}
}
