/*
 * Runs a device query screen whose search bar can be switched through a "more" popup menu. The bar
 * is one of ODP, QR or name, nearby, OLT/PON and user resource. initView shows only the QR bar at
 * first. setEvents wires every bar to listener classes that receive this activity. The province
 * code from SysUser decides which popup tabs appear, and for SX it also limits the QR bar to
 * scanning. onCreate starts location tracking, which onDestroy stops. onActivityResult passes scan
 * results to the QueryPresenter.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.QueryPresenter;
import com.talrivex.ui.presenter.impl.DeviceQueryFragment;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.container.ListContainerView;

/**
 * 通用设备查询
 *
 */
public class DeviceListManagerActivity extends BaseMvpActivity implements ListContainerView{

    private View mContentView;
    /**
     * Created lazily in createPresenter, so repeated calls return the same DeviceQueryFragment.
     * createMoreSearchPop and onActivityResult call it directly, so it must be set before they
     * run.
     */
    QueryPresenter mPresenter;
    TitleBarView mTitleBarView;
    private ListView4C mListView;
    EditSearchView mOdpSearch;
    QrScanSearchView mQrScanSearchView;
    QrScanSearchView mNearSearchView;
    QrScanSearchView mUserSearchLayout;
    /**
     * Last code returned for request 614, kept after it is passed to queryByBarCode.
     */
    String barCode;
    String nearSearch;
    private  ImageView btnDelOlt;
    private  ImageView btnDelPon;

    LinearLayout mOltSearchLayout;
    EditText etOltName;
    EditText etPonName;
    ImageView btnOltPonSearch;
    double longitud;
    double latitud;
    private LocationTracker mLocationManager;

    int mScreenWidth;
    /**
     * Default title; initView replaces it with a non-empty "title" extra.
     */
    private String mTitleStr = "设备查询";
    /**
     * Popup menu of search modes, built once in createMoreSearchPop and reached by its listener
     * classes through this activity.
     */
    PopupWindow mMoreSearchPop;

    @Override
    protected Presenter createPresenter() {
        if (mPresenter == null) {
            mPresenter = new DeviceQueryFragment();
        }
        return mPresenter;
    }

    @Override
    public View createView() {
        mContentView = getLayoutInflater().inflate(R.layout.activity_device_list_manager, null);
        return mContentView;
    }

    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new DeviceListBackClickListener(this));
        // The right title button belongs to the more-search menu that createMoreSearchPop builds.
        mTitleBarView.setRightBtnClickListener(new DeviceListMoreSearchClickListener(this));
        // 设备查询按钮
        mOdpSearch.setOnSearchClickListener(new DeviceListSearchClickListener(this));
        mQrScanSearchView.setOnScanClickListener(new DeviceListScanClickListener(this));
        mQrScanSearchView.setOnSearchClickListener(new DeviceListQrSearchClickListener(this));
        mNearSearchView.setOnScanClickListener(new DeviceListNearSearchClickListener(this));
        mNearSearchView.setOnSearchClickListener(new NearSearchClickListener(this));

        // These hint and text settings apply in every province; the SX branch below then overrides
        // the hint.
        mQrScanSearchView.setHint("请输入设备名称查询或点击左侧扫码查询");
        mQrScanSearchView.setHintTextColor(this.getResources().getColor(R.color.line1));
        mQrScanSearchView.setSingleLine(true);
        mQrScanSearchView.setTextSize(14);

        // SX省份仅支持扫码查询
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            // Setting null replaces the listener assigned a few lines above, so it must stay after
            // that line. Together with the input disabled in initView, only the scan button stays
            // active.
            mQrScanSearchView.setOnSearchClickListener(null);
            mQrScanSearchView.setHint("请点击左侧扫码查询");
        }

        mUserSearchLayout.setOnSearchClickListener(new UserSearchClickListener(this));
        mUserSearchLayout.setOnScanClickListener(new ManagerScanClickListener(this));
        mUserSearchLayout.setHint("请点击左侧扫码查询");
        mUserSearchLayout.setHintTextColor(this.getResources().getColor(R.color.line1));
        mUserSearchLayout.setSingleLine(true);
        mUserSearchLayout.setTextSize(14);

        // The OLT/PON fields and their two clear buttons sit in mOltSearchLayout, which initView
        // hides.
        btnOltPonSearch.setOnClickListener(new OltPonSearchClickListener(this));
        //olt输入框内容变化监听事件
        etOltName.addTextChangedListener(new PonNameTextWatcher(this));
        //清空olt名称
        btnDelOlt.setOnClickListener(new ClearOltNameClickListener(this));
        //清空Pon名称
        btnDelPon.setOnClickListener(new ClearPonNameClickListener(this));
    }

    @Override
    protected void initView() {
        mTitleBarView = (TitleBarView)findViewById(R.id.device_list_manager_activity_title);
        mTitleBarView.setTitleRightButtonImg(R.drawable.new_mos_home_title_left);//更多图标
        mTitleBarView.setTitleRightButtonVisibility(View.VISIBLE);   // 设置右边更多按钮

        // With no bundle, no "title" key or an empty title, the default "设备查询" stays; any
        // non-empty value replaces it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (!StringUtil.isEmpty(title)) {
                mTitleStr = title;
            }
        }

        mTitleBarView.setTitleText(mTitleStr);
        mListView = (ListView4C)findViewById(R.id.device_list_manager_list);

        // Of the five search bars only mQrScanSearchView stays visible here. The ODP, nearby,
        // OLT/PON and user bars all start hidden.
        mOdpSearch = (EditSearchView)findViewById(R.id.device_list_manager_by_odp_search);
        mOdpSearch.setVisibility(View.GONE);

        mQrScanSearchView = (QrScanSearchView)findViewById(R.id.device_list_manager_search);
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            mQrScanSearchView.setEtEnabled(false); // 设置输入框不可编辑
        }

        mNearSearchView = (QrScanSearchView)findViewById(R.id.near_list_manager_search);
        mNearSearchView.setLeftImg(R.drawable.near_search);
        mNearSearchView.setEtEnabled(false); // 设置输入框不可编辑
        mNearSearchView.setVisibility(View.GONE);

        mOltSearchLayout=(LinearLayout)findViewById(R.id.olt_list_search_layout);
        mOltSearchLayout.setVisibility(View.GONE);
        etOltName=(EditText) findViewById(R.id.et_olt);
        etPonName=(EditText) findViewById(R.id.et_pon);
        // The PON field can't take focus, so it can't be typed into. setEvents puts
        // PonNameTextWatcher on the OLT field instead.
        etPonName.setFocusable(false);
        etPonName.setFocusableInTouchMode(false);
        btnOltPonSearch=(ImageView) findViewById(R.id.btn_olt_pon_search);

        mUserSearchLayout=(QrScanSearchView)findViewById(R.id.user_list_search_layout);
        mUserSearchLayout.setVisibility(View.GONE);
        btnDelOlt=(ImageView) findViewById(R.id.iv_del_olt);
        btnDelPon=(ImageView) findViewById(R.id.iv_del_pon);

        initListView();
    }

    private void initListView() {
        // The footer view, the load-complete callback and the item listener are attached once,
        // right after mListView is found.
        mListView.setFootView();
        mListView.setLoadDataComplete(new SearchResultCallback(this));
        mListView.setOnItemClickListener(new DeviceListItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LocationTracker is a shared instance. Updates go to LocationUpdateListener, which holds
        // this activity.
        mLocationManager=LocationTracker.getInstance();
        mLocationManager.startLocating(new LocationUpdateListener(this));
        Display display = getWindowManager().getDefaultDisplay();
        // Raw pixel width of the default display, stored in mScreenWidth before the popup is
        // built.
        mScreenWidth = display.getWidth();
        // createMoreSearchPop calls mPresenter.setMode, so createPresenter must already have set
        // mPresenter when this line runs.
        createMoreSearchPop();
    }

    @Override
    public void onDestroy() {
        // the locating started in onCreate ends with the screen
        mLocationManager.stopLocating();
        super.onDestroy();
    }

    /**
     * 创建更多查询弹出框
     */
    private void createMoreSearchPop() {
        View popView = getLayoutInflater().inflate(R.layout.deivce_list_more_serch_view, null);
        TextView odpSearchView = (TextView) popView.findViewById(R.id.odp_search);
        TextView qrScanSearchView = (TextView) popView.findViewById(R.id.name_scan_search);
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            qrScanSearchView.setText("二维码");
        }
        TextView nearSearchView = (TextView) popView.findViewById(R.id.latlng_search);
        TextView oltSearchView = (TextView) popView.findViewById(R.id.olt_search);
        TextView userSearchView=(TextView) popView.findViewById(R.id.user_search);

        mPresenter.setMode(1);
        // The province code, compared case-insensitively, picks the tabs. "hb_yx", for example,
        // hides ODP and shows OLT and user. "SX" hides all three, and any other code shows ODP
        // only. The QR and nearby tabs are never changed here and keep what the layout gives them.
        if("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode()) || "DEV".equalsIgnoreCase(SysUser.getProvinceCode())){
            //隐藏"设备查询"，显示"olt设备查询"和"用户资源查询"
            odpSearchView.setVisibility(View.GONE);
            oltSearchView.setVisibility(View.VISIBLE);
            userSearchView.setVisibility(View.VISIBLE);
        }else if("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            odpSearchView.setVisibility(View.GONE);
            oltSearchView.setVisibility(View.GONE);
            userSearchView.setVisibility(View.GONE);
        }else {
            odpSearchView.setVisibility(View.VISIBLE);
            oltSearchView.setVisibility(View.GONE);
            userSearchView.setVisibility(View.GONE);
        }

        // The QR tab starts highlighted in orange, matching the QR search bar that initView leaves
        // visible.
        qrScanSearchView.setBackgroundColor(this.getResources().getColor(R.color.orange));
        // 设备查询
        odpSearchView.setOnClickListener(new OdpTabClickListener(this,
                odpSearchView, qrScanSearchView, nearSearchView,oltSearchView,userSearchView));

        // 二维码查询
        qrScanSearchView.setOnClickListener(new QrScanTabClickListener(this,
                odpSearchView, qrScanSearchView, nearSearchView,oltSearchView,userSearchView));

        // 位置查询
        nearSearchView.setOnClickListener(new NearTabClickListener(this,
                odpSearchView, qrScanSearchView, nearSearchView,oltSearchView,userSearchView));
        //olt设备查询
        oltSearchView.setOnClickListener(new OltTabClickListener(this,
                odpSearchView, qrScanSearchView, nearSearchView, oltSearchView, userSearchView));
        //用户资源查询
        userSearchView.setOnClickListener(new UserTabClickListener(this,
                odpSearchView, qrScanSearchView, nearSearchView, oltSearchView, userSearchView));

        // The popup is 150 dp wide, converted to pixels by ViewUtils.dpToPx, and its height
        // follows its content. It accepts touches outside itself, and MoreSearchPopTouchListener
        // sees its touches first.
        mMoreSearchPop = new PopupWindow(popView);
        mMoreSearchPop.setWidth(ViewUtils.dpToPx(this, 150));
        mMoreSearchPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMoreSearchPop.setOutsideTouchable(true);
        mMoreSearchPop.setTouchInterceptor(new MoreSearchPopTouchListener(this));
    }

    @Override
    public ListView4C getListView() {
        return mListView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled scan, is dropped before data is
        // read.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // Request 584 clears the QR bar and hands the scanned text to onScanResult. Request
            // 614 clears the user bar, keeps the code in barCode and queries by it. Other request
            // codes are ignored.
            case 584:
                mQrScanSearchView.setText("");
                String result = data.getStringExtra("result");
                mPresenter.onScanResult(result);
                break;
            case 614://用户资源查询界面返回
                mUserSearchLayout.setText("");
                barCode = data.getStringExtra("result");
                mPresenter.queryByBarCode(barCode);
        }
    }

}
