/*
 * Draws a device route as stacked rows, one per device, each listing its connected resources
 * inside a RouteInfoItemView. The presenter calls generateView per row and drawLine to pass tags
 * and redraw, and clearView empties the layout. Loading starts from setUserVisibleHint; without an
 * activity yet, it is deferred through isQueryLock until setEvents runs.
 */
package com.talrivex.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.RouteInfoFragment;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RouteInfoItemView;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资源路由Fragment                
 */
public class RouteListInfoFragment extends BaseMvpFragment implements RouteDrawView {
	/**
	 * Set when a load was requested before an activity existed; setEvents clears it and loads
	 * once.
	 */
	private boolean isQueryLock; // 查询锁
	private View contentView;

	private RouteInfoItemView mainLayout;

	private RouteInfoFragment mPresenter;

	@Override
	public void clearView() {
		mainLayout.removeAllViews();
	}

	@Override
	protected Presenter createPresenter() {
		if (mPresenter == null) {
			mPresenter = new RouteInfoFragment();
		}
		return mPresenter;
	}

	@Override
	public View createView() {
		contentView = mActivity.getLayoutInflater().inflate(R.layout.route_list_info_fragment, null);
		return contentView;
	}

	@Override
	public void drawLine(ArrayList<String> tags) {
		mainLayout.setTags(tags);
		// Tags and a 110 dp offset, converted to pixels, are stored on the view before it is asked
		// to redraw both now and from the message queue.
		int offset = ViewUtils.dpToPx(mActivity.getApplicationContext(), 110);
		mainLayout.setOffset(offset);
		mainLayout.invalidate();
		mainLayout.postInvalidate();
	}

	@Override
	public View generateView(String deviceType, String deviceName, String endType, String tag,
			ArrayList<HashMap<String, String>> connList, int type) {
		View singleView = mActivity.getLayoutInflater().inflate(R.layout.item_circuit_topo_single, null);
		View blankView = mActivity.getLayoutInflater().inflate(R.layout.item_circuit_topo_blank, null);

		TextView deviceTypeV = ((TextView) singleView.findViewById(R.id.device_type));
		TextView deviceNameV = ((TextView) singleView.findViewById(R.id.device_name));
		LinearLayout connView = ((LinearLayout) singleView.findViewById(R.id.conn_view));

		deviceTypeV.setText(deviceType);
		deviceNameV.setText(deviceName);

		// 关联列表
		int size = connList.size() % 2;
		for (int i = 0; i < connList.size(); i++) {
			// 关联
			View item = mActivity.getLayoutInflater().inflate(R.layout.conn_item_topo, null);

			ImageView imageView = (ImageView) item.findViewById(R.id.imageView);
			TextView connType = ((TextView) item.findViewById(R.id.conn_type));
			TextView connName = ((TextView) item.findViewById(R.id.conn_name));

			//不显示类型
			connType.setVisibility(View.GONE);
			
			// Each connection map is read by the keys resType, resName and tag; only resName is
			// shown, since the type label is hidden.
			String type1 = connList.get(i).get("resType");
			String name1 = connList.get(i).get("resName");
			String Etag = connList.get(i).get("tag");

			connName.setText(name1);

			// A blank tag leaves the image view without a tag.
			if (!StringUtil.isBlank(Etag))
				imageView.setTag(StringUtil.toStr(Etag));

			// Even type values shade the row and its items #EAEAEE: types 0 and 2 are shaded, 1
			// and 3 keep the default, giving alternating stripes.
			if (type % 2 == 0) {
				item.setBackgroundColor(Color.parseColor("#EAEAEE"));
			}
			connView.addView(item);
		}

		if (type % 2 == 0) {
			singleView.setBackgroundColor(Color.parseColor("#EAEAEE"));
		}
		// The row is attached to mainLayout here and tagged afterwards; the caller does not
		// receive it.
		mainLayout.addView(singleView);

		singleView.setTag(tag);
		return null;
	}

	@Override
	protected void initView() {
		mainLayout = (RouteInfoItemView) contentView.findViewById(R.id.layout_main);
	}

	@Override
	public void setEvents() {
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}
	}

	@Override
	public void setPresent(Presenter presenter) {
		mPresenter = (RouteInfoFragment) presenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			// Without an activity the load cannot run yet, so it waits for setEvents.
			if (getActivity() != null)
				mPresenter.loadData();
			else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
