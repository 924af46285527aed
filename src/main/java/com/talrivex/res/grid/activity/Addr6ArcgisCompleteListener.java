package com.talrivex.res.grid.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6ArcgisCompleteListener implements OnLoadCompleteListener {

	final Addr6ArcgisActivity activity;

	Addr6ArcgisCompleteListener(Addr6ArcgisActivity addr6ArcgisActivity) {
		this.activity = addr6ArcgisActivity;
	}

	@Override
	public void complete(int row, Object data) {
		// row and data are ignored; the presenter queries the next page.
		activity.mAddr6ArcgisPresenter.queryMapInfo();
	}

}
