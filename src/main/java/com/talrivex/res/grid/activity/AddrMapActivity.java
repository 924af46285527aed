/*
 * Shows an ArcGIS map for the address area, with AddrAreaMapPresenter as its presenter and a title
 * taken from the intent extra "title" when extras exist. After creation the presenter is reloaded
 * and asked to load data. A single tap that lands on a graphic in the map's graphics layer closes
 * the activity. The back button on the title bar is handled by AddrMapBackClickListener.
 */
package com.talrivex.res.grid.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.ReloadView;
import com.talrivex.res.grid.presenter.impl.AddrAreaMapPresenter;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.TitleBarView;
import com.esri.android.map.event.OnSingleTapListener;

public class AddrMapActivity extends BaseGisMapActivity {

	private ReloadView mAddrMapPresenter;
	private TitleBarView mTitleBarView;

	@Override
	public ViewGroup createMapView() {
		return this.createMapView_2();
	}

	@Override
	public ArcGisMapView createMapView_2() {
		return (ArcGisMapView) findViewById(R.id.arcgis_map_view);
	}

	@Override
	protected Presenter createPresenter() {
		// mAddrMapPresenter is assigned only here, so onCreate can use it only once super.onCreate
		// has created the presenter.
		this.mAddrMapPresenter = new AddrAreaMapPresenter();
		return mAddrMapPresenter;
	}

	@Override
	public View createView() {
		return this.getLayoutInflater().inflate(R.layout.addr_map_activity,
				null);
	}

	@Override
	protected void initView() {
		super.initView();
		this.mTitleBarView = (TitleBarView) this.findViewById(R.id.title);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// When no "title" extra is present the title is set to an empty string.
			this.mTitleBarView.setTitleText(bundle.getString("title", ""));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter is reloaded before loadData is asked for data.
		this.mAddrMapPresenter.reload();
		this.mAddrMapPresenter.loadData();
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new AddrMapBackClickListener(this));
		this.getMapView().setOnSingleTapListener(new OnSingleTapListener() {
			@Override
			public void onSingleTap(float x, float y) {
				// Finds graphic IDs within a 25-pixel tolerance of the tap point; only the first
				// hit is looked up before the activity finishes.
				int[] i = AddrMapActivity.this.getMapView().getGraphicsLayer()
						.getGraphicIDs(x, y, 25);
				// 如果选中了一个图层对象
				if (null != i && i.length > 0) {
					AddrMapActivity.this.getMapView()
							.getGraphicsLayer().getGraphic(i[0]);
					AddrMapActivity.this.finish();
				}
			}
		});

	}
}
