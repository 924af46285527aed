/*
 * Builds the FTTB resource assignment screen for one work order. The order's fields arrive as
 * intent extras and decide which VLAN fields and footer buttons appear. Two collapsible sections
 * come from PageBuilder page ids, and the device and port pickers are found by numeric ids inside
 * the inflated content. An FttbAsgnPresenter, created here, is asked to query resources right
 * after super.onCreate and receives every activity result. The class implements AsgnDialogView,
 * whose methods (refreshView, setUseOldResources, CreateDialog, showAlertDialog) update this
 * screen, while footer and picker clicks go to listener objects bound to this activity.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.devicereception.FttbAsgnPresenter;
import com.talrivex.res.asgn.view.AsgnDialogView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MenuItem;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能：FTTB资源分配界面
 */
public class ResAsgn4FTTBActivity extends BaseMvpActivity implements
        AsgnDialogView {
    /**
     * Starts at -1, a value outside any position of the spinner that CreateDialog fills.
     */
    int dialogSpinnerIndex = -1;

    /**
     * Assigned only in createPresenter, so the calls in onCreate and onActivityResult depend on
     * createPresenter having run first.
     */
    FttbAsgnPresenter mPresenter;
    private AsgnDialogView mView;
    private TitleBarView mTitle;
    private View baseInfoView;
    private View onuInfoView;
    /**
     * Found in initView by numeric id inside mContentView, so createView must have run before
     * initView; setUseOldResources locks or unlocks it and setEvents gives it its click listener.
     */
    SpinnerSelectView4C mOnuInfoSpinnerView;
    SpinnerSelectView4C mOnuPortInfoSpinnerView;
    private LabelText4C mSVlan;
    private LabelText4C mCVlan;
    private String acceptNbr;
    private String addrName;
    private String addrId;
    String soNbr;
    private String remarks;
    private String atomRsId;
    private String portId;
    private String deviceId;
    private String portName;
    private String deviceName;

    private String productSubType;
    private String uaPortFlag;

    // 等待装机标识
    boolean isWaitInstalledLock;
    private LinearLayout mFooterView;
    /**
     * Stays -1 when the intent has no extras; initFooterView adds the 转FTTH button only when this
     * is above 4, e.g. fromFlag "5" gives the button and "4" does not.
     */
    private int mFromFlag = -1;
    View iptvItem;

    /**
     * The item is wrapped in a horizontal, centred LinearLayout so the weighted layout params set
     * by callers apply to the wrapper and the icon stays centred in its share of the row; the same
     * title is used as both code text and label text.
     */
    private View createMenuItem(final int id, String title, View.OnClickListener clk) {
        MenuItem menuItem = new MenuItem(this);
        menuItem.setMenuImagValue(id);
        menuItem.setMenuCodeTextValue(title);
        menuItem.setMenuTextValue(title);
        menuItem.setTag(Boolean.valueOf(false));
        menuItem.setOnClickListener(clk);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(menuItem);
        return layout;
    }

    /**
     * Shared by every footer button: zero width with weight 1 makes the buttons split the row
     * equally, e.g. three buttons take a third each. refreshView reuses it, so initFooterView must
     * have set it first.
     */
    LinearLayout.LayoutParams params;
    String woNbr;

    /**
     * Created during construction, before onCreate, and only attached when refreshView adds the
     * IPTV item.
     */
    private View.OnClickListener mOnMacClickListener = new OpenIptvModifyListener(
            this);

    /**
     * 回单 and 转待装 are added for every order; then at most one conversion button from the chain
     * below; then 转FTTH when mFromFlag is above 4.
     */
    private void initFooterView() {
        mFooterView = (LinearLayout) findViewById(R.id.foot_view);

        params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        View menuItem = createMenuItem(R.drawable.detail_back_order, "回单",
                mOnResConfirmClickListener);
        menuItem.setLayoutParams(params);
        mFooterView.addView(menuItem);

        menuItem = createMenuItem(R.drawable.detail_res_allocation, "转待装",
                mOnResAllocationClickListener);
        menuItem.setLayoutParams(params);
        mFooterView.addView(menuItem);

        // Only the first matching branch adds a button. Example: atomRsId "203", productSubType
        // "6", uaPortFlag "N" gives 转综合; uaPortFlag "Y" with subtype "2" gives 转语音; "Y" with
        // subtype "1" or "6" gives 转XDSL; uaPortFlag "N" with atomRsId "201" and subtype "1"
        // matches nothing.
        if (("201".equalsIgnoreCase(atomRsId))
                && "2".equalsIgnoreCase(productSubType)
                && "N".equalsIgnoreCase(uaPortFlag)) {
            menuItem = createMenuItem(R.drawable.asgn_integrated_port, "转综合",
                    mTranIntegratedPortClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        } else if ("203".equalsIgnoreCase(atomRsId)
                && "1".equalsIgnoreCase(productSubType)
                && "N".equalsIgnoreCase(uaPortFlag)) {
            menuItem = createMenuItem(R.drawable.asgn_integrated_port, "转综合",
                    mTranIntegratedPortClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        } else if ("203".equalsIgnoreCase(atomRsId)
                && "6".equalsIgnoreCase(productSubType)
                && "N".equalsIgnoreCase(uaPortFlag)) {
            menuItem = createMenuItem(R.drawable.asgn_integrated_port, "转综合",
                    mTranIntegratedPortClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        } else if ("Y".equalsIgnoreCase(uaPortFlag)
                && "2".equalsIgnoreCase(productSubType)) {
            menuItem = createMenuItem(R.drawable.asgn_voc, "转语音",
                    mTranVocClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        } else if ("Y".equalsIgnoreCase(uaPortFlag)
                && "1".equalsIgnoreCase(productSubType)) {
            menuItem = createMenuItem(R.drawable.asgn_xdsl, "转XDSL",
                    mTranXDSLClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        } else if ("Y".equalsIgnoreCase(uaPortFlag)
                && "6".equalsIgnoreCase(productSubType)) {
            menuItem = createMenuItem(R.drawable.asgn_xdsl, "转XDSL",
                    mTranXDSLClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        }
        if (mFromFlag > 4) {
            menuItem = createMenuItem(R.drawable.detail_change_order, "转FTTH",
                    mTranFTTHClickListener);
            menuItem.setLayoutParams(params);
            mFooterView.addView(menuItem);
        }

    }

    /**
     * Inflates an expandable section, titles it, fills its content with the page PageBuilder
     * builds for the given id, and appends it to the container layoutId inside mContentView; the
     * returned view is what PageBuilder.setValueByName later writes into.
     */
    private View initLayoutView(int layoutId, String id, String title) {
        ViewGroup layout = (ViewGroup) mContentView.findViewById(layoutId);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local shadows the field of the same name; createView assigns the returned view to
        // the field.
        View baseInfoView = inflater.inflate(R.layout.pull_expand_view, null);

        final TextView infoTitle = (TextView) baseInfoView
                .findViewWithTag("expand_title");
        infoTitle.setText(title);
        final LinearLayout infoLayout = (LinearLayout) baseInfoView
                .findViewWithTag("expand_content");
        infoTitle.setOnClickListener(new ExpandToggleListener(this));
        View basedata = PageBuilder.createPageByName(getApplicationContext(),
                id);
        // When no page exists for the id, the section is hidden but is still added and returned,
        // so callers never get null.
        if (basedata == null) {
            baseInfoView.setVisibility(View.GONE);
        } else {
            infoLayout.addView(basedata);
        }

        layout.addView(baseInfoView);
        return baseInfoView;
    }

    /**
     * Sends the given parameters to the submitWaitAsgning method of rms2MosService; the outcome is
     * handled by a SubmitWaitCallback bound to this activity.
     */
    final void waitAsgning(JsonMap param) {
        new ServiceRequest(param.toJSONObject(), "rms2MosService",
                "submitWaitAsgning", new SubmitWaitCallback(this), this).execute();
    }

    @Override
    public Dialog CreateDialog(ArrayList<Map<String, String>> dataList) {
        // An empty list only raises a warning toast; the dialog is still built with an empty
        // spinner and returned.
        if (dataList.size() < 1) {
            AlertDialog.makeToast(ResAsgn4FTTBActivity.this,
                    AlertDialog.MsgType.WARN, "数据还未初始化完成，请稍后尝试！").show();
        }
        final View view = getLayoutInflater().inflate(
                R.layout.asgn_turn_install_4nm_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.add_dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ((TextView) view.findViewById(R.id.tv_order_installed)).setText(soNbr);
        ((TextView) view.findViewById(R.id.tv_staff_name_installed))
                .setText(SysUser.getName());
        final EditText remarkEdit = (EditText) view
                .findViewById(R.id.et_remark_installed);
        final Spinner mSpinner = (Spinner) view
                .findViewById(R.id.spinner_fail_cause_installed);
        // The spinner shows each entry's "name" value in list order, so spinner position i matches
        // dataList index i.
        String dataArr[] = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            dataArr[i] = dataList.get(i).get("name");
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_item_asgn, dataArr);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setOnItemSelectedListener(new FailedReasonSelectListener(this));
        Button confirmButton = ((Button) view.findViewById(R.id.btn_confirm));
        // The confirm listener gets the remark field and the full dataList so it can read both
        // when the dialog is confirmed.
        confirmButton.setOnClickListener(new SubmitWaitClickListener(this,
                remarkEdit, dataList));
        ((Button) view.findViewById(R.id.btn_cancel))
                .setOnClickListener(new DismissWaitDialogListener(this, dialog));
        return dialog;
    }

    @Override
    protected Presenter createPresenter() {
        mPresenter = new FttbAsgnPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        // mContentView must be inflated before initLayoutView runs, because both sections are
        // looked up inside it.
        mContentView = getLayoutInflater().inflate(
                R.layout.res_asgn_4fttb_activity, null);
        // 基础信息
        baseInfoView = initLayoutView(R.id.base_info_layout, "40004506", "基础信息");
        // 设备信息
        onuInfoView = initLayoutView(R.id.onu_info_layout, "50000371", "设备信息");
        // For subtype "2" the S-VLAN and C-VLAN fields, located by numeric id in the inflated
        // pages, are hidden.
        if ("2".equalsIgnoreCase(productSubType)) {
            mSVlan = (LabelText4C) mContentView.findViewById(ValueConverter.toInt("50000390"));
            mCVlan = (LabelText4C) mContentView.findViewById(ValueConverter.toInt("50000391"));
            mSVlan.setVisibility(View.GONE);
            mCVlan.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(productSubType)) {

        }

        // Values are written into the base info section by field name, using the extras read in
        // onCreate.
        PageBuilder.setValueByName(baseInfoView, "acceptnbr", acceptNbr);
        PageBuilder.setValueByName(baseInfoView, "addrname", addrName);
        PageBuilder.setValueByName(baseInfoView, "remarks", remarks);
        return mContentView;
    }

    /**
     * Shows a message with only a confirm action; the type is passed to the confirm listener
     * together with the dialog.
     */
    public void genDialog(String message, final int type) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelVisibility(View.GONE);
        dialog.setMessage(message);

        dialog.setConfirmListener(new DialogButtonListener(this, type, dialog));
        dialog.show();
    }

    /**
     * 0 returns the base info section, 1 the device section, and any other value null.
     */
    public View getInfoView(int viewId) {
        if (viewId == 0) {
            return baseInfoView;
        } else if (viewId == 1) {
            return onuInfoView;
        }
        return null;
    }

    /**
     * Needs mContentView from createView, since the pickers are looked up inside it, and must run
     * before setEvents, which dereferences mTitle and both pickers.
     */
    @Override
    protected void initView() {
        mTitle = (TitleBarView) findViewById(R.id.title);
        mTitle.setTitleText("工单详情");

        mOnuInfoSpinnerView = (SpinnerSelectView4C) mContentView
                .findViewById(ValueConverter.toInt("50000373"));
        mOnuPortInfoSpinnerView = (SpinnerSelectView4C) mContentView
                .findViewById(ValueConverter.toInt("50000374"));

        initFooterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            android.content.Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are stored before super.onCreate so that createView, initView and
        // initFooterView, which read productSubType, atomRsId, uaPortFlag and mFromFlag, see them
        // if the base class builds the screen there.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            acceptNbr = bundle.getString("acceptNbr", "");
            addrName = bundle.getString("addrName", "");
            addrId = bundle.getString("addrId", "");
            soNbr = bundle.getString("soNbr", "");
            remarks = bundle.getString("remarks", "");
            woNbr = bundle.getString("workItemId", "");

            atomRsId = bundle.getString("atomRsId", "");
            productSubType = bundle.getString("productSubType", "");
            uaPortFlag = bundle.getString("uaPortFlag", "");
            // Defaults to "-1", so a missing fromFlag keeps mFromFlag at -1 and no 转FTTH button.
            mFromFlag = ValueConverter.toInt(bundle.getString("fromFlag", "-1"));
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is where createPresenter must have assigned mPresenter.
        mPresenter.queryAsgnResources();
    }

    /**
     * The arguments are not used; for subtype "1" or "6" each call appends another IPTV footer
     * item, which depends on initFooterView having set params and mFooterView.
     */
    @Override
    public void refreshView(String onuId, String portId, String macAddress) {
        if ("1".equalsIgnoreCase(productSubType)
                || "6".equalsIgnoreCase(productSubType)) {
            iptvItem = createMenuItem(R.drawable.iptv_verify, "IPTV",
                    mOnMacClickListener);
            iptvItem.setLayoutParams(params);
            mFooterView.addView(iptvItem);
        }
    }

    @Override
    public void setEvents() {
        mTitle.setLeftBtnClickListener(new BackClickListener(this));

        mOnuInfoSpinnerView.setOnClickListener(new OntTagQueryClickListener(
                this));
        mOnuPortInfoSpinnerView.setOnClickListener(new SubmitOnuPortListener(
                this));
    }

    /**
     * "N" unlocks both pickers and "Y" locks them, case-insensitively; any other value, including
     * null, leaves them as they are.
     */
    @Override
    public void setUseOldResources(String oldFlag) {
        if (("N").equalsIgnoreCase(oldFlag)) {
            if (null != mOnuInfoSpinnerView) {
                mOnuInfoSpinnerView.setEditable(true);
            }
            if (null != mOnuPortInfoSpinnerView) {
                mOnuPortInfoSpinnerView.setEditable(true);
            }
        } else if (("Y").equalsIgnoreCase(oldFlag)) {
            if (null != mOnuInfoSpinnerView) {
                mOnuInfoSpinnerView.setEditable(false);
            }
            if (null != mOnuPortInfoSpinnerView) {
                mOnuPortInfoSpinnerView.setEditable(false);
            }
        }

    }

    @Override
    public void showAlertDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", new DialogConfirmClickListener(this, dialog, message));
        dialog.show();
    };

    /**
     * These listeners are created when the activity is constructed; initFooterView attaches only
     * the ones whose buttons it adds.
     */
    View.OnClickListener mOnResConfirmClickListener = new QueryPortsClickListener(
            this);

    View.OnClickListener mOnResAllocationClickListener = new ClearPortsClickListener(
            this);

    View.OnClickListener mTranIntegratedPortClickListener = new AUPortSelectListener(
            this);

    View.OnClickListener mTranVocClickListener = new UserPortSelectListener(
            this);

    View.OnClickListener mTranXDSLClickListener = new XdslPortSelectListener(
            this);
    View.OnClickListener mTranFTTHClickListener = new RefreshPortsClickListener(
            this);

}
