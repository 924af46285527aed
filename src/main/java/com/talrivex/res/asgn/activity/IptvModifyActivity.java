/*
 * Shows and edits the terminal details of an IPTV order: a self-purchase checkbox, a machine code
 * and a MAC address, each with a scan button and a clear button. onCreate reads the order numbers
 * and current values from the intent extras, and initViews then builds the widgets into an
 * inflated layout. The screen starts read-only, with its fields locked and empty rows hidden.
 * Listener classes defined elsewhere get this activity and work on its package-visible fields, and
 * scan results come back through onActivityResult into the edit fields. submitResource reads the
 * mac, machineCode and isSelfPurchasing fields, not the edit boxes, so it sends whatever those
 * fields last held.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

public class IptvModifyActivity extends Activity {

    /**
     * Order and work-order numbers from the extras (default ""); submitResource sends them
     * unchanged.
     */
    private String        soNbr;
    private String        woNbr;
    private RelativeLayout    checkBoxLayout;

    private LinearLayout contentLayout;
    PageFooterBar4Text footerBar;
    MessageDialog confirmDialog;
    private LinearLayout extendLayout;
    private LinearLayout extendMacLayout;
    EditText              macEdit;
    EditText machineCodeEdit;
    /**
     * Compared case-insensitively against "Y" and "N"; it starts as "N", the extras default to
     * "N", and submitResource sends it as it stands.
     */
    String                isSelfPurchasing = "N";
    /**
     * Initial MAC and machine code from the extras; a blank value hides its row in read-only mode
     * and stops submitResource.
     */
    String                mac;
    String                machineCode;
    CheckBox              selfPurchaseCheckBox;
    /**
     * Read once in initViews; while it is false, the widgets are built locked and the rows with
     * blank values are hidden.
     */
    private boolean       editable         = false;

    RelativeLayout macLayout;
    RelativeLayout machineCodeLayout;

    ImageView             macDeleteButton;
    ImageView             machineCodeDeleteButton;

    SpinnerSelectView4C   macSelectView;
    SpinnerSelectView4C   machineCodeSelectView;

    boolean                                          flag           = false;

    /**
     * Listener instances are built once per activity; onSelfPurchaseChanged re-attaches
     * macScanListener and macDetailListener from here.
     */
    private View.OnClickListener machineCodeScanListener = new IptvMachineScanClickListener(
                                                                 this);

    private View.OnClickListener macDeleteListener = new IptvMacClearClickListener(
                                                           this);

    private View.OnClickListener machineCodeDeleteListener = new IptvMachineClearClickListener(
                                                                   this);
    View.OnClickListener         clickListener     = new IptvSelfPurchaseClickListener(
                                                           this);
    private View.OnClickListener macDetailListener = new NmTermUsedClickListener(
                                                           this);
    private View.OnClickListener macScanListener   = new IptvMacScanClickListener(
                                                           this);

    /**
     * Uses the initial field values, so it must run after onCreate reads the extras and before
     * setContentView; the layout is inflated with no parent, which is why contentLayout gets
     * explicit MATCH_PARENT params below.
     */
    private void initViews() {
        contentLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.iptv_modify_activity, null);
        extendLayout = (LinearLayout) contentLayout
                .findViewById(R.id.extend_layout);
        extendMacLayout = (LinearLayout) contentLayout
                .findViewById(R.id.extendMac_layout);
        checkBoxLayout = (RelativeLayout) contentLayout
                .findViewById(R.id.label_check_box);
        macLayout = (RelativeLayout) contentLayout
                .findViewById(R.id.label_delete);
        machineCodeLayout = (RelativeLayout) contentLayout
                .findViewById(R.id.body_delete);
        footerBar = (PageFooterBar4Text) contentLayout
                .findViewById(33554467);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // 头部
        TitleBarView titleBar = (TitleBarView) contentLayout
                .findViewById(R.id.title_bar);
        titleBar.setTitleText("IPTV信息");
        titleBar.setLeftBtnClickListener(new IptvBackClickListener(this));
        // 是否自购机
        LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The label is pinned to the left edge, and the checkbox to the right with fixed margins
        // of 10 right and 30 top.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LabelText4C label = new LabelText4C(this);
        label.setLabel("是否自购机");
        label.setLayoutParams(lp);
        checkBoxLayout.addView(label);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        selfPurchaseCheckBox = new CheckBox(this);
        lp1.rightMargin = 10;
        lp1.topMargin = 30;
        selfPurchaseCheckBox.setLayoutParams(lp1);
        selfPurchaseCheckBox
                .setButtonDrawable(R.drawable.common_checkbox);
        selfPurchaseCheckBox.setOnClickListener(null);
        checkBoxLayout.addView(selfPurchaseCheckBox);
        // equalsIgnoreCase means "y" also checks the box; any other value leaves it unchecked.
        if ("Y".equalsIgnoreCase(isSelfPurchasing)) {
            selfPurchaseCheckBox.setChecked(true);
        }
        // 机身码输入
        machineCodeSelectView = new SpinnerSelectView4C(this);
        machineCodeSelectView.setLayoutParams(selectParams);
        machineCodeSelectView.setTextView("机身码");
        machineCodeSelectView.setTag4Key("imageLabelKey");
        machineCodeSelectView.setTag4Value("imageLabel");
        machineCodeSelectView.setRightImageResource(R.drawable.bar_code);
        machineCodeSelectView
                .setOnRightImageClickListener(machineCodeScanListener);
        extendLayout.addView(machineCodeSelectView);
        RelativeLayout.LayoutParams lpe = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        machineCodeEdit = new EditText(this);
        machineCodeEdit.setBackgroundResource(R.drawable.edit_label_text_bg);
        machineCodeEdit.setLayoutParams(lpe);
        // The edit is pre-filled only for a non-blank code, so an empty value leaves the hint
        // state.
        if (!StringUtil.isBlank(machineCode)) {
            machineCodeEdit.setText(machineCode);
        }
        machineCodeLayout.addView(machineCodeEdit);
        // 机身码删除按钮
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        machineCodeDeleteButton = new ImageView(this);
        lp2.rightMargin = 10;
        lp2.topMargin = 30;
        machineCodeDeleteButton.setLayoutParams(lp2);
        machineCodeDeleteButton.setImageResource(R.drawable.delete);
        machineCodeDeleteButton.setOnClickListener(machineCodeDeleteListener);
        machineCodeLayout.addView(machineCodeDeleteButton);
        // MAC选择输入
        macSelectView = new SpinnerSelectView4C(this);
        macSelectView.setLayoutParams(selectParams);
        macSelectView.setTextView("MAC地址");
        macSelectView.setTag4Key("image");
        macSelectView.setTag4Value("imageMac");
        macSelectView.setRightImageResource(R.drawable.bar_code);
        macSelectView.setOnRightImageClickListener(macScanListener);
        extendMacLayout.addView(macSelectView);
        RelativeLayout.LayoutParams lpf = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        macEdit = new EditText(this);
        macEdit.setBackgroundResource(R.drawable.edit_label_text_bg);
        macEdit.setLayoutParams(lpf);
        if (!StringUtil.isBlank(mac)) {
            macEdit.setText(mac);
        }
        macLayout.addView(macEdit);
        // MAC删除按钮
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        macDeleteButton = new ImageView(this);
        lp3.rightMargin = 10;
        lp3.topMargin = 30;
        macDeleteButton.setLayoutParams(lp3);
        macDeleteButton.setImageResource(R.drawable.delete);
        macDeleteButton.setOnClickListener(macDeleteListener);
        macLayout.addView(macDeleteButton);
        // Read-only mode locks the checkbox, selectors and edits and removes both delete buttons.
        // A blank value also hides its row: with mac "" and machineCode "X1", only the
        // machine-code row stays visible.
        if (!editable) {
            selfPurchaseCheckBox.setClickable(false);
            machineCodeSelectView.setEditable(false);
            macSelectView.setEditable(false);
            machineCodeEdit.setFocusable(false);
            macEdit.setFocusable(false);
            macDeleteButton.setVisibility(View.GONE);
            machineCodeDeleteButton.setVisibility(View.GONE);
            if (StringUtil.isBlank(machineCode)) {
                machineCodeLayout.setVisibility(View.GONE);
            }
            if (StringUtil.isBlank(mac)) {
                macLayout.setVisibility(View.GONE);
            }
        }
        // 底部编辑按钮
        footerBar
                .setMiddleText("编辑", new IptvEditClickListener(this), true);

    }

    /**
     * "N" swaps the MAC selector's icon to a detail image, routes a tap on the whole view to
     * macDetailListener and makes macEdit unfocusable. "Y" restores the scan icon and scan
     * listener, removes the view click and allows touch focus. Any other value changes nothing.
     */
    final void onSelfPurchaseChanged(String operationType) {
        if ("N".equalsIgnoreCase(operationType)) {
            macSelectView.setRightImageResource(R.drawable.new_mos_detail);
            macSelectView.setOnClickListener(this.macDetailListener);
            macEdit.setFocusable(false);
        } else if ("Y".equalsIgnoreCase(operationType)) {
            macSelectView.setRightImageResource(R.drawable.bar_code);
            macSelectView.setOnClickListener(null);
            macSelectView.setOnRightImageClickListener(this.macScanListener);
            macEdit.setFocusableInTouchMode(true);
        }
    }

    final void submitResource() {

        // Either value blank shows the dialog and returns before any request is built.
        if (StringUtil.isBlank(machineCode) || StringUtil.isBlank(mac)) {
            this.showDialog("机身码或mac地址不能为空!");
            return;
        }
        // terminalInfo is nested as ResAsgnReq → ResourceInfo → terminalInfo, and the network,
        // area and staff IDs come from SysUser.
        JsonMap terminalInfo = JsonMap
                .create()
                .put("isSelfPurchasing", this.isSelfPurchasing)
                .put("mac", this.mac)
                .put("machineCode", this.machineCode);

        JsonMap resourceInfo = JsonMap.create();
        resourceInfo.put("isIPTV", "Y").put("soNbr", this.soNbr)
                .put("woNbr", this.woNbr)
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("staffId", SysUser.getEmployee())
                .put("terminalInfo", terminalInfo);

        JsonMap paramInfo = JsonMap.create().put("ResAsgnReq",
                JsonMap.create().put("ResourceInfo", resourceInfo));

        // IptvModifyResultListener handles the reply.
        ServiceRequest request = new ServiceRequest(
                paramInfo.toJSONObject(), "rms652MosService",
                "resAsgnIptv", new IptvModifyResultListener(this), this);
        request.send();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result changes nothing. Code 606 writes "result" into the machine-code edit, code
        // 102 writes RESOURCES_CODE into the MAC edit, and any other code writes "result" into the
        // MAC edit. Only the edit texts change, never the mac or machineCode fields.
        if (data != null) {
            String rtMsg = data.getStringExtra("result");
            if (606 == requestCode) {
                machineCodeEdit.setText(rtMsg);
            } else if (102 == requestCode) {
                this.macEdit.setText(StringUtil.valueOf(data
                        .getStringExtra("RESOURCES_CODE")));

            } else {
                macEdit.setText(rtMsg);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent extras leave the defaults: "N" for isSelfPurchasing and null for the others; keys
        // missing from a present bundle give "N" or "".
        Bundle bundle = (Bundle) this.getIntent().getExtras();
        if (bundle != null) {
            isSelfPurchasing = bundle.getString("isSelfPurchasing", "N");
            machineCode = bundle.getString("machineCode", "");
            mac = bundle.getString("mac", "");
            soNbr = bundle.getString("soNbr", "");
            woNbr = bundle.getString("woNbr", "");
        }

        initViews();

        setContentView(contentLayout);

        // The confirm dialog is only built here, not shown; it can't be dismissed by back, and its
        // single "确定" button goes to IptvCancelClickListener.
        confirmDialog = new MessageDialog(
                IptvModifyActivity.this);
        confirmDialog
                .setButtonMode(0);
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("确定", new IptvCancelClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call makes a new dialog, and the listener receives that dialog so it can close the
     * right one.
     */
    public void showDialog(String msg) {
        final MessageDialog dialog = new MessageDialog(this);

        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", new IptvDialogCloseListener(this, dialog));
        dialog.show();

    }

}
