/*
 * Runs a resource-confirmation form for one work order. initData reads the order from mBundle, and
 * initView inflates a layout whose number, base/OBD, ONT and IPTV sections are shown or hidden by
 * work item type, access way and rate. Each query builds a nested JsonMap and sends it through
 * ServiceRequest with a callback that holds this fragment, and pickers and scanners come back
 * through onActivityResult, where the request code chooses which fields to fill and which
 * follow-up query to send. receiptReq checks the form and collects every tagged input into one
 * request, backReq sends a rollback with a chosen reason, and location broadcasts are received
 * only between onResume and onStop.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.BaseFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.QrSpinnerSelectView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.SpinnerWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * Fields with no access modifier can be read and written by the listener and callback classes of
 * this package, and each of those classes is constructed with this fragment, so they share the
 * form state kept here.
 */
public class ResConfirmSXFragment extends BaseFragment {
    Activity mActivity;
    SpinnerSelectView mStandardAddrSpinner;
    SpinnerSelectView mAccessWaySpinner;
    SpinnerSelectView mCoverAddrSpinner;
    SpinnerSelectView mOntSupportSpinner;
    SpinnerSelectView mOnttempleteSpinner;
    SpinnerSelectView mOntFactorySpinner;
    SpinnerSelectView mObdSpinner;
    QrSpinnerSelectView mOntMacSpinner;
    SpinnerSelectView mOntPortSpinner;
    SpinnerSelectView mObdPortSpinner;
    SpinnerSelectView mObdCtrBarCodeSpinner;
    SpinnerSelectView mSpvHasIPTV;
    SpinnerSelectView mSpvProd;
    View selectorIptvInfoLayout;
    /**
     * Starts from the bundle's "addrId", is reset to "" for work item types "503" and "505" in
     * initView, and is replaced by the address picker result; queryObdByAddrId and
     * queryAccModeByParams send whatever value it holds at call time.
     */
    String mAddrId = "";
    private String mAddrName = "";
    private String soNbr = "";
    /**
     * The values "503", "505" and anything else select one of three layouts in initView, and also
     * change what receiptReq, backReq and createIptvView do; every comparison ignores case.
     */
    String workItemType = "";
    String atomRsId = "";
    private String woNbr = "";
    /**
     * initData sets this only for "505"; otherwise it stays "" until request code 17 returns a
     * value. Only "FTTH接入" (case ignored) keeps the OBD and ONT sections visible and enables the
     * bar-code lookups.
     */
    String accessWay = "";
    private String bookTime = "";
    private String remarks = "";
    private LabelText rate;
    private LabelText rate1;
    LinearLayout mNumInfoLayout;
    LinearLayout mBaseInfoLayout;
    LinearLayout mOntInfoLayout;
    LinearLayout mRootView;
    LinearLayout mIpTvLayout;
    private LinearLayout mLayoutOntUseOldTerm;
    MessageDialog mDialogView;
    SpinnerWindow mPopWindow;
    CheckBox mCkbOntUseOldTerm;
    /**
     * The three port counts are parsed with ValueConverter.toInt from the keys "port_sum_num",
     * "data_port_num" and "user_port_num" of request 576's result and start at 0.
     */
    int mOntPortSumNum = 0;
    int mOntDataPortNum = 0;
    int mOntUserPortNum = 0;
    /**
     * Starts null and is read from mSpvHasIPTV on request 615; "Y" and "N" drive the IPTV section,
     * the product spinner and the terminal query type, and the raw value is sent as
     * hasIPTVFlag4Mos.
     */
    String hasIPTV;
    /**
     * Starts null; a value of "Y" makes terminalQuery ask for type "5", and the value is sent
     * unchanged in a "505" receipt.
     */
    String isHiddenSplitter;
    /**
     * Set to true by any activity result that carries an Intent, before its request code is
     * examined.
     */
    boolean isFinishInit;
    // ont系统
    private LabelText mOntSystemLabel;
    // ont-eid
    LabelText mOntEidLabel;
    private SpinnerSelectView mOltSpinner, mOltPortSpinner,
            mOltFactorySpinner;
    private LabelText mOltIpLabel;
    /**
     * mUserReasonList supplies the rollback reason popup, and an empty list triggers
     * querybackReason when the dialog opens. causeCode must be non-blank before backReq will send
     * anything.
     */
    String[][] mUserReasonAry = null;
    String causeCode = "";
    String causeDes = "";
    String causeReason = "";
    List<String> mUserReasonList = new ArrayList<String>();
    final ArrayList<Map<String, String>> backReason = new ArrayList<Map<String, String>>();
    /**
     * "-1" means no OBD rating is known yet, and queryBarCode4Ctr does nothing while it holds that
     * value; the "rating" key of request 572's result replaces it.
     */
    String rating = "-1";
    private String mRate;
    String mRateValue = "";
    /**
     * receiptReq compares this with the collected obdConnectorId for "505" orders; a difference
     * (case ignored) is reported as obdConnectorIdIsChg "Y".
     */
    String mObdPortId = "";

    /**
     * Compared case-insensitively with mRateValue. A match turns on the six HBQ/10G PON labels and
     * sends an OLT port name picked for an OBD to the hbqPortName field when an hbqId is present.
     */
    private static final String RATE_1000M = "1000";

    Dialog mDialog;
    /**
     * Both MAC lists are emptied at the start of each terminalQuery. mProdData is emptied by
     * queryProdData, and its entries are read with the keys "key" and "value" by
     * prodViewVisibility.
     */
    ArrayList<HashMap<String, String>> mOntMacList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> mIPTVMacList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> mProdData = new ArrayList<HashMap<String, String>>();
    /**
     * A new Location has latitude and longitude 0.0, and receiptReq sends those values as
     * operatorPosX/operatorPosY unless this object has been updated first.
     */
    Location mLocation = new Location(LocationManager.GPS_PROVIDER);
    boolean isStartLocation = false;
    private View mContentView;
    /**
     * siType values passed to checkMac and formatCheckMacName are compared with these
     * case-insensitively, so "ont" and "iptv" select the same paths.
     */
    private static final String ONT_CHECK_TYPE = "ONT";
    private static final String IPTV_CHECK_TYPE = "IPTV";
    Handler mHandler = new MapClickListener(this);

    /**
     * Held in fields so that one listener instance can serve several controls; this one is
     * attached to mStandardAddrSpinner and to both the text and the right image of
     * mCoverAddrSpinner.
     */
    private View.OnClickListener onCoverAddrClick =
            new CoverAddrClickListener(this);

    private View.OnClickListener onObdClick =
            new ObdQueryClickListener(this);

    private View.OnClickListener onObdPortClick =
            new ObdSelectClickListener(this);

    private View.OnClickListener mOnObdCtrBarCodeClick =
            new ObdBarCodeScanClickListener(this);

    private View.OnClickListener onOntFactoryClick =
            new OntFactoryClickListener(this);

    private View.OnClickListener onOntTemplateClick =
            new OntTemplateClickListener(this);

    private View.OnClickListener onOntSupportClick =
            new OntSupportClickListener(this);

    private View.OnClickListener onOntPortClick =
            new OntPortClickListener(this);

    private View.OnClickListener onHasIPTVClick =
            new IptvClickListener(this);
    /**
     * Cancelled and set to null in onStop, so a later start needs a new Timer.
     */
    Timer mPositionTimer;

    BroadcastReceiver mBroadcastReceiver = new LocationReceiver(this);
    /**
     * Guards registerReceiver in onResume against a second registration and is cleared in onStop
     * after unregistering.
     */
    private boolean mReceiverRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        initData();
    }

    /**
     * Builds the progress dialog with the text "calculating access method..." but does not show
     * it; queryAccModeByParams shows it and passes it to the callback and to the dismiss listener.
     */
    private Dialog accModeDialog() {
        Dialog dialog =
                new Dialog(mActivity, R.style.process_dialog);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View v =
                inflater.inflate(R.layout.progress_dialog,
                        null);
        ((TextView) v.findViewById(R.id.tv_progress_text))
                .setText("正在计算接入方式...");
        dialog.setContentView(v);
        return dialog;
    }

    /**
     * Checks run in a fixed order: a rollback reason must be chosen first, then the remark must be
     * non-blank, and each failure shows mDialogView instead of sending. A blank causeCode is
     * reported even if the remark is also blank. mDialogView must already exist, and initView
     * creates it.
     */
    final void backReq(String remark) {
        if (StringUtil.isBlank(causeCode)) {
            mDialogView.setMessage("请先选择退单原因!");
            mDialogView.setCancelable(true);
            mDialogView.setPositiveButton("确定",
                    new DialogCloseListener(this));
            mDialogView.show();
        } else if (StringUtil.isBlank(remark)) {
            mDialogView.setMessage("备注信息不能为空!");
            mDialogView.setCancelable(true);
            mDialogView.setPositiveButton("确定",
                    new DialogCancelListener(this));
            mDialogView.show();
        } else {
            final JsonMap params = JsonMap.create()
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId())
                    .put("operatorName", SysUser.getLoginName())
                    .put("failedReason", causeCode)
                    .put("description", remark)
                    .put("workItemIds", woNbr);

            // The address name and id come from the standard address spinner only for type "503"
            // with atomRsId "301", or for type "505". For example, "503" with "302" sends no
            // address fields.
            if (("503".equalsIgnoreCase(workItemType) && "301"
                    .equalsIgnoreCase(atomRsId))
                    || "505".equalsIgnoreCase(workItemType)) {
                params.put("addrName", StringUtil
                        .toStringSafe(mStandardAddrSpinner
                                .getKeyText()));
                params.put("addrId", StringUtil
                        .toStringSafe(mStandardAddrSpinner
                                .getValue()));
            }

            // The rollback goes to rollOutOrder on rms652MosService. workItemIds holds this
            // order's single woNbr.
            final RollOutCallback callback =
                    new RollOutCallback(
                            this);
            final ServiceRequest request =
                    new ServiceRequest(
                            params.toJSONObject(),
                            "rms652MosService", "rollOutOrder",
                            callback, mActivity);
            request.execute();
        }
    }

    /**
     * A blank MAC shows an error toast and sends nothing. Otherwise the address and the user's net
     * and area are wrapped under "CheckMacReq" and sent to checkMac. siType and the layout the MAC
     * came from are given to MacCheckCallback.
     */
    final void checkMac(String macAddress, String siType, View checkInputLayout) {
        if (StringUtil.isBlank(macAddress)) {
            AlertDialog.makeToast(mActivity,
                    AlertDialog.MsgType.ERROR, "MAC地址不能为空！")
                    .show();
        } else {
            final JsonMap macChkParams = JsonMap
                    .create()
                    .put("macAddress", macAddress)
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId());
            // Only the IPTV check adds terminalType "8". An ONT check leaves the key out entirely.
            if (IPTV_CHECK_TYPE
                    .equalsIgnoreCase(siType)) {
                macChkParams.put("terminalType", "8");
            }

            final JsonMap macChkRoot =
                    JsonMap.create().put("CheckMacReq",
                            macChkParams);

            final MacCheckCallback macCallback =
                    new MacCheckCallback(
                            this, siType,
                            checkInputLayout);

            final ServiceRequest macRequest =
                    new ServiceRequest(
                            macChkRoot.toJSONObject(),
                            "rms2MosService", "checkMac",
                            macCallback, mActivity);

            macRequest.execute();
        }
    }

    /**
     * 清除界面数据
     */
    final void clearViewData(View view, List<View> exceptViews) {
        // Walks the view tree depth-first and empties each ValueInput it reaches. A view whose id
        // equals the id of any view in exceptViews is skipped together with its whole subtree. A
        // null view or an empty or null exception list has no effect on the skipping step.
        if (null != view) {
            if (null != exceptViews) {
                for (int i = 0; i < exceptViews.size(); i++) {
                    if (((View) exceptViews.get(i)).getId() == view
                            .getId()) {
                        return;
                    }
                }
            }
            // ValueInput is tested first, so a ValueInput that is also a ViewGroup is cleared as
            // one value and its children are not visited.
            if (view instanceof ValueInput) {
                ((ValueInput) view).setValue2("");
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view)
                        .getChildCount(); i++) {
                    clearViewData(((ViewGroup) view)
                            .getChildAt(i), exceptViews);
                }
            }

        }
    }

    /**
     * Inflates a new IPTV block on every call, so each block gets its own MAC and factory
     * controls. Each listener is given both this fragment and the block view.
     */
    final View createIptvView() {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view =
                inflater.inflate(R.layout.res_confirm_iptv_include,
                        null);
        LabelText soNbrLabel =
                (LabelText) view.findViewWithTag("soNbr");
        // The block's soNbr label is shown only for type "505" and is gone for every other type.
        if ("505".equalsIgnoreCase(workItemType)) {
            soNbrLabel.setVisibility(View.VISIBLE);
        } else {
            soNbrLabel.setVisibility(View.GONE);
        }

        QrSpinnerSelectView itpvMacView =
                (QrSpinnerSelectView) view
                        .findViewById(R.id.iptv_mac);
        // These tag names, "iptvMacAddress" and "iptvFactoryName"/"iptvFactoryId", are the field
        // names that request results 575, 601 and 626 and formatCheckMacName's IPTV mapping write
        // to.
        itpvMacView.setTag4Key("iptvMacAddress");
        itpvMacView.setTextView("MAC地址");
        itpvMacView.setHint("请输入MAC地址或点击上一行的二维码图标扫码回填");
        itpvMacView.setSpinnerIvVisible(true);
        itpvMacView.setScanClick(new IptvCaptureClickListener(this,
                view));
        itpvMacView
                .setOnRightImageClickListener(new IptvCheckMacClickListener(
                        this, itpvMacView, view));
        itpvMacView
                .setSpinnerIvOnClickListener(new IptvMacSelectClickListener(
                        this, view, itpvMacView));

        SpinnerSelectView itpvFactoryView =
                (SpinnerSelectView) view
                        .findViewById(R.id.iptv_factory);
        itpvFactoryView.setTag4Key("iptvFactoryName");
        itpvFactoryView.setTag4Value("iptvFactoryId");
        itpvFactoryView.setTextView("生产厂商");
        itpvFactoryView
                .setOnClickListener(new IptvFactoryClickListener(
                        this, view, itpvFactoryView));
        return view;
    }

    private View createView() {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        mContentView =
                inflater.inflate(R.layout.res_confirm_activity,
                        null);
        return mContentView;
    }

    /**
     * Builds a dialog with two query buttons, one by address id and one by coordinate, sized to
     * two thirds of the display width. Each listener receives the dialog and the requestCode, and
     * the first also receives the intent.
     */
    final Dialog deviceQueryDialog(final Intent intent,
            final int requestCode) {
        final View v =
                mActivity.getLayoutInflater().inflate(
                        R.layout.res_confirm_dialog, null);
        final Dialog dialog =
                new Dialog(mActivity, R.style.dialog_view_style);
        dialog.setContentView(v);
        int width =
                dialog.getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
        android.view.WindowManager.LayoutParams layoutParams =
                dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a width of 1001 gives 2002/3 = 667,
        // where dividing first would give 333*2 = 666.
        layoutParams.width = 2 * width / 3;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        ((Button) v
                .findViewById(R.id.btn_query_device_4addr_id))
                .setOnClickListener(new ConfirmStartClickListener(
                        this, intent, requestCode, dialog));
        ((Button) v
                .findViewById(R.id.btn_query_device_4coordinate))
                .setOnClickListener(new NearbyMapClickListener(
                        this, requestCode, dialog));
        return dialog;
    }

    /**
     * Renames a generic field name from a MAC check into this form's field name for the section.
     * For siType "ONT", "factoryId" becomes "ontFactoryId" and "protocol" becomes
     * "deviceProtocol", which is the value tag of mOntSupportSpinner. For "IPTV" only the two
     * factory names change, so "protocol" comes back unchanged. Any other name or siType is
     * returned as given.
     */
    final String formatCheckMacName(String siType, String realName) {
        String newReal = realName;
        if (ONT_CHECK_TYPE.equalsIgnoreCase(siType)) {
            if ("factoryName".equalsIgnoreCase(realName)) {
                newReal = "ontFactoryName";
            } else if ("factoryId".equalsIgnoreCase(realName)) {
                newReal = "ontFactoryId";
            } else if ("protocol".equalsIgnoreCase(realName)) {
                newReal = "deviceProtocol";
            }
        } else if (IPTV_CHECK_TYPE.equalsIgnoreCase(siType)) {
            if ("factoryName".equalsIgnoreCase(realName)) {
                newReal = "iptvFactoryName";
            } else if ("factoryId".equalsIgnoreCase(realName)) {
                newReal = "iptvFactoryId";
            }
        }
        return newReal;
    }

    /**
     * 退单弹出窗口
     */
    final void getBackDialog() {
        causeCode = "";
        causeDes = "";
        View view =
                LayoutInflater.from(mActivity).inflate(
                        R.layout.back_dialog, null);
        mDialog =
                new Dialog(mActivity, R.style.dialog_view_style);
        mDialog.setContentView(view);
        int width =
                mDialog.getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
        android.view.WindowManager.LayoutParams layoutParams =
                mDialog.getWindow().getAttributes();
        layoutParams.width = 4 * width / 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(layoutParams);
        TextView soText = (TextView) view.findViewById(R.id.soNbr);
        TextView nameText =
                (TextView) view.findViewById(R.id.back_name);
        soText.setText(soNbr);
        nameText.setText(SysUser.getLoginName());
        TextView userMsgText =
                (TextView) view.findViewById(R.id.user_msg);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel =
                (Button) view.findViewById(R.id.btn_cancel);
        final EditText back_remark =
                (EditText) view
                        .findViewById(R.id.back_order_remarks);

        // Tapping the reason text opens mPopWindow. Its selection listener gets the same TextView,
        // so the chosen reason can be shown there.
        userMsgText
                .setOnClickListener(new PopWindowClickListener(
                        this, userMsgText));
        mPopWindow = new SpinnerWindow(mActivity);
        // The popup receives mUserReasonList as it stands at this moment, and the reason query
        // below is sent only after setItems has been called.
        mPopWindow.setItems(mUserReasonList, 0);
        mPopWindow
                .setOnItemSelectListener(new CauseReasonSelectListener(
                        this, userMsgText));

        // The OK listener is given the remark EditText, so the remark is read when the button is
        // pressed rather than now.
        btn_ok.setOnClickListener(new TextInputConfirmListener(
                this, back_remark));

        btn_cancel
                .setOnClickListener(new DialogDismissClickListener(
                        this));
        // The reasons are fetched only when the list is empty, so later openings of the dialog
        // reuse the list already loaded.
        if (mUserReasonList == null || mUserReasonList.size() <= 0) {
            querybackReason();
        }
        mDialog.show();
    }

    /**
     * Collects values into params and returns the first validation message it finds, or "". A
     * ValueInput with a non-blank tag puts its getData() under the trimmed tag whether or not it
     * is visible. A visible ViewGroup is searched child by child, and the search stops at the
     * first child that returns a message, so later children are neither collected nor checked. A
     * hidden ViewGroup contributes nothing. When two inputs share a tag, the later one overwrites
     * the earlier one in params.
     */
    private String getReqInfo(final View view, final JsonMap params) {
        if (null == view) {
            return "";
        }
        if (view instanceof ValueInput
                && !StringUtil
                        .isBlank(StringUtil
                                .toStringSafe(view.getTag()))) {
            params.put(
                    ValueConverter.toTrimmedString(view
                            .getTag()),
                    ((ValueInput) view).getData());
        } else if (view instanceof ViewGroup
                && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view)
                    .getChildCount(); i++) {
                final String msg =
                        getReqInfo(((ViewGroup) view)
                                .getChildAt(i), params);
                if (!StringUtil.isBlank(msg)) {
                    return msg;
                }
            }
        }
        // Runs after the collection above, so a visible Validatable still reports its own message.
        // A null message counts as valid.
        if (view instanceof Validatable
                && view.getVisibility() == View.VISIBLE) {
            if (((Validatable) view).getMessage() == null) {
                return "";
            } else {
                return ((Validatable) view).getMessage()
                        .getMsgInfo();
            }
        }
        return "";
    }

    /**
     * Each key defaults to "" when absent. For type "505" the access way is fixed to "FTTH接入",
     * which initView relies on to keep the OBD and ONT sections and the bar-code field visible.
     */
    private void initData() {
        soNbr = mBundle.getString("soNbr", "");
        mAddrId = mBundle.getString("addrId", "");
        mAddrName = mBundle.getString("addrName", "");
        workItemType = mBundle.getString("workItemType", "");
        atomRsId = mBundle.getString("atomRsId", "");
        woNbr = mBundle.getString("workItemId", "");
        bookTime = mBundle.getString("bookTime", "");
        remarks = mBundle.getString("soRemarks", "");
        mRate = mBundle.getString("rate", "");
        mRateValue = mBundle.getString("rateValue", "");
        if ("505".equalsIgnoreCase(workItemType)) {
            accessWay = "FTTH接入";
        }
    }

    /**
     * Asks initQuiklyAccept for this order's initial data under "InitQuiklyAcceptReq". The
     * response is handled by ProdInfoCallback. initView calls this for all three work item types.
     */
    private void initQuickAccept() {
        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("InitQuiklyAcceptReq",
                                JsonMap
                                        .create()
                                        .put("localNetId",
                                                SysUser.getLocalNetId())
                                        .put("areaId",
                                                SysUser.getAreaId())
                                        .put("soNbr", soNbr));
        final JSONObject jsonObject =
                JSONObject.parseObject(reqParams.toString());
        final ProdInfoCallback callback =
                new ProdInfoCallback(this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms2MosService", "initQuiklyAccept",
                        callback, mActivity);
        request.execute();
    }

    /**
     * Builds every control and then applies the layout for the work item type. mDialogView is
     * created first because backReq depends on it.
     */
    private void initView() {
        mDialogView = new MessageDialog(mActivity);
        mRootView =
                (LinearLayout) mContentView
                        .findViewById(R.id.lay_res_confirm);
        mNumInfoLayout =
                (LinearLayout) mContentView
                        .findViewById(R.id.number_info_layout);
        mBaseInfoLayout =
                (LinearLayout) mContentView
                        .findViewById(R.id.base_layout);
        mOntInfoLayout =
                (LinearLayout) mContentView
                        .findViewById(R.id.ont_layout);
        mIpTvLayout =
                (LinearLayout) mContentView
                        .findViewById(R.id.iptv_layout);
        // Empties the IPTV container so that it holds only blocks added by createIptvView.
        mIpTvLayout.removeAllViews();
        rate1 =
                (LabelText) mContentView.findViewById(R.id.rate1);
        rate =
                (LabelText) mContentView.findViewById(R.id.rate);
        mStandardAddrSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.standard_addr);
        // The standard address spinner shares the cover address click listener.
        mStandardAddrSpinner.setOnClickListener(onCoverAddrClick);

        mAccessWaySpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.access_way);
        mAccessWaySpinner
                .setRightImageResource(R.drawable.rmsm_down);
        mAccessWaySpinner
                .setOnClickListener(new AccessWayClickListener(
                        this));
        mCoverAddrSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.cover_addr);
        mCoverAddrSpinner.setTag4Key("addrName");
        mCoverAddrSpinner.setTag4Value("addrId");
        mCoverAddrSpinner.setTextView("覆盖地址");

        mCoverAddrSpinner
                .setOnEditTextClickListener(onCoverAddrClick);
        mCoverAddrSpinner
                .setOnRightImageClickListener(onCoverAddrClick);
        // Prefills the cover address with the name and id from the bundle. For "503" and "505"
        // this spinner is hidden below.
        mCoverAddrSpinner.setValue(mAddrName, mAddrId);

        mObdSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.obd);
        mObdSpinner.setTag4Key("obdName");
        mObdSpinner.setTag4Value("obdId");
        mObdSpinner.setTextView("分光器");
        mObdSpinner.setOnEditTextClickListener(onObdClick);
        mObdSpinner.setOnRightImageClickListener(onObdClick);

        mObdPortSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.obd_port);
        mObdPortSpinner.setTag4Key("obdConnectorName");
        mObdPortSpinner.setTag4Value("obdConnectorId");
        mObdPortSpinner.setTextView("分光器端子");
        mObdPortSpinner
                .setOnEditTextClickListener(onObdPortClick);
        mObdPortSpinner
                .setOnRightImageClickListener(onObdPortClick);
        mObdPortSpinner
                .setRightImageResource(R.drawable.rmsm_down);

        mObdCtrBarCodeSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.obd_ctr_bar_code);
        mObdCtrBarCodeSpinner
                .setRightImageResource(R.drawable.bar_code);
        mObdCtrBarCodeSpinner
                .setOnClickListener(mOnObdCtrBarCodeClick);
        // When initView runs, accessWay is non-blank only for "505", because initData sets it for
        // that type alone. So this makes the bar-code field visible for "505", while for
        // "503"/"301" it becomes visible only after request code 17 returns "FTTH接入".
        if ((("503".equalsIgnoreCase(workItemType) && "301"
                .equalsIgnoreCase(atomRsId)) || "505"
                .equalsIgnoreCase(workItemType))
                && !StringUtil.isBlank(accessWay)
                && "FTTH接入".equalsIgnoreCase(accessWay)) {
            mObdCtrBarCodeSpinner.setVisibility(View.VISIBLE);
        }

        mOltSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.olt_name);
        mOltSpinner.setTag4Key("oltName");
        mOltSpinner.setTag4Value("oltId");
        mOltSpinner.setTextView("OLT设备名称");
        // The OLT spinners have their right image hidden. Their values are written by name from
        // request results such as 572.
        mOltSpinner.setRightImageVisible(View.GONE);

        mOltIpLabel =
                (LabelText) mContentView.findViewById(R.id.olt_ip);
        mOltIpLabel.setTag("oltIP");
        mOltIpLabel.setLabel("OLT设备IP");

        mOltPortSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.olt_port);
        mOltPortSpinner.setTag4Key("oltPortName");
        mOltPortSpinner.setTag4Value("oltPortId");
        mOltPortSpinner.setTextView("OLT端口");
        mOltPortSpinner.setRightImageVisible(View.GONE);

        mOltFactorySpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.olt_factory);
        mOltFactorySpinner.setTag4Key("oltFactoryName");
        mOltFactorySpinner.setTag4Value("oltFactoryId");
        mOltFactorySpinner.setTextView("OLT生产厂商");
        mOltFactorySpinner.setRightImageVisible(View.GONE);

        mLayoutOntUseOldTerm =
                (LinearLayout) mContentView
                        .findViewById(R.id.layout_ont_use_old_term);
        mCkbOntUseOldTerm =
                (CheckBox) mContentView
                        .findViewById(R.id.ckb_ont_use_old_term);

        // The tag key "ontMacAddress" is the field name that request results 600 and 625 write to.
        // The scan, check and select actions each have their own listener.
        mOntMacSpinner =
                (QrSpinnerSelectView) mContentView
                        .findViewById(R.id.ont_mac);
        mOntMacSpinner.setTextView("MAC地址");
        mOntMacSpinner.setTag4Key("ontMacAddress");
        mOntMacSpinner
                .setHint("请输入MAC地址或点击上一行的二维码图标扫码回填");
        mOntMacSpinner.setSpinnerIvVisible(true);
        mOntMacSpinner
                .setScanClick(new CaptureClickListener(this));
        mOntMacSpinner
                .setOnRightImageClickListener(new OntMacCheckClickListener(
                        this));
        mOntMacSpinner
                .setSpinnerIvOnClickListener(new OntMacSelectListener(
                        this));

        mOntFactorySpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.ont_factory);
        mOntFactorySpinner.setTag4Key("ontFactoryName");
        mOntFactorySpinner.setTag4Value("ontFactoryId");
        mOntFactorySpinner.setTextView("生产厂商");

        mOntFactorySpinner
                .setOnEditTextClickListener(onOntFactoryClick);
        mOntFactorySpinner
                .setOnRightImageClickListener(onOntFactoryClick);

        mOnttempleteSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.ont_tempelt);
        mOnttempleteSpinner.setTag4Key("templateName");
        mOnttempleteSpinner.setTag4Value("templateId");
        mOnttempleteSpinner.setTextView("设备模板");
        mOnttempleteSpinner
                .setOnEditTextClickListener(onOntTemplateClick);
        mOnttempleteSpinner
                .setOnRightImageClickListener(onOntTemplateClick);

        mOntSupportSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.ont_support);
        mOntSupportSpinner.setTag4Key("protocolName");
        // The value tag "deviceProtocol" is the name that formatCheckMacName produces for an ONT
        // "protocol" field.
        mOntSupportSpinner.setTag4Value("deviceProtocol");
        mOntSupportSpinner.setTextView("ONT支持协议");
        mOntSupportSpinner
                .setOnEditTextClickListener(onOntSupportClick);
        mOntSupportSpinner
                .setOnRightImageClickListener(onOntSupportClick);

        mOltPortSpinner
                .setRightImageResource(R.drawable.rmsm_down);
        mOntSystemLabel =
                (LabelText) mContentView.findViewById(R.id.ont_system);
        // These tags are the field names used by PageBuilder and, if the label is a ValueInput,
        // the request keys used by getReqInfo.
        mOntSystemLabel.setTag("ontSys");
        mOntSystemLabel.setLabel("ONT制式");
        mOntEidLabel =
                (LabelText) mContentView.findViewById(R.id.ont_eid);
        mOntEidLabel.setTag("eid");
        mOntEidLabel.setLabel("EID");

        mOntPortSpinner =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.ont_port);
        mOntPortSpinner.setTag4Key("ontPortName");
        // The port's value is stored under "ontPortSeq". receiptReq overwrites that key with ""
        // for type "505", and this spinner is hidden for that type.
        mOntPortSpinner.setTag4Value("ontPortSeq");
        mOntPortSpinner.setTextView("端口");
        mOntPortSpinner.setOnEditTextClickListener(onOntPortClick);
        mOntPortSpinner
                .setOnRightImageClickListener(onOntPortClick);
        LabelText bookTimeLabel =
                (LabelText) mContentView
                        .findViewById(R.id.book_time);
        bookTimeLabel.setValue(bookTime);
        LabelText remarkLabel =
                (LabelText) mContentView
                        .findViewById(R.id.remarks);
        remarkLabel.setValue(remarks);
        mSpvHasIPTV =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.has_iptv);
        mSpvHasIPTV.setOnClickListener(onHasIPTVClick);

        mSpvProd =
                (SpinnerSelectView) mContentView
                        .findViewById(R.id.spv_prod);
        mSpvProd.setOnClickListener(new ProductTypeClickListener(
                this));

        final PageFooterBar4Text footerBar =
                (PageFooterBar4Text) mContentView
                        .findViewById(R.id.llyt_page_detail_footer1);
        // The receipt button is always shown, and the rollback button is added only for types
        // "503" and "505".
        footerBar.setMiddleText("回单",
                new LocationReceiptClickListener(this), true);
        if ("503".equalsIgnoreCase(workItemType)
                || "505".equalsIgnoreCase(workItemType)) {
            footerBar.setRightText("退单",
                    new ResConfirmSXBackOrderClickListener(this), true);
        }

        if (RATE_1000M.equalsIgnoreCase(mRateValue)) { // 1000M速率时显示HBQ及10G PON相关信息
            final LabelText hbqTag =
                    (LabelText) mContentView
                            .findViewById(R.id.hbq);
            final LabelText hbqPortTag =
                    (LabelText) mContentView
                            .findViewById(R.id.hbq_pon);
            final LabelText hbq10GPortTag =
                    (LabelText) mContentView
                            .findViewById(R.id.hbq_10g_pon);
            final LabelText oltPortTag =
                    (LabelText) mContentView
                            .findViewById(R.id.olt_10g_name);
            final LabelText oltFactoryTag =
                    (LabelText) mContentView
                            .findViewById(R.id.olt_factory_10g_name);
            final LabelText oltIpTag =
                    (LabelText) mContentView
                            .findViewById(R.id.olt_10g_ip);
            hbqTag.setVisibility(View.VISIBLE);
            hbqPortTag.setVisibility(View.VISIBLE);
            hbq10GPortTag.setVisibility(View.VISIBLE);
            oltPortTag.setVisibility(View.VISIBLE);
            oltFactoryTag.setVisibility(View.VISIBLE);
            oltIpTag.setVisibility(View.VISIBLE);
        }

        // For "503": the cover address is hidden, the booking time, remarks and has-IPTV controls
        // are shown, and the number section is filled from the bundle. One IPTV block is added
        // even when the IPTV section is hidden. The IPTV product dictionary is loaded as well as
        // the initial data.
        if ("503".equalsIgnoreCase(workItemType)) {
            mCoverAddrSpinner.setVisibility(View.GONE);
            bookTimeLabel.setVisibility(View.VISIBLE); // 预约时间
            remarkLabel.setVisibility(View.VISIBLE); // 备注信息
            mSpvHasIPTV.setVisibility(View.VISIBLE); // 是否有IPTV

            PageBuilder.setValueByName(mNumInfoLayout, "soNbr",
                    soNbr); // 工单号码
            PageBuilder.setValueByName(mNumInfoLayout,
                    "installAddress", mAddrName); // 安装地址
            PageBuilder.setValueByName(mNumInfoLayout, "rate",
                    mRate); // 光纤速率
            // 接入方式不是“FTTH接入”时隐藏OBD信息、光终端信息和IPTV信息
            if (!"FTTH接入".equalsIgnoreCase(accessWay)) {
                mBaseInfoLayout.setVisibility(View.GONE);
                mOntInfoLayout.setVisibility(View.GONE);
                mIpTvLayout.setVisibility(View.GONE);
            }

            mIpTvLayout.addView(createIptvView());
            if (null != rate1) {
                rate1.setVisibility(View.VISIBLE);
                rate1.setValue(mRate);
            }

            // Drops the bundle's address id so that only an address picked through request 571 is
            // sent by the address-based queries.
            mAddrId = "";
            initQuickAccept();
            queryProdData(); // 查询IPTV产品类型

        } else if ("505".equalsIgnoreCase(workItemType)) {
            mCoverAddrSpinner.setVisibility(View.GONE);
            bookTimeLabel.setVisibility(View.VISIBLE); // 预约时间
            remarkLabel.setVisibility(View.VISIBLE); // 备注信息
            mSpvHasIPTV.setVisibility(View.VISIBLE); // 是否有IPTV
            mLayoutOntUseOldTerm.setVisibility(View.VISIBLE); // 是否使用原ONT

            PageBuilder.setValueByName(mNumInfoLayout, "soNbr",
                    soNbr); // 工单号码
            PageBuilder.setValueByName(mNumInfoLayout,
                    "installAddress", mAddrName); // 安装地址
            PageBuilder.setValueByName(mNumInfoLayout, "rate",
                    mRate); // 光纤速率
            // 接入方式不是“FTTH接入”时隐藏OBD信息、光终端信息和IPTV信息
            if (!"FTTH接入".equalsIgnoreCase(accessWay)) {
                mBaseInfoLayout.setVisibility(View.GONE);
                mOntInfoLayout.setVisibility(View.GONE);
                mIpTvLayout.setVisibility(View.GONE);
            }
            final LabelText broadBandUser =
                    (LabelText) mContentView
                            .findViewById(R.id.broadband_user);
            broadBandUser.setLabel("业务号码");
            mOntPortSpinner.setVisibility(View.GONE);
            mSpvHasIPTV.setVisibility(View.GONE);

            PageBuilder.setValueByName(mNumInfoLayout,
                    "accessWay", accessWay); // 接入方式
            // 接入方式不可编辑
            mAccessWaySpinner.setEditable(false);

            if (null != rate1) {
                rate1.setVisibility(View.VISIBLE);
                rate1.setValue(mRate);
            }
            mAddrId = "";
            initQuickAccept();
        } else {
            mContentView.findViewById(R.id.obd_info)
                    .setVisibility(View.GONE);
            mNumInfoLayout.setVisibility(View.GONE);
            // 初始化iptv光终端
            mIpTvLayout.addView(createIptvView());
            if (null != rate) {
                rate.setVisibility(View.VISIBLE);
                rate.setValue(mRate);
            }
            initQuickAccept();
            if (!StringUtil.isBlank(mAddrId)) {
                queryObdByAddrId();
            }
        }

        // Attached for every work item type after the layout-specific setup.
        mObdSpinner
                .setOnTextChangedListener(new ObdSelectionListener(
                        this));

    }

    /**
     * 根据是否有IPTV设置IPTV产品类型的显示，有IPTV时默认选取第一个产品
     */
    final void prodViewVisibility() {
        // Acts only for type "503". "Y" shows the product spinner and preselects the first
        // product, if one is loaded. "N" hides it and clears its value. Any other value, including
        // null, leaves the spinner as it is.
        if ("503".equalsIgnoreCase(workItemType)) {
            if ("Y".equalsIgnoreCase(hasIPTV)) {
                mSpvProd.setVisibility(View.VISIBLE); // IPTV产品类型可见
                if (mProdData.size() > 0) {
                    final HashMap<String, String> map =
                            mProdData.get(0);
                    mSpvProd.setValue(
                            (String) map.get("key"),
                            (String) map.get("value"));
                }
            } else if ("N".equalsIgnoreCase(hasIPTV)) {
                mSpvProd.setVisibility(View.GONE); // IPTV产品类型不可见
                mSpvProd.setValue("", "");
            }
        }
    }

    /**
     * 根据设备ID查询端口及端子
     */
    final void qryPortOrCtrByDeviceId(final String deviceId) {
        final JsonMap reqParams =
                JsonMap.create().put(
                        "PORT_CONN_REQ",
                        JsonMap.create().put("DEVICE_ID",
                                deviceId));
        final JSONObject jsonObject =
                reqParams.toJSONObject();
        final ObdConnectorCallback callback =
                new ObdConnectorCallback(this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms2MosService", "portAndConnQuery",
                        callback, mActivity);
        request.execute();
    }

    /**
     * 接入方式查询
     */
    final void queryAccModeByParams() {
        final Dialog dialog = accModeDialog();
        dialog.show();
        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("AddrInfoReq",
                                JsonMap
                                        .create()
                                        .put("addrId",
                                                mAddrId)
                                        .put("localNetId",
                                                SysUser.getLocalNetId()));
        final JSONObject jsonObject =
                reqParams.toJSONObject();
        final AccessWayQueryCallback callback =
                new AccessWayQueryCallback(this, dialog);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms652MosService",
                        "queryAccModeByParams", callback,
                        new DialogDismissListener(this,
                                dialog), mActivity);
        request.setShowLoading(false);
        request.execute();
    }

    /**
     * 查询条码
     */
    final void queryBarCode4Ctr(final String connId) {
        // Returns without a request until an OBD pick has supplied a rating. For example, choosing
        // a connector before any OBD keeps rating at "-1" and no bar code is queried.
        if ("-1".equalsIgnoreCase(rating)) {
            return;
        }
        // The device is the OBD currently selected in mObdSpinner, and the rating is sent as its
        // deviceType.
        final JsonMap params =
                JsonMap.create().put("portId", connId)
                        .put("deviceId",
                                mObdSpinner.getValue())
                        .put("deviceType", rating).put(
                                "operation_type",
                                "barcode_by_portId_select");
        final JSONObject jsonObject =
                JSONObject.parseObject(params.toString());
        final BarCodeQueryCallback callback =
                new BarCodeQueryCallback(this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms652MosService", "cpnCommonQuery",
                        callback, mActivity);
        request.execute();
    }

    /**
     * 根据标准地址ID查询分光器
     */
    final void queryObdByAddrId() {
        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("QueryOddByAddrIdReq",
                                JsonMap
                                        .create()
                                        .put("addrId",
                                                mAddrId)
                                        .put("localNetId",
                                                SysUser.getLocalNetId())
                                        .put("areaId",
                                                SysUser.getAreaId()));
        final JSONObject jsonObject =
                reqParams.toJSONObject();
        final ResConfirmSXDeviceQueryCallback callback =
                new ResConfirmSXDeviceQueryCallback(
                        this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms2MosService", "queryOddByAddrId",
                        callback, mActivity);
        request.execute();
    }

    /**
     * Looks up OBD port data for a scanned bar code, nested two levels deep under
     * ScanBarCode4PortReq/ScanBarCode4Port. Request result 2 calls it after clearing the base
     * section.
     */
    private void queryObdInfo4BarCode(final String barCode) {
        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("ScanBarCode4PortReq",
                                JsonMap
                                        .create()
                                        .put("ScanBarCode4Port",
                                                JsonMap
                                                        .create()
                                                        .put("localNetId",
                                                                SysUser.getLocalNetId())
                                                        .put("areaId",
                                                                SysUser.getAreaId())
                                                        .put("barCode",
                                                                barCode)));
        final JSONObject jsonObject =
                JSONObject.parseObject(reqParams.toString());
        final BarCodeScanCallback callback =
                new BarCodeScanCallback(
                        this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms652MosService", "scanBarCode4Port",
                        callback, mActivity);
        request.execute();
    }

    /**
     * 查询原ONT设备
     */
    final void queryOntOldTerminal() {
        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("QueryOldOntDeviceReq",
                                JsonMap
                                        .create()
                                        .put("soNbr", soNbr)
                                        .put("areaId",
                                                SysUser.getAreaId())
                                        .put("localNetId",
                                                SysUser.getLocalNetId()));
        final JSONObject jsonObject =
                reqParams.toJSONObject();
        final QueryOldOntCallback callback =
                new QueryOldOntCallback(this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms652MosService",
                        "queryOldOntDevice", callback, mActivity);
        request.execute();
    }

    /**
     * 根据厂商ID、模板名称查询模板信息
     */
    final void queryOntTemplate(final String templateName) {
        if (StringUtil.isBlank(templateName)
                || StringUtil.isBlank(mOntFactorySpinner
                        .getValue())) {
            return;
        }
        final JsonMap params =
                JsonMap.create().put(
                        "operation_type",
                        "ont_template_select")
                        .put("local_net_id",
                                SysUser.getLocalNetId())
                        .put("area_id", SysUser.getAreaId())
                        .put("factory_id",
                                mOntFactorySpinner.getValue())
                        .put("name", templateName);
        final JSONObject jsonObject =
                JSONObject.parseObject(params.toString());
        final OntPortInfoCallback callback =
                new OntPortInfoCallback(this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms2MosService", "asgnResInterface",
                        callback, mActivity);
        request.execute();
    }

    /**
     * Empties mProdData before the request, so prodViewVisibility finds no product to preselect
     * until the response is handled. This call shows the loading indicator.
     */
    private void queryProdData() {
        mProdData.clear();
        final JsonMap dictionaryParam =
                JsonMap
                        .create()
                        .put("ParameterID", "categoryid")
                        .put("ParameterValue", "2014072101");
        final JsonMap dictionary =
                JsonMap
                        .create()
                        .put("DictionaryType", "dictionary")
                        .put("server", "6.5")
                        .put("DictionaryParameters",
                                JsonMap.create().put(
                                        "DictionaryParameter",
                                        dictionaryParam));
        final JsonMap target =
                JsonMap.create().put("DictionaryQueryRequest",
                        dictionary);
        final JSONObject jsonObject =
                JSONObject.parseObject(target.toString());
        final ProdDictionaryCallback callback =
                new ProdDictionaryCallback(
                        this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms2MosService",
                        "querydictionarybyparameter",
                        callback, mActivity);
        request.setShowLoading(true);
        request.execute();
    }

    /**
     * 回单
     */
    final void receiptReq() {
        String prodId = null;
        if ("503".equalsIgnoreCase(workItemType)) {
            prodId = mSpvProd.getValue();
            if (StringUtil.isBlank(prodId)
                    && mSpvProd.getVisibility() == View.VISIBLE) {
                AlertDialog.makeToast(mActivity,
                        AlertDialog.MsgType.ERROR, "IPTV产品类型不能为空")
                        .show();
                return;
            }
        }

        // When no presenter has been set, the photo check is skipped and the receipt can be sent
        // without photos.
        if (mPhotoInfoMvpPresenter != null) {
            final int photoImgSize =
                    mPhotoInfoMvpPresenter.getImageIds()
                            .size();
            if (photoImgSize < 1) {
                AlertDialog.makeToast(mActivity,
                        AlertDialog.MsgType.INFO, "请先进行现场施工拍照！")
                        .show();
                return;
            }
        }

        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("localNetId",
                                SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("staffId",
                                SysUser.getLoginName())
                        .put("staffName", SysUser.getName())
                        .put("soNbr", soNbr).put("woNbr", woNbr)
                        .put("hasIPTVFlag4Mos", hasIPTV)
                        .put("workItemType", workItemType)
                        .put("isCallOssSystemStr", "")
                        .put("prodId", prodId)
                        .put("operatorPosX",
                                mLocation.getLongitude())
                        .put("operatorPosY",
                                mLocation.getLatitude());

        // Each later section is checked only while no message has been found. For example, an
        // invalid field in the number section stops the receipt before the ONT section is checked.
        String validMsg = getReqInfo(mNumInfoLayout, reqParams);
        if (StringUtil.isBlank(validMsg)) {
            validMsg = getReqInfo(mBaseInfoLayout, reqParams);
        }
        if (StringUtil.isBlank(validMsg)) {
            validMsg = getReqInfo(mOntInfoLayout, reqParams);
        }
        if (!StringUtil.isBlank(validMsg)) {
            AlertDialog.makeToast(mActivity,
                    AlertDialog.MsgType.ERROR, validMsg)
                    .show();
            return;
        }
        // For "505", "ontPortSeq" is always sent as "", replacing any collected value.
        // obdConnectorIdIsChg compares the collected connector id with mObdPortId; for example, ""
        // against "123" gives "Y".
        if ("505".equalsIgnoreCase(workItemType)) {
            reqParams.put("ontPortSeq", "");
            if (!StringUtil.toStringSafe(mObdPortId)
                    .equalsIgnoreCase(
                            StringUtil.toStringSafe(reqParams
                                    .get("obdConnectorId")))) {
                reqParams.put("obdConnectorIdIsChg", "Y");
            } else {
                reqParams.put("obdConnectorIdIsChg", "N");
            }
            reqParams.put("isHiddenSplitter",
                    isHiddenSplitter);
            // A missing checkbox, or one that is not checked, sends "N".
            reqParams
                    .put("isUseOldOnt",
                            null == mCkbOntUseOldTerm
                                    || !mCkbOntUseOldTerm
                                            .isChecked() ? "N" : "Y");
            // Each IPTV block becomes its own JSON object. Because every block uses the same tag
            // names, merging them into one map would let the last block overwrite the others.
            final JSONArray array = new JSONArray();
            for (int i = 0; i < mIpTvLayout
                    .getChildCount(); i++) {
                final JsonMap single = JsonMap.create();
                final View view =
                        mIpTvLayout.getChildAt(i);
                getReqInfo(view, single);
                array.add(single.toJSONObject());
            }
            reqParams.put("iptvinfo", array);
        } else {
            // For other types the IPTV fields are merged into the main map. soNbr is put again
            // afterwards so that the fragment's order number wins over any "soNbr" value written
            // by a tagged view in the IPTV block.
            getReqInfo(mIpTvLayout, reqParams);
            reqParams.put("soNbr", soNbr);
        }

        // The collected map is wrapped under "QuicklyAcceptResConfirmReq" for
        // quicklyAcceptResConfirm, and QuickAcceptCallback handles the response.
        final JsonMap target =
                JsonMap
                        .create()
                        .put("QuicklyAcceptResConfirmReq",
                                reqParams.toJSONObject());

        final JSONObject jsonObject =
                target.toJSONObject();
        final QuickAcceptCallback callback =
                new QuickAcceptCallback(
                        this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms2MosService",
                        "quicklyAcceptResConfirm", callback,
                        mActivity);
        request.execute();
    }

    /**
     * Must run after initView, which looks up mCkbOntUseOldTerm.
     */
    private void setEvents() {
        mCkbOntUseOldTerm
                .setOnClickListener(new OntUseOldTermClickListener(
                        this));
    }

    /**
     * 终端查询
     */
    final synchronized void terminalQuery(String obdId) {
        String siType = "1";// 默认查询ONT/iptv
        if ("Y".equalsIgnoreCase(isHiddenSplitter)) {
            siType = "5";// 免装分光器
        } else if ("Y".equalsIgnoreCase(hasIPTV)) {
            siType = "2";// 查询iptv
        }
        mOntMacList.clear();
        mIPTVMacList.clear();
        final JsonMap reqParams =
                JsonMap
                        .create()
                        .put("TerminalQueryReq",
                                JsonMap
                                        .create()
                                        .put("soNbr", soNbr)
                                        .put("terminalType",
                                                siType)
                                        .put("localNetId",
                                                SysUser.getLocalNetId())
                                        .put("serviceAreaId",
                                                SysUser.getAreaId())
                                        .put("obdId", obdId)
                                        .put("staffId",
                                                SysUser.getLoginName()));
        final JSONObject jsonObject =
                reqParams.toJSONObject();
        final TerminalQueryCallback callback =
                new TerminalQueryCallback(
                        this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms652MosService",
                        "terminalQuery", callback, mActivity);
        request.execute();
    }

    /**
     * Splits on any run of ':' and '|' characters; inside the character class, '|' is a literal.
     * For example, "a:|b::c" gives ["a", "b", "c"], ":a" gives ["", "a"], and trailing separators
     * add no empty items.
     */
    public String[] getRegularResult(String str) {// 这个":|"中间一定不能有空格
        String regular = "[:|]+";
        final Pattern pattern = Pattern.compile(regular);
        return pattern.split(str);
    }

    /**
     * An Intent is required before anything happens. The request code chooses which container
     * receives each returned key and which follow-up query is sent. Most cases copy every
     * non-blank bundle key into a field of the same name through PageBuilder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        isFinishInit = true;
        final Bundle bundle = data.getExtras();
        switch (requestCode) {
        // Values go into selectorIptvInfoLayout, so the IPTV block that field refers to receives
        // them.
        case 575:// iptv
            for (String key : bundle.keySet()) {
                if (!StringUtil.isBlank(key)) {
                    PageBuilder.setValueByName(
                            selectorIptvInfoLayout, key,
                            bundle.getString(key));
                }
            }
            break;
        // Empties the whole base section, then writes every key into both the base and the number
        // sections. With the new address id, "503"/"301" recomputes the access way and every other
        // case queries OBDs. A blank id sends neither request.
        case 571:// 覆盖地址：选择地址
            clearViewData(mBaseInfoLayout, null);
            for (String key : bundle.keySet()) {
                if (!StringUtil.isBlank(key)) {
                    PageBuilder.setValueByName(
                            mBaseInfoLayout,
                            key,
                            bundle.getString(key));
                    // 回填标准地址和覆盖地址
                    PageBuilder.setValueByName(mNumInfoLayout,
                            key, bundle.getString(key));
                }
            }
            mAddrId = bundle.getString("addrId", "");
            if ("503".equalsIgnoreCase(workItemType)
                    && "301".equalsIgnoreCase(atomRsId)) {
                if (!StringUtil.isBlank(mAddrId)) {
                    queryAccModeByParams();// 覆盖地址变化，重新计算一次接入方式
                }
            } else {
                if (!StringUtil.isBlank(mAddrId)) {
                    queryObdByAddrId(); // 查询分光器信息
                }
            }
            break;
        // Clears the base section except the cover address. When the rate is 1000 and the bundle
        // has an hbqId, the "oltPortName" value is written to "hbqPortName" instead. For example,
        // rate "1000" with hbqId "h1" fills hbqPortName and leaves oltPortName empty.
        case 572:// 选择分光器
            final ArrayList<View> obdExceptViews = new ArrayList<View>();
            obdExceptViews.add(mCoverAddrSpinner);
            clearViewData(mBaseInfoLayout, obdExceptViews);
            for (String key : bundle.keySet()) {
                if (!StringUtil.isBlank(key)) {
                    if ("rating".equalsIgnoreCase(key)) {
                        rating = bundle.getString(key);
                    }
                    String hbqId = bundle.getString("hbqId");
                    if (RATE_1000M.equalsIgnoreCase(mRateValue) && !StringUtil.isBlank(hbqId)
                            && "oltPortName".equalsIgnoreCase(key)) {
                        PageBuilder.setValueByName(mRootView,
                                "hbqPortName",
                                bundle.getString(key));
                    } else {
                        PageBuilder.setValueByName(mRootView,
                                key, bundle.getString(key));
                    }
                }
            }
            break;
        // Does nothing when both the connector name and id are blank. Otherwise it sets the OBD
        // port and queries its bar code under the same type and access-way rule that initView uses
        // to show the bar-code field.
        case 573:// obd连接
            final String cName =
                    bundle.getString("connector_name");
            final String cId =
                    bundle.getString("connector_id");
            if (StringUtil.isBlank(cName)
                    && StringUtil.isBlank(cId)) {
                return;
            }
            mObdPortSpinner.setValue(cName, cId);

            if ((("503".equalsIgnoreCase(workItemType) && "301"
                    .equalsIgnoreCase(atomRsId)) || "505"
                    .equalsIgnoreCase(workItemType))
                    && !StringUtil.isBlank(accessWay)
                    && "FTTH接入".equalsIgnoreCase(accessWay)) {
                queryBarCode4Ctr(cId);// 查询分光器端子对应的条码
            }
            break;
        // The ONT port choice is cleared because a new device changes the available ports. Every
        // key, including the three counts, is also written into the form.
        case 576:// 重置ONT端口并记录端口数
            mOntPortSpinner.setValue("", "");
            for (String key : bundle.keySet()) {
                if (!StringUtil.isBlank(key)) {
                    if ("data_port_num".equalsIgnoreCase(key)) {
                        mOntDataPortNum =
                                ValueConverter
                                        .toInt(bundle
                                                .getString(key));
                    } else if ("user_port_num"
                            .equalsIgnoreCase(key)) {
                        mOntUserPortNum =
                                ValueConverter
                                        .toInt(bundle
                                                .getString(key));
                    } else if ("port_sum_num"
                            .equalsIgnoreCase(key)) {
                        mOntPortSumNum =
                                ValueConverter
                                        .toInt(bundle
                                                .getString(key));
                    }
                    PageBuilder.setValueByName(mRootView, key,
                            bundle.getString(key));
                }
            }
            break;
        case 574:
            // 重置设备模板信息
            mOnttempleteSpinner.setValue("", "");
            for (String key : bundle.keySet()) {
                if (!StringUtil.isBlank(key)) {
                    PageBuilder.setValueByName(mRootView, key,
                            bundle.getString(key));
                }
            }
            break;
        // "FTTH接入" shows the base and ONT sections and the bar-code field and queries OBDs for
        // mAddrId. Any other value, including null, hides them. The IPTV section's visibility is
        // not changed here.
        case 17:// 接入方式
            accessWay = bundle.getString("accessWay");
            PageBuilder.setValueByName(mRootView,
                    "accessWay", accessWay);
            if (!"FTTH接入".equalsIgnoreCase(accessWay)) {
                mBaseInfoLayout.setVisibility(View.GONE);
                mOntInfoLayout.setVisibility(View.GONE);
                mObdCtrBarCodeSpinner
                        .setVisibility(View.GONE);
            } else {
                mBaseInfoLayout
                        .setVisibility(View.VISIBLE);
                mOntInfoLayout.setVisibility(View.VISIBLE);
                mObdCtrBarCodeSpinner
                        .setVisibility(View.VISIBLE);
                queryObdByAddrId();
            }
            break;
        // The scanner returns its text in the "result" extra. Cases 600, 601 and 2 all read it
        // there.
        case 600:// ONT MAC地址扫描
            final String ontMacResult = data.getStringExtra("result");
            PageBuilder.setValueByName(mRootView,
                    "ontMacAddress", ontMacResult);
            break;
        case 601:// IPTV MAC地址扫描
            String iptvMacResult = data.getStringExtra("result");
            PageBuilder.setValueByName(
                    selectorIptvInfoLayout, "iptvMacAddress",
                    iptvMacResult);
            break;
        case 20:
            for (String key : bundle.keySet()) {
                if (StringUtil.isBlank(key)) {
                    continue;
                }
                PageBuilder.setValueByName(mRootView, key,
                        bundle.getString(key));
            }
            break;
        case 577:
            for (String key : bundle.keySet()) {
                if (StringUtil.isBlank(key)) {
                    continue;
                }
                PageBuilder.setValueByName(mRootView, key,
                        bundle.getString(key));
            }
            break;
        // A non-blank scanned code clears the base section except the bar-code spinner before it
        // looks up the matching OBD port. A blank code is only written to the field.
        case 2:
            // obd设备条码
            String obdCtrInfo = data.getStringExtra("result");
            PageBuilder.setValueByName(mRootView,
                    "obdCtrBarCode", obdCtrInfo);
            
            if (!StringUtil.isBlank(obdCtrInfo)) {
                ArrayList<View> alv = new ArrayList<View>();
                alv.add(mObdCtrBarCodeSpinner);
                clearViewData(mBaseInfoLayout, alv);
                queryObdInfo4BarCode(obdCtrInfo);
            }
            break;
        case 567:
            PageBuilder
                    .fillFromBundle(mRootView,
                            data.getExtras());
            break;
        // After filling, the has-IPTV value is read back from its spinner. It shows or hides the
        // IPTV section, with any value other than "Y" hiding it, and then sets the product spinner
        // to match.
        case 615:
            PageBuilder
                    .fillFromBundle(mRootView,
                            data.getExtras());
            hasIPTV = mSpvHasIPTV.getValue();
            if ("Y".equalsIgnoreCase(hasIPTV)) {
                mIpTvLayout
                        .setVisibility(View.VISIBLE);
            } else {
                mIpTvLayout.setVisibility(View.GONE);
            }
            prodViewVisibility();
            break;
        // A non-blank MAC found by search is written into the ONT MAC field and checked at once.
        // toStringSafe turns a missing extra into a value that passes safely through the blank
        // test.
        case 625:// ONT MAC 地址搜索
            final String ontRetrieveMac = StringUtil.toStringSafe(data.getStringExtra("ontMacAddress"));
            if (!StringUtil.isBlank(ontRetrieveMac)) {
                mOntMacSpinner.setText(ontRetrieveMac);
                checkMac(ontRetrieveMac, ONT_CHECK_TYPE,mOntInfoLayout);
            }
            break;
        case 626:// IPTV MAC 地址搜索
            final String iptvRetrieveMac = StringUtil.toStringSafe(data.getStringExtra("iptvMacAddress"));
            if (!StringUtil.isBlank(iptvRetrieveMac)) {
                PageBuilder.setValueByName(selectorIptvInfoLayout, 
                        "iptvMacAddress", iptvRetrieveMac);
                checkMac(iptvRetrieveMac, IPTV_CHECK_TYPE,selectorIptvInfoLayout);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Order matters: createView sets mContentView, initView looks up controls in it, and setEvents
     * needs the checkbox that initView finds. The inflater passed in is not used, because
     * createView inflates with the activity's inflater.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        mContentView = createView();
        initView();
        setEvents();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on resume unless already registered, and unregistered in onStop, so the
        // receiver only gets "LocationResponse" broadcasts while the fragment is started.
        if (!mReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("LocationResponse");
            // only the app's own location service may answer, as its request receiver does
            if (Build.VERSION.SDK_INT >= 33) {
                mActivity.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
            }
            mReceiverRegistered = true;
        }
    }

    /**
     * Cancels the position timer, and then broadcasts the same ACTION 101 request that
     * stopLocation sends, without changing isStartLocation. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so the exception is caught
     * and the flag is cleared, which lets the next onResume register again.
     */
    @Override
    public void onStop() {// 关闭定位
        if (null != mPositionTimer) {

            mPositionTimer.cancel();
            mPositionTimer = null;
        }
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        mActivity.sendBroadcast(intent);
        try {
            mActivity.unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.getLocalizedMessage();
        }
        mReceiverRegistered = false;
        super.onStop();
    }

    /**
     * Clears backReason and requests the rollback reasons for this order through WFS_EXP_CODE. The
     * keys LocalNetId and ExtSoNbr are capitalised, unlike other requests in this class.
     * FailReasonCallback handles the response.
     */
    public void querybackReason() {
        backReason.clear();
        final JsonMap reqParams =
                JsonMap.create()
                        .put("LocalNetId",
                                SysUser.getLocalNetId())
                        .put("ExtSoNbr", soNbr)
                        .put("woNbr", woNbr);
        final JSONObject jsonObject =
                reqParams.toJSONObject();
        final FailReasonCallback callback =
                new FailReasonCallback(this);
        final ServiceRequest request =
                new ServiceRequest(jsonObject,
                        "rms652MosService",
                        "WFS_EXP_CODE", callback, mActivity);
        request.execute();
    }

    // 获取施工照片信息的MVP
    private ImageCameraPresenter mPhotoInfoMvpPresenter;

    public void setPhotoInfoMvpPresenter(
            ImageCameraPresenter photoInfoMvpPresenter) {
        mPhotoInfoMvpPresenter = photoInfoMvpPresenter;
    }

    /**
     * Marks location as started and broadcasts a "LocationRequest" with ACTION 100. stopLocation
     * sends ACTION 101 and clears the flag.
     */
    public void startLocation() {
        isStartLocation = true;
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 100);
        intent.putExtras(bundle);
        mActivity.sendBroadcast(intent);
    }

    public void stopLocation() {
        isStartLocation = false;
        Intent intent = new Intent("LocationRequest");
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 101);
        intent.putExtras(bundle);
        mActivity.sendBroadcast(intent);
    }

}
