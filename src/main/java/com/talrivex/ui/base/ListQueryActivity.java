/*
 * Abstract list-query activity base. onCreate sets a fixed layout, finds the list, title bar and
 * search views, then reads intent extras, sets up the title bar and calls the subclass's
 * initEvents, in that order. Each missing extra keeps its default, and after loadExtras the extras
 * field is never null. pageNo starts at 0 and pageSize at 10.
 */
package com.talrivex.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.talrivex.ui.R;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

/**
 * 项目基类（通用列表查询）
 */
public abstract class ListQueryActivity extends Activity {

    public RmsListView resultList;
    public EditSearchView searchView;
    protected TitleBarView titleBar;
    protected Bundle extras = null;
    public String keyNodeName = "key";
    public String valueNodeName = "value";
    protected String title = "";
    protected boolean returnAll = false;
    public int pageSize = 10;
    public int pageNo = 0;

    protected abstract void initEvents();

    protected void loadExtras() {
        this.extras = getIntent().getExtras();
        if(extras != null) {
            this.title = extras.getString("title", "资源查询");
            this.keyNodeName = extras.getString("keyNodeName", "key");
            this.valueNodeName = extras.getString("valueNodeName", "value");
            this.returnAll = extras.getBoolean("returnAll", false);
        } else {
            // An empty Bundle replaces null, so later reads of extras need no null check; in this
            // case title stays the empty string rather than the default caption.
            extras = new Bundle();
        }
    }

    /**
     * titleBar must already be found, so this runs after the view lookups in onCreate.
     */
    protected void initTitleBar() {
        titleBar.setLeftBtnClickListener(new ListQueryBackClickListener(this));
        titleBar.setTitleText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.list_query_activity);
        this.resultList = (RmsListView) this.findViewById(R.id.list_view);
        this.titleBar = (TitleBarView) this.findViewById(R.id.title_view);
        this.searchView = (EditSearchView) this.findViewById(R.id.query_view);
        loadExtras();
        initTitleBar();
        initEvents();
    }

}
