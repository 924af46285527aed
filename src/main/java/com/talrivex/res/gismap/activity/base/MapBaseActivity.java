/*
 * Abstract base for a map screen with a searchable result list and a draggable info panel.
 * onCreate fixes the setup order: the subclass's initViews must assign searchBar, listView,
 * arrowIcon, contentPanel, viewPager and scrollView before the base wires the search bar, the list
 * and the drag panel. initMap runs last. Searches go out as ServiceRequest calls to
 * "rms2MosService", and separate listener and callback classes in this package read and write the
 * fields here, such as dataList, pageNo, queryMode and panelExpanded. Subclasses render results
 * through onResultsReceived and onSubResultsReceived.
 */
package com.talrivex.res.gismap.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.adapter.AboutListAdapter;
import com.talrivex.res.gismap.adapter.GisDataListAdapter;
import com.talrivex.res.gismap.adapter.InfoPagerAdapter;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.gismap.view.SearchTitleBarView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.DeviceInfo;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.ScrollExpendView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: MapBaseActivity
 * @Description: 标注图地图列表基类
*/
public abstract class MapBaseActivity extends Activity
{

    /**ViewPager内容展示*/
    protected InfoPagerAdapter infoPagerAdapter;

    protected  LinearLayout iconContainer;

    /**
     * Result list, backed by dataList through resultAdapter; its scroll listener requests further
     * pages.
     */
    protected RmsListView listView;

    /**
     * Drag handle for the panel; its image switches between the up arrow (expandPanel) and the
     * down arrow (collapsePanel).
     */
    protected ImageView arrowIcon;

    /**
     * Set by the type dialog to one of the TYPE_ constants; stays -1 until the user picks a type.
     */
    protected int queryType = -1;

    /**
     * Type codes compared against queryMode and against the "type" field of server replies;
     * queryMapInfo sends queryMode as "type".
     */
    protected final int TYPE_POINT = 4;

    protected final int TYPE_LINE = 2;

    protected final int TYPE_AREA = 3;

    protected final int TYPE_NONE = -1;

    /**
     * Expanded pager height in dp, converted to pixels by ViewUtils.dpToPx in expandPanel.
     */
    protected final int PANEL_HEIGHT_DP = 150;

    /**
     * Scrolled to 0 when the pager is shown and to panelHeight when the panel is pushed down;
     * PanelDragTouchListener drives it.
     */
    protected ScrollExpendView scrollView;

    /** 查询类型对话框*/
    public AlertDialog dialog;

    /**
     * Screen density in dpi, read in onCreate before initViews runs.
     */
    protected int densityDpi = 0;
    /**
     * Rows for the query-type dialog, each holding "key" (DictionaryName) and "value"
     * (DictionaryId); showPopup clears it and DictionaryResultCallback fills it.
     */
    public final List<HashMap<String, Object>> resultList = new ArrayList<HashMap<String, Object>>();

    /**
     * Rows shown in the result list and counted by the info pager; ResultItemClickListener reads
     * each row's "id" by list position.
     */
    public final ArrayList<HashMap<String,Object>> dataList = new ArrayList<HashMap<String, Object>>();

    protected GisDataListAdapter resultAdapter;
    protected AboutListAdapter typeAdapter;

    protected Button submitButton;

    public ViewPager viewPager;

    /**
     * Text from the search bar, captured on each search click; sent as "name" in map queries and
     * as "ADDR_INFO" in address queries.
     */
    protected String keyword = "";
    public String subType = "";

    /**
     * Paging state: pageNo is incremented before each load-more request and overwritten by the
     * page the map-info reply reports, and page 1 resets the pager.
     */
    protected int pageSize = 10;
    protected int pageNo = 0;

    protected View contentPanel;

    /**
     * Set to the full screen height in setupDragPanel and used as the scroll offset that pushes
     * the panel down.
     */
    protected int panelHeight = 0;

    /**
     * Type sent with map-info queries and used by the callbacks to route results;
     * MapInfoResultCallback forces TYPE_POINT for a nonzero reply type, and MapTypeResultCallback
     * copies the reply type.
     */
    protected int queryMode = TYPE_POINT;

    /**
     * When false, expandPanel does nothing, so the pager keeps its 1 px collapsed height.
     */
    protected boolean panelExpandable = true;

    public int selectedIndex = 0;

    protected ArcGisMapView mapView;
    /**
     * Last raw touch Y seen by the drag listener, created on the first touch.
     */
    protected Point touchPoint;
    /**
     * Net vertical movement since ACTION_DOWN, positive when moving down.
     */
    protected int dragOffset = 0;
    /**
     * Set true whenever the drag or list logic moves the scroll view to panelHeight, and false
     * when it moves it to 0 and expands the pager.
     */
    protected boolean panelExpanded = false;

    public SearchTitleBarView searchBar;
    protected GridView gridView;

    public String areaCode = "";

    //地址查询标识
    public String queryFlag = "";
    /**
     * Id of the row last clicked in address mode; the nearby search in the type dialog sends it.
     */
    protected String selectedId = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Density is read before initViews, so it is already set during the subclass's view setup.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        densityDpi = dm.densityDpi;

        // The setup methods after initViews dereference views that initViews must assign; a view
        // left null throws at startup.
        initViews();
        setupSearchBar();
        initData();
        setupResultList();
        setupDragPanel();
        bindEvents();
        initMap();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void bindEvents();

    protected abstract void onSearchStart();

    protected abstract void initMap();

    protected abstract void onResultsReceived(JSONArray datas);


    /**
     * Attaches SearchClickListener to the bar's right button and lets the bar route back presses
     * to this activity.
     */
    private void setupSearchBar(){
        searchBar.setRightBtnVisible(View.GONE);
        searchBar.setRightBtnClickListener(new SearchClickListener(this));
        searchBar.setHint("请选择查询类型 ");
        searchBar.setOnBackPressed(this);
    }

    /**
     * Shows or hides the arrow handle and the pager together; the map-info callback passes VISIBLE
     * only while dataList has rows.
     */
    protected void setListVisible(int visibility)
    {
        arrowIcon.setVisibility(visibility);
        viewPager.setVisibility(visibility);
    }


    /**
     * The adapter holds dataList itself, so any change to that list appears after
     * notifyDataSetChanged.
     */
    private void setupResultList(){
        resultAdapter = new GisDataListAdapter(this);
        resultAdapter.setItems(dataList);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new ResultItemClickListener(this));
        listView.setScrollListener(new LoadMoreListener(this));
    }

    /**
     * Builds an image view centered in a LinearLayout with a 10 dp bottom margin, showing iconId
     * and calling listener on click.
     */
    protected  View createIconButton(int iconId, String label, View.OnClickListener listener){
        ImageView button = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.bottomMargin = ViewUtils.dpToPx(this, 10);
        params.gravity = Gravity.CENTER;
        button.setLayoutParams(params);
        button.setImageResource(iconId);
        button.setOnClickListener(listener);

        return button;
    }

    /**
     * Sizes the content panel to the full screen height and the list to half of it; e.g. a 1920 px
     * screen gives a 1920 px panel and a 960 px list. The panel's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    private void setupDragPanel(){
        arrowIcon.setImageResource(R.drawable.map_info_arr_up);
        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams)
                contentPanel.getLayoutParams();

        panelHeight = DeviceInfo.getScreenHeight();
        panelParams.height = panelHeight;

        ViewGroup.LayoutParams listParams = listView.getLayoutParams();
        listParams.height = panelHeight/2;
        listView.setLayoutParams(listParams);

        contentPanel.setLayoutParams(panelParams);
        arrowIcon.setOnTouchListener(new PanelDragTouchListener(this));
    }



    /**
     * Single-choice dialog with four entries and the first preselected; MapTypeDialogListener maps
     * indices 0–2 to point, line and area and index 3 to the nearby search, and Cancel just
     * dismisses.
     */
    public void showTypeDialog(){
        new android.app.AlertDialog.Builder(this)
                .setTitle("单选框")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(new String[]{"标注点","标注线","标注面","附近查"}, 0,
                        new MapTypeDialogListener(this))
                .setNegativeButton("取消", null).show();
    }



    /**
     * Opens the query-type dialog under the given view, then requests the dictionary that fills
     * it; resultList is cleared first so the reply does not append to old rows.
     */
    public void showPopup(View view){

        resultList.clear();
        int width = getWindowManager().getDefaultDisplay().getWidth();

        dialog = new AlertDialog.Builder(this).create();
        // Shown before setContentView, because AlertDialog installs its own layout when first
        // shown and would replace content set earlier.
        dialog.show();

        //填充对话框的布局
        View contentView = createDialogView();

        //将布局设置给对话框
        dialog.setContentView(contentView);
        int[] location = new int[2];
        //获取控件在窗口中的位置
        view.getLocationInWindow(location);
        int[] location2 = new int[2];
        //获取控件在屏幕中的位置
        view.getLocationOnScreen(location2);

        //控件左上角的相对距离
        int xRight = location[0];
        //控件左上角的相对距离
        int yTop = location[1];

        //控件的宽
        int viewWidth = view.getWidth();
        //根据控件位置,宽高来计算布局·左右参考点距离
        int left = width - xRight - viewWidth;

        //获取对话框窗口
        Window window = dialog.getWindow();
        //获取对话框窗口的参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //对话框默认位置居中,此属性设置对话框的对齐方式
        window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        //窗口参考点距对话框的左,上有一定的距离
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // With TOP gravity, y offsets from the top of the visible frame; e.g. a view whose top is
        // at 300 px, in a frame starting at 75 px, gives lp.y 225.
        lp.y = yTop - outRect.top;
        // The view's right-side gap is subtracted from both sides; e.g. a 1080 px screen and a
        // view at x 40 that is 1000 px wide give left 40 and a dialog width of 1000.
        lp.width= width- (left*2);
        //将属性设置给对话框
        window.setAttributes(lp);

        // Sent after the dialog is visible; DictionaryResultCallback fills resultList and
        // refreshes typeAdapter when the reply arrives.
        queryDictionary();



    }

    protected abstract View createDialogView();

    protected abstract void onSubResultsReceived(JSONArray datas);

    /**
     * 字典查询 地图字段种类
     */
    protected void queryDictionary(){
        // Builds a DictionaryQueryRequest with a single parameter keyed by "categoryid". The
        // JsonMap is serialized and re-parsed into a fastjson JSONObject for ServiceRequest.
        JsonMap DictionaryParameter = JsonMap.create().put("ParameterID", "categoryid").put("ParameterValue", "20160520");
        JsonMap DictionaryQueryRequest = JsonMap.create().put("DictionaryType", "dictionary").put("DictionaryParameters", JsonMap.create().put("DictionaryParameter", DictionaryParameter));
        JsonMap context = JsonMap.create().put("DictionaryQueryRequest", DictionaryQueryRequest);
        JSONObject obj = JSONObject.parseObject(context.toString());
        ServiceRequest req = new ServiceRequest(obj,"rms2MosService","querydictionarybyparameter", new DictionaryResultCallback(MapBaseActivity.this), MapBaseActivity.this);
        req.execute();
    }


    /**
     * Paged keyword search for the current queryMode within the user's local net and area.
     * "subType" is sent as an empty string here, and MapInfoResultCallback handles the reply.
     */
    protected void queryMapInfo(){
        JsonMap mapInfo = JsonMap.create()
                .put("name", keyword)
                .put("type", queryMode)
                .put("subType", "")
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("pageInfo", JsonMap.create().put("pageSize", pageSize).put("pageNo", pageNo));
        JsonMap context = JsonMap.create().put("MapInfoReq", mapInfo);

        ServiceRequest req = new ServiceRequest(context.toJSONObject(),"rms2MosService","mapResQuery", new MapInfoResultCallback(this), this);
        req.execute();
    }

    /**
     * When area is true, sends the bounding box of the visible map; otherwise sends the given id.
     * The "type" sent is queryFlag rather than queryMode, and MapTypeResultCallback handles the
     * reply.
     */
    protected void queryMapResult(boolean area, String id){
        JsonMap  mapInfo = JsonMap.create().put("type", queryFlag).put("subType", subType)
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        if (area){

            int w = getWindowManager().getDefaultDisplay().getHeight();

            // Screen corners in pixels: lower-left (0, searchBar bottom plus mapView bottom) and
            // upper-right (mapView right, searchBar bottom); e.g. a bar bottom of 150 and a map
            // bottom of 1600 give ybottom 1750.
            int xleft = 0;
            int ytop = searchBar.getBottom();
            int xright = mapView.getRight();
            int ybottom = searchBar.getBottom() + mapView.getBottom();

            // 可见地图区域左下角和右上角对应的地图坐标
            com.esri.core.geometry.Point geoPoint2 = mapView.toMapPoint(xleft,ybottom);
            // Map Y is taken as latitude and X as longitude.
            LatLng ll2 = new LatLng(geoPoint2.getY(), geoPoint2.getX());

            com.esri.core.geometry.Point geoPoint3 = mapView.toMapPoint(xright,ytop);
            LatLng ll3 = new LatLng(geoPoint3.getY(), geoPoint3.getX());

            // The upper-right corner supplies the maxima and the lower-left corner the minima.
            JsonMap  area1 = JsonMap.create().put("maxLat", ll3.latitude).put("maxLng", ll3.longitude).put("minLat", ll2.latitude).put("minLng", ll2.longitude);
            mapInfo.put("area",area1);
        }else{
            mapInfo.put("id", id);
        }
        JsonMap context = JsonMap.create().put("MapInfoReq", mapInfo);


        ServiceRequest req = new ServiceRequest(context.toJSONObject(),"rms2MosService","mapResQuery", new MapTypeResultCallback(this), this);
        req.execute();
    }

    /**
     * Shrinks the pager to 1 px and shows the down arrow; width is left unchanged.
     */
    protected void collapsePanel(){
        arrowIcon.setImageResource(R.drawable.map_info_arr_down);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = 1;
        viewPager.setLayoutParams(params);
    }

    /**
     * Restores the pager to PANEL_HEIGHT_DP at full width with the up arrow, but only while
     * panelExpandable is true.
     */
    protected void expandPanel(){
        if(panelExpandable){
            arrowIcon.setImageResource(R.drawable.map_info_arr_up);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = ViewUtils.dpToPx(this, PANEL_HEIGHT_DP);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Paged address search: a blank keyword shows a toast and sends nothing. Otherwise the request
     * carries PageNo/PageSize under "PagInfo" and the staff id and login name under "ACCESS_INFO",
     * and AddressQueryCallback handles the reply.
     */
    public void queryAddress(){
        JsonMap ADDR_INFO = JsonMap.create();
        if (!StringUtil.isBlank(keyword)){
            ADDR_INFO.put("ADDR_INFO",keyword);
            JsonMap PagInfo = JsonMap.create().put("PageNo", pageNo).put("PageSize", pageSize);
            JsonMap ACCESS_INFO = JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME", SysUser.getLoginName());
            // Fixed "TYPE" and "ADDR_LEVEL" values go with every address query, alongside the
            // user's local net and area.
            JsonMap ADDR_QUERY_REQ = ADDR_INFO.put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("TYPE", "0").put("AREA_ID", SysUser.getAreaId()).put("ADDR_LEVEL", "6").put("PagInfo",PagInfo).put("ACCESS_INFO",ACCESS_INFO);
            JsonMap context = JsonMap.create().put("ADDR_QUERY_REQ",ADDR_QUERY_REQ);

            JSONObject obj = JSONObject.parseObject(context.toString());
            ServiceRequest req = new ServiceRequest(obj,"rms2MosService","addrQuery", new AddressQueryCallback(MapBaseActivity.this), MapBaseActivity.this);
            req.execute();
        }else{
            com.talrivex.ui.view.AlertDialog.makeToast(this, com.talrivex.ui.view.AlertDialog.MsgType.INFO,"查询信息为空！").show();
        }
    }






}
