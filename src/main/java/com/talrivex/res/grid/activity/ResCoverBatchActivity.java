/*
 * Screen for batch resource coverage of an order address, built on the MVP base class with
 * ResCoverBatchPresenter doing the lookups. When the Intent's VIEWNAME is RESCOVER, onCreate reads
 * the order number, address name, address id and staff id. It then has the presenter show the
 * address and load its level-6 parent. The layout inflated in createView supplies the title bar,
 * device and address lists, level 7 to 9 address spinners and the save button. A result for
 * request code 581 sets a new title text and level and resets the presenter, and any other result
 * is passed on to the presenter.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.impl.ResCoverBatchPresenter;
import com.talrivex.res.grid.view.AddrDeviceListView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

public class ResCoverBatchActivity extends BaseMvpActivity implements AddrDeviceListView {
    private TitleBarView titleBarView;
    private LabelText orderAddrName; //资源覆盖地址
    private ListView mDeviceListView;
    private ListView mAddrListView;
    SpinnerSelectView devSelectSpv;
    SpinnerSelectView addrSelectLevel7Spv;
    SpinnerSelectView addrSelectLevel8Spv;
    private SpinnerSelectView addrSelectLevel9Spv;
    private TextView btnSave;

    ResCoverBatchPresenter mResCoverBatchPresenter;
    private static final int VALIDATE_OK = 0;
    private static final int VALIDATE_ERROR = 1;
    private static final int ADDR_LEVEL_9=9;
    private static final int ADDR_LEVEL_8=8;
    private static final int ADDR_LEVEL_7=7;
    private static final int ADDR_LEVEL_6=6;
    
    private String staffId;
    private String addrName;
    /**
     * soNbr and addrId are filled from the RESCOVER extras in onCreate. They are "" when the key
     * is missing and stay null when VIEWNAME differs.
     */
    String addrId;
    String soNbr;
    String localNetId;
    String areaId;
    
    /**
     * Current level label and its level as a string. They start as the level-7 title and "7" and
     * are replaced by a 581 result.
     */
    String titleStr;
    String titleLevel;

    /**
     * Built when the field is initialised and attached to the level 7 to 9 spinners in setEvents.
     */
    private View.OnClickListener addrSpv7Listener = new ResCoverBatchAddrLevelClickListener(this);
    private View.OnClickListener addrSpv8Listener = new ResCoverBatchAddr8SelectClickListener(this);
    private View.OnClickListener addrSpv9Listener = new ResCoverBatchAddr9SelectClickListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, or a VIEWNAME other than RESCOVER, soNbr, addrName, addrId and staffId
        // all stay null and are passed on as null.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            String viewName = bundle.getString("VIEWNAME");
            if ("RESCOVER".equalsIgnoreCase(viewName)) {
                this.soNbr = bundle.getString("EXTSONBR", "");
                this.addrName = bundle.getString("ADDRNAME", "");
                this.addrId = bundle.getString("ADDRID", "");
                this.staffId = bundle.getString("staffId", "");
            }
        }
        this.localNetId = SysUser.getLocalNetId();
        this.areaId = SysUser.getAreaId();
        // The presenter is assigned in createPresenter, so that call must have happened by the
        // time super.onCreate returns.
        mResCoverBatchPresenter.onAttachContext(this);
        mResCoverBatchPresenter.setStaffId(staffId);
        // initView uses titleBarView from createView. initAddrView runs after it and sets the
        // title text.
        this.initView();
        
        this.initAddrView();
    }
    
    /**
     * Shows the order address and loads its parent at level "6", then sets the title to the
     * level-7 label and records level 7.
     */
    private void initAddrView() {
        //显示扩展订单地址
        mResCoverBatchPresenter.queryAddressById(addrId);
        
        //加载上级地址
        mResCoverBatchPresenter.requestParentAddr(addrId, "6");
        
        titleStr = "七级地址";
        titleBarView.setTitleText(titleStr);
        // Keeps titleLevel in string form, the same form that the "value" extra of a 581 result is
        // stored in.
        this.titleLevel = ValueConverter.toTrimmedString(ADDR_LEVEL_7);
    }
    
    @Override
    protected Presenter createPresenter() {
        mResCoverBatchPresenter = new ResCoverBatchPresenter();
        return mResCoverBatchPresenter;
    }

    @Override
    public View createView() {
        // 映射出xml布局，返回，做成view
        View v = this.getLayoutInflater().inflate(R.layout.activity_rescover_batch, null);
        titleBarView = (TitleBarView) v.findViewById(R.id.title);
        orderAddrName = (LabelText) v.findViewById(R.id.lt_order_addr);
        mDeviceListView = (ListView) v.findViewById(R.id.device_list);
        mAddrListView = (ListView) v.findViewById(R.id.addr_list);

        devSelectSpv = (SpinnerSelectView) v.findViewById(R.id.spv_select_device);
        addrSelectLevel7Spv = (SpinnerSelectView) v.findViewById(R.id.spv_addr_level7);
        addrSelectLevel8Spv = (SpinnerSelectView) v.findViewById(R.id.spv_addr_level8);
        addrSelectLevel9Spv = (SpinnerSelectView) v.findViewById(R.id.spv_addr_level9);

        btnSave = (TextView) v.findViewById(R.id.btn_save);
        return v;
    }

    @Override
    protected void initView() {
        titleBarView.setLeftBtnClickListener(new ResCoverBatchBackClickListener(this));
        titleBarView.setTitleRightButtonVisibility(View.GONE);
        // The middle title button is made clickable and shows a down arrow; its clicks go to
        // ResCoverBatchTypeDialogClickListener.
        titleBarView.setTitleMiddleButtonClickable(true);
        titleBarView.setTitleDownArrowVisibility(View.VISIBLE);
        titleBarView.setMiddleBtnClickListener(new ResCoverBatchTypeDialogClickListener(this));
    }
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 581 result with null data leaves the title, the level and the presenter unchanged.
        if (581 == requestCode) {
            if (null != data) {
                // The presenter is reset first. The title then shows the "key" extra, and
                // titleLevel takes the trimmed "value" extra.
                mResCoverBatchPresenter.reset();
                titleStr = data.getStringExtra("key");
                titleBarView.setTitleText(titleStr);
                
                titleLevel = ValueConverter.toTrimmedString(data.getStringExtra("value"));
            }
        } else {
            mResCoverBatchPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ListView getDeviceListView() {
        return mDeviceListView;
    }

    @Override
    public ListView getAddrListView() {
        return mAddrListView;
    }

    @Override
    public void setEvents() {
        // None of these views has a click handler until this method runs.
        devSelectSpv.setOnClickListener(new ResCoverBatchSubmitClickListener(this));

        btnSave.setOnClickListener(new ResCoverBatchQueryClickListener(this));

        addrSelectLevel7Spv.setOnClickListener(addrSpv7Listener);
        addrSelectLevel8Spv.setOnClickListener(addrSpv8Listener);
        addrSelectLevel9Spv.setOnClickListener(addrSpv9Listener);
    }
}
