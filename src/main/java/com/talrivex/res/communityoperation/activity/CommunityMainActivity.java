/*
 * Shows a community-operations dashboard: a staff lookup for the logged-in user must succeed
 * before anything else is set up. Once it returns a non-empty staffId, the views are built, five
 * WebViews load local chart pages, and one report request runs. The report callback stores each
 * chart section as a JSON string in a package-visible field and then reloads every WebView. Each
 * reloaded page reads those strings through the JavaScript object named "mobile" (WebInterface).
 * The same response fills a six-tile grid of community counts, and the grid's height is then set
 * by measuring its rows.
 */
package com.talrivex.res.communityoperation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.communityoperation.R;
import com.talrivex.res.communityoperation.adapter.GridMenuAdapter;
import com.talrivex.res.communityoperation.view.UnScrollWebView;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields read by WebInterface are package-private so the bridge, in the same package, can read
 * them directly without getters.
 */
public class CommunityMainActivity extends BaseActivity {
    private TitleBarView titleBarView;
    private GridView mGridview;
    private GridMenuAdapter mAdapter;
    /**
     * Backing list shared by reference with GridMenuAdapter; each entry holds "imageId",
     * "menuName" and "menuNum", appended only by initCommunityNum.
     */
    private ArrayList<HashMap<String, Object>> commuityInfoList = new ArrayList<HashMap<String, Object>>();
    private LinearLayout bussinessLayout;
    private LinearLayout faultLayout;
    private LinearLayout resourceLayout;
    UnScrollWebView businessWebview;
    UnScrollWebView faultWebview;
    UnScrollWebView sourceWebview;
    UnScrollWebView outCountAWebView;
    UnScrollWebView outCountBWebView;
    
    /**
     * Each option string is reset to "" by initData and replaced by a section of the report
     * response; the pages read these through the bridge after each reload.
     */
    String businessNewOption;
    String businessOffOption;
    String businessMoveOption;
    String faultOption;
    String sourceOption;
    /**
     * These two indicator strings have no reset and stay null until the first report response that
     * passes the resultInfo check.
     */
    String faultIndicatorData;
    String resourceIndicatorData;
    String outCountAOption;
    String outCountBOption;
    /**
     * Empty until the staff lookup succeeds; initData sends it, so the report query cannot run
     * meaningfully before that callback.
     */
    String mStaffId = "";
    private String communityInfoData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_main);
        // Only the staff lookup is started here; views, data and listeners are set up from its
        // callback.
        queryStaffInfo4v10();
    }
    
    /**
     * Resets all chart strings and grid entries, then sends one report request whose callback
     * repopulates them and reloads the charts.
     */
    void initData(){
        businessNewOption = "";
        businessOffOption = "";
        businessMoveOption = "";
        faultOption = "";
        sourceOption = "";
        outCountAOption = "";
        outCountBOption = "";
        // Clearing first keeps repeated calls from stacking tiles, since initCommunityNum appends
        // six entries on every successful response.
        commuityInfoList.clear();
        
        // The report IDs are fixed constants; the user fields come from SysUser and staffId from
        // the earlier staff lookup.
        JsonMap params = JsonMap.create()
                .put("businessModuleReportId", "2017103301")
                .put("faultModuleReportId", "2017103302")
                .put("resourceReportId", "2017103506")
                .put("communityInfoReportId", "2017103501")
                .put("outcountReportIdA", "20180319001")
                .put("outcountReportIdB", "20180319002")
                .put("staffId", mStaffId)
                .put("staffName", SysUser.getName())
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        ServiceRequest request = new ServiceRequest(
                params.toJSONObject(), "rms2CommOperService",
                "queryReports",
                new ResponseCallback() {
                    @Override
                    public void onComplete(String data) {
                        JSONObject dataObj = JSON.parseObject(data);
                        if(dataObj != null) {
                            JSONObject resultInfo = dataObj.getJSONObject("resultInfo");
                            if(resultInfo != null) {
                                String resultKey = resultInfo.getString("resultKey");
                                String resultValue = resultInfo.getString("resultValue");
                                // Any resultKey other than "0" shows the server message and
                                // returns before the reloads, so the charts keep what they last
                                // showed; a response without resultInfo is treated as success.
                                if(!"0".equalsIgnoreCase(resultKey)) {
                                    Toast.makeText(CommunityMainActivity.this, resultValue, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // A chart section is only overwritten when the response contains it;
                            // an absent section stays "" from the reset at the start of initData.
                            JSONObject newlyInstalled = dataObj.getJSONObject("newlyInstalled");
                            if(newlyInstalled != null) {
                                businessNewOption = newlyInstalled.toJSONString();
                            }
                            JSONObject offNetWork = dataObj.getJSONObject("offNetWork");
                            if(offNetWork != null) {
                                businessOffOption = offNetWork.toJSONString();
                            }
                            JSONObject moveAway = dataObj.getJSONObject("moveAway");
                            if(moveAway != null) {
                                businessMoveOption = moveAway.toJSONString();
                            }
                            
                            JSONObject fault = dataObj.getJSONObject("fault");
                            if(fault != null) {
                                faultOption = fault.toJSONString();
                            }
                            // The fault indicator object is built from four top-level fields and
                            // is set whether or not those fields exist.
                            JSONObject faultIndicator = new JSONObject();
                            faultIndicator.put("faultOvertimeNum", dataObj.getString("faultOvertimeNum"));
                            faultIndicator.put("faultHandleNum", dataObj.getString("faultHandleNum"));
                            faultIndicator.put("faultSumNum", dataObj.getString("faultSumNum"));
                            faultIndicator.put("faultUnhandledNum", dataObj.getString("faultUnhandledNum"));
                            faultIndicatorData = faultIndicator.toJSONString();
                            JSONObject resource = dataObj.getJSONObject("resource");
                            if(resource != null) {
                                sourceOption = resource.toJSONString();
                            }
                            JSONObject resourceIndicator = new JSONObject();
                            // Each rate gets "%" appended by string concatenation, so "12.5"
                            // becomes "12.5%", and a missing field (null from getString) becomes
                            // "null%".
                            resourceIndicator.put("resEarlyWarningRate", dataObj.getString("resEarlyWarningRate") + "%");
                            resourceIndicator.put("portHandleNum", dataObj.getString("portHandleNum") + "%");
                            resourceIndicator.put("portConfigRate", dataObj.getString("portConfigRate") + "%");
                            resourceIndicator.put("userCoverRate", dataObj.getString("userCoverRate") + "%");
                            resourceIndicator.put("userAccessRate", dataObj.getString("userAccessRate") + "%");
                            resourceIndicatorData = resourceIndicator.toJSONString();
                            JSONObject communityInfo = dataObj.getJSONObject("communityInfo");
                            if(communityInfo != null) {
                                initCommunityNum(communityInfo);
                            }
                            JSONObject outcountA = dataObj.getJSONObject("outcountA");
                            if(outcountA != null) {
                                outCountAOption = outcountA.toJSONString();
                            }
                            JSONObject outcountB = dataObj.getJSONObject("outcountB");
                            if(outcountB != null) {
                                outCountBOption = outcountB.toJSONString();
                            }
                        }
                        // Reloading re-runs each page's scripts so they fetch the freshly stored
                        // strings; this also runs when the response did not parse to an object,
                        // with every chart string left at "".
                        businessWebview.reload();
                        faultWebview.reload();
                        sourceWebview.reload();
                        outCountAWebView.reload();
                        outCountBWebView.reload();
                    }
                }, this);
        request.send();
    }
    
    /**
     * Must run before initData, because the report callback dereferences the WebViews, mGridview
     * and mAdapter created here.
     */
    void initView(){
        titleBarView = (TitleBarView)this.findViewById(R.id.community_main_title); 
        titleBarView.setTitleBar("小区运营", 0,View.GONE,View.GONE,false);
        titleBarView.setLeftBtnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        businessWebview = (UnScrollWebView) this.findViewById(R.id.business_webview);
        faultWebview = (UnScrollWebView) this.findViewById(R.id.fault_webview);
        sourceWebview = (UnScrollWebView) this.findViewById(R.id.source_webview);
        outCountAWebView = (UnScrollWebView) this.findViewById(R.id.out_count_a_webview);
        outCountBWebView = (UnScrollWebView) this.findViewById(R.id.out_count_b_webview);
        // Each WebView loads its own bundled chart page from the app's assets.
        initWebView(businessWebview,"file:///android_asset/echarts/html/bussinessEchart.html");
        initWebView(faultWebview,"file:///android_asset/echarts/html/faultEchart.html");
        initWebView(sourceWebview,"file:///android_asset/echarts/html/sourceEchart.html");
        initWebView(outCountAWebView,"file:///android_asset/echarts/html/outCountAEchart.html");
        initWebView(outCountBWebView,"file:///android_asset/echarts/html/outCountBEchart.html");
        
        mGridview = (GridView) this.findViewById(R.id.community_gridview);
        // The adapter holds the same list instance, so later additions appear after
        // notifyDataSetChanged without a new adapter.
        mAdapter = new GridMenuAdapter(this, commuityInfoList);
        mGridview.setAdapter(mAdapter);
    }
    
    /**
     * The bridge is added before loadUrl so the page's scripts can reach "mobile" on the first
     * load; cache and history are cleared before each load.
     */
    private void initWebView(UnScrollWebView webView,String filePath) {
        this.setDefaultWebSetting(webView);
        webView.clearCache(true);  
        webView.clearHistory();
        // Each WebView gets its own WebInterface, but all of them read the same activity fields.
        webView.addJavascriptInterface(new WebInterface(this, this),"mobile");
        webView.loadUrl(filePath);
    }
    
    /**
     * Looks up the staff record by login name; its callback is the only path into initView,
     * initData and registerListener.
     */
    private void queryStaffInfo4v10() {
        JsonMap params = JsonMap.create().put("staffName", SysUser.getLoginName());
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(params.toString()), "rms2CommOperService",
                "queryCommoperStaffInfo",
                new ResponseCallback() {
                    @Override
                    public void onComplete(String data) {
                        JSONObject dataObj = JSONObject.parseObject(data);
                        // The response nests both resultInfo and staffInfo under
                        // "returnStaffInfo".
                        JSONObject staffInfo = dataObj.getJSONObject("returnStaffInfo");
                        JSONObject resultInfo = staffInfo.getJSONObject("resultInfo");
                        String resultKey = resultInfo.getString("resultKey");
                        // A non-"0" key shows the server's message in a dialog, and the screen is
                        // left with only its inflated layout.
                        if (!"0".equalsIgnoreCase(resultKey)) {
                            showAlertDialog(resultInfo.getString("resultValue"));
                        } else {
                            JSONObject staffInfoObj = staffInfo.getJSONObject("staffInfo");
                            mStaffId = staffInfoObj.getString("staffId");
                            // An empty staffId also stops setup here, so no report request is ever
                            // sent.
                            if(StringUtil.isEmpty(mStaffId)) {
                                showAlertDialog("staffId为空!");
                            } else {
                                // The order matters: initView creates what initData's asynchronous
                                // callback later touches.
                                initView();
                                initData();
                                registerListener();
                            }
                        }
                    }
                }, this);
        request.send();
    }
    
    /**
     * Appends six tiles in fixed order (community, building, household, broadband, IPTV and voice
     * counts), each with an icon, a label and the response value as a string.
     */
    void initCommunityNum(JSONObject data){
        HashMap<String, Object> comuityNumMap = new HashMap<String, Object>();
        comuityNumMap.put("imageId", R.drawable.village_count);
        comuityNumMap.put("menuName", "小区数量");
        comuityNumMap.put("menuNum", data.getString("communityNum"));
        commuityInfoList.add(comuityNumMap);
        
        HashMap<String, Object> buildingNumMap = new HashMap<String, Object>();
        buildingNumMap.put("imageId", R.drawable.village_count);
        buildingNumMap.put("menuName", "小区楼宇数");
        buildingNumMap.put("menuNum", data.getString("buildingNum"));
        commuityInfoList.add(buildingNumMap);
        
        HashMap<String, Object> familyNumMap = new HashMap<String, Object>();
        familyNumMap.put("imageId", R.drawable.user);
        familyNumMap.put("menuName", "小区住户数");
        familyNumMap.put("menuNum", data.getString("familyNum"));
        commuityInfoList.add(familyNumMap);
        
        HashMap<String, Object> dslNumMap = new HashMap<String, Object>();
        dslNumMap.put("imageId", R.drawable.broadband);
        dslNumMap.put("menuName", "宽带用户");
        dslNumMap.put("menuNum", data.getString("dslNum"));
        commuityInfoList.add(dslNumMap);
        
        HashMap<String, Object> iptvNumMap = new HashMap<String, Object>();
        iptvNumMap.put("imageId", R.drawable.iptv);
        iptvNumMap.put("menuName", "IPTV用户数");
        iptvNumMap.put("menuNum", data.getString("iptvNum"));
        commuityInfoList.add(iptvNumMap);
        
        HashMap<String, Object> vocNumMap = new HashMap<String, Object>();
        vocNumMap.put("imageId", R.drawable.voc);
        vocNumMap.put("menuName", "固话数量");
        vocNumMap.put("menuNum", data.getString("voiceNum"));
        commuityInfoList.add(vocNumMap);
        
        // Height is recomputed after the list is filled so the grid is sized for every row before
        // the adapter redraws.
        setGridViewHeightBasedOnChildren(mGridview);
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Empty; it is called last in the setup sequence.
     */
    void registerListener(){
    }
    
    /**
     * JavaScript must be enabled for the chart pages to run and call the bridge; the returned
     * settings are not used by initWebView.
     */
    private WebSettings setDefaultWebSetting(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        return webSettings;
    }
    
    /**
     * Sizes the grid so all rows show at once, by summing one measured item per row and adding
     * fixed padding.
     */
    private void setGridViewHeightBasedOnChildren(GridView gridView) { 
        // 获取gridview的adapter 
        GridMenuAdapter listAdapter = (GridMenuAdapter) gridView.getAdapter(); 
        if (listAdapter == null) { 
            return; 
        } 
        int totalHeight = 0; 
        // 每行3列，每行取一项计算高度
        for (int i = 0; i < listAdapter.getCount(); i += 3) { // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, gridView); 
            // measure(0, 0) passes unspecified size specs, so each item reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度 
        } 
        // Adds ScreenUtils.dip2px(30, this) pixels beyond the summed rows; for example, rows of
        // 120 and 120 plus a 60 result give a height of 300.
        int temp = ScreenUtils.dip2px(30, this);
        int px = totalHeight + temp;
        ViewGroup.LayoutParams params = gridView.getLayoutParams(); 
        params.height = px; 
        ((ViewGroup.MarginLayoutParams) params).setMargins(4, 4, 4, 4);
        // params.height最后得到整个GridView完整显示需要的高度 
        gridView.setLayoutParams(params); 
    } 
    
    /**
     * Shows a message dialog whose single button only dismisses it; nothing else happens after
     * dismissal.
     */
    public void showAlertDialog(String msg) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(msg);
        String resultYes = "确定";
        messageDialog.setButton(resultYes, new OnClickListener() {
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }
}
