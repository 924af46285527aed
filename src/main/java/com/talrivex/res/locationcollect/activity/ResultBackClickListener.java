/*
 * Back button handler for the map screen: resultInfo sets the collected points as the result, then
 * finish closes the screen so the caller receives them.
 */
package com.talrivex.res.locationcollect.activity;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    	final CurrentPosMapActivity t=activity;
        t.resultInfo();
        t.finish();
    }

	private final CurrentPosMapActivity activity;

	ResultBackClickListener(CurrentPosMapActivity activity) {
		super();
		this.activity = activity;
	}

}
