/*
 * Draws a route as stacked device rows inside a RouteInfoItemView. The TopoRouteFragment presenter
 * calls generateView once per device, and generateView builds the row and adds it to mainLayout
 * itself. drawLine then passes the connection tags and a fixed offset to the same view, and
 * clearView empties it. A visible hint with an activity loads at once; one without sets
 * isQueryLock, and setEvents loads later.
 */
package com.talrivex.res.check.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.TopoRouteFragment;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RouteInfoItemView;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;

public class OpticalTopoFragment extends BaseMvpFragment implements RouteDrawView {

    protected View contentView;
    protected RouteInfoItemView mainLayout;

    protected boolean isQueryLock;
    /**
     * Declared with the concrete presenter type; createPresenter assigns it, and loadData is
     * called through it.
     */
    protected TopoRouteFragment mPresenter;

    @Override
    public void clearView() {
        mainLayout.removeAllViews();
    }

    @Override
    protected Presenter createPresenter() {
        mPresenter = new TopoRouteFragment();
        return mPresenter;
    }

    @Override
    public View createView() {
        contentView = mActivity.getLayoutInflater().inflate(
                R.layout.route_list_info_fragment, null);
        return contentView;
    }

    @Override
    public void drawLine(ArrayList<String> arrayList) {
        mainLayout.setTags(arrayList);

        // The offset is 100 + 10 = 110 dp converted to pixels, about 220 px at a density of 2.0.
        int offsetLength = ViewUtils.dpToPx(mActivity.getApplicationContext(),
                100 + 10);
        mainLayout.setOffset(offsetLength);
    }

    @Override
    public View generateView(String deviceName, String deviceALiasName,
                             String jobType, String equiptpe,
                             ArrayList<HashMap<String, String>> conns, int position) {
        View view = mActivity.getLayoutInflater().inflate(
                R.layout.item_circuit_topo_single, null);
        View blank = mActivity.getLayoutInflater().inflate(
                R.layout.item_circuit_topo_blank, null);

        TextView deviceTypeView = (TextView) view
                .findViewById(R.id.device_type);
        TextView deviceNameView = (TextView) view
                .findViewById(R.id.device_name);

        LinearLayout connViewLayout = (LinearLayout) view
                .findViewById(R.id.conn_view);

        // Null names become empty text; deviceName goes into the device_type view and the alias
        // into device_name.
        if (deviceName != null) {
            deviceTypeView.setText(deviceName);
        } else {
            deviceTypeView.setText("");
        }

        if(deviceALiasName!=null)
        {
            deviceNameView.setText(deviceALiasName);
        }else {
            deviceNameView.setText("");
        }
        final int loopCount = 2;
        int j = conns.size() % loopCount;
        // conns must be non-null; an empty list yields a row with no connection items.
        for (int i = 0; i < conns.size(); i++) {
            View conn = mActivity.getLayoutInflater()
                    .inflate(R.layout.conn_item_topo, null);
            ImageView imageView = (ImageView) conn
                    .findViewById(R.id.imageView);
            TextView nameTypeView = (TextView) conn
                    .findViewById(R.id.conn_type);
            TextView nameView = (TextView) conn
                    .findViewById(R.id.conn_name);

            // The type and name labels of each connection item are hidden, so only its image
            // shows.
            nameTypeView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);

            String tag = conns.get(i).get("tag");
            // The image is tagged only when the entry's tag is non-empty.
            if (!StringUtil.isEmpty(tag)) {
                imageView.setTag(StringUtil.asString(tag));
            }
            // Odd positions shade every connection item and the row below, giving alternating
            // stripes: position 3 is shaded, 0 and 2 are not, and a negative odd position gives -1
            // and stays unshaded.
            if ((position % 2) == 1) {
                conn.setBackgroundColor(Color.parseColor("#EAEAEE"));
            }
            connViewLayout.addView(conn);
        }
        if ((position % 2) == 1) {
            view.setBackgroundColor(Color.parseColor("#EAEAEE"));
        }

        // The row is added to mainLayout here and tagged with the equipment type; the method
        // returns null, so callers get nothing back to place.
        mainLayout.addView(view);
        view.setTag(equiptpe);

        return null;

    }

    @Override
    protected void initView() {
        mainLayout = (RouteInfoItemView) contentView
                .findViewById(R.id.layout_main);
    }

    @Override
    public void setEvents() {
        if (isQueryLock) {
            isQueryLock = false;
            mPresenter.loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each true hint while attached reloads; a hint that comes before attachment is deferred
        // to setEvents.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                mPresenter.loadData();
            } else {
                isQueryLock = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
