/*
 * Draws a route topology. drawToPoView takes a list of routes, each a list of optical-path maps,
 * clears mainLayout and passes each route to createOPathView. That method picks whether a path's A
 * or Z end is drawn first by matching end ids against the neighbouring path. createAToPoView and
 * createZToPoView then add one device row per parent resource id and, inside it, one column per
 * subSeq holding one view per end resource id. A TJOpticalToPoLinkDrawer then receives the whole
 * list. Loading starts from setUserVisibleHint or setEvents.
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.OpticalTopoRouteFragment;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TJRouteInfoItemView;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：天津省拓扑图
 */
public class TJOpticalToPoFragment extends BaseMvpFragment implements RouteDrawView{
    
    /**
     * Hides the inherited mPresenter field. It is set in createPresenter and keeps the concrete
     * OpticalTopoRouteFragment type for calls made in this class.
     */
    protected OpticalTopoRouteFragment mPresenter;
    /**
     * Every generated row is added to this view. It is found in initView, so setEvents and all
     * drawing methods need initView to have run.
     */
    protected TJRouteInfoItemView mainLayout;
    protected View contentView;
    /**
     * Set when the fragment becomes visible without an activity; setEvents then loads and clears
     * it.
     */
    protected boolean isQueryLock = false;
    @Override
    protected Presenter createPresenter() {
        mPresenter = new OpticalTopoRouteFragment();
        return mPresenter;
    }

    @Override
    public View createView() {
        contentView = mActivity.getLayoutInflater().inflate(R.layout.tj_route_list_info_fragment, null);
        return contentView;
    }
    
    @Override
    protected void initView() {
        this.mainLayout = (TJRouteInfoItemView) this.contentView.findViewById(R.id.layout_main);
    }

    @Override
    public void setEvents() {
        // Line taps on mainLayout go to TJOpticalToPoSelectionListener, which is given this
        // fragment.
        this.mainLayout.setOnItemLineClickListener(new TJOpticalToPoSelectionListener(this));
        // Only for province code "JL" does setEvents start loading by itself. Other provinces load
        // only when setUserVisibleHint reports the fragment visible, here if that came before it had
        // an activity.
        if("JL".equalsIgnoreCase(SysUser.getProvinceCode()) || this.isQueryLock){
            // Cleared before loading so a deferred request runs only once.
            this.isQueryLock = false;
            this.mPresenter.loadData();
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            // With an activity present the load runs at once; otherwise it waits for setEvents.
            if(getActivity() != null){
                this.mPresenter.loadData();
            }else{
                this.isQueryLock = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mainLayout is null until initView; once set, it is invalidated so the layout redraws
        // when the fragment resumes.
        if(this.mainLayout != null){
            this.mainLayout.invalidate();
        }
    }

    /**
     * Builds one row with a connection entry for each map in connList (keys resSpecName, resName,
     * tag) and adds the row to mainLayout tagged with tag. It returns null, so callers reach the
     * row through mainLayout, not through the result.
     */
    @Override
    public View generateView(String type, String name, String isSelf,
            String tag, ArrayList<HashMap<String, String>> connList, int index) {
        View view = mActivity.getLayoutInflater().inflate(
                R.layout.item_circuit_topo_single, null);
        // The minimum width is the display width, so each row spans at least the whole screen.
        view.setMinimumWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        mActivity.getLayoutInflater().inflate(R.layout.item_circuit_topo_blank, null);
        TextView device_type = (TextView) view.findViewById(R.id.device_type);
        TextView device_name = (TextView) view.findViewById(R.id.device_name);
        LinearLayout conn_view = (LinearLayout) view.findViewById(R.id.conn_view);
        // A null type or name is shown as empty text.
        if(type != null){
            device_type.setText(type);
        }else{
            device_type.setText("");
        }
        if(name != null){
            device_name.setText(name);
        }else{
            device_name.setText("");
        }
        for(int i=0; i<connList.size(); i++){
            View item = mActivity.getLayoutInflater().inflate(R.layout.conn_item_topo, null);
            ImageView conn_img = (ImageView) item.findViewById(R.id.imageView);
            TextView conn_type = (TextView) item.findViewById(R.id.conn_type);
            TextView conn_name = (TextView) item.findViewById(R.id.conn_name);
            conn_type.setVisibility(View.VISIBLE);
            conn_name.setVisibility(View.VISIBLE);
            String type1 = connList.get(i).get("resSpecName");
            String name1 = connList.get(i).get("resName");
            conn_type.setText(StringUtil.valueOf(type1));
            conn_name.setText(StringUtil.valueOf(name1));
            String tag1 = connList.get(i).get("tag");
            // The image tag is set only for a non-empty tag; otherwise it stays unset.
            if(!StringUtil.isEmpty(tag1)){
                conn_img.setTag(StringUtil.valueOf(tag1));
            }
            // Rows with an even index (0, 2, 4) get a blue background on each connection entry and
            // on the row itself. Odd rows keep the layout's own background.
            if(index%2 == 0){
                item.setBackgroundColor(this.getResources().getColor(R.color.blue));
            }
            conn_view.addView(item);
        }
        if(index%2 == 0){
            view.setBackgroundColor(this.getResources().getColor(R.color.blue));
        }
        this.mainLayout.addView(view);
        view.setTag(tag);
        return null;
    }
    
    @Override
    public void drawLine(ArrayList<String> tags) {
        this.mainLayout.setTags(tags);
    }

    @Override
    public void clearView() {
        // Only the child views are removed; the drawing listener set in drawToPoView stays in
        // place.
        this.mainLayout.removeAllViews();
    }

    /**
     * 描述：创建资源拓扑图
     */
    public void drawToPoView(ArrayList<ArrayList<HashMap<String, String>>> list){
        // Clearing first matters because device rows, columns and connection views are reused by
        // tag lookup. Views left from an earlier draw would otherwise be matched instead of
        // rebuilt.
        this.clearView();
        if(list != null){
            // All routes are drawn into the same mainLayout, so a device row already added by an
            // earlier route is found by tag and reused.
            for(int i=0; i<list.size(); i++){
                createOPathView(list.get(i));
            }
            // The listener is set only for a non-null list. With null, the layout is just cleared
            // and the listener is not replaced.
            this.mainLayout.setDrawChildListener(new TJOpticalToPoLinkDrawer(this, list));
        }
    }
    
    /**创建路由拓扑图  一条路由是一个单独的对象
     */
    private void createOPathView(ArrayList<HashMap<String, String>> mlist) {
        // The device counter belongs to this route alone. It restarts at 0 for each route, so the
        // colour alternation restarts too.
        int index = 0;
        if(mlist != null){
            for(int i=0; i<mlist.size(); i++){ 
                HashMap<String, String> optical = mlist.get(i);
                /*
                 * 判断当前光路的AZ端与相邻光路的AZ端，决定A、Z端视图的生成顺序
                 */
                if(i==0 && mlist.size()>1){                      //第一个光路
                    if(StringUtil.isEmpty(optical.get("aResId")) && StringUtil.isEmpty(optical.get("zResId"))){  //A、Z端都为空时跳过
                        continue;
                    }
                    // Example: path 0 has aResId X and path 1 has zResId X. A is the shared end,
                    // so Z is drawn before A. equalsIgnoreCase returns false for a missing
                    // neighbour id, so absent ids never match.
                    if(optical.get("aResId") != null && (optical.get("aResId").equalsIgnoreCase(mlist.get(i+1).get("aResId")) 
                            || optical.get("aResId").equalsIgnoreCase(mlist.get(i+1).get("zResId")))){
                        // A端与下一个光路相连，先Z后A
                        index = this.createZToPoView(optical, index);
                        index = this.createAToPoView(optical, index);
                        continue;
                    }
                    // This is checked only when the A end did not match, so A wins when both ends
                    // touch the next path.
                    if(optical.get("zResId") != null && (optical.get("zResId").equalsIgnoreCase(mlist.get(i+1).get("aResId")) 
                            || optical.get("zResId").equalsIgnoreCase(mlist.get(i+1).get("zResId")))){
                        // Z端与下一个光路相连，先A后Z
                        index = this.createAToPoView(optical, index);
                        index = this.createZToPoView(optical, index);
                        continue;
                    }
                    // A到设备，Z到设备
                    index = this.createAToPoView(optical, index);
                    index = this.createZToPoView(optical, index);
                    continue;
                }else if(i==0){                             // 只有一个光路
                    // A到设备，Z到设备
                    index = this.createAToPoView(optical, index);
                    index = this.createZToPoView(optical, index);
                    continue;
                }
                if(StringUtil.isEmpty(optical.get("aResId")) && StringUtil.isEmpty(optical.get("zResId"))){  //A、Z端都为空时跳过
                    continue;
                }
                // From the second path on, matching is against the previous path. A shared A end
                // is drawn first so it comes straight after that path's views.
                if(optical.get("aResId") != null && (optical.get("aResId").equalsIgnoreCase(mlist.get(i - 1).get("aResId")) 
                        || optical.get("aResId").equalsIgnoreCase(mlist.get(i-1).get("zResId")))){
                    // A端与上一个光路相连，先A后Z
                    index = this.createAToPoView(optical, index);
                    index = this.createZToPoView(optical, index);
                    continue;
                }
                if(optical.get("zResId") != null && (optical.get("zResId").equalsIgnoreCase(mlist.get(i-1).get("aResId")) 
                        || optical.get("zResId").equalsIgnoreCase(mlist.get(i-1).get("zResId")))){
                    // Z端与上一个光路相连，先Z后A
                    index = this.createZToPoView(optical, index);
                    index = this.createAToPoView(optical, index);
                    continue;
                }
                // No end is shared with the previous path, so the order is A then Z, as for an
                // unconnected first path.
                index = this.createAToPoView(optical, index);
                index = this.createZToPoView(optical, index);
                continue;
            }
        }
    }
    
    /**
     * 描述：创建Z端设备视图及其连接视图，返回更新后的设备计数
     */
    private int createZToPoView(HashMap<String, String> optical, int i) {
        View ne_layout = null;
        // The counter comes back unchanged when the map is null or has no Z parent id, and nothing
        // is drawn for that end.
        if(optical == null || StringUtil.isEmpty(optical.get("zParentResId"))){
            //电路或设备节点为空
            return i;
        }
        // 判断该条电路有没有生成 电路的分组视图
        ne_layout = this.mainLayout.findViewWithTag(optical.get("zParentResId"));
        // findViewWithTag searches all of mainLayout, so a device drawn by any earlier path is
        // reused and the counter is not raised.
        if(ne_layout == null){
            // The counter rises only for new devices. The 1st, 3rd and 5th new devices of a route
            // (odd counts) are blue, the others transparent.
            i++;
            int color = this.getResources().getColor(R.color.transparent);
            if(1 == i%2){
                color = this.getResources().getColor(R.color.blue);
            }
            ne_layout = this.createDevView(optical.get("zParentResId"), optical.get("zParentResSpecName"), optical.get("zParentResName"), color);
            this.mainLayout.addView(ne_layout);
        }
        // o_layout is the container inside the device row that holds one column per subSeq.
        LinearLayout o_layout = (LinearLayout) ne_layout.findViewById(R.id.o_layout);
        //无序序列的视图
        LinearLayout o_item_layout = (LinearLayout) ne_layout.findViewWithTag(optical.get("subSeq"));
        // A missing column is made vertical and 100 dp wide. It is tagged with subSeq so later
        // paths with the same subSeq add to it.
        if(o_item_layout == null){
            o_item_layout = new LinearLayout(this.getActivity());
            o_item_layout.setOrientation(LinearLayout.VERTICAL);
            o_item_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(getActivity(), 100.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
            o_item_layout.setTag(optical.get("subSeq"));
            o_layout.addView(o_item_layout);
        }
        //判断连接分组视图有没有生成
        ne_layout = o_item_layout.findViewWithTag(optical.get("zResId"));
        //连接分组视图没有生成就生成
        if(ne_layout == null){
            // A connection view is added only when this column has no view tagged with the Z
            // resource id, so repeats across paths collapse to one.
            o_item_layout.addView(this.createConnInfoView(optical.get("zResId"), optical.get("zResSpecName"), optical.get("zResName")));
        }
        // The caller must pass the returned counter into the next create call so the colours keep
        // alternating.
        return i;
    }
    
    /**
     * 描述：创建A端设备视图及其连接视图，返回更新后的设备计数
     */
    private int createAToPoView(HashMap<String, String> optical, int i) {
        View ne_layout = null;
        // This mirrors createZToPoView using the a-prefixed keys, with the same skip, reuse and
        // colour rules.
        if(optical == null || StringUtil.isEmpty(optical.get("aParentResId"))){
            //电路或设备节点为空
            return i;
        }
        // 判断该条电路有没有生成 电路的分组视图
        ne_layout = this.mainLayout.findViewWithTag(optical.get("aParentResId"));
        if(ne_layout == null){
            // Example: the first new device raises the counter to 1 and is blue; a second new one
            // makes it 2 and is transparent.
            i++;
            int color = this.getResources().getColor(R.color.transparent);
            if(1 == i%2){
                color = this.getResources().getColor(R.color.blue);
            }
            ne_layout = this.createDevView(optical.get("aParentResId"), optical.get("aParentResSpecName"), optical.get("aParentResName"), color);
            this.mainLayout.addView(ne_layout);
        }
        LinearLayout o_layout = (LinearLayout) ne_layout.findViewById(R.id.o_layout);
        //无序序列的视图
        LinearLayout o_item_layout = (LinearLayout) ne_layout.findViewWithTag(optical.get("subSeq"));
        if(o_item_layout == null){
            o_item_layout = new LinearLayout(this.getActivity());
            o_item_layout.setOrientation(LinearLayout.VERTICAL);
            o_item_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(getActivity(), 100.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
            o_item_layout.setTag(optical.get("subSeq"));
            o_layout.addView(o_item_layout);
        }
        //判断连接分组视图有没有生成
        ne_layout = o_item_layout.findViewWithTag(optical.get("aResId"));
        //连接分组视图没有生成就生成
        if(ne_layout == null){
            o_item_layout.addView(this.createConnInfoView(optical.get("aResId"), optical.get("aResSpecName"), optical.get("aResName")));
        }
        return i;
    }

    /**
     * 描述：创建连接信息视图
     */
    private View createConnInfoView(String id, String type, String name){
        View ne_layout = this.getActivity().getLayoutInflater().inflate(R.layout.item_conn_o_to_po, null);
        // The tag is the resource id, which the create methods look up so a connection is not
        // added twice.
        ne_layout.setTag(id);
        TextView conn_type = (TextView) ne_layout.findViewById(R.id.conn_type);
        conn_type.setText(type);
        TextView conn_name = (TextView) ne_layout.findViewById(R.id.conn_name);
        conn_name.setText(name);
        return ne_layout;
    }
    
    /**
     * 描述：创建设备信息视图
     */
    private View createDevView(String id, String type, String name, int color){
        View ne_layout = this.getActivity().getLayoutInflater().inflate(R.layout.item_device_o_to_po, null);
        ne_layout.setMinimumWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        // The tag is the parent resource id, the key by which later paths find and reuse this row.
        ne_layout.setTag(id);
        ne_layout.setBackgroundColor(color);
        TextView dev_type = (TextView) ne_layout.findViewById(R.id.device_type);
        dev_type.setText(type);
        TextView dev_name = (TextView) ne_layout.findViewById(R.id.device_name);
        dev_name.setText(name);
        return ne_layout;
    }
}
