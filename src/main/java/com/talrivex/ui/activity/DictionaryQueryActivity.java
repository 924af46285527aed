/*
 * Lets the user pick a dictionary item from a full-screen list filtered by category. onCreate
 * copies the non-blank extras into fields, builds the view from svo_query_acivity, then calls
 * loadDictionary, which posts a querydictionarybyparameter request with the categoryId. The reply
 * goes to a DictionaryQueryCallback and item taps go to a DictionaryQueryItemClickListener. Both
 * are built with this activity, which is why items, adapter, the node names and the result code
 * are package-visible.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 字典项选择
 */
public class DictionaryQueryActivity extends Activity {

    private RelativeLayout rootLayout;
    private EditSearchView searchView;
    private RmsListView listView;
    /**
     * Stays 0 unless a nonzero "resultCode" extra is passed.
     */
    int resultCode;
    /**
     * Filled from the "requestClass" extra, not from a key of its own name.
     */
    String extraKeyName;
    //显示的key和value
    String keyNodeName, valueNodeName;
    final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    DictionaryQueryAdapter adapter;
    private String title;
    /**
     * Starts as "" so the request carries an empty ParameterValue when no category is given.
     */
    private String categoryId = "";

    //按分类查询字典项
    private final void loadDictionary() {
        // Without extras no request is sent at all, and the list stays empty.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            extra.getString("");
            // Builds DictionaryQueryRequest with DictionaryType "dictionary" and one parameter,
            // categoryid = categoryId.
            JsonMap builder = JsonMap.create()
                    .put("DictionaryQueryRequest", JsonMap.create()
                            .put("DictionaryType", "dictionary")
                            .put("DictionaryParameters", JsonMap.create()
                                    .put("DictionaryParameter", JsonMap.create()
                                            .put("ParameterID", "categoryid")
                                            .put("ParameterValue", categoryId))));
            // The reply goes to a callback object here rather than to a method named by string.
            ServiceRequest request = new ServiceRequest(JSONObject.parseObject(builder.toString()), "rms2MosService", "querydictionarybyparameter", new DictionaryQueryCallback(this), this);
            //等待对话框
            request.setShowProgress(true);
            request.send();
        }
    }

    /**
     * The adapter is created here, so it has to exist before loadDictionary sends the request;
     * onCreate calls the two in that order.
     */
    public final View createView() {
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.svo_query_acivity, null);
        //设置标题
        TitleBarView titleView = (TitleBarView) rootLayout.findViewById(R.id.title1);
        // Falls back to "资源选择" when no title was passed.
        titleView.setTitleText(StringUtil.isBlank(title) ? "资源选择" : title);
        titleView.setTitleRightButtonVisibility(View.GONE);
        titleView.getTitleLeftButton().setOnClickListener(new DictionaryQueryBackListener(this));
        searchView = (EditSearchView) rootLayout.findViewById(R.id.svo_qry_name);
        // The search box in the shared layout is hidden; this screen only lists results.
        searchView.setVisibility(View.GONE);
        listView = (RmsListView) rootLayout.findViewById(R.id.asgn_result_list);
        adapter = new DictionaryQueryAdapter(this, this.getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DictionaryQueryItemClickListener(this));
        return rootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            Integer resultCode = ValueConverter.toInteger(extras.get("resultCode"));
            if (resultCode != 0)
                this.resultCode = resultCode;
            // Each of these extras replaces its field only when non-blank, so keyNodeName,
            // valueNodeName, extraKeyName and title stay null when omitted.
            String keyNodeName = extras.getString("keyNodeName");
            if (!StringUtil.isBlank(keyNodeName))
                this.keyNodeName = keyNodeName;
            String valueNodeName = extras.getString("valueNodeName");
            if (!StringUtil.isBlank(valueNodeName))
                this.valueNodeName = valueNodeName;
            String extraKeyName = extras.getString("requestClass");
            if (!StringUtil.isBlank(extraKeyName))
                this.extraKeyName = extraKeyName;
            String title = extras.getString("title");
            if (!StringUtil.isBlank(title))
                this.title = title;

            String categoryId = extras.getString("categoryId");
            if (!StringUtil.isBlank(categoryId))
                this.categoryId = categoryId;
        }
        //创建view
        setContentView(createView());
        //加载数据
        loadDictionary();
    }

}
