/*
 * Shows a device search screen with four modes: serial number, address, device name and location.
 * onCreate copies the intent extras into fields. initView finds the views, and setEvents attaches
 * listener objects that each receive this activity and work on its package-visible fields.
 * setEvents also adds a footer "开始查询" button and then preselects a mode from mType.
 * onActivityResult takes address picks and scan results. Location answers come by broadcast, to a
 * receiver that is registered in onResume and removed in onPause.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.contract.RmsListViewProvider;
import com.talrivex.ui.presenter.LocationPresenter;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.DeviceSearchPresenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.Set;

/**
 * 通用设备查询
 *
 */
public class DeviceListCommonActivity extends BaseMvpActivity implements RmsListViewProvider{

    public static final String DEVICE_SUB_TYPE="device_sub_type";
    public static final String DEVICE_ID="device_id";
    public static final String DEVICE_NAME="device_name";
    public static final String ADDR_ID="addr_id";
    public static final String ADDR_NAME="addr_name";
    public static final String TYPE="type";
    public static final String LOCATION = "location";
    public static final String SN="sn";
    public static final String ADDR="addr";
    public static final String DEVICE="device";
    public static final String HAS_TYPE="hasType";
    /**
     * Search mode from the TYPE extra; initRboxChecked compares it case-insensitively with "sn",
     * "addr" and "device".
     */
    String mType;
    /**
     * Address id from the ADDR_ID extra. onActivityResult replaces it when an address result
     * carries the "addr" key.
     */
    String mAddrId;
    String mAddrName;
    private String mDeviceSubType;
    String mDeviceId;
    String mDeviceName;
    private String[] hasType;
    private String mSn;
    String addrName;
    String deviceName;
    String snName;

    private LinearLayout linearLayout;
    private RmsListView mListView;
    private RadioGroup mRg;
    RadioButton rg_location;
    RadioButton rg_addr;
    RadioButton rg_device;
    RadioButton rg_sn;
    private RelativeLayout lay_location;
    private RelativeLayout lay_addr;
    private RelativeLayout lay_device;
    private RelativeLayout lay_sn;
    EditText mTv_sn;
    TextView mTv_addr;
    EditText mTv_device;
    TextView tv_location;
    private TitleBarView mTitleBar;
    private ImageView mImgSn;
    private ImageView img_location;

    /**
     * Acts as a lower bound, not an exact match: onActivityResult treats every result code of 100
     * or more (for example 100 or 105) as an address selection. RESULT_OK (-1) and RESULT_CANCELED
     * (0) fall through to the scan check.
     */
    private final int ADDR_QUERY_RESULT_CODE = 100;

    /**
     * Typed as LocationPresenter so onActivityResult can call queryBySn on it; createPresenter
     * assigns a DeviceSearchPresenter.
     */
    LocationPresenter mPresenter;
    View mContentView;

    @Override
    protected Presenter createPresenter() {
        mPresenter = new DeviceSearchPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        // Inflated without a parent. The view is kept because initView looks up the title bar
        // inside it.
        mContentView = getLayoutInflater().inflate(R.layout.device_list_common_query_activity, null);
        return mContentView;
    }

    @Override
    public void setEvents() {
        mTitleBar.setTitleRightButtonVisibility(View.GONE);
        mTitleBar.setLeftBtnClickListener(new DeviceListCommonBackClickListener(this));
        mTv_sn.setOnClickListener(new SnRadioClickListener(this));
        mTv_sn.setOnFocusChangeListener(new SnFocusChangeListener(this));
        lay_addr.setOnTouchListener(new AddrTouchListener(this));
        lay_location.setOnTouchListener(new LocationTouchListener(this));
        mTv_device.setOnFocusChangeListener(new DeviceFocusChangeListener(this));
        mTv_device.setOnClickListener(new DeviceRadioClickListener(this));
        rg_sn.setOnCheckedChangeListener(new SnCheckedListener(this));
        rg_addr.setOnClickListener(new AddrClickListener(this));
        rg_addr.setOnCheckedChangeListener(new AddrCheckedListener(this));
        rg_device.setOnCheckedChangeListener(new DeviceCheckedListener(this));
        //位置查询按钮点击事件
        rg_location.setOnClickListener(new LocationClickListener(this));
        //位置查询radio按钮事件
        rg_location.setOnCheckedChangeListener(new LocationWeightToggleListener(this));
        //扫描二维码
        mImgSn.setOnClickListener(new ScanButtonClickListener(this));
        initFootBar(linearLayout);
        mListView.setOnItemClickListener(new ListItemClickListener(this));
        mListView.setScrollListener(new TypeRefreshCallback(this));

        // Runs after every listener above is attached, so when setChecked flips a radio button the
        // checked-change listeners already react to the preselected mode.
        initRboxChecked();
    }

    /**
     * Makes the whole footer layout the search button: the layout takes the click, and the white
     * label only shows the text.
     */
    private void initFootBar(LinearLayout layLinearLayout) {
        final TextView tView = new TextView(this);
        tView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        tView.setText("开始查询");
        tView.setTextSize(16);
        tView.setTextColor(Color.WHITE);
        layLinearLayout.setOnClickListener(new SearchSubmitClickListener(this));
        layLinearLayout.setGravity(Gravity.CENTER);
        layLinearLayout.addView(tView);
    }

    /**
     * 根据选择的radiobutton设置默认选中状态
     */
    private void initRboxChecked() {
        // Each branch fills its input only when a value was passed in, then checks the matching
        // radio button. SN and device modes also move focus to their input. Any other mType, such
        // as "location", leaves every button unchecked.
        if ("sn".equalsIgnoreCase(mType)) {
            if (!StringUtil.isEmpty(mSn)) {
                mTv_sn.setText(mSn);
            }
            rg_sn.setChecked(true);
            mTv_sn.setFocusableInTouchMode(true);
            mTv_sn.requestFocus();
        } else if ("addr".equalsIgnoreCase(mType)) {
            if (!StringUtil.isEmpty(mAddrName)) {
                mTv_addr.setText(mAddrName);
            }
            rg_addr.setChecked(true);

        } else if ("device".equalsIgnoreCase(mType) || StringUtil.isEmpty(mType)) {
            if (!StringUtil.isEmpty(mDeviceName)) {
                mTv_device.setText(mDeviceName);
            }
            rg_device.setChecked(true);
            mTv_device.setFocusable(true);
            mTv_device.setFocusableInTouchMode(true);
            mTv_device.requestFocus();

        }

    }

    @Override
    protected void initView() {

        mTitleBar=(TitleBarView)mContentView.findViewById(R.id.title);
        mTitleBar.setTitleText("通用设备查询");

        mRg = (RadioGroup) findViewById(R.id.rg);
        rg_sn = (RadioButton) findViewById(R.id.sn);
        rg_addr = (RadioButton) findViewById(R.id.addr);
        rg_device = (RadioButton) findViewById(R.id.device);

        lay_sn = (RelativeLayout) findViewById(R.id.lay_sn);
        lay_addr = (RelativeLayout) findViewById(R.id.lay_addr);
        lay_device = (RelativeLayout) findViewById(R.id.lay_device);
        mTv_sn = (EditText)findViewById(R.id.sn_tv);
        mTv_addr = (TextView)findViewById(R.id.addr_tv);
        mTv_device = (EditText)findViewById(R.id.device_tv);
        mImgSn = (ImageView)findViewById(R.id.sn_img);
        linearLayout = (LinearLayout)findViewById(R.id.device_list_foot);
        mListView = (RmsListView)findViewById(R.id.device_list);

        //位置查询
        rg_location = (RadioButton) findViewById(R.id.location);
        lay_location = (RelativeLayout) findViewById(R.id.lay_location);
        tv_location = (TextView)findViewById(R.id.location_tv);
        img_location = (ImageView) findViewById(R.id.location_img);
    }

    @Override
    public RmsListView getListView() {
        return mListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are copied into fields first; initRboxChecked later reads mType, mAddrName and
        // mDeviceName to choose and fill the starting mode. Without a bundle they all stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString(TYPE);	//类型用于区分具体的查询类型
            mAddrId = bundle.getString(ADDR_ID);
            mAddrName = bundle.getString(ADDR_NAME);
            mDeviceSubType = bundle.getString(DEVICE_SUB_TYPE);//设备子类型代码
            mDeviceId = bundle.getString(DEVICE_ID);//设备id
            mDeviceName = bundle.getString(DEVICE_NAME);
        }
        super.onCreate(savedInstanceState);
    }

    //位置查询
    Location mLocation=new Location("gps");
    /**
     * Created with the activity, so onResume registers and onPause removes this same receiver
     * instance; it is given this activity.
     */
    BroadcastReceiver mBroadcastReceiver = new LocationReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (StringUtil.isEmpty(data)) {
            return;
        }
        if (resultCode >= ADDR_QUERY_RESULT_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                Set<String> set = bundle.keySet();
                // Keys are matched case-insensitively: "addrName" sets the shown address and
                // "addr" (ADDR) replaces mAddrId, while other keys are ignored. The return after
                // the loop keeps an address result from also being read as a scan.
                for (String key : set) {
                    if (!StringUtil.isEmpty(key)) {
                        if ("addrName".equalsIgnoreCase(key)) {
                            mTv_addr.setText(bundle.getString(key));
                        } else if (ADDR.equalsIgnoreCase(key)) {
                            mAddrId = bundle.getString(key);
                        }
                    }
                }
            }
            return;
        }

        // The scanned text comes in the "result" extra. A non-empty value is shown in the SN field
        // and queried at once through the presenter.
        if (584 == requestCode) {// sn扫描
            String result = data.getStringExtra("result");
            if (!StringUtil.isEmpty(result)) {
                mTv_sn.setText(result);
                mPresenter.queryBySn(result);
            }
        }
    }

    @Override
    public void onPause() {
        // The "LocationRequest" broadcast with ACTION 101 goes out before the receiver is removed.
        // Removal here pairs with registration in onResume, because unregistering a receiver that
        // is not registered throws.
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        //解除注册
        unregisterReceiver(mBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //采用android.content.BroadcastReceiver广播通信机制
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocationResponse");
        //注册位置应答广播
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
    }
}
