/*
 * Lets the user browse and pick an address on a Baidu map, using a paged address list, a map, a
 * geocoder and buttons to move up or down an address hierarchy. An AddressSelectorImpl presenter,
 * made in createPresenter, holds the current level and loads the data. It calls back through
 * refreshView, setFooterBarState and clearQueryParam. Location arrives by broadcast: onResume
 * registers a receiver for "LocationResponse" and sends a start request, and onStop sends a stop
 * request and unregisters. The geocoder made in setEvents is destroyed in onDestroy.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.SelectableAddressAdapter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.cluster.ClusterBase;
import com.talrivex.ui.cluster.ClusterItem;
import com.talrivex.ui.cluster.ClusterManager;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.AddressPresenter;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.AddressSelectorImpl;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.MapQueryView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.SearchTitleBarView;

import java.util.Set;

/**
 * 地址查询器（百度地图版）
 */
public class AddrQuery2BDActivity extends BaseMvpActivity implements MapQueryView {

    RmsMapView mRmsMapView;
    SearchTitleBarView mSearchTitleBarView;
    TextView mTvAddrLabel, mTvAddrName;
    // 地址搜索监听器
    GeoCoder mSearch;
    LatLng mLatLng;

    private RmsListView mLv;
    private ImageView mSuprAddr; //回退上一级
    private Button mBtnSelect; //定位
    private Button mBtnSubAddr; //查看下级地址

    /**
     * 是否首次定位
     */
    boolean isFirstLoad = true;

    //定位操作类
    private LocationTracker mRmsLocationManager;
    private ClusterTask mClusterTask;
    protected ClusterManager<ClusterItem> mNonHierarchicalDistance;
    /**
     * The cluster set that getCluster searches; it stays null until assigned.
     */
    protected Set<? extends ClusterBase<ClusterItem>> mClusters;
    //Density-independent Pixel标志
    protected int DPI=0;
    protected int mScreenWidth=0;
    protected int mScreenHeight=0;
    //用户当前位置的定位地址
    String mUserAddress="";
    AddressPresenter mAddrQuery2BDPresenter;
    //判断GPS是否已经开启
    private boolean isGPSStarted;

    //Handler
    Handler mHandler=new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAddrQuery2BDPresenter is assigned only in createPresenter, so createPresenter must have
        // run inside super.onCreate before this call.
        mAddrQuery2BDPresenter.loadData();

    }

    /**
     * 初始化界面组件
     */
    @Override
    protected void initView() {
        mSearchTitleBarView=(SearchTitleBarView) findViewById(R.id.search_title);
        mRmsMapView=(RmsMapView)findViewById(R.id.gis_map);
        mSuprAddr=(ImageView) findViewById(R.id.img_back_supr);
        mLv=(RmsListView) findViewById(R.id.lv_addr_query_4bd);
        SelectableAddressAdapter adapter = new SelectableAddressAdapter(this);
        mLv.setAdapter(adapter);
        ((ListPage) mAddrQuery2BDPresenter).setAdapter(adapter);
        mBtnSelect=(Button) findViewById(R.id.btn_select);
        mBtnSubAddr=(Button) findViewById(R.id.btn_sub_addr);
        mTvAddrLabel=(TextView) findViewById(R.id.tv_addr_label);
        mTvAddrName=(TextView) findViewById(R.id.tv_addr_name);
    }

    //获取地图控件
    @Override
    public RmsMapView getMapView() {
        return mRmsMapView;
    }

    //获取某个经纬度位置上的聚合
    protected ClusterBase<ClusterItem> getCluster(LatLng latLng){
        if(mClusters!=null){
            for(ClusterBase<ClusterItem> item:mClusters){
                // A match needs both coordinates to be exactly equal. The first such cluster is
                // returned, and null when none matches or mClusters is null.
                if(item.getPosition().latitude!=latLng.latitude
                        ||item.getPosition().longitude!=latLng.longitude){
                    continue;
                }
                return item;
            }
        }
        return null;
    }

    /**
     * 创建地址查询的presenter
     */
    @Override
    protected Presenter createPresenter() {
		mAddrQuery2BDPresenter= new AddressSelectorImpl();
		return mAddrQuery2BDPresenter;
    }

    /**
     * 读取屏幕参数并创建界面
     */
    @Override
    public View createView() {
        // Screen density and size are stored before the layout is inflated. The LocationTracker
        // singleton fetched below is needed by the GPS check in onResume.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        DPI=dm.densityDpi;
        mScreenWidth=dm.widthPixels;
        mScreenHeight=dm.heightPixels;
        mRmsLocationManager = LocationTracker.getInstance();
        return getLayoutInflater().inflate(R.layout.addr_query_bd_activity, null);
    }

    /**
     * 设置控件监听事件
     */
    @Override
    public void setEvents() {
        //设置搜索按钮的监听事件
        mSearchTitleBarView.setRightBtnClickListener(new AddrQuerySearchClickListener(this));
        //设置返回按钮的监听事件
        mSearchTitleBarView.setOnBackPressed(this);
        //设置地址列表item选中的监听事件
        mLv.setOnItemClickListener(new AddrQuery2BDItemClickListener(this));
        //设置地址列表完成加载地址的处理
        mLv.setScrollListener(new AddrQuery2BDCompleteHandler(this));
        mRmsMapView.setOnMapStatusChangeListener(new AddrQueryMapStatusListener(this));

        // The geocoder is created here and released in onDestroy.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
        mBtnSelect.setOnClickListener(new AddrQueryClickListener(this));
        mSuprAddr.setOnClickListener(new AddrQueryUpLevelClickListener(this));
        mBtnSubAddr.setOnClickListener(new AddrQueryLocateClickListener(this));
    }
    @Override
    public void setFooterBarState(FooterBarState footerBarState) {
        mLv.setFooterBarState(footerBarState);
    }

    /**
     * 根据当前层级刷新界面
     *
     * @param levelName         当前地址的级别名
     * @param addressName    当前地址名
     */
    @Override
    public void refreshView(String levelName, String addressName) {
        // The up-level button shows only above the minimum level, and the sub-address button only
        // below the maximum. With min 1, level 2 and max 4 both buttons show; at level 4 the
        // sub-address button is hidden.
        if (mAddrQuery2BDPresenter.getMinLevel()<mAddrQuery2BDPresenter.getLevel()) {
            mSuprAddr.setVisibility(View.VISIBLE);
        } else {
            mSuprAddr.setVisibility(View.GONE);
        }
        if (mAddrQuery2BDPresenter.getMaxLevel()>mAddrQuery2BDPresenter.getLevel()) {
            mBtnSubAddr.setVisibility(View.VISIBLE);
        } else {
            mBtnSubAddr.setVisibility(View.GONE);
        }
        // 根据层级重新定义界面元件
        if (mAddrQuery2BDPresenter.getMinLevel()==mAddrQuery2BDPresenter.getLevel()) {
            mTvAddrLabel.setText("我的位置");
            mTvAddrName.setText(mUserAddress);
        } else {
            mTvAddrLabel.setText("已选" +levelName);

            mTvAddrName.setText(addressName);
        }
    }

    /**
     * 清空搜索框
     */
    @Override
    public void clearQueryParam() {
        if(mSearchTitleBarView!=null){
            mSearchTitleBarView.setText("");
        }
    }
    private synchronized void startGpsLocation(){
        // The start request is a "LocationRequest" broadcast with ACTION 100; stopGpsLocation
        // sends the same broadcast with 101.
        Intent i=new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION",100);
        i.putExtras(bundle);
        sendBroadcast(i);
        isGPSStarted=true;
    }
    private void stopGpsLocation(){
        Intent i=new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION",101);
        i.putExtras(bundle);
        sendBroadcast(i);
        isGPSStarted=false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, results are also forwarded to the presenter.
        mAddrQuery2BDPresenter.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Registered in onResume for "LocationResponse" and unregistered in onStop.
     */
    BroadcastReceiver mBroadcastReceiver=new LocationBroadcastReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens only when the flag is clear. Because onStop always clears it, each
        // resume after a stop registers again.
        if(!isGPSStarted){
            IntentFilter filter = new IntentFilter();
            filter.addAction("LocationResponse");
            // only the app's own location service may answer, as its request receiver does
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mBroadcastReceiver, filter);
            }
        }
        // This only warns; the start request below is sent whether or not GPS is enabled.
        if(!mRmsLocationManager.isGpsEnabled()){
            AlertDialog.makeToast(this,MsgType.INFO,"GPS定位服务未开启，请开启定位服务!").show();
        }
        if(!isGPSStarted){
            startGpsLocation();
        }
    }
    @Override
    public void onDestroy() {
        // mSearch is created in setEvents, so setEvents must have run before the activity is
        // destroyed.
        mSearch.destroy();
        super.onDestroy();
    }
    @Override
    public void onStop() {
        // The stop request is sent before unregistering. The catch absorbs the
        // IllegalArgumentException that unregisterReceiver throws when the receiver is not
        // registered.
        stopGpsLocation();
        try{
            unregisterReceiver(mBroadcastReceiver);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }
        super.onStop();
    }

}
