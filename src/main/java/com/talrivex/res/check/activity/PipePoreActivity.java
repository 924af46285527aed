/*
 * Shows a pipe segment's cross-section grid. onCreate keeps the intent extras, sets up the title
 * bar and a GridView backed by GridAdapter, wires the back button, then sends a "pipeHoleTopo"
 * service request. QuerySuccessListener and QueryErrorListener receive the outcome. The call order
 * matters: initView must precede registerListener, and mBundle must be set before query.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;

public class PipePoreActivity extends BaseActivity{

    GridView mGridView;
    GridAdapter mGridAdapter;
    HashMap<String, String>[][] mDatas = new HashMap[0][0];
    int maxCol = 1;
    private final int columnWidth = 60;   //列宽
    private TitleBarView mTitleBarView;
    private Bundle mBundle;

    private void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("管道段界面图");
        mGridView = (GridView) findViewById(R.id.gv_pipe_pore);
        mGridAdapter = new GridAdapter(this);
        mGridView.setAdapter(mGridAdapter);
    }

    private void query() {
        // Builds the body {"pipeHoleTopo":{"facilityLinkId":<id>}}, which needs the intent extras
        // to be present.
        JsonMap jsonMap = JsonMap.create().put("pipeHoleTopo", JsonMap.create().put("facilityLinkId", mBundle.get("id")));

        // The JsonMap text is reparsed into a fastjson JSONObject, the form that ServiceRequest
        // takes.
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jsonMap.toString()),
                "rms90Support2MosService", "pipeHoleTopo",
                new QuerySuccessListener(this), new QueryErrorListener(this), this);
        request.send();
    }

    private void registerListener() {
        mTitleBarView.setLeftBtnClickListener(new PipePoreBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pipe_pore_activity);
        mBundle = getIntent().getExtras();
        initView();
        registerListener();
        query();
    }
}
