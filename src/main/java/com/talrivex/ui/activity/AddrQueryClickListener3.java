package com.talrivex.ui.activity;

import android.view.View;

class AddrQueryClickListener3 implements View.OnClickListener {
	final AddrQueryActivity activity;

	AddrQueryClickListener3(AddrQueryActivity addrqueryactivity) {

        activity= addrqueryactivity;
	}

	@Override
	public void onClick(View view) {

			activity.openLevelDialog();

	}

}
