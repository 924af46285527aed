/*
 * Lets the user search business halls by a name keyword and lists the results one page at a time.
 * initView wires the title back button, the search view's click listener, list item clicks and the
 * list's load-complete callback, and binds AddrListAdapter to the results list. queryBusinessHall
 * sends the next page request to the businessHallQuery service with AddrQueryCallback as the
 * receiver. complete asks for another page while totalCount exceeds the rows already requested.
 * onCreate can replace the default key and value node names from the launch extras.
 */
package com.talrivex.res.businesshall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.businesshall.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 营销活动、炒店管理查询地址信息界面
 */
public class AddrQueryCampaignActivity extends Activity implements OnLoadCompleteListener {

    /**
     * 标题栏
     */
    private TitleBarView titleBar;

    /**
     * 查询按钮
     */
    private EditSearchView searchView;

    /**
     * 地址列表
     */
    RmsListView listView;

    /**
     * 适配器
     */
    AddrListAdapter adapter;

    /**
     * 键节点名称
     */
    String keyNodeName = "key";

    /**
     * 值节点名称
     */
    String valueNodeName = "value";

    /**
     * 数据集合
     */
    ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();

    private void initView() {
        titleBar = (TitleBarView) findViewById(R.id.addr_query_activity_title);
        // The title comes from a string resource, and the right title button is hidden.
        titleBar.setTitleText(getResources().getString(R.string.fry_shop));
        titleBar.setLeftBtnClickListener(leftBtnClickListener);
        titleBar.setTitleRightButtonVisibility(View.GONE);
        searchView = (EditSearchView) findViewById(R.id.addr_search);
        searchView.setOnClickListener(searchClickListener);
        listView = (RmsListView) findViewById(R.id.addr_list);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new AddrListAdapter(this, results);
        listView.setAdapter(adapter);
        // Registers this activity so that the list calls complete when a load finishes.
        listView.setScrollListener(this);
    }

    /**
     * Field initializers run at construction, so these listeners already exist when initView
     * attaches them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AddrQueryCampaignItemClickListener(
            this);

    /**
     * @Fields leftBtnClickListener :标题栏返回按钮监听
     */
    private View.OnClickListener leftBtnClickListener = new AddrQueryCampaignBackClickListener(
            this);

    /**
     * @Fields searchClickListener :查询按钮监听
     */
    private View.OnClickListener searchClickListener = new AddrQueryCampaignClearClickListener(
            this);

    /**
     * @return void
     * @Title: queryBusinessHall
     * @Description: 按关键字分页查询营业厅
     */
    final void queryBusinessHall() {
        // An empty keyword shows a message and sends nothing; currentPage is only advanced in the
        // else branch, so a rejected attempt does not skip a page.
        if (StringUtil.isEmpty(searchView.getText().toString())) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "关键字为空！")
                    .show();
        } else {
            JsonMap businessHall = JsonMap.create();
            businessHall.put("name", searchView.getText().toString());
            JsonMap staffInfoForJson = JsonMap.create();
            staffInfoForJson.put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId())
                    .put("staffId", SysUser.getStaffId())
                    .put("staffName", SysUser.getName());
            JsonMap pageInfo = JsonMap.create();
            // Pre-increment: the first request sends pageNo 1 and the next sends 2. pageSum and
            // rowCount go out as 0, and pageSize as the field's value, 10 by default.
            pageInfo.put("pageNo", ++this.currentPage).put("pageSum", 0)
                    .put("rowCount", 0).put("pageSize", this.pageSize);
            JsonMap businessHallQueryReq = JsonMap.create();
            businessHallQueryReq.put("businessHall", businessHall)
                    .put("staffInfoForJson", staffInfoForJson)
                    .put("pageInfo", pageInfo);

            JsonMap root = JsonMap.create();
            root.put("BusinessHallQueryReq", businessHallQueryReq);
            ServiceRequest request = new ServiceRequest(
                    com.alibaba.fastjson.JSONObject.parseObject(root.toString()),
                    "rms2MosService", "businessHallQuery",
                    new AddrQueryCallback(this), this);
            request.execute();
        }

    }

    /**
     * 当前查询页页码
     */
    int currentPage = 0;
    /**
     * 每页显示记录数
     */
    int pageSize = 10;
    /**
     * 总记录数
     */
    int totalCount = 0;

    @Override
    public void complete(int completeState, Object obj) {
        // Worked case with totalCount 25 and pageSize 10: after page 1, 25 > 10 asks for page 2;
        // after page 2, 25 > 20 asks for page 3; after page 3, 25 > 30 fails and loading stops.
        // While totalCount is 0, nothing more is requested.
        if (this.totalCount > (this.currentPage * this.pageSize)) {
            queryBusinessHall();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addr_query_db_activity);
        Bundle map = this.getIntent().getExtras();
        if (map != null) {
            // A blank or missing name keeps the default, key or value respectively.
            String keyNodeName = map.getString("keyNodeName");
            if (!StringUtil.isEmpty(keyNodeName)) {
                this.keyNodeName = keyNodeName;
            }
            String valueNodeName = map.getString("valueNodeName");
            if (!StringUtil.isEmpty(valueNodeName)) {
                this.valueNodeName = valueNodeName;
            }
        }
        initView();
    }
}
