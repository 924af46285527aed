/*
 * Shows a device's detail page built from two view and controller pairs that CheckFactory picks
 * using the specification id in the activity's intent. onCreate reads the intent extras, then
 * builds the optional sub pair first so its controller can be handed to the main controller as
 * parent page, then wires the main pair. onCreateView moves both views into a fresh layout and
 * adds a footer bar with a save action and, for data-service specifications outside add mode, a
 * '到这去' action. While resumed, the fragment registers a receiver for LocationResponse and
 * broadcasts a LocationRequest with ACTION 100. onStop sends ACTION 101 and unregisters the
 * receiver, and activity results go to both controllers.
 */
package com.talrivex.res.check.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.BaseCheckFragment;
import com.talrivex.res.check.util.CheckFactory;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 设备详情
 */
public class DeviceDetailFragment extends Fragment {

    /**
     * Read from the isShowingFootView extra; when true, the footer container is hidden although
     * the bar is still built and added.
     */
    private boolean isShowingFootView;
    private PageFooterBar4Text mFootBar;//底部按钮
    private ControllerView mGeneralDeviceView;//主界面
    BaseCheckFragment mGeneralDevicePresenter;//主界面控制器
    private ControllerView mSubDeviceView;//子界面
    /**
     * Null when CheckFactory.createHandler returns none for the specification; most uses check for
     * null, and setParentPage may receive null.
     */
    BaseCheckFragment mSubDevicePresenter;//子界面控制器
    private String deviceSubType;//规格ID
    /**
     * One Location created with the GPS provider name; being final it can only be changed in
     * place, never replaced.
     */
    public final Location mLocation = new Location(LocationManager.GPS_PROVIDER);
    final List<Variable> mVariables = new ArrayList<Variable>();//界面参数集合
    private String actionType = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded without a check, so onCreate must have created the main controller; the sub
        // controller gets the result only if it exists.
        mGeneralDevicePresenter.onActivityResult(requestCode, resultCode, data);
        if (mSubDevicePresenter != null) {
            mSubDevicePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the starting intent to have extras. The defaults are an empty specification id and
        // device id, no footer hiding, and action show.
        Bundle bundle = getActivity().getIntent().getExtras();
        deviceSubType = bundle.getString("resSpecId", "");
        isShowingFootView = bundle.getBoolean("isShowingFootView", false);
        String deviceId = bundle.getString("deviceId", "");//设备ID
        actionType = bundle.getString("action", "show");
        // @type must be in mVariables before initSubDevice and createExtraView run, since both
        // build their views from this list.
        Variable typeVar = Variable.createVariable("@type", deviceSubType);
        mVariables.add(typeVar);
        //扩展子界面具体业务
        initSubDevice(deviceSubType);
        //主界面
        mGeneralDeviceView = CheckFactory.createExtraView(getActivity(), deviceSubType, mVariables);
        //主界面控制器
        mGeneralDevicePresenter = CheckFactory.createExtraHandler(deviceSubType);
        // Set up in this order: ids, the links between view and controller, bindViews on the
        // view's ViewGroup, parent page, activity, then mode; this runs whether or not a sub
        // controller exists.
        mGeneralDevicePresenter.setIds(deviceSubType, deviceId);//设备ID
        mGeneralDeviceView.setController(mGeneralDevicePresenter);
        mGeneralDevicePresenter.attachView((BaseView) mGeneralDeviceView);
        mGeneralDevicePresenter.bindViews((ViewGroup) mGeneralDeviceView.getView());
        // The sub pair was built earlier in onCreate, so its controller, possibly null, is ready
        // to pass here.
        mGeneralDevicePresenter.setParentPage(mSubDevicePresenter);
        mGeneralDevicePresenter.attach(getActivity(), this);
        mGeneralDevicePresenter.setMode(actionType);
        //子界面控制器
        if (mSubDevicePresenter != null) {
            // The sub controller gets the same ids and mode; attachView and bindViews already ran
            // in initSubDevice, and setController waits for onCreateView.
            mSubDevicePresenter.setIds(deviceSubType, deviceId);//设备ID
            mSubDevicePresenter.attach(getActivity(), this);
            mSubDevicePresenter.setMode(actionType);
        }
    }

    //初始化子界面
    private void initSubDevice(String deviceSubType2) {
        // The sub view is created even without a handler, but without one it is never added to the
        // layout.
        mSubDeviceView = CheckFactory.createView(getActivity(), deviceSubType2, mVariables);
        //子界面控制器
        mSubDevicePresenter = CheckFactory.createHandler(deviceSubType2);
        if (mSubDevicePresenter != null) {
            mSubDevicePresenter.attachView((BaseView) mSubDeviceView);
            mSubDevicePresenter.bindViews((ViewGroup) mSubDeviceView.getView());
        }
    }

    //初始化底部栏
    private void initFoot(LinearLayout deviceLayout) {
        // A new bar is made on each onCreateView, and setFootView writes to the most recent one.
        mFootBar = new PageFooterBar4Text(getActivity());
        if (isShowingFootView) {
            deviceLayout.setVisibility(View.GONE);
        }
        // For TJ, the footer container is also hidden when the specification matches
        // ServiceCodes.isNgnCode or isSpecialCode.
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if (ServiceCodes.isNgnCode(deviceSubType) || ServiceCodes.isSpecialCode(deviceSubType)) {
                deviceLayout.setVisibility(View.GONE);
            }
        }
        // The save action starts with empty text; setFootView can replace it later.
        mFootBar.setMiddleText("", new DeviceSaveClickListener(this), true);
        mGeneralDevicePresenter.updateFootView();
        // add is compared ignoring case, so any other mode, including the default show, gets the
        // right-hand action for data-service specifications.
        if (!"add".equalsIgnoreCase(actionType) && ServiceCodes.isDataServiceCode(deviceSubType)) {
            mFootBar.setRightText("到这去", new DeviceRefreshClickListener(this), true);
        }
        deviceLayout.addView(mFootBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_detail_fragment, container, false);
        LinearLayout deviceLayout = view.findViewById(R.id.device_detail_layout);
        LinearLayout deviceFoot = view.findViewById(R.id.device_detail_foot);
        //主界面
        if (mGeneralDeviceView != null && mGeneralDeviceView != null) {
            // A View can have only one parent, so it is first detached from the layout of any
            // earlier onCreateView; adding it again while attached would throw
            // IllegalStateException.
            unbindView(mGeneralDeviceView.getView());
            deviceLayout.addView(mGeneralDeviceView.getView());
            mGeneralDevicePresenter.bindView(mGeneralDeviceView);
        }
        //子界面
        if (mSubDeviceView != null && mSubDevicePresenter != null) {
            unbindView(mSubDeviceView.getView());
            deviceLayout.addView(mSubDeviceView.getView());
            // The sub view gets its controller only here, so the link is set again whenever the
            // layout is rebuilt.
            mSubDeviceView.setController(mSubDevicePresenter);
            mSubDevicePresenter.bindView(mSubDeviceView);
        }
        initFoot(deviceFoot);
        return view;
    }

    private void unbindView(View view) {
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //位置发送定位请求
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocationResponse");
        // Registration on every resume is paired with unregistering in onStop. The request
        // broadcast is paired with the one sent in onStop.
        // only the app's own location service may answer, as its request receiver does
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33, a receiver registered at runtime must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach it.
            this.getActivity().registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getActivity().registerReceiver(mBroadcastReceiver, filter);
        }
        // Sent after registering, so a reply cannot arrive before the receiver is ready.
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 100);
        intent.putExtras(bundle);
        this.getActivity().sendBroadcast(intent);
    }

    /**
     * Created together with the fragment, and the same instance is registered on each resume and
     * unregistered on each stop.
     */
    BroadcastReceiver mBroadcastReceiver = new DeviceLocationReceiver(this);

    @Override
    public void onStop() {
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        this.getActivity().sendBroadcast(intent);
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered,
        // such as an onStop without a matching registration; the exception is ignored.
        try {
            this.getActivity().unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.getLocalizedMessage();
        }
        super.onStop();
    }

    /**
     * Works only after onCreateView, because mFootBar is created in initFoot.
     */
    public void setFootView(String str) {
        mFootBar.setMiddleText(str);
    }
}
