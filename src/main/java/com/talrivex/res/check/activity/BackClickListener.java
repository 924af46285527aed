/*
 * Forwards a click on its view to AddCircuitActivity.onBackPressed, so that view behaves like the
 * system back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final AddCircuitActivity addCircuitActivity;

	BackClickListener(AddCircuitActivity addCircuitActivity)
	{
		this.addCircuitActivity = addCircuitActivity;
	}

	@Override
	public void onClick(View view)
	{
		addCircuitActivity.onBackPressed();
	}
}
