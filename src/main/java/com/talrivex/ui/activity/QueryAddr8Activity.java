/*
 * Screen for finding and choosing an address unit. It has a list of address levels, a name search
 * bar, a location search bar and three action buttons. One AddressListAdapter is held by both the
 * list and the AddrQueryFragment presenter, and every click, scroll and item action goes to a
 * listener built with this activity. Location moves by broadcast: onResume registers a receiver
 * for "LocationResponse" and sends a "LocationRequest", and onPause sends another request and
 * unregisters. The presenter pushes the chosen address back through refreshSelectedView and paging
 * state through setFooterBarState.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.AddressListAdapter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.AddrQueryFragment;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.FooterListView;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Set;

public class QueryAddr8Activity extends BaseMvpActivity implements
        FooterListView {

    private RmsListView mLv;
    private TitleBarView mTitle;
    private TextView mBtnCoverAddr;
    private TextView mBtnSubAddr;
    private TextView mBtnDetermine;
    AddrQueryFragment mQueryAddr8Presenter;
    QrScanSearchView mQrSearch;
    QrScanSearchView mLocationSearch;
    /**
     * Starts as an empty location tagged with the "gps" provider name, so it is never null and
     * holds a zero position until something updates it.
     */
    Location mLocation = new Location("gps");
    // 已选择地址层次信息及地址
    private LinearLayout mSelectedInfoLayout;
    
    /**
     * Created once and reused by every onResume/onPause pair, which register and unregister this
     * same instance.
     */
    private BroadcastReceiver receiver = new QueryAddr8LocationReceiver(this);

    @Override
    protected Presenter createPresenter() {
        // Kept in a typed field as well as returned, because initView calls setAdapter on it; this
        // method must therefore have run before initView.
        mQueryAddr8Presenter = new AddrQueryFragment();
        return mQueryAddr8Presenter;
    }

    @Override
    public View createView() {
        return this.getLayoutInflater().inflate(R.layout.query_addr8_activity,
                null);
    }

    @Override
    protected void initView() {
        mTitle = (TitleBarView) findViewById(R.id.title);

        mTitle.setTitleText("单元查询");
        // 查询7地址
        TextView addr7Name = (TextView) findViewById(R.id.addr7_name);

        mSelectedInfoLayout = (LinearLayout) findViewById(R.id.select_info_query_addr8);

        // 选择地址层次列表
        mLv = (RmsListView) findViewById(R.id.lv_query_addr8);
        // Each of the three item handlers gets this activity. The adapter is then shared with the
        // presenter through setAdapter.
        AddressListAdapter adapter2 = new AddressListAdapter(this,
                new QueryAddr8FirstItemHandler(this),
                new QueryAddr8SecondItemHandler(this),
                new QueryAddr8ThirdItemHandler(this));
        mLv.setAdapter(adapter2);

        mQueryAddr8Presenter.setAdapter(adapter2);

        mQrSearch = (QrScanSearchView) findViewById(R.id.qr_search_query_addr8);
        // Reaches into the search view's own layout. Its first child is taken as a ViewGroup; when
        // that group's second child is an ImageView, it is hidden and the first child is padded
        // 20dp on the left and 75dp on the right.
        ViewGroup viewGroup = (ViewGroup) mQrSearch.getChildAt(0);
        View view = viewGroup.getChildAt(1);
        if (null != view && view instanceof ImageView) {
            View leftImg = viewGroup.getChildAt(0);
            leftImg.setPadding(ViewUtils.dpToPx(this, 20.0F), 0,
                    ViewUtils.dpToPx(this, 75.0F), 0);
            view.setVisibility(View.GONE);
        }
        mQrSearch.setHint("请输入单元名称");
        
        // location search
        mLocationSearch = (QrScanSearchView) findViewById(R.id.location_search_query_addr8);
        mLocationSearch.setLeftImg(R.drawable.near_search);
        // The text field is disabled, so this bar is filled only by tapping its left icon, as its
        // hint asks.
        mLocationSearch.setEtEnabled(false);
        mLocationSearch.setHint("请点击左侧图标获取坐标再查询单元");
        
        mBtnCoverAddr = (TextView) findViewById(R.id.btn_cover_addr);
        mBtnSubAddr = (TextView) findViewById(R.id.btn_sub_addr);
        mBtnDetermine = (TextView) findViewById(R.id.btn_determine);

        // 7地址过来的
        Bundle extras = getIntent().getExtras();
        // When the caller passes "queryType", the passed "addrname" (an empty string if absent) is
        // shown and both search bars are hidden, leaving only the list and the buttons.
        if (null != extras && extras.containsKey("queryType")) {

            addr7Name.setText(extras.getString("addrname", ""));
            addr7Name.setVisibility(View.VISIBLE);
            mQrSearch.setVisibility(View.GONE);
            mLocationSearch.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the presenter unchanged, after the base class has handled them.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
    	// Request 101 is broadcast while the receiver is still registered, and the receiver is
    	// removed before the base pause runs.
    	sendLocationReq(101);
    	this.unregisterReceiver(receiver);
    	super.onPause();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	IntentFilter filter = new IntentFilter();
		filter.addAction("LocationResponse");
		// only the app's own location service may answer, as its request receiver does
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// The receiver is registered before request 100 goes out, so a reply sent right away can
		// still be caught.
		sendLocationReq(100);
    }

    /**
     * Sends an implicit broadcast with action "LocationRequest" whose only extra is the int
     * "ACTION"; it neither waits for nor checks any reply.
     */
    private void  sendLocationReq(int action) {
 	Intent intent = new Intent("LocationRequest");
	Bundle bundle = new Bundle();
	bundle.putInt("ACTION", action);
	intent.putExtras(bundle);
	sendBroadcast(intent); 
    }
    
    @Override
    public void refreshSelectedView(HashMap<String, String> fields) {

        // A null map leaves the panel untouched. The two labelled keys match case-insensitively,
        // but the view lookup uses the key as given. So a key "DetailAddr" still gets the "已选地址："
        // prefix yet is looked up under tag "DetailAddr". If that tag is missing or is not a
        // TextView, nothing is shown for the key.
        if (null != fields) {
            Set<String> keys = fields.keySet();
            for (String key : keys) {
                if ("addrlevelname".equalsIgnoreCase(key)) {
                    View textView = mSelectedInfoLayout.findViewWithTag(key);
                    if (textView instanceof TextView) {
                        ((TextView) textView).setText("地址级别：" + fields.get(key));
                    }
                } else if ("detailaddr".equalsIgnoreCase(key)) {
                    View textView = mSelectedInfoLayout.findViewWithTag(key);
                    if (textView instanceof TextView) {
                        ((TextView) textView).setText("已选地址：" + fields.get(key));
                    }
                } else {
                     // Any other key is written, with no prefix, to whichever view in the panel
                     // carries that tag.
                     PageBuilder.setValueByTag(
                             mSelectedInfoLayout, key, fields.get(key));
                }
            }
        }

    }

    @Override
    public void setEvents() {
        // The location bar's icon and its search button get listeners separate from those of the
        // name bar.
        mTitle.setLeftBtnClickListener(new QueryAddr8BackClickListener(this));
        mLv.setScrollListener(new QueryAddr8CompleteListener(this));
        mQrSearch.setOnScanClickListener(new QueryAddr8ScanClickListener(this));
        mQrSearch.setOnSearchClickListener(new QueryAddr8SearchClickListener(this));
        mLocationSearch.setOnScanClickListener(new QueryAddr8GpsClickListener(this));
        mLocationSearch.setOnSearchClickListener(new QueryAddr8LocateClickListener(this));
        mBtnCoverAddr.setOnClickListener(new QueryAddr8FirstActionClickListener(this));
        mBtnSubAddr.setOnClickListener(new QueryAddr8SecondActionClickListener(this));
        mBtnDetermine.setOnClickListener(new QueryAddr8ThirdActionClickListener(this));
    }

    @Override
    public void setFooterBarState(FooterBarState state) {
        // Paging state from the presenter is passed straight to the list footer.
        mLv.setFooterBarState(state);
    }

}
