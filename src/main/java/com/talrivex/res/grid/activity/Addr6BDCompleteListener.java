package com.talrivex.res.grid.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6BDCompleteListener implements OnLoadCompleteListener {

	final Addr6BDActivity activity;

	Addr6BDCompleteListener(Addr6BDActivity addr6BDActivity) {
		this.activity = addr6BDActivity;
	}

	@Override
	public void complete(int row, Object data) {
		// Both arguments are ignored; the presenter requests the next page.
		activity.mAddr6BDPresenter.requestMapData();
	}

}
