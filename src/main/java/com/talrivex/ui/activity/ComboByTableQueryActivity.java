/*
 * Shows a searchable, paged lookup list for a combo field, with the title, key and value node
 * names and the result code read from intent extras. queryComboByTable posts the search text,
 * staff details and a page number to the service. Listeners built in onCreate handle search
 * clicks, scrolling, item taps, the back button and the service reply, and each one holds this
 * activity. clear() resets paging and rows for a new search.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

public class ComboByTableQueryActivity extends BaseActivity {

    RmsListView mListView;

    /**
     * 控件列表数据.
     */
    ArrayList<Map<String, Object>> mLstData = new ArrayList<Map<String, Object>>();

    /**
     * 控件下拉列表接口适配器.
     */
    ComboByTableAdapter mComboByTableQueryAdapter;

    /**
     * 查询参数.
     */
    String queryParms;

    /**
     * 此控件下拉列表键获取的节点值.
     */
    String keyNodeName = "keyNodeName";

    /**
     * 此控件下拉列表显示值获取的节点值.
     */
    String valueNodeName = "valueNodeName";

    /**
     * 分页显示数据.
     */
    PageInfo mPageInfo = new PageInfo(15);

    /**
     * 控件下拉列表查询后返回结果界面.
     */
    int resultCode = -1;

    /**
     * 初始化数据为空.
     */
    public void clear() {
        // Paging and rows are reset together and the adapter is told its data is invalid. The null
        // check covers calls made before onCreate builds the adapter.
        mPageInfo.reset();
        // The same list is emptied in place rather than replaced.
        mLstData.clear();
        if (mComboByTableQueryAdapter != null) {
            mComboByTableQueryAdapter.notifyDataSetInvalidated();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combo_by_table_query_activity);
        Bundle b = this.getIntent().getExtras();
        // Each node name falls back to its field default when the extra is absent.
        keyNodeName = b.getString("keyNodeName", keyNodeName);
        valueNodeName = b.getString("valueNodeName", valueNodeName);
        // Bundle.getInt returns 0 for a missing extra, so the field's -1 never survives onCreate.
        resultCode = b.getInt("resultCode");
        String titleName = b.getString("titleName", "");
        // 主界面标题条
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title);
        // 设置标题
        titleBarView.setTitleText(titleName);
        // 设置右侧按钮不显示
        titleBarView.setTitleRightButtonVisibility(View.GONE);
        // 左侧按钮点击事件
        titleBarView.getTitleLeftButton().setOnClickListener(
                new ComboBackClickListener(this));
        // 搜索框
        EditSearchView etSearch = (EditSearchView) findViewById(R.id.et_search_combo_by_table);
        // 查询
        etSearch.setOnSearchClickListener(new ComboQuerySearchListener(this, etSearch));
        // 下拉列表
        mComboByTableQueryAdapter = new ComboByTableAdapter(this);
        // 搜索结果列表
        mListView = (RmsListView) findViewById(R.id.rlst_combo_by_table);
        mListView.setAdapter(mComboByTableQueryAdapter);
        mListView.setScrollListener(new ComboQueryRefreshCallback(this));
        mListView.setOnItemClickListener(new ComboItemClickListener(this));
    }

    /**
     * 获得下拉表格输入框架的值
     */
    public void queryComboByTable() {

        // queryParms must hold search text. When it is empty, a prompt is shown and nothing is
        // sent.
        if (StringUtil.isEmpty(queryParms)) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "请输入查询条件!").show();
            return;
        } else {
            final JsonMap map = JsonMap.create();
            final JsonMap data = JsonMap.create();
            // resspecid is fixed at "2", and staff and local network values come from SysUser. The
            // page number comes from mPageInfo.nextPage() on the PageInfo built with 15, which
            // clear() resets.
            data.put("resspecid", "2")
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("code", queryParms)
                    .put("staffInfo",
                            JsonMap.create().put("staffId", SysUser.getStaffId())
                                    .put("staffName", SysUser.getName()))
                    .put("pageinfo",
                            JsonMap.create().put("pageno", mPageInfo.nextPage())
                                    .put("pagesize", mPageInfo.getPageSize()))
            ;
            // The body is sent wrapped as {"ComboByTableReq": {...}} to the "comboByTable"
            // operation.
            map.put("ComboByTableReq", data);
            new ServiceRequest(map.toJSONObject(), "rms90Business2MosService",
                    "comboByTable", new ComboQueryResponseListener(this), this)
                    .execute();
        }
    }

    /**
     * 显示提示信息框.
     *
     * @param message
     */
    public void showAlertDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(message);
        // The dialog is handed to its own button listener so that the button can close it.
        dialog.setButton("确定", new ComboDialogDismissListener(this, dialog));
        dialog.show();
    }
}
