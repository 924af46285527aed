/*
 * Starts an ONT MAC check on click. It passes the ONT MAC spinner's current key text, the "ONT"
 * type and the ONT info layout to the fragment's checkMac.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class OntMacCheckClickListener implements View.OnClickListener {
	final ResConfirmSXFragment fragment;

	OntMacCheckClickListener(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.checkMac(fragment.mOntMacSpinner.getKeyText(), "ONT",
				fragment.mOntInfoLayout);
	}
}
