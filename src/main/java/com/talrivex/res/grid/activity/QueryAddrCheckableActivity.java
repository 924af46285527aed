/*
 * Lists the child addresses of a parent address, loaded page by page from rms2MosService's
 * queryChildrenAddrFromMos call and shown through QueryAddrCheckableAdapter. onCreate takes
 * optional overrides for the node names, title, level and parent id from the Intent extras, then
 * initViews wires up the views and requests the first page. Each reply is parsed in
 * readChildrenAddr, which appends ADDR_INFO rows, takes pageNo and rowCount from the PAGE node and
 * sets the list footer. When the list reports a load as complete, complete() requests the next
 * page while rows remain. Back and save clicks are delegated to QueryAddrCheckableBackListener and
 * QueryAddrCheckableConfirmListener.
 */
package com.talrivex.res.grid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.R;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class QueryAddrCheckableActivity extends Activity implements OnLoadCompleteListener {
    
    private TitleBarView titleBarView;
    /**
     * Created in initViews over addrDataList and notified after each parsed reply that has nodes.
     */
    QueryAddrCheckableAdapter addrAdapter;
    private RmsListView addrListView;
    private TextView btnSave;

    private String parentAddrId = "";                   // 查询对应的父级地址区域ID
    private String defaultTitle = "小区/自然村";          // 默认标题值
    String addrLevel = "6";                             // 当前查询的地址区域级别，默认是6，小区/自然村
    /**
     * Starts at 0. loadPage increments it before each request, and readChildrenAddr overwrites it
     * with the server's PAGE_NO.
     */
    private int pageNo = 0;                             // 查询结果的页码
    private int pageSize = 10;                          // 每页显示的记录数
    /**
     * Stays 0 until a PAGE node reports ROW_COUNT, so before the first reply complete() never asks
     * for another page.
     */
    private int rowCount = 0;                           // 查询结果的总记录数
    private String keyNodeName = "key";                 // 返回数据中表示键的节点名称
    private String valueNodeName = "value";             // 返回数据中表示值的节点名称
    private String addrLevelNameKey = "mAddrLevelName"; // 表示地址区域级别名称的Map的键名
    private String addrLevelKey = "mAddrLevel";         // 表示地址区域级别ID的Map的键名
    
    /**
     * Both listeners are built when the field is initialised, so they hold this activity before
     * onCreate runs.
     */
    private View.OnClickListener backClickListener = new QueryAddrCheckableBackListener(this);
    private View.OnClickListener saveClickListener = new QueryAddrCheckableConfirmListener(this);
    
    final ArrayList<HashMap<String, Object>> addrMapList = new ArrayList<HashMap<String, Object>>();
    /**
     * Backing list of the adapter. Each entry is one ADDR_INFO map with the address id under "id"
     * and other fields under their lower-cased node names. Rows are only appended, so they
     * accumulate across pages.
     */
    private final ArrayList<HashMap<String, Object>> addrDataList = new ArrayList<HashMap<String,Object>>();
    final HashMap<String, String> addrNameMap = new HashMap<String, String>();
    
    /**
     * Looks views up by id, so it must run after setContentView; it empties both lists before the
     * first request.
     */
    private void initViews() {
        titleBarView = (TitleBarView) findViewById(R.id.addr_query_activity_title);
        titleBarView.setTitleText(defaultTitle);
        titleBarView.setTitleDownArrowVisibility(View.GONE);
        titleBarView.setLeftBtnClickListener(backClickListener);
        titleBarView.setTitleRightButtonVisibility(View.GONE);
        
        addrListView = (RmsListView) findViewById(R.id.addr_list);
        addrAdapter = new QueryAddrCheckableAdapter(this, addrDataList);
        addrListView.setAdapter(addrAdapter);
        // This activity implements OnLoadCompleteListener, and its complete() is the hook that
        // loads further pages.
        addrListView.setScrollListener(this);
        
        btnSave = (TextView) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(saveClickListener);
        
        addrMapList.clear();
        addrDataList.clear();
        
        // pageNo is still 0 here, so this request asks for page 1.
        loadPage();
    }

    /**
     * 加载查询结果的某一页数据
     */
    private void loadPage() {
        // Incremented before the request is built, so the first call sends PAGE_NO 1, the next 2,
        // and so on.
        pageNo = pageNo + 1;
        JsonMap addrJson = JsonMap.create().put("CPN_4_MOS_ADDR_CHILD_REQ", JsonMap.create()
                .put("PARENT_ADDRESS_ID", parentAddrId)
                .put("PAGE", JsonMap.create().put("PAGE_SIZE", pageSize).put("PAGE_NO", pageNo)));
        // The string "readChildrenAddr" names the response handler below; keep the two in step if
        // either is renamed.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(addrJson.toString()),
                "rms2MosService", "queryChildrenAddrFromMos", "readChildrenAddr", this);
        // No progress dialog is shown, so pages load silently as the user scrolls.
        request.setShowProgress(false);
        request.execute();
    }
    
    @Override
    public void complete(int position, Object object) {
        // Example: with pageSize 10, pageNo 2 and rowCount 25, 25 > 20, so page 3 is requested;
        // with rowCount 20 nothing more loads.
        if (rowCount > pageNo * pageSize) {
            // 如果查询结果还有剩余，加载下一页
            loadPage();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_addr_checkable);
        
        // Each extra replaces its default only when it is present and not blank; otherwise the
        // default stays.
        Bundle extras = this.getIntent().getExtras();
        if (null != extras) {
            String tmpStr = extras.getString("keyNodeName");
            if (!StringUtil.isBlank(tmpStr)) {
                this.keyNodeName = tmpStr;
            }
            
            tmpStr = extras.getString("valueNodeName");
            if (!StringUtil.isBlank(tmpStr)) {
                this.valueNodeName = tmpStr;
            }
            
            tmpStr = extras.getString("addrLevelName", "");
            if (!StringUtil.isBlank(tmpStr)) {
                this.defaultTitle = tmpStr;
            }
            
            tmpStr = extras.getString("addrLevel", "");
            if (!StringUtil.isBlank(tmpStr)) {
                this.addrLevel = tmpStr;
            }
            
            tmpStr = extras.getString("parentAddrId", "");
            if (!StringUtil.isBlank(tmpStr)) {
                this.parentAddrId = tmpStr;
            }
        }
        
        // Runs last so that the title and parent id taken from the extras are in place before the
        // first request is sent.
        initViews();
    }
    
    /**
     * Parses one page reply, a JSON object whose nodes array holds ResultInfo, ADDR_LIST and PAGE
     * entries, with names matched ignoring case. A reply with no nodes changes nothing, not even
     * the footer.
     */
    public void readChildrenAddr(String resp) {
        JSONArray respArray = JSONObject.parseObject(resp).getJSONArray("nodes");
        if (respArray != null && respArray.size() > 0) {
            int len = respArray.size();
            for (int i = 0; i < len; i++) {
                JSONObject respObj = respArray.getJSONObject(i);
                if (respObj == null) {
                    continue;
                }
                
                String nodeName = respObj.getString("nodeName");
                if ("ResultInfo".equalsIgnoreCase(nodeName)) {
                    //返回结果信息
                    String resultCode = "1";
                    String resultRemarks = "";
                    JSONArray resultArray = respObj.getJSONArray("nodes");
                    if (resultArray != null && resultArray.size() > 0) {
                        for (int j = 0; j < resultArray.size(); j++) {
                            JSONObject obj = resultArray.getJSONObject(j);
                            if ("ResultCode".equalsIgnoreCase(obj.getString("nodeName"))) {
                                resultCode = obj.getString("value");
                            } else if ("ResultRemarks".equalsIgnoreCase(obj.getString("nodeName"))) {
                                resultRemarks = obj.getString("value");
                            }
                        }
                    }
                    // resultCode defaults to "1", and only a ResultCode of "0" shows ResultRemarks
                    // and stops. The return skips later nodes as well as the adapter and footer
                    // updates below.
                    if ("0".equalsIgnoreCase(resultCode)) {
                        Toast.makeText(QueryAddrCheckableActivity.this, resultRemarks, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if ("ADDR_LIST".equalsIgnoreCase(nodeName)) {
                    JSONArray addrArray = respObj.getJSONArray("nodes");
                    if (addrArray != null && addrArray.size() > 0) {
                        for (int j = 0; j < addrArray.size(); j++) {
                            JSONObject addrObj = addrArray.getJSONObject(j);
                            
                            nodeName = addrObj.getString("nodeName");
                            // Each ADDR_INFO becomes one row. ADDR_ID is stored as "id", and every
                            // other child goes under its node name in lower case, for example
                            // ADDR_NAME becomes "addr_name".
                            if ("ADDR_INFO".equalsIgnoreCase(nodeName)) {
                                JSONArray infoArray = addrObj.getJSONArray("nodes");
                                if (infoArray != null && infoArray.size() > 0) {
                                    HashMap<String, Object> itemMap = new HashMap<String, Object>();
                                    for (int k = 0; k < infoArray.size(); k++) {
                                        JSONObject infoObj = infoArray.getJSONObject(k);
                                        nodeName = infoObj.getString("nodeName");
                                        if (infoObj != null) {
                                            if ("ADDR_ID".equalsIgnoreCase(infoObj.getString("nodeName"))) {
                                                itemMap.put("id", infoObj.getString("value"));
                                            } else {
                                                itemMap.put(nodeName.toLowerCase(), infoObj.getString("value"));
                                            }
                                            
                                        }
                                    }
                                    
                                    // Appended rather than replacing the list, so each page adds
                                    // to the rows already shown.
                                    addrDataList.add(itemMap);
                                }
                            }
                        }
                    }
                } else if ("PAGE".equalsIgnoreCase(nodeName)) {
                    JSONArray pageArray = respObj.getJSONArray("nodes");
                    if (pageArray != null && pageArray.size() > 0) {
                        int pageLen = pageArray.size();
                        for (int j = 0; j < pageLen; j++) {
                            JSONObject pageObj = pageArray.getJSONObject(j);
                            
                            nodeName = pageObj.getString("nodeName");
                            
                            if ("PAGE_NO".equalsIgnoreCase(nodeName)) {
                                // The server's page number replaces the local counter, so the next
                                // loadPage continues from the page the server reports.
                                pageNo = ValueConverter.toInt(pageObj.getString("value"));
                            } else if ("ROW_COUNT".equalsIgnoreCase(nodeName)) {
                                rowCount = ValueConverter.toInt(pageObj.getString("value"));
                            }
                        }
                    }
                }
            }
            // Runs once per reply, after all nodes have been read.
            addrAdapter.notifyDataSetChanged();
            // Example: with rowCount 25 and pageSize 10, after page 3 the check 25 <= 30 hides the
            // footer, and after page 2 the check 25 > 20 resets it so more rows can load.
            if (rowCount <= pageNo * pageSize) {
                addrListView.setFooterBarState(FooterBarState.GONE_STATE);
            } else {
                addrListView.setFooterBarState(FooterBarState.RESET_STATE);
            }
        }
    }
}
