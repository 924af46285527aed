/*
 * Forwards each text change of an SN-or-MAC spinner to fragment.save under the "snOrMac" key, with
 * the new value and the spinner's tag as a string, which must be non-null.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.view.SpinnerSelectView;

class SnOrMacSpinnerCallback implements TextChangeListener
{
	final ResConfirm4HBFragment fragment;
	final SpinnerSelectView spinner;

	SnOrMacSpinnerCallback(ResConfirm4HBFragment fragment, SpinnerSelectView spinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
	}

	@Override
	public void onTextChanged(String oldValue, String newValue)
	{
		fragment.save("snOrMac", newValue, spinner.getTag().toString());
	}
}
