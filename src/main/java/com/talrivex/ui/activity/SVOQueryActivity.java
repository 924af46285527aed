/*
 * Full-screen resource picker. onCreate copies the caller's extras into fields and builds the
 * title, search bar and paged result list. Then, except for three province codes, it runs a first
 * query with no name. queryResources sends one page request to the asgnResInterface method of
 * rms2MosService, built from fixed fields, every extra except six control keys, paging and a
 * server version. SVOQueryResponseListener handles the reply. The list, adapter, dataList and
 * node-name fields are package-private, so the listener and adapter classes given this activity
 * can reach them.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class SVOQueryActivity extends Activity {

    private RelativeLayout rootView;
    EditSearchView searchView;
    RmsListView resultList;
    SVOQueryAdapter resultAdapter;

    /**
     * Stays 0 when the caller passes no usable "resultCode".
     */
    int resultCode; // result code
    private String operationType; // 操作标识(指明数据从何点加载)
    String keyNodeName;
    String valueNodeName;
    String extraKey;
    private String title;
    Integer unusedCount;

    /**
     * Only the reference is final; the rows the list holds can still change.
     */
    final ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    Integer pageNo = 1;
    Integer pageSize = 10;

    private String specialityType = "";
    private String factoryId = "";
    // 版本
    private String serverVersion = "6.5";
    private Bundle extras = null;

    private String localNetId = "";
    private String areaId = "";

    final void queryResources(String name) {
        // The area fields come from SysUser in onCreate. operationType stays null if the caller
        // did not send it.
        JsonMap jsonMap = JsonMap.create().put("operation_type", operationType).put("local_net_id", localNetId).put("area_id", areaId);
        // Optional filters are added only when non-blank, so an empty search sends no name.
        if (!StringUtil.isBlank(name)) {
            jsonMap.put("name", name);
        }
        if (!StringUtil.isBlank(specialityType)) {
            jsonMap.put("speciality_type", specialityType);
        }
        if (!StringUtil.isBlank(factoryId)) {
            jsonMap.put("factory_id", factoryId);
        }

        if (extras != null) {
            Set<String> keys = extras.keySet();
            for (String key : keys) { // 添加请求参数
                // Every extra except resultCode, keyNodeName, valueNodeName, title, operationType
                // and requestClass is sent under its lower-cased key as a string. For example,
                // "specialityType" goes out both as "speciality_type" above and as
                // "specialitytype" here. An extra that is not a String is sent as null, since
                // getString returns null for it.
                if (!"resultCode".equalsIgnoreCase(key) && (!"keyNodeName".equalsIgnoreCase(key)) && (!"valueNodeName".equalsIgnoreCase(key)) && (!"title".equalsIgnoreCase(key)) && (!"operationType".equalsIgnoreCase(key)) && (!"requestClass".equalsIgnoreCase(key))) {
                    jsonMap.put(key.toLowerCase(), extras.getString(key));
                }
            }
        }
        // Paging values are sent as strings, so the first request carries page_size "10" and
        // page_no "1"; pageNo is not advanced here.
        jsonMap.put("page_info", JsonMap.create().put("page_size", StringUtil.toSafeString(pageSize)).put("page_no", StringUtil.toSafeString(pageNo)));
        // 区分版本
        jsonMap.put("server", serverVersion);
        JSONObject.parseObject(jsonMap.toString());
        ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", new SVOQueryResponseListener(this), this);
        serviceRequest.send();
    }

    /**
     * 生成 content view.
     * 
     * @return View
     */
    public final View createContentView() {
        rootView = (RelativeLayout) getLayoutInflater().inflate(R.layout.svo_query_acivity, null);
        TitleBarView titleView = (TitleBarView) rootView.findViewById(R.id.title1);
        // Falls back to "资源选择" when no title was passed; title is read from extras in onCreate
        // before this method runs.
        titleView.setTitleText(StringUtil.isBlank(title) ? "资源选择" : title);
        titleView.setTitleRightButtonVisibility(View.GONE);
        titleView.getTitleLeftButton().setOnClickListener(new SVOQueryBackClickListener(this));
        // 查询信息
        searchView = (EditSearchView) rootView.findViewById(R.id.svo_qry_name);
        searchView.setOnSearchClickListener(new SVOQuerySearchClickListener(this));
        // 资源列表
        resultList = (RmsListView) rootView.findViewById(R.id.asgn_result_list);

        resultAdapter = new SVOQueryAdapter(this, getApplicationContext()); // 生成adapter
        resultList.setAdapter(resultAdapter); // 设置adapter
        resultList.setScrollListener(new SVOQueryLoadMoreListener(this)); // 滚动翻页
        resultList.setOnItemClickListener(new SVOQueryItemClickListener(this));
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕显示资源
        int pixelFormat = d.getPixelFormat(); // 获取显示格式
        // 获取用户信息
        localNetId = SysUser.getLocalNetId();
        areaId = SysUser.getAreaId();
        // Kept in a field because queryResources reuses it on every page request.
        extras = getIntent().getExtras();
        if (null != extras) {
            // When toInteger gives null, the field keeps 0 rather than being overwritten.
            Integer resultCodeTmp = ValueConverter.toInteger(extras.get("resultCode"));
            if (null != resultCodeTmp) {
                resultCode = resultCodeTmp;
            }
            String operationTypeTmp = extras.getString("operationType");
            if (!StringUtil.isBlank(operationTypeTmp)) {
                operationType = operationTypeTmp;
            }
            String keyNodeNameTmp = extras.getString("keyNodeName");
            if (!StringUtil.isBlank(keyNodeNameTmp)) {
                keyNodeName = keyNodeNameTmp;
            }
            String valueNodeNameTmp = extras.getString("valueNodeName");
            if (!StringUtil.isBlank(valueNodeNameTmp)) {
                valueNodeName = valueNodeNameTmp;
            }
            String extraKeyTmp = extras.getString("requestClass");
            if (!StringUtil.isBlank(extraKeyTmp)) {
                extraKey = extraKeyTmp;
            }
            String titleTmp = extras.getString("title");
            if (!StringUtil.isBlank(titleTmp)) {
                title = titleTmp;
            }
            String specialityTypeTmp = extras.getString("specialityType");
            if (!StringUtil.isBlank(specialityTypeTmp)) {
                specialityType = specialityTypeTmp;
            }
            String factoryIdTmp = extras.getString("factory_id");
            if (!StringUtil.isBlank(factoryIdTmp)) {
                factoryId = factoryIdTmp;
            }
            // Unlike the other fields, this one is always replaced when extras exist, falling back
            // to "6.5".
            serverVersion = extras.getString("server", "6.5");
        }
        setContentView(createContentView());
        // For provinces HB, HB_GK and HB_YX the list stays empty until the user searches; every
        // other province gets a first query with no name.
        if (("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())) || ("HB".equalsIgnoreCase(SysUser.getProvinceCode())) || ("HB_YX".equalsIgnoreCase(SysUser.getProvinceCode()))) {

        } else{
        	queryResources("");
        }
        
    }

}
