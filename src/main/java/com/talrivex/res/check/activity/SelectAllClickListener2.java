package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Click handler that calls the activity's selectAll on every click.
 */
class SelectAllClickListener2 implements View.OnClickListener {
    final DeviceQueryActivity activity;

    SelectAllClickListener2(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) {
		activity.selectAll();
	}

}
