/*
 * List of splitters hanging off one PON port. onCreate sets the shared list layout and hides its
 * search box. It then reads ponId, sets the title bar, attaches ObdListAdapter and the item
 * listener, and finally sends pon_port_odd_select. Because initList runs before queryPonPort,
 * adapter and listView are set by the time the request goes out. The reply goes to
 * ObdListCallback. The callback, adapter and listeners receive the activity itself, and dataList
 * is package-visible, so those classes can reach it.
 */
package com.talrivex.res.check.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分光器列表
 */
public class ObdListActivity extends Activity {

    protected Bundle extras = null;

    protected RmsListView listView;
    protected EditSearchView searchView;
    protected TitleBarView titleBarView;

    /** PON口ID */
    private String ponId;

    protected String keyName = "key";
    protected String valueName = "value";

    protected String queryText = "";
    protected int pageSize = 10;
    protected int pageIndex = 0;

    ObdListAdapter adapter;

    /**
     * Created together with the activity instance and reused for each query.
     */
    private ResponseCallback callback = new ObdListCallback(this);

    final ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    private void queryPonPort() {
    	
    	// With a blank ponId no request is sent and the list stays empty.
    	if(!StringUtil.isBlank(ponId)){
    		JsonMap requestMap = JsonMap.create().put("operation_type", "pon_port_odd_select")
                    .put("pon_port", ponId);

            final ServiceRequest req = new ServiceRequest(requestMap.toJSONObject(), "rms2MosService", "asgnResInterface", 
            		callback, this);
            req.send();
    	}
    }

    /**
     * <p>Discription: 将数据列表展示</p>
     */
    protected void initList() {

        adapter = new ObdListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ObdListItemClickListener(this));
    }


    /**
     * <p>Discription: 设置标题栏</p>
     */
    protected void initTitleBar() {
        titleBarView.setLeftBtnClickListener(new ObdListBackListener(this));
        titleBarView.setTitleText("分光器列表");
    }

    protected void loadIntentExtras() {
        extras = this.getIntent().getExtras();

        if (extras != null){
            // A missing key gives an empty string.
            this.ponId = extras.getString("ponId", "");
        }
        else
            extras = new Bundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_query_activity);

        listView = (RmsListView) findViewById(R.id.list_view);
        titleBarView = (TitleBarView) findViewById(R.id.title_view);
        searchView = (EditSearchView) findViewById(R.id.query_view);

        // Hidden because this screen only lists the results of one query.
        searchView.setVisibility(View.GONE);
        loadIntentExtras();
        initTitleBar();
        initList();
        queryPonPort();

    }

}
