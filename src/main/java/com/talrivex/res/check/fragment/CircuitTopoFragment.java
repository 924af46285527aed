/*
 * Draws a circuit's route as a stack of device group rows inside a TopoItemView container, one row
 * per generateView call. Each row shows a device type and name with one child row per connection
 * map; the row and any tagged connection images are tagged and appended to mainLayout. drawLine
 * then gives the container the tag list and a 110 dp offset and requests a redraw, and clearView
 * empties the container. The fragment calls loadData on its RouteTopoPresenter each time it
 * becomes visible. If no activity is attached yet, isQueryLock defers the call until setEvents.
 */
package com.talrivex.res.check.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.SelectionListener;
import com.talrivex.res.check.device.RouteTopoPresenter;
import com.talrivex.res.check.view.TopoItemView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;

public class CircuitTopoFragment extends BaseMvpFragment implements RouteDrawView {
    private SelectionListener mPresenter;
    private View contentView;
    private TopoItemView mainLayout;
    /**
     * Set when the page became visible with no activity attached; setEvents then runs the pending
     * load once and clears the flag.
     */
    private boolean isQueryLock;

    @Override
    public void clearView() {
        // Removes every group row so a new load does not add rows after the old ones.
        mainLayout.removeAllViews();
    }

    @Override
    protected Presenter createPresenter() {
        mPresenter = new RouteTopoPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        contentView = mActivity.getLayoutInflater().inflate(R.layout.circuit_topo_fragment, null);
        return contentView;
    }

    @Override
    public void drawLine(ArrayList<String> tags) {
        mainLayout.setTags(tags);
        // Converts 110 dp to pixels for the screen density, so a density of 2.0 gives 220 px.
        int offset = ViewUtils.dpToPx(mActivity.getApplicationContext(), 110.0F);
        mainLayout.setOffset(offset);
        // invalidate works only on the UI thread, while postInvalidate queues a redraw from any
        // thread, so a redraw is requested in both cases.
        mainLayout.invalidate();
        mainLayout.postInvalidate();
    }

    /**
     * 生成路由分组
     */
    @Override
    public View generateView(String resSpecName, String resName, String resSpecId, String tag, ArrayList<HashMap<String, String>> datas, int index) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_circuit_topo_single, null);
        mActivity.getLayoutInflater().inflate(R.layout.item_circuit_topo_blank, null);
        TextView tvResSpec = view.findViewById(R.id.device_type);
        TextView tvResName = view.findViewById(R.id.device_name);
        LinearLayout ly = view.findViewById(R.id.conn_view);
        // A null type or name is shown as empty text.
        if (resSpecName != null) {//规格名称
            tvResSpec.setText(resSpecName);
        } else {
            tvResSpec.setText("");
        }
        if (resName != null) {//设备名称
            tvResName.setText(resName);
        } else {
            tvResName.setText("");
        }
        int remainder = datas.size() % 2;
        //添加子元素
        for (int i = 0; i < datas.size(); i++) {
            View view1 = mActivity.getLayoutInflater().inflate(R.layout.conn_item_topo, null);
            ImageView imageView = view1.findViewById(R.id.imageView);//图片
            TextView connType = view1.findViewById(R.id.conn_type);//规格名称
            TextView connName = view1.findViewById(R.id.conn_name);//设备名称
            // Each connection map is read by the keys resSpecName, resName and tag; a missing key
            // gives null, which TextView shows as empty text.
            String connTypeValue = datas.get(i).get("resSpecName");
            String connNameValue = datas.get(i).get("resName");
            String connTag = (String) datas.get(i).get("tag");
            connType.setText(connTypeValue);
            connName.setText(connNameValue);
            // The image is tagged only when the map has a non-empty tag, so images without one
            // stay untagged.
            if (!StringUtil.isEmpty(connTag)) {
                imageView.setTag(StringUtil.asString(connTag));
            }
            // Shading follows the group index, not i: for groups 0, 2, 4 the group row and every
            // child row get #EAEAEE, so groups alternate between shaded and plain.
            if (index % 2 == 0) {
                view1.setBackgroundColor(Color.parseColor("#EAEAEE"));
            }
            ly.addView(view1);
        }
        //设置背景颜色
        if (index % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#EAEAEE"));
        }
        mainLayout.addView(view);
        // Both the group row and its connection images carry tags, so either can later be found by
        // findViewWithTag in the container.
        view.setTag(tag);
        return null;
    }

    @Override
    protected void initView() {
        // Must be set before clearView, drawLine or generateView runs, because all three use
        // mainLayout.
        mainLayout = contentView.findViewById(R.id.layout_main);
    }

    @Override
    public void setEvents() {
        // The flag is cleared before loading, so a deferred load runs only once.
        if (isQueryLock) {
            isQueryLock = false;
            mPresenter.loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Data is reloaded every time the page becomes visible, but only if an activity is
        // attached; becoming hidden triggers nothing.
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
