/*
 * Lists business orders from a paged remote query, optionally filtered by an order number that is
 * typed or scanned. onCreate builds the screen from a cached page description through initView,
 * finds the list, search view and title bar by numeric view IDs, attaches listener classes defined
 * elsewhere, and sends the first query. queryDate sends one page request, and
 * IdcQueryResultListener handles the reply. The listener objects are given this activity and can
 * reach mLstData, mPageInfo and mText. Request code 999 clears the paging state and the rows
 * before a new query starts.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * IDC查询
 */
public class IDCQueryActivity extends BaseActivity {

    /**
     * Search box with a scan button; onCreate wires its two clicks, and onActivityResult writes
     * scanned codes into it.
     */
    QrScanSearchView mQrSearchView;

    /**
     * Rows bound to mLv by setValue2 in onCreate, so clearing this list drops the rows the list
     * reads.
     */
    ArrayList<HashMap<String, Object>> mLstData = new ArrayList<HashMap<String, Object>>();

    /**
     * Paging cursor: queryDate advances it with nextPage, and request code 999 resets it.
     */
    PageInfo mPageInfo = new PageInfo(3);

    ListView4C mLv;

    /**
     * The inner adapter of the list's WrapperListAdapter, taken in onCreate after the data is
     * bound.
     */
    BaseAdapter mAdapter;

    /**
     * Current search text; while blank, queryDate leaves out the soNbr filter.
     */
    String mText = "";

    /**
     * Each call moves the cursor on with nextPage, so two calls without a reset ask for two
     * consecutive pages; the reply goes to IdcQueryResultListener.
     */
    final void queryDate() {
        JsonMap pageInfo = JsonMap.create()
                .put("page_size", mPageInfo.getPageSize())
                .put("page_no", mPageInfo.nextPage());
        JsonMap param = JsonMap.create()
                .put("localNetId", "810")
                .put("areaId", "810006")
                .put("operation_type", "idc_sonbr_query")
                .put("page_info", pageInfo);
        // Blank text leaves the soNbr key out entirely, so the server gets the query without an
        // order filter.
        if (!StringUtil.isBlank(mText)) {
            param.put("soNbr", mText);
        }
        new ServiceRequest(param.toJSONObject(), "rms90Business2MosService",
                "asgnResInterface", new IdcQueryResultListener(this), this)
                .send();
    }

    /**
     * Fallback screen showing an error image, the given message and a back button that closes
     * the screen.
     */
    public View defView(String msg) {
        LinearLayout lay = new LinearLayout(this);
        lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setGravity(Gravity.CENTER_VERTICAL);
        lay.setBackgroundResource(R.drawable.background);
        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.error_404);
        lay.addView(image);

        TextView tv = new TextView(this);
        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp2);
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);

        lay.addView(tv);

        Button btn = new Button(this);
        ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(lp3);
        btn.setBackgroundResource(R.drawable.feed_back_btn);
        btn.setText(R.string.back);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lay.addView(btn);

        return lay;
    }

    /**
     * Key of the cached page description read by initView; it is never blank here, so initView's
     * blank-ID branch runs only if a subclass overrides this.
     */
    public String getViewID() {
        return "50000620";
    }

    /**
     * Uses the page description cached under getViewID() when the store has that key; otherwise
     * PageBuilder gets null. If createPage throws a UIException, the trace is printed and an error
     * page is set as the content view.
     */
    protected void initView() {
        if (StringUtil.isBlank(this.getViewID())) {
            this.setContentView(this.defView("界面打开失败,界面标识为空"));

        } else {
            PreferenceStore ps = null;

            ps = new PreferenceStore("com.talrivex.rms.pageinfo");

            String pageInfo = null;
            // Checking the key set first means a missing entry gives PageBuilder a null
            // description rather than a decoded read of an absent key.
            if (ps.getKeys().contains(this.getViewID())) {
                pageInfo = ps.getDecodedString(this.getViewID());
            }
            View view;
            try {
                view = PageBuilder.createPage(this, this, pageInfo,
                        null);
                view.setBackgroundColor(Color.WHITE);
                this.setContentView(view);

            } catch (UIException e) {

                e.printStackTrace();
                this.setContentView(this.defView("界面打开失败"));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request code 1 is the scan: the scanned code becomes the search text and the search
        // starts over from the first page, as a tap on search does.
        case 1:
            if (data != null) {
                mQrSearchView.setText(data.getStringExtra("result"));
                new IdcSearchClickListener(this).onClick(mQrSearchView);
            }
            break;
        // Return with code 999: paging and rows are reset first, so the next query starts with
        // fresh paging state and an empty row list.
        case 999:
            mPageInfo.reset();
            mLstData.clear();
            queryDate();
            break;
        default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // These IDs exist only in the page that PageBuilder built; on the error page findViewById
        // returns null.
        mLv = (ListView4C) findViewById(ValueConverter.toInt(50000625));
        mQrSearchView = (QrScanSearchView) findViewById(ValueConverter
                .toInt(50000663));
        // With no search view, for example when the error page is shown, onCreate stops here: no
        // listeners are attached and no query is sent.
        if (null == mQrSearchView) {
            return;
        }
        mQrSearchView.setOnSearchClickListener(new IdcSearchClickListener(this));
        mQrSearchView.setOnScanClickListener(new IdcScanClickListener(this));
        TitleBarView titleView = (TitleBarView) findViewById(ValueConverter
                .toInt(50000624));
        if (null != titleView) {
            titleView.setTitleText("业务列表");
        }
        // The cast below requires getAdapter to return a WrapperListAdapter that wraps a
        // BaseAdapter; it is read after the data has been bound.
        mLv.setValue2(mLstData);
        mAdapter = (BaseAdapter) ((WrapperListAdapter) mLv.getAdapter())
                .getWrappedAdapter();
        // The load-complete listener drives paging; the footer is added before the first query
        // runs.
        mLv.setLoadDataComplete(new IdcPageLoadListener(this));
        mLv.setOnItemClickListener(new IdcItemClickListener(this));
        mLv.setFootView();
        queryDate();
    }

}
