/*
 * Screen titled 签标 for entering and scanning resource codes, with BarCodeBindFragment as its
 * presenter. Intent extras set the action and level fields and whether location rows show.
 * showView() reveals rows by bit flags and then binds the layout to the presenter.
 * onActivityResult() writes a returned scan into the matching field before forwarding the result
 * to the presenter. While resumed, a receiver listens for LocationResponse broadcasts, and
 * LocationRequest broadcasts with ACTION 100 on resume and 101 on pause bracket that time.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.contract.ViewSwitcher;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.BarCodeBindFragment;
import com.talrivex.ui.presenter.impl.ValidatingPresenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarkActivity extends BaseMvpActivity<ValidatingPresenter> implements ViewSwitcher {
    /**
     * Extra key for the flags below. Each flag is a distinct power of two, so flags combine with
     * OR: FIRST_OBD_SHOW_TYPE | ODP_SHOW_TYPE = 1 | 4 = 5.
     */
    public static final String SHOW_TYPE="showType";
    public static final int FIRST_OBD_SHOW_TYPE = 1;
    public static final int SECOND_OBD_SHOW_TYPE=2;
    public static final int ODP_SHOW_TYPE=4;
    public static final int SO_NBR_SHOW_TYPE=8;
    public static final int DEVICE_NAME_SHOW_TYPE=16;
    public static final int DEVICE_CONN_SHOW_TYPE=32;
    public static final int DEVICE_SHOW_TYPE=64;
    public static final int OTHER_RES_SHOW_TYPE=128;
    public static final int MODEM_SHOW_TYPE=256;
    /**
     * Extra key; when true, initView() shows the four location rows.
     */
    public static final String IS_LOCATION="isLocation";
    private TitleBarView mTitleBarView;
    private PageFooterBar4Text mFootView;
    private View mSoNbrView,mDeviceAllView,mDeviceConnView,mOdpView,mOtherResView,mModemView;
    private View mDeviceView;
    private View mFirstObdView,mSecondObdView, mFullLayout;
    private List<Map<String, String>> dataLst = new ArrayList<Map<String, String>>();
    EditText mEtObdLevel1, mEtObdLevel2, mModem, mEtOdp, mDeviceAll, mEtOtherRes;
    private ImageView mImgModem, mOdp, mImgDevice, mImgOtherRes, mImgObdLevel1, mImgObdLevel2;
    private ImageView mImgObd1Location,mImgObd2Location,mImgOdpLocation,mImgModemLocation;
    private View mLayoutObd1Location,mLayoutObd2Location,mLayoutOdpLocation,mLayoutModemLocation;
    TextView mTvObd1Location,mTvObd2Location,mTvOdpLocation,mTvModemLocation;
    /**
     * Starts as an empty Location tagged with the GPS provider name.
     */
    Location mLocation =new Location(LocationManager.GPS_PROVIDER);
    boolean flagInitLocation2SX=true;
    String flag;
    String action;
    String oddLevel;
    String oddLevelLine;
    private String resLevel;
    private boolean isLocation;
    @Override
    protected ValidatingPresenter createPresenter() {
        return new BarCodeBindFragment();
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(
                R.layout.mark_activity, null);
    }

    /**
     * Walks the focus chain from v downward, through each ViewGroup's focused child, until it
     * meets an EditText. Returns null when nothing is focused or the chain ends at a view that is
     * neither an EditText nor a group.
     */
    public EditText getFocusedChild2Et(ViewGroup v) {
        if (null != v&&v instanceof ViewGroup) {
            final View child = v.getFocusedChild();
            if (null != child&&child instanceof EditText) {
                return (EditText) child;
            } else if (null != child&&child instanceof ViewGroup) {
                return getFocusedChild2Et((ViewGroup) child);
            }
        }
        return null;
    }

    @Override
    protected void initView() {
        final Bundle bundle = getIntent().getExtras();
        // Without extras, dataLst stays an empty list, the strings stay null and isLocation stays
        // false; the equalsIgnoreCase checks elsewhere are written constant-first, so a null value
        // simply fails the match.
        if (null != bundle) {
            dataLst = (List<Map<String, String>>) bundle.getSerializable("mDataAry");
            action = bundle.getString("action", "");
            oddLevel = bundle.getString("oddLevel","");
            oddLevelLine = bundle.getString("oddLevelLine","");
            resLevel = bundle.getString("resLevel","");
            isLocation=bundle.getBoolean(IS_LOCATION,false);
        }
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mFullLayout = findViewById(R.id.full_layout);
        mSoNbrView= findViewById(R.id.label_text_so_nbr);
        mDeviceView = findViewById(R.id.label_text_device_name);
        mFirstObdView = findViewById(R.id.layout_first_obd);
        mSecondObdView = findViewById(R.id.layout_second_obd);
        mDeviceAllView = findViewById(R.id.layout_device);
        mDeviceConnView=findViewById(R.id.label_text_device_conn_name);
        mOdpView=findViewById(R.id.layout_odp);
        mOtherResView=findViewById(R.id.layout_other);
        mModemView=findViewById(R.id.layout_modem);
        mFootView = (PageFooterBar4Text) findViewById(R.id.pub_page_footer_bar);
        mEtObdLevel1 = (EditText) findViewById(R.id.et_level1Obd);
        mEtObdLevel2 = (EditText) findViewById(R.id.et_level2Obd);
        mModem = (EditText) findViewById(R.id.et_modem);
        mEtOdp = (EditText) findViewById(R.id.et_odp);
        mDeviceAll = (EditText) findViewById(R.id.et_device);
        mEtOtherRes = (EditText) findViewById(R.id.et_other);
        mImgObdLevel1 = (ImageView) findViewById(R.id.image_level1Obd);
        mImgObdLevel2 = (ImageView) findViewById(R.id.image_level2Obd);
        mImgModem = (ImageView) findViewById(R.id.image_modem);
        mOdp = (ImageView) findViewById(R.id.image_odp);
        mImgDevice = (ImageView) findViewById(R.id.image_device);
        mImgOtherRes = (ImageView) findViewById(R.id.image_other);
        mLayoutObd1Location= findViewById(R.id.layout_level1Obd_location);
        mImgObd1Location= (ImageView) findViewById(R.id.img_level1Obd_location);
        mTvObd1Location= (TextView) findViewById(R.id.tv_level1Obd_location);
        mLayoutObd2Location= findViewById(R.id.layout_level2Obd_location);
        mImgObd2Location= (ImageView) findViewById(R.id.img_level2Obd_location);
        mTvObd2Location= (TextView) findViewById(R.id.tv_level2Obd_location);
        mLayoutOdpLocation= findViewById(R.id.layout_odp_location);
        mImgOdpLocation= (ImageView) findViewById(R.id.img_odp_location);
        mTvOdpLocation= (TextView) findViewById(R.id.tv_odp_location);
        mLayoutModemLocation= findViewById(R.id.layout_modem_location);
        mImgModemLocation= (ImageView) findViewById(R.id.img_modem_location);
        mTvModemLocation= (TextView) findViewById(R.id.tv_modem_location);
        // Location rows are only ever made visible here; when isLocation is false, the layout's
        // own visibility applies.
        if (isLocation){
            mLayoutObd1Location.setVisibility(View.VISIBLE);
            mLayoutObd2Location.setVisibility(View.VISIBLE);
            mLayoutOdpLocation.setVisibility(View.VISIBLE);
            mLayoutModemLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled scan changes nothing and is not forwarded. For
        // lineArrange, oddLevel "1" or "2" picks an OBD field; otherwise oddLevelLine "6" or "7"
        // picks the device field. Example: oddLevel "" and oddLevelLine "7" puts the result in
        // mDeviceAll.
        if (-1 == resultCode) {
            flag = data.getStringExtra("result");
            if ("lineArrange".equalsIgnoreCase(action)) {
                if ("1".equalsIgnoreCase(oddLevel)) {
                    mEtObdLevel1.setText(flag);
                } else if ("2".equalsIgnoreCase(oddLevel)) {
                    mEtObdLevel2.setText(flag);
                }else if ("6".equalsIgnoreCase(oddLevelLine)) {
                    mDeviceAll.setText(flag);
                }else if ("7".equalsIgnoreCase(oddLevelLine)) {
                    mDeviceAll.setText(flag);
                }
            }
            // The presenter receives every OK result, whatever the action, after the field has
            // been filled.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so its registration matches the resumed
     * period; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    BroadcastReceiver mBroadcastReceiver = new MarkLocationReceiver(this);
    @Override
    public void onPause() {
        // Sends ACTION 101 before unregistering the receiver and calling super.
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        unregisterReceiver(mBroadcastReceiver);

        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocationResponse");
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }

        // The receiver is registered before the ACTION 100 request goes out, so a reply cannot
        // arrive before there is a listener.
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 100);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new MarkBackListener(this));
        mTitleBarView.setTitleText("签标");
        // The touch listener on the full layout is attached only when the resLevel extra equals
        // "resLevel", ignoring case.
        if("resLevel".equalsIgnoreCase(resLevel)){
            mFullLayout.setOnTouchListener(new MarkTouchListener(this));
        }
        // Each row's scan icon is found by the tag "image" inside that row's layout, so each row
        // layout needs a child with that tag.
        mFirstObdView.findViewWithTag("image").setOnClickListener(new MarkScanClickListener(this));
        mImgObdLevel1.setOnClickListener(new ObdLevel1ClearListener(this));
        mImgObdLevel2.setOnClickListener(new ObdLevel2ClearListener(this));
        mOdp.setOnClickListener(new OdpClearListener(this));
        mImgDevice.setOnClickListener(new DeviceAllClearListener(this));
        mImgModem.setOnClickListener(new ModemClearListener(this));
        mImgOtherRes.setOnClickListener(new OtherResClearListener(this));
        mEtObdLevel1.setOnFocusChangeListener(new MarkObdLevel1FocusListener(this));
        mEtObdLevel2.setOnFocusChangeListener(new MarkObdLevel2FocusListener(this));
        mEtOdp.setOnFocusChangeListener(new MarkOdpFocusListener(this));
        mModem.setOnFocusChangeListener(new MarkModemFocusListener(this));
        mDeviceAll.setOnFocusChangeListener(new MarkDeviceAllFocusListener(this));
        mEtOtherRes.setOnFocusChangeListener(new MarkOtherResFocusListener(this));
        mSecondObdView.findViewWithTag("image").setOnClickListener(new MarkObdLevel1ScanListener(this));
        mOdpView.findViewWithTag("image").setOnClickListener(new MarkOdpScanListener(this));
        mDeviceAllView.findViewWithTag("image").setOnClickListener(new MarkDeviceScanListener(this));
        mOtherResView.findViewWithTag("image").setOnClickListener(new MarkOtherResScanListener(this));
        mModemView.findViewWithTag("image").setOnClickListener(new MarkModemScanListener(this));
        // The middle footer button 确定 gets MarkSubmitListener.
        mFootView.setMiddleText("确定", new MarkSubmitListener(this), true);
        mImgObd1Location.setOnClickListener(new MarkObd1LocationListener(this));
        mImgObd2Location.setOnClickListener(new MarkObd2LocationListener(this));
        mImgOdpLocation.setOnClickListener(new MarkOdpLocationListener(this));
        mImgModemLocation.setOnClickListener(new MarkModemLocationListener(this));
    }
    @Override
    public void showView(int showType) {
        // A showType of 0 shows nothing and skips presenter binding. Rows are only made visible,
        // never hidden, so repeated calls add to what is shown. Example: 65 = 64 + 1 shows the
        // first OBD row and the device row.
        if(0!=showType){
            if(FIRST_OBD_SHOW_TYPE==(showType&FIRST_OBD_SHOW_TYPE)){
                mFirstObdView.setVisibility(View.VISIBLE);
            }
            if(SECOND_OBD_SHOW_TYPE==(showType&SECOND_OBD_SHOW_TYPE)){
                mSecondObdView.setVisibility(View.VISIBLE);
            }
            if(ODP_SHOW_TYPE==(showType&ODP_SHOW_TYPE)){
                mOdpView.setVisibility(View.VISIBLE);
            }
            if(SO_NBR_SHOW_TYPE==(showType&SO_NBR_SHOW_TYPE)){
                mSoNbrView.setVisibility(View.VISIBLE);
            }
            if(DEVICE_NAME_SHOW_TYPE==(showType&DEVICE_NAME_SHOW_TYPE)){
                mDeviceView.setVisibility(View.VISIBLE);
            }
            if(DEVICE_CONN_SHOW_TYPE==(showType&DEVICE_CONN_SHOW_TYPE)){
                mDeviceConnView.setVisibility(View.VISIBLE);
            }
            if(DEVICE_SHOW_TYPE==(showType&DEVICE_SHOW_TYPE)){
                mDeviceAllView.setVisibility(View.VISIBLE);
            }
            if(OTHER_RES_SHOW_TYPE==(showType&OTHER_RES_SHOW_TYPE)){
                mOtherResView.setVisibility(View.VISIBLE);
            }
            if(MODEM_SHOW_TYPE==(showType&MODEM_SHOW_TYPE)){
                mModemView.setVisibility(View.VISIBLE);
            }
            // The layout is bound to the presenter only after the visibility changes, so the
            // presenter sees the rows chosen by this call.
            LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
            mPresenter.bindViews(layout);
        }
    }
}
