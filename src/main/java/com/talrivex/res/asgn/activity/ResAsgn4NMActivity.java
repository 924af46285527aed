/*
 * Drives a resource-assignment screen for a work order. onCreate builds collapsible sections from
 * page layouts cached in a preference store, fills the base section from the launching intent's
 * extras, and fires the order, failure-cause and location queries. Picker buttons start dialog
 * activities with numbered request codes. onActivityResult routes each returned bundle into the
 * matching holder object and into the page widgets, using the key/value tags that initTag
 * collected. onSave validates the port and ONT sections, gathers widget values with
 * PageBuilder.collectData and submits one resAsgn request; other actions sign the order, move it
 * to waiting-for-install or change its access mode, all through ServiceRequest callbacks that
 * receive this activity.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.GeneralDeviceQueryActivity;
import com.talrivex.ui.activity.OBDDeviceDialogActivity;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.MenuItem;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Unchecked casts are suppressed for the whole class; update, for one, casts its Observable
 * payload straight to a Map.
 */
@SuppressWarnings("unchecked")
public class ResAsgn4NMActivity extends BaseActivity implements Observer {

    private SpinnerSelectView4C templateNbr;

    private final ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();

    /**
     * @Fields failData : 加载的失败原因数据
     */
    final ArrayList<Map<String, String>> failData = new ArrayList<Map<String, String>>();

    /**
     * Shared message dialog that cannot be cancelled, set up in onCreate; onSave reuses it to
     * report a missing IPTV machine code or MAC.
     */
    MessageDialog mDialogView;

    private TitleBarView titleBarView;

    /**
     * Holds the order fields read from the launching intent. Its getServiceCode supplies the
     * cached-layout key for the base section, and its soNbr, accNbr, factoryName and terminalName
     * feed the request bodies built below.
     */
    ServiceRequestParams mBaseInfo;

    private ViewGroup mBaseInfoView;

    /**
     * Holds the odpDevice, odpConnector, obdDevice, obdConnector, oltDevice and ponPort values
     * together with the widget tags that initTag copies into it; onActivityResult writes request
     * codes 1 to 4 into it.
     */
    TerminalQueryObservable mPortCtrInfo;

    ViewGroup mPortCtrInfoView;

    /**
     * Holds the factory, template and ONT port chosen for the ONT section, plus the template port
     * counts that templateNbrClick checks.
     */
    private OntCtrInfo mOntCtrInfo;

    ViewGroup mOntCtrInfoView;

    /**
     * @Fields mOntQryCtrInfoView : ONT查询信息的布局
     */
    ViewGroup mOntQryCtrInfoView;

    /**
     * Holds the port tags and the port chosen through portNbrClick, which returns as request code
     * 7.
     */
    ResInfoHolder mOntQryInfo;

    // PON/光分纤盒下拉数据类型
    final List<Map<String, Object>> portOrCtrAry = new ArrayList<Map<String, Object>>();

    // OBD/纤芯下拉数据类型
    private final List<Map<String, Object>> obdConnAry = new ArrayList<Map<String, Object>>();

    // 光分纤盒设备ID
    private String odpId = "";

    // ODP纤芯id
    private String odpConnId = "";

    /**
     * @Fields factoryName : 厂商名
     */
    String factoryName;

    /**
     * @Fields factoryId : 厂商id
     */
    String factoryId;

    /**
     * @Fields templateName : ONT模板名
     */
    String templateName;

    /**
     * @Fields templateId : ONT模板id
     */
    String templateId;

    /**
     * @Fields woLat : 维护单工单纬度
     */
    String woLat;

    /**
     * @Fields woLng : 维护单工单经度
     */
    String woLng;

    /**
     * @Fields : 是否是IPTV业务单
     */
    String isIPTV;

    /**
     * @Fields connName : 光分纤盒名
     */
    String connName = "";

    /**
     * Sent unchanged as the nodeinfos extra of the ONT port dialog in portNbrClick.
     */
    private String nodesInfo = "";

    private String id = "";

    /**
     * Paging values sent by queryDevice; with these defaults it asks for page 1 of 10 rows.
     */
    private int pageSize = 10;

    private int pageNo = 1;

    // 页码总数
    private int pageSum = 0;

    private int rowCount = 0;

    int dialogSpinnerIndex = -1;

    /**
     * @Fields oltDeviceId : OLT设备ID
     */
    String oltDeviceId = "";

    /**
     * @Fields oltDeviceName : OLT设备名称
     */
    String oltDeviceName = "";

    /**
     * @Fields : PON口ID
     */
    String ponPortId = "";

    /**
     * @Fields : PON口名称
     */
    String ponPortName = "";

    private String name = "";

    private String type = "";

    // 选择的端口/纤芯的ID
    private String ontPortId = "";

    // ONT端口名
    String ontName;

    // ONT端口id
    String portOntId = "";

    // ontid
    String ontId = "";

    // 回单请求处理中标识
    boolean isBackOrderLock;

    boolean isWaitInstalledLock;

    // 是否使用原有资源
    String useOldResources;

    /**
     * Port or connector type accepted by analyzePortOrConnectorList; while it is empty,
     * isRightType lets any non-empty type through.
     */
    private String mPortOrCtrType;

    // 过滤要显示的端口或纤芯状态
    private String[] mStsFilter;

    private static final int SIGN_TYPE = 1;

    String model;

    // 机身码
    String machineCode;

    // MAC码
    String mac;

    String code;

    // 是否自带设备
    String isSelfPurchasing;

    // ont mac地址
    String ontMac;

    // ont上新的端口标签
    String ontPortNewKeyTag;

    String ontPortNewNameTag;

    /**
     * Root container of all collapsible sections. update writes observer values into it by field
     * name, onSave collects the submitted fields from it, and onSave raises ONT section errors
     * only while that section is still a child of it.
     */
    ViewGroup layout;

    /**
     * Key and value tags of the widgets that show the newly chosen factory and template; request
     * codes 5 and 6 write through them when the order already has a templateId.
     */
    String factoryNewKeyTag;

    String factoryNewValueTag;

    String templateNewKeyTag;

    String templateNewValueTag;

    /**
     * @Fields portOntUseOldResId : ONT端口/语音端口使用已有对象ID
     */
    private String portOntUseOldResId;

    /*
     * 取得登录用户信息
     */
    private JSONObject getDeviceStaffInfo() {
        // Builds the staff block that queryDevice attaches as AllDeviceStaffInfoForJson, read
        // fresh from SysUser on each call.
        JSONObject staffInfo = new JSONObject();
        staffInfo.put("staffId", SysUser.getStaffId());
        staffInfo.put("localNetId", SysUser.getLocalNetId());
        staffInfo.put("areaId", SysUser.getAreaId());
        staffInfo.put("staffName", SysUser.getName());
        return staffInfo;
    }

    /**
     * Inflates one collapsible section: its title toggles the content view, and the content is a
     * page that PageBuilder builds from a layout string stored in the preference store under the
     * given key. A null visibility keeps the inflated default. If the key is absent, the stored
     * string is empty, or page building throws UIException, the whole group is set to GONE but is
     * still returned, so callers add it to the screen hidden.
     */
    private final ViewGroup initPullExpandView(String title,
            String ontQryCtrInfo2, Integer visiableContent) {
        ViewGroup groupView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.pull_expand_view, null);
        LinearLayout contentView = (LinearLayout) groupView
                .findViewWithTag("expand_content");
        if (null != visiableContent) {
            contentView.setVisibility(visiableContent);
        }

        TextView tltleText = (TextView) groupView.findViewWithTag("expand_title");
        tltleText.setOnClickListener(new ToggleVisibilityClickListener(this,
                contentView));
        tltleText.setText(title);

        PreferenceStore pageInfo = new PreferenceStore(
                "com.talrivex.rms.pageinfo");
        String ontQryLayout = null;
        // The string is read only when the key exists; a missing key leaves ontQryLayout null.
        if (pageInfo.contains(ontQryCtrInfo2)) {
            ontQryLayout = pageInfo
                    .getDecodedString(ontQryCtrInfo2);
        }
        if (StringUtil.isEmpty(ontQryLayout)) {
            groupView.setVisibility(View.GONE);
        } else {
            ViewGroup layout = null;
            List<Variable> elements = new ArrayList<Variable>();
            try {
                // If building throws, the section is hidden and nothing is added to the content
                // view.
                layout = (ViewGroup) PageBuilder.createPage(this, this, ontQryLayout,
                        elements);
            } catch (UIException e) {
                e.printStackTrace();
                groupView.setVisibility(View.GONE);
                layout = null;
            }
            if (null == layout) {
                groupView.setVisibility(View.GONE);
            } else {
                contentView.addView(layout);
            }
        }
        return groupView;
    }

    /**
     * @Description: 初始化tag值
     */
    final void initTag() {
        // Copies the key and value tags of each built spinner into the holder objects, so
        // onActivityResult can read returned extras under the same names and write them back with
        // PageBuilder.setValueByName. It needs mPortCtrInfo, mOntCtrInfo and mOntQryInfo to exist
        // already, and it null-checks the lookups, because a hidden or unbuilt section has no such
        // view.
        EditLabelText4C masterBtt = (EditLabelText4C) findViewById(ValueConverter
                .toInt(50000450));
        if (null != masterBtt) {
            masterBtt.setEditable(false);
        }
        SpinnerSelectView4C factoryInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(50000451));
        if (null != factoryInfo) {
            factoryNewKeyTag = (String) factoryInfo.getKeyTag();
            factoryNewValueTag = (String) factoryInfo.getValueTag();
            factoryInfo.setEditable(false);
            factoryInfo.setEditable(false);
        }

        LabelText4C portInfolabel = (LabelText4C) findViewById(ValueConverter
                .toInt(50000453));
        if (null != portInfolabel) {

        }
        SpinnerSelectView4C seqNewInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(50000452));
        if (null != seqNewInfo) {
            templateNewKeyTag = (String) seqNewInfo.getKeyTag();
            templateNewValueTag = (String) seqNewInfo.getValueTag();
            seqNewInfo.setEditable(false);
            seqNewInfo.setEditable(false);
        }
        SpinnerSelectView4C odpDeviceInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004514));
        if (null != odpDeviceInfo) {
            mPortCtrInfo.odpDeviceKeyTag = (String) odpDeviceInfo.getKeyTag();
            mPortCtrInfo.odpDeviceValueTag = (String) odpDeviceInfo.getValueTag();
            // When the current node is ontDeviceInfo, the ODP pickers are made read-only; the same
            // check guards the OBD pickers below.
            if (!StringUtil.isEmpty(object)) {
                if ("ontDeviceInfo".equalsIgnoreCase(object.getString("nodeName"))) {
                    odpDeviceInfo.setEditable(false);
                    odpDeviceInfo.setEditable(false);
                }
            }
        }
        SpinnerSelectView4C odpConnectorInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004515));
        if (null != odpConnectorInfo) {
            mPortCtrInfo.odpConnectorKeyTag = (String) odpConnectorInfo.getKeyTag();
            mPortCtrInfo.odpConnectorValueTag = (String) odpConnectorInfo.getValueTag();
            if (!StringUtil.isEmpty(object)) {
                if ("ontDeviceInfo".equalsIgnoreCase(object.getString("nodeName"))) {
                    odpConnectorInfo.setEditable(false);
                    odpConnectorInfo.setEditable(false);
                }
            }
        }

        SpinnerSelectView4C obdDeviceInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004516));
        if (null != obdDeviceInfo) {
            mPortCtrInfo.obdDeviceKeyTag = (String) obdDeviceInfo.getKeyTag();
            mPortCtrInfo.obdDeviceValueTag = (String) obdDeviceInfo.getValueTag();
            if (!StringUtil.isEmpty(object)) {
                if ("ontDeviceInfo".equalsIgnoreCase(object.getString("nodeName"))) {
                    obdDeviceInfo.setEditable(false);
                    obdDeviceInfo.setEditable(false);
                }
            }
        }
        SpinnerSelectView4C obdConnectorInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004517));
        if (null != obdConnectorInfo) {
            mPortCtrInfo.obdConnectorKeyTag = (String) obdConnectorInfo.getKeyTag();
            mPortCtrInfo.obdConnectorValueTag = (String) obdConnectorInfo.getValueTag();

            if (!StringUtil.isEmpty(object)) {
                if ("ontDeviceInfo".equalsIgnoreCase(object.getString("nodeName"))) {
                    obdConnectorInfo.setEditable(false);
                    obdConnectorInfo.setEditable(false);
                }
            }
        }

        SpinnerSelectView4C oltDeviceInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004518));
        if (null != oltDeviceInfo) {
            mPortCtrInfo.oltDeviceKeyTag = (String) oltDeviceInfo.getKeyTag();
            mPortCtrInfo.oltDeviceValueTag = (String) oltDeviceInfo.getValueTag();
        }
        SpinnerSelectView4C oltponPortInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004519));
        if (null != oltponPortInfo) {
            mPortCtrInfo.ponPortKeyTag = (String) oltponPortInfo.getKeyTag();
            mPortCtrInfo.ponPortValueTag = (String) oltponPortInfo.getValueTag();
        }
        SpinnerSelectView4C ontInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004520));
        if (null != ontInfo) {
            mOntCtrInfo.factoryKeyTag = (String) ontInfo.getKeyTag();
            mOntCtrInfo.factoryValueTag = (String) ontInfo.getValueTag();
        }
        SpinnerSelectView4C ontTemInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004521));
        if (null != ontTemInfo) {
            mOntCtrInfo.templateKeyTag = (String) ontTemInfo.getKeyTag();
            mOntCtrInfo.templateValueTag = (String) ontTemInfo.getValueTag();
        }
        SpinnerSelectView4C ontPortInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004523));
        if (null != ontPortInfo) {
            mOntCtrInfo.portKeyTag = (String) ontPortInfo.getKeyTag();
            mOntCtrInfo.portValueTag = (String) ontPortInfo.getValueTag();
            ontPortInfo.setEditable(false);
            // Port widgets accept neither typing nor edit focus, so the port is filled from the
            // picker dialog rather than typed.
            ontPortInfo.setEtFocusable(false);
        }
        SpinnerSelectView4C ontQryInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(40004859));
        if (null != ontQryInfo) {
            mOntQryInfo.portKeyTag = (String) ontQryInfo.getKeyTag();
            mOntQryInfo.portValueTag = (String) ontQryInfo.getValueTag();
            ontQryInfo.setEditable(false);
            ontQryInfo.setEtFocusable(false);
        }
        SpinnerSelectView4C newPortInfo = (SpinnerSelectView4C) findViewById(ValueConverter
                .toInt(50000460));
        if (null != newPortInfo) {
            // The widget's key tag is stored as ontPortNewNameTag and its value tag as
            // ontPortNewKeyTag.
            ontPortNewNameTag = (String) newPortInfo.getKeyTag();
            ontPortNewKeyTag = (String) newPortInfo.getValueTag();
            newPortInfo.setEditable(false);
            newPortInfo.setEtFocusable(false);
        }
        LabelText4C seqInfo = (LabelText4C) findViewById(ValueConverter
                .toInt(40004858));
        // With no templateId, the widgets for the new factory, template, master and port are
        // hidden together, and only when StringUtil reports all four as present. With a
        // templateId, the ONT query port and sequence widgets are hidden instead.
        if (StringUtil.isEmpty(templateId)) {
            if (!StringUtil.isEmpty(factoryInfo)
                    && !StringUtil.isEmpty(seqNewInfo)
                    && !StringUtil.isEmpty(masterBtt)
                    && !StringUtil.isEmpty(newPortInfo)) {
                factoryInfo.setVisibility(View.GONE);
                seqNewInfo.setVisibility(View.GONE);
                masterBtt.setVisibility(View.GONE);
                newPortInfo.setVisibility(View.GONE);
            }
        } else {
            if(null != ontQryInfo) {
                ontQryInfo.setVisibility(View.GONE);
            }
            if(null != seqInfo) {
                seqInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否数据项
     */
    public static boolean isValidateView(View v) {
        // True for any view that implements Validatable; for null, instanceof yields false.
        return (v instanceof Validatable);
    }

    /**
     * @Description: 检查是否存在验证错误的数据项
     */
    public String Validate(ViewGroup v) {
        // Scans only the direct children of the editable parent that ViewUtils finds for v and
        // returns the first non-null message text. Nested validatable views are not reached, and
        // null means no scanned child reported an error.
        View view;
        ViewGroup parent = ViewUtils.findEditableParent(v);
        for (int i = 0; i < parent.getChildCount(); i++) {
            view = parent.getChildAt(i);
            if (isValidateView(view)) {
                Validatable v1 = (Validatable) view;
                Msg msg = v1.getMessage();
                if (null != msg) {
                    return msg.getMsgInfo();
                }
            }
        }
        return null;
    }

    /**
     * Wraps a MenuItem in a centered horizontal LinearLayout. The text is used as both code and
     * label, the item tag is set to false, and the returned wrapper is the view that receives the
     * footer layout params.
     */
    private View createMenuItem(int menuImagId, String text,
                                OnClickListener clickListener) {
        MenuItem menuItem = new MenuItem(this);
        menuItem.setMenuImagValue(menuImagId);
        menuItem.setMenuCodeTextValue(text);
        menuItem.setMenuTextValue(text);
        menuItem.setTag(false);

        menuItem.setOnClickListener(clickListener);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(menuItem);
        return layout;
    }

    /**
     * Listener objects for the footer and dialog actions, each built with this activity during
     * field initialization.
     */
    private OnClickListener mOnReleaseResClickListener = new ReleaseResClickListener(this);

    /**
     * Parsed from the fromFlag extra in onCreate and left at -1 when there are no extras;
     * initFootView adds the FTTB button only when it is above 4, for example 5.
     */
    private int mFromFlag = -1;

    private OnClickListener mOnMarkClickListener = new MarkClickListener(this);

    private OnClickListener mOnBackOrderClickListener = new SaveClickListener(this);

    private OnClickListener mOnTurn2InstalledClickListener = new Turn2InstalledClickListener(this);

    private OnClickListener mOnMacClickListener = new MacClickListener(this);

    private OnClickListener mSoSignClickListener = new SoSignClickListener(this);

    private OnClickListener mTranFttbClickListener = new TranFttbClickListener(this);

    /**
     * Fills the footer with equal-width buttons: a zero width plus weight 1 gives each one the
     * same share. Return, sign and wait-install are added in every case, IPTV when isIPTV is Y in
     * any letter case, and FTTB when mFromFlag exceeds 4, so the footer holds three to five
     * buttons.
     */
    protected void initFootView() {
        LinearLayout foot = (LinearLayout) findViewById(R.id.foot_view);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1;

        View backOrderBtt = null;

        backOrderBtt = createMenuItem(R.drawable.detail_back_order, "回单",
                mOnBackOrderClickListener);
        backOrderBtt.setLayoutParams(buttonParams);
        foot.addView(backOrderBtt);

        View markBtt = createMenuItem(R.drawable.bar_code, "签标",
                mOnMarkClickListener);
        markBtt.setLayoutParams(buttonParams);
        foot.addView(markBtt);

        View turn2InstalledBtt = createMenuItem(
                R.drawable.detail_res_allocation, "转待装",
                mOnTurn2InstalledClickListener);
        turn2InstalledBtt.setLayoutParams(buttonParams);
        foot.addView(turn2InstalledBtt);
        if ("Y".equalsIgnoreCase(isIPTV)) {
            View iptvBtt = createMenuItem(R.drawable.iptv_verify, "IPTV",
                    mOnMacClickListener);
            iptvBtt.setLayoutParams(buttonParams);
            foot.addView(iptvBtt);
        }
        if ( mFromFlag > 4) {
            View tranFttbBtt = createMenuItem(
                    R.drawable.detail_change_order, "转FTTB", mTranFttbClickListener);
            tranFttbBtt.setLayoutParams(buttonParams);
            foot.addView(tranFttbBtt);
        }
    }

    /**
     * Decides whether a port or connector status passes mStsFilter. An empty status is rejected, a
     * null or empty filter accepts any other status, and otherwise a case-insensitive match is
     * needed. With filter {10}, status 10 passes and 30 fails.
     */
    public boolean isRightSts(String sts) {
        boolean rst = false;
        if (!StringUtil.isEmpty(sts)) {
            if ((null == mStsFilter) || (mStsFilter.length <= 0)) {
                rst = true;
            } else {
                for (int i = 0; i < mStsFilter.length; i++) {
                    if (mStsFilter[i].equalsIgnoreCase(sts)) {
                        return true;
                    }
                }
            }
        }
        return rst;
    }

    /**
     * Accepts a non-empty type when mPortOrCtrType is empty or equal to it ignoring case; an empty
     * type is rejected. With mPortOrCtrType set to X, x passes and Y fails.
     */
    public boolean isRightType(String type) {
        boolean rst = false;
        if (!StringUtil.isEmpty(type)) {
            if (StringUtil.isEmpty(mPortOrCtrType)) {
                rst = true;
            } else {
                if (type.equalsIgnoreCase(mPortOrCtrType)) {
                    rst = true;
                }
            }
        }
        return rst;
    }

    /**
     * 分光器点击
     */
    public void obdClick(View v) {
        // Requires an ODP device first, because the OBD query dialog is scoped by odpDeviceId. The
        // pick returns as request code 3, whose handler also fills the OLT and PON fields and runs
        // the port query.
        if (StringUtil.isEmpty(mPortCtrInfo.odpDeviceId)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    "请先选择光分纤盒设备").show();
        } else {
            Intent intent = new Intent(this, OBDDeviceDialogActivity.class);
            intent.putExtra("titleName", "分光器查询");
            intent.putExtra("deviceSubType", "20017");
            intent.putExtra("odpDeviceId", mPortCtrInfo.odpDeviceId);
            intent.putExtra("resultCode", 3);
            startActivityForResult(intent, 3);

        }
    }

    /**
     * 分光器纤芯点击
     */
    public void obdConnClick(View v) {
        // Needs a chosen OBD device; it lists that device's connectors filtered to status 10 and
        // returns as request code 4.
        if (StringUtil.isEmpty(mPortCtrInfo.obdDeviceId)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    "请先选择分光器设备").show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.PortOrConnectorDialogActivity");
            Bundle args = new Bundle();
            args.putString("device_id", mPortCtrInfo.obdDeviceId);
            args.putString("device_type", "20017");
            args.putInt("resultCode", 4);
            args.putStringArray("stsFilter", new String[]{"10"});
            intent.putExtras(args);
            startActivityForResult(intent, 4);

        }
    }

    /**
     * Opens the general device query with location and map lookup, sending woLat and woLng as they
     * stand (null until set). The key and value node names tell the dialog under which extras to
     * return the name and id for request code 1.
     */
    public void odpClick(View v) {
        Intent intent = new Intent(this, GeneralDeviceQueryActivity.class);
        intent.putExtra("keyNodeName", mPortCtrInfo.odpDeviceKeyTag);
        intent.putExtra("valueNodeName", mPortCtrInfo.odpDeviceValueTag);
        intent.putExtra("hint", "请输入设备名称或点击扫码查询");
        intent.putExtra("titleName", "光分纤盒查询");
        intent.putExtra("deviceSubType", "20042");
        intent.putExtra("isLocationQuery", true);
        intent.putExtra("isBDMapQuery", true);
        intent.putExtra("woLat", woLat);
        intent.putExtra("woLng", woLng);
        intent.putExtra("resultCode", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Mirrors obdConnClick for ODP connectors; the pick returns as request code 2, whose handler
     * then calls queryObd.
     */
    public void odpConnClick(View v) {
        if (StringUtil.isEmpty(mPortCtrInfo.odpDeviceId)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    "请先选择光分纤盒设备").show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.PortOrConnectorDialogActivity");
            Bundle args = new Bundle();
            args.putString("device_id", mPortCtrInfo.odpDeviceId);
            args.putString("device_type", "20042");
            args.putInt("resultCode", 2);
            args.putStringArray("stsFilter", new String[]{"10"});
            intent.putExtras(args);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Routes each picker result by request code into holder fields and the matching widgets; a
     * result without data is ignored. Codes 5 and 6 write to the ONT query section when the
     * current node is ontname and the order already has a templateId, and otherwise to the ONT
     * control section. Code 605 only stores the IPTV device fields, and 102 fills factory,
     * template and sn in one step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            Bundle extras = data.getExtras();
            String type = "";
            // When object is unset, type stays empty, so codes 5 and 6 take the ONT control
            // branch.
            if (!StringUtil.isEmpty(object)) {
                type = object.getString("nodeName");
            }
            if (1 == requestCode) {
                mPortCtrInfo.odpDeviceName = extras.getString(mPortCtrInfo.odpDeviceKeyTag,
                        "");
                mPortCtrInfo.setOdpDeviceId(extras.getString(mPortCtrInfo.odpDeviceValueTag, ""));
                // odpId keeps a plain copy of the ODP id, because queryObd sends it together with
                // odpConnId.
                odpId = extras.getString(mPortCtrInfo.odpDeviceValueTag, "");
            } else if (2 == requestCode) {
                mPortCtrInfo.odpConnectorName = extras.getString("connector_name",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.odpConnectorKeyTag,
                        mPortCtrInfo.odpConnectorName);
                mPortCtrInfo.odpConnectorId = extras.getString("connector_id",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.odpConnectorValueTag,
                        mPortCtrInfo.odpConnectorId);
                odpConnId = mPortCtrInfo.odpConnectorId;
                // Once both the ODP and its connector are known, the OBD attached to them is
                // looked up.
                queryObd();
            } else if (3 == requestCode) {
                mPortCtrInfo.obdDeviceName = extras.getString("name",
                        "");
                mPortCtrInfo.setObdDeviceId(extras.getString("id", ""));

                mPortCtrInfo.oltDeviceName = extras.getString("oltdevicename",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.oltDeviceKeyTag,
                        mPortCtrInfo.oltDeviceName);
                mPortCtrInfo.oltDeviceId = extras.getString("oltdeviceid",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.oltDeviceValueTag,
                        mPortCtrInfo.oltDeviceId);
                mPortCtrInfo.ponPortName = extras.getString("ponportname",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.ponPortKeyTag,
                        mPortCtrInfo.ponPortName);
                mPortCtrInfo.ponPortId = extras.getString("ponportid",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.ponPortValueTag,
                        mPortCtrInfo.ponPortId);
                // Reloads the ports and connectors of the chosen OBD after its OLT and PON fields
                // are shown.
                qryPortOrCtrByDeviceId(mPortCtrInfo.obdDeviceId);
            } else if (4 == requestCode) {
                mPortCtrInfo.obdConnectorName = extras.getString("connector_name",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.obdConnectorKeyTag,
                        mPortCtrInfo.obdConnectorName);
                mPortCtrInfo.obdConnectorId = extras.getString("connector_id",
                        "");
                PageBuilder.setValueByName(mPortCtrInfoView,
                        mPortCtrInfo.obdConnectorValueTag,
                        mPortCtrInfo.obdConnectorId);
            } else if (5 == requestCode) {
                if ("ontname".equalsIgnoreCase(type)
                        && !StringUtil.isEmpty(templateId)) {
                    String newFactoryName = extras.getString("factoryName", "");
                    PageBuilder.setValueByName(mOntQryCtrInfoView,
                            factoryNewKeyTag, newFactoryName);
                    String newFactoryId = extras.getString("factoryId", "");
                    PageBuilder.setValueByName(mOntQryCtrInfoView,
                            factoryNewValueTag, newFactoryId);
                } else {
                    mOntCtrInfo.factoryName = extras.getString(mOntCtrInfo.factoryKeyTag, "");
                    PageBuilder.setValueByName(mOntCtrInfoView,
                            mOntCtrInfo.factoryKeyTag, mOntCtrInfo.factoryName);
                    mOntCtrInfo.factoryId = extras.getString(mOntCtrInfo.factoryValueTag, "");
                    PageBuilder.setValueByName(mOntCtrInfoView,
                            mOntCtrInfo.factoryValueTag, mOntCtrInfo.factoryId);
                }
            } else if (6 == requestCode) {
                if ("ontname".equalsIgnoreCase(type)
                        && !StringUtil.isEmpty(templateId)) {
                    String newTemplateName = extras.getString("templatename", "");
                    PageBuilder.setValueByName(mOntQryCtrInfoView,
                            templateNewKeyTag, newTemplateName);
                    String newTemplateId = extras.getString("templateid", "");
                    PageBuilder.setValueByName(mOntQryCtrInfoView,
                            templateNewValueTag, newTemplateId);
                    // Port counts arrive as strings that default to 0, and a non-numeric value
                    // makes Integer.valueOf throw NumberFormatException. templateNbrClick later
                    // blocks a data or voice port choice when the matching count is 0.
                    mOntCtrInfo.dataPortNum = Integer.valueOf(extras
                            .getString("data_port_num", "0"));
                    mOntCtrInfo.userPortNum = Integer.valueOf(extras
                            .getString("user_port_num", "0"));
                    mOntCtrInfo.portSumNum = Integer.valueOf(extras
                            .getString("port_sum_num", "0"));
                } else {
                    mOntCtrInfo.templateName = extras.getString(mOntCtrInfo.templateKeyTag, "");
                    PageBuilder.setValueByName(mOntCtrInfoView,
                            mOntCtrInfo.templateKeyTag, mOntCtrInfo.templateName);
                    mOntCtrInfo.templateId = extras.getString(mOntCtrInfo.templateValueTag, "");
                    PageBuilder.setValueByName(mOntCtrInfoView,
                            mOntCtrInfo.templateValueTag, mOntCtrInfo.templateId);
                }
            } else if (requestCode == 20) {
                mOntCtrInfo.portName = extras.getString(mOntCtrInfo.portKeyTag, "");
                PageBuilder.setValueByName(mOntCtrInfoView,
                        mOntCtrInfo.portKeyTag, mOntCtrInfo.portName);
                mOntCtrInfo.portId = extras.getString(mOntCtrInfo.portValueTag, "");
                PageBuilder.setValueByName(mOntCtrInfoView,
                        mOntCtrInfo.portValueTag, mOntCtrInfo.portId);
            } else if (7 == requestCode) {
                mOntQryInfo.portId = extras.getString(mOntQryInfo.portValueTag, "");
                PageBuilder.setValueByName(mOntQryCtrInfoView,
                        mOntQryInfo.portValueTag, mOntQryInfo.portId);
                mOntQryInfo.portName = extras.getString(mOntQryInfo.portKeyTag, "");
                PageBuilder.setValueByName(mOntQryCtrInfoView,
                        mOntQryInfo.portKeyTag, mOntQryInfo.portName);
            } else if (requestCode == 605) {
                // Stored for onSave, which refuses to submit an IPTV order while machineCode or
                // mac is empty.
                this.isSelfPurchasing = extras.getString("isSelfPurchasing",
                        "");
                this.machineCode = extras.getString("machineCode", "");
                this.mac = extras.getString("mac", "");
            } else if (requestCode == 102) {
                mOntCtrInfo.factoryName = extras.getString("RMS_FACTORY_NAME", "");
                PageBuilder.setValueByName(mOntCtrInfoView,
                        mOntCtrInfo.factoryKeyTag, mOntCtrInfo.factoryName);
                mOntCtrInfo.factoryId = extras.getString("RMS_FACTORY_ID", "");
                PageBuilder.setValueByName(mOntCtrInfoView,
                        mOntCtrInfo.factoryValueTag, mOntCtrInfo.factoryId);
                mOntCtrInfo.templateName = extras.getString("RMS_TEMPLATE_NAME", "");
                PageBuilder.setValueByName(mOntCtrInfoView,
                        mOntCtrInfo.templateKeyTag, mOntCtrInfo.templateName);
                mOntCtrInfo.templateId = extras.getString("RMS_TEMPLATE_ID", "");
                PageBuilder.setValueByName(mOntCtrInfoView,
                        mOntCtrInfo.templateValueTag, mOntCtrInfo.templateId);
                mOntCtrInfo.sn = extras.getString("RESOURCES_CODE", "");
                PageBuilder.setValueByName(mOntCtrInfoView, "sn",
                        mOntCtrInfo.sn);
            }
        }
    }

    /**
     * Order matters here. The holder objects must exist before initPullExpandView asks them for
     * service codes, and mBaseInfo must be filled from the extras before the queries at the end
     * read soNbr, accNbr, factoryName and terminalName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_asgn_nm_activity);
        mBaseInfo = new ServiceRequestParams(this);
        mPortCtrInfo = new TerminalQueryObservable(this, this);
        mOntCtrInfo = new OntCtrInfo(this, this);
        mOntQryInfo = new ResInfoHolder(this);
        titleBarView = (TitleBarView) findViewById(R.id.title_res_asgn_nm);
        titleBarView.setTitleText("资源分配");
        titleBarView.setTitleRightButtonVisibility(View.GONE);
        // 添加返回事件
        titleBarView
                .setLeftBtnClickListener(new ResAsgn4NMBackClickListener(
                        ResAsgn4NMActivity.this));
        this.layout = (ViewGroup) findViewById(R.id.group_res_asgn_nm);
        // 工单基本信息
        mBaseInfoView = initPullExpandView("基本信息",
                mBaseInfo.getServiceCode(),
                View.VISIBLE);
        if(null != mBaseInfoView) {
            layout.addView(mBaseInfoView);
        }
        // 端子端口信息
        mPortCtrInfoView = initPullExpandView("端子端口信息",
                mPortCtrInfo.getServiceCode(), null);
        if(null != mPortCtrInfoView) {
            layout.addView(mPortCtrInfoView);
        }
        // 控制服务信息
        mOntCtrInfoView = initPullExpandView("ONT查询信息",
                mOntCtrInfo.getServiceCode(), null);
        if(null != mOntCtrInfoView) {
            layout.addView(mOntCtrInfoView);
        }
        // ONT查询信息
        mOntQryCtrInfoView = initPullExpandView("ONT查询信息", "40004856",
                null);
        if(null != mOntQryCtrInfoView) {
            layout.addView(mOntQryCtrInfoView);
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Extras map onto mBaseInfo under different names: acceptNbr to terminalId, addrName
            // to terminalName, addrId to accNbr, workItemId to factoryName, remarks to
            // deviceModel, productSubType to macAddr and servId to serialNo.
            mBaseInfo.terminalId = bundle.getString("acceptNbr", "");
            mBaseInfo.terminalName = bundle.getString("addrName", "");
            mBaseInfo.accNbr = bundle.getString("addrId", "");
            mBaseInfo.factoryName = bundle.getString("workItemId", "");
            mBaseInfo.soNbr = bundle.getString("soNbr", "");
            mBaseInfo.deviceModel = bundle.getString("remarks", "");
            mBaseInfo.macAddr = bundle.getString("productSubType", "");
            mBaseInfo.serialNo = bundle.getString("servId", "");

            // 设置基本信息
            PageBuilder.setValueByName(mBaseInfoView, "acceptnbr",
                    mBaseInfo.terminalId);
            PageBuilder.setValueByName(mBaseInfoView, "addrname",
                    mBaseInfo.terminalName);
            PageBuilder.setValueByName(mBaseInfoView, "remarks",
                    mBaseInfo.deviceModel);

            // 添加默认ONT端口
            PageBuilder.setValueByName(mOntCtrInfoView,
                    "ontportseqname", "1");
            // Both ONT sections start with port sequence 1, the same ontPortSeq that onSave sends
            // when no ONT name is set.
            PageBuilder.setValueByName(mOntCtrInfoView,
                    "ontportseq", "1");
            PageBuilder.setValueByName(mOntQryCtrInfoView,
                    "ontportseqname", "1");
            PageBuilder.setValueByName(mOntQryCtrInfoView,
                    "ontportseq", "1");
            // A missing fromFlag extra gives the default string -1.
            mFromFlag = ValueConverter.toInt(bundle.getString("fromFlag", "-1"));
        }

        this.mDialogView = new MessageDialog(this);
        mDialogView.setMessageStyle(0);
        mDialogView.setCancelable(false);
        mDialogView.setPositiveButton("确定", new ReturnOrderClickListener(this));

        // queryFailCause clears failData first, and CreateDialog warns while that list is empty.
        queryResAsgn();
        queryFailCause();
        queryWoLocation();
    }

    /**
     * Back sets result code 999 before onBackPressed, so the caller receives 999 for a back exit;
     * other keys go straight to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(999);
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 申请资源
     */
    public void onSave() {
        // Builds one ResAsgnReq/ResourceInfo body. The IPTV check runs before isBackOrderLock is
        // set, and each later early return clears the lock again; once the request is sent, the
        // lock stays set in this method.
        JsonMap data = JsonMap.create();
        if ("Y".equalsIgnoreCase(isIPTV)) {
             if (StringUtil.isEmpty(machineCode) || StringUtil.isEmpty(mac)) {
                     mDialogView.setMessage("IPTV机身码或MAC不能为空,请先点击IPTV按钮进行信息修改!");
                     mDialogView.show();
                     return;
             }
        }
        isBackOrderLock = true;
        String pmsg = Validate(mPortCtrInfoView);
        if (!StringUtil.isEmpty(pmsg)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    pmsg).show();
            isBackOrderLock = false;
            return;
        }
        pmsg = Validate(mOntCtrInfoView);
        // ONT section errors count only while mOntCtrInfoView is still attached to layout.
        if (!StringUtil.isEmpty(pmsg) && layout.indexOfChild(mOntCtrInfoView) != -1) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    pmsg).show();
            isBackOrderLock = false;
            return;
        }
        JsonMap contents = null;
        try {
            contents = PageBuilder.collectData(layout);
        } catch (UIException e) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    e.getMessage()).show();
            isBackOrderLock = false;
            return;
        }
        // With an ONT name, the chosen portOntId is sent as ontPortId; otherwise port sequence 1
        // is requested.
        if (!StringUtil.isEmpty(ontName)) {
            data.put("ontPortId", portOntId);
        } else {
            data.put("ontPortSeq", "1");
        }
        // 厂商
        // ONTMAC地址
        if (!StringUtil.isEmpty(factoryId)) {
            // sn comes from the ontmac widget when factoryId is set, and otherwise from the sn
            // widget.
            data.put("sn", contents.get("ontmac"));
        } else {
            data.put("sn", contents.get("sn"));
        }
        // Product subtypes 4 and 6 are sent as 1, and the change stays in mBaseInfo, so later port
        // checks in templateNbrClick also see 1.
        if ("4".equalsIgnoreCase(mBaseInfo.macAddr)
                || "6".equalsIgnoreCase(mBaseInfo.macAddr)) {
            mBaseInfo.macAddr = "1";
        }
        if(null == contents) {
            isBackOrderLock = false;
        } else {
            // A factory set on the activity wins over the factoryid widget value.
            String tempFactoryId = StringUtil.isEmpty(factoryId) ? (String) contents.get("factoryid") : factoryId;
            // woNbr comes from mBaseInfo.factoryName, which holds the workItemId extra, and
            // productSubType comes from macAddr.
            data.put("soNbr", mBaseInfo.soNbr)
                    .put("woNbr", mBaseInfo.factoryName)
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId())
                    .put("staffId", SysUser.getStaffId())
                    .put("factoryId", tempFactoryId)
                    .put("templateId", contents.get("templateid"))
                    .put("templateName", contents.get("templatename"))
                    .put("obdId", contents.get("obdid"))
                    .put("obdConnectorId", contents.get("obdconnectorid"))
                    .put("obdConnectorName", contents.get("obdconnectorname"))
                    .put("gfDeviceId", contents.get("gfdeviceid"))
                    .put("gfConnectorId", contents.get("gfconnectorid"))
                    .put("addrInfo", mBaseInfo.terminalName)
                    .put("useOldResources", useOldResources)
                    .put("productSubType", mBaseInfo.macAddr);
            JsonMap master = JsonMap.create();
            master.put("ResAsgnReq", JsonMap.create().put("ResourceInfo", data));
            ServiceRequest request = new ServiceRequest(master.toJSONObject(),
                    "rms2MosService", "resAsgn", new SaveOrderCallback(this),
                    this);
            request.send();
        }
    }

    /**
     * 端口点击
     */
    public void portNbrClick(View v) {
        // Opens the ONT port dialog with the product subtype and nodesInfo; its pick returns as
        // request code 7 into mOntQryInfo.
        Intent intent = new Intent(
                "com.talrivex.ui.activity.OntPortDialogActivity");
        Bundle args = new Bundle();
        args.putInt("resultCode", 7);
        args.putString("productSubType", mBaseInfo.macAddr);
        args.putString("nodeinfos", nodesInfo);
        intent.putExtras(args);
        startActivityForResult(intent, 7);
    }

    /*
     * 端子端口查询接口
     */
    public void qryPortOrCtrByDeviceId(String deviceId) {

        // Sends PORT_CONN_REQ with a single DEVICE_ID, and PortConnectorListCallback receives the
        // reply; onActivityResult calls this after request code 3 with the chosen OBD id.
        JsonMap master = JsonMap.create();
        master.put("PORT_CONN_REQ", JsonMap.create().put("DEVICE_ID", deviceId));
        ServiceRequest request = new ServiceRequest(master.toJSONObject(),
                "rms2MosService", "portAndConnQuery",
                new PortConnectorListCallback(this), this);
        request.send();
    }

    /**
     * Asks for free resources for this order, address and ontId. The dialog's EditText, Spinner
     * and placeholder index are handed to FreeInfoQueryCallback together with this activity.
     */
    public void queryConnIdle(final EditText contents, final Spinner spinner,
                              final int temp) {
        JsonMap master = JsonMap.create();
        master.put(
                "QueryResFreeInfoReq",
                JsonMap.create().put("soNbr", mBaseInfo.soNbr)
                        .put("addrId", mBaseInfo.accNbr).put("onuId", ontId));

        ServiceRequest request = new ServiceRequest(master.toJSONObject(),
                "rms652MosService", "queryResFreeInfo",
                new FreeInfoQueryCallback(this, spinner, temp, contents), this);
        request.send();

    }

    /**
     * @Description: 按单资源查询
     */
    public void queryDevice(String deviceId) {
        // Queries one device by id, using the same fixed subtype the OBD pickers send, the user's
        // net and area, the paging fields and the staff block. The body is turned into a string
        // and parsed back into a fastjson JSONObject before sending.
        JsonMap device = JsonMap.create();
        device.put("subType", "20017").put("id", deviceId)
                .put("localNetId", SysUser.getLocalNetId())
                .put("serviceAreaId", SysUser.getAreaId());
        JsonMap data = JsonMap.create();
        data.put("device", device)
                .put("pageInfo", JsonMap.create().put("pageNo", pageNo)
                        .put("pageSize", pageSize).put("pageSum", pageSize)
                        .put("rowCount", rowCount))
                .put("AllDeviceStaffInfoForJson", getDeviceStaffInfo());
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(data.toString()), "rms2MosService",
                "generalDeviceQuery", new OltInfoCallback(this), this);
        request.send();
    }

    /**
     * 提示对话框，类型为1时带取消按钮
     */
    final void showDialogView(int type, String message) {
        // Each call builds a new dialog. type goes to the confirm listener, and type 1 also gets a
        // Cancel button.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(message);
        dialog.setPositiveButton("确认", new ConfirmDialogClickListener(this, dialog, type));
        if (1 == type) {
            dialog.setNegativeButton("取消", new CancelDialogClickListener(this, dialog));
        }
        dialog.show();
    }

    /**
     * @Description: 发起待装申请
     */
    final void waitAsgning(JsonMap data) {
        // Submits the prepared body unchanged; ResAsgnSubmitCallback handles the reply.
        ServiceRequest request = new ServiceRequest(data.toJSONObject(),
                "rms2MosService", "submitWaitAsgning",
                new ResAsgnSubmitCallback(this), this);
        request.send();
    }

    /**
     * @Description: 加载失败原因
     */
    public void queryFailCause() {
        // Cleared before the request, so CreateDialog sees an empty list, and warns about it,
        // until the reasons are loaded again.
        failData.clear();
        JsonMap data = JsonMap.create();
        data.put("operation_type", "select_waiasgn_reason");
        ServiceRequest request = new ServiceRequest(data.toJSONObject(),
                "rms2MosService", "asgnResInterface",
                new ResAsgnQueryCallback(this), this);
        request.send();
    }

    /**
     * 产生对话框
     */
    public Dialog CreateDialog() {
        // An empty list produces only a warning; the dialog is still built, holding just the blank
        // entry.
        if (failData.size() < 1) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this, MsgType.WARN,
                    "数据还未初始化完成，请稍后尝试！").show();
        }
        View dialogView = getLayoutInflater().inflate(
                R.layout.asgn_turn_install_4nm_dialog, null);
        final Dialog dlg = new Dialog(this, R.style.add_dialog);
        dlg.setContentView(dialogView);

        LayoutParams params = dlg.getWindow().getAttributes();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;

        dlg.getWindow().setAttributes(params);

        // 绑定工单
        TextView order_installed = (TextView) dialogView
                .findViewById(R.id.tv_order_installed);
        order_installed.setText(mBaseInfo.soNbr);

        // 绑定工号姓名
        TextView staffName_installed = (TextView) dialogView
                .findViewById(R.id.tv_staff_name_installed);
        staffName_installed.setText(SysUser.getName());

        // 获取失败原因
        final EditText contents = (EditText) dialogView
                .findViewById(R.id.et_remark_installed);
        final Spinner failCause = (Spinner) dialogView
                .findViewById(R.id.spinner_fail_cause_installed);
        // 添加空白占位项
        String[] contentData = new String[failData.size() + 1];
        // One extra slot holds a blank placeholder at the end. With 3 reasons the array has 4
        // entries, reasons at 0 to 2 and the blank at index 3, which is preselected so that no
        // reason is chosen at first; with no reasons the blank sits at index 0.
        for (int i = 0; i < failData.size(); i++) {
            contentData[i] = failData.get(i).get("name");
        }

        final int temp = contentData.length - 1;
        contentData[temp] = "";

        // The adapter receives the placeholder index, and the item listener receives the same
        // index plus the remark field.
        ArrayAdapter<String> spinnerAdapter = new HideLastSpinnerAdapter(this,
                this, R.layout.simple_spinner_item_asgn, contentData, temp);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        failCause.setAdapter(spinnerAdapter);
        failCause.setSelection(temp);
        failCause
                .setOnItemSelectedListener(new DialogSpinnerItemListener(this,
                        failCause, temp, contents));
        // 提交单击事件
        final Button confirm_installed = (Button) dialogView
                .findViewById(R.id.btn_confirm);
        // Submit gets the remark field; Cancel gets the dialog itself.
        confirm_installed.setOnClickListener(new SubmitWaitAsgningClickListener(
                this, contents));

        // 取消单击事件
        final Button cancel_installed = (Button) dialogView
                .findViewById(R.id.btn_cancel);
        cancel_installed.setOnClickListener(new CancelWaitClickListener(this,
                dlg));
        // The dialog is returned without being shown, so the caller decides when to show it.
        return dlg;
    }

    /**
     * @Description: ONT确认对话框
     */
    public void showConfirmOntDialogView() {
        // 获取自定义布局的视图
        View confirmOntDialogView = getLayoutInflater().inflate(
                R.layout.dialog_res_asgn_confirm, null);
        // 创建自定义样式dialog
        Dialog confirmOntDialog = new Dialog(ResAsgn4NMActivity.this,
                R.style.dialog_view_style);

        // With cancelable set to false, the back key does not cancel this dialog.
        confirmOntDialog.setContentView(confirmOntDialogView);
        confirmOntDialog.setCancelable(false);
        // 调整dialog背景大小
        int width = confirmOntDialog.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        LayoutParams params = confirmOntDialog.getWindow().getAttributes();
        // Width is half the display width in integer math: 1080 gives 540, and 1081 also gives
        // 540.
        params.width = width * 1 / 2;
        params.height = LayoutParams.WRAP_CONTENT;
        confirmOntDialog.getWindow().setAttributes(params);
        // 取消
        final TextView ok = (TextView) confirmOntDialogView
                .findViewById(R.id.btn_n);
        // btn_n gets the cancel listener and btn_y gets the dismiss listener.
        ok.setOnClickListener(new ConfirmOntCancelClickListener(this,
                confirmOntDialog));
        // 释放资源
        final TextView release_res = (TextView) confirmOntDialogView
                .findViewById(R.id.btn_y);
        release_res
                .setOnClickListener(new ConfirmOntDismissClickListener(this,
                        confirmOntDialog));

        confirmOntDialog.show();
    }

    /**
     * @Description: 接口名称:资源数据查询接口 ResAsgnQueryReq
     * @ResourceInfo 维护单基本信息
     */
    private void queryResAsgn() {
        // Loads the order's resource data by work order number (held in factoryName), address id
        // and address text; OntQueryCallback receives the reply.
        JsonMap data = JsonMap.create();
        data.put("ResAsgnQueryReq", JsonMap.create().put("ResourceInfo",
                JsonMap.create().put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("woNbr", mBaseInfo.factoryName)
                        .put("addrId", mBaseInfo.accNbr)
                        .put("addrInfo", mBaseInfo.terminalName)));
        ServiceRequest request = new ServiceRequest(data.toJSONObject(),
                "rms2MosService", "resAsgnQuery", new OntQueryCallback(this),
                this);
        request.send();
    }

    private void queryObd() {
        // Sends the stored ODP and connector ids, which are empty strings until request codes 1
        // and 2 set them.
        JsonMap device = JsonMap.create();
        device.put("OddAndConnReq",
                JsonMap.create().put("gfId", odpId).put("gfConnId", odpConnId));
        ServiceRequest request = new ServiceRequest(device.toJSONObject(),
                "rms2MosService", "queryOddAndConn",
                new DeviceQueryCallback(this), this);
        request.send();
    }

    /*
     * 接口名：soSign接口：改变维护单的签收人信息
     */
    public void soSign() {
        // The sign time is the device's local time, formatted as year-month-day with 24-hour time
        // to the second; the receiver is the logged-in staff id.
        String signTime = StringUtil.toText(DateFormat.format("yyyy-MM-dd HH:mm:ss",System.currentTimeMillis()));
        JsonMap master = JsonMap.create();
        master.put(
                "soSignReq",
                JsonMap.create().put("soNbr", mBaseInfo.soNbr)
                        .put("receiver", SysUser.getStaffId())
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("signTime", signTime));
        ServiceRequest request = new ServiceRequest(master.toJSONObject(),
                "rms652MosService", "soSign", new SoSignCallback(this), this);
        request.send();
    }

    /*
     * 模板点击事件
     */
    public void templateClick(View view) {
        // Requires a factory in mOntCtrInfo, whose id narrows the template list; the result
        // returns as request code 6. keyNodeName and valueNodeName go on the intent directly, the
        // rest goes in the bundle, and putExtras merges the two.
        if (StringUtil.isEmpty(mOntCtrInfo.factoryId)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this,
                    MsgType.WARN, "请先选择生产厂商").show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.SVOQueryDialogActivity");
            Bundle args = new Bundle();
            args.putString("requestClass", getClass().getName());
            intent.putExtra("keyNodeName", mOntCtrInfo.templateKeyTag);
            intent.putExtra("valueNodeName", mOntCtrInfo.templateValueTag);
            args.putString("factory_id", mOntCtrInfo.factoryId);
            args.putString("operationType", "ont_template_select");
            args.putString("title", "ONT模板");
            args.putInt("resultCode", 6);
            intent.putExtras(args);
            startActivityForResult(intent, 6);
        }
    }

    /*
     * ONT端口选择事件
     */
    public void templateNbrClick(View view) {
        // Requires a template. Subtype 1 needs data ports and subtype 2 needs voice ports; other
        // subtypes skip the count check. The three counts and the subtype go to the port dialog,
        // whose pick returns as request code 20. For example, subtype 2 with userPortNum 0 shows a
        // warning and opens nothing.
        if (StringUtil.isEmpty(mOntCtrInfo.templateId)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this,
                    MsgType.WARN, "请先选择ONT模板").show();
        } else {
            if (mBaseInfo.macAddr.equals("1")) {
                if (mOntCtrInfo.dataPortNum == 0) {
                    AlertDialog.makeToast(ResAsgn4NMActivity.this,
                            MsgType.WARN, "当前模板没有对应的数据端口，请重新选择！")
                            .show();
                    return;
                }
            } else if (mBaseInfo.macAddr.equals("2")) {
                if (mOntCtrInfo.userPortNum == 0) {
                    AlertDialog.makeToast(ResAsgn4NMActivity.this,
                            MsgType.WARN, "当前模板没有对应的语音端口，请重新选择！")
                            .show();
                    return;
                }
            }
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.TypeDialogActivity");
            Bundle args = new Bundle();
            args.putString("requestClass", getClass().getName());
            intent.putExtra("keyNodeName", mOntCtrInfo.portKeyTag);
            intent.putExtra("valueNodeName", mOntCtrInfo.portValueTag);
            args.putInt("templatePortSize", mOntCtrInfo.dataPortNum);
            args.putInt("templatePortUserSize", mOntCtrInfo.userPortNum);
            args.putInt("templatePortSumSize", mOntCtrInfo.portSumNum);
            args.putString("productSubType", mBaseInfo.macAddr);
            args.putInt("resultCode", 20);
            intent.putExtras(args);
            startActivityForResult(intent, 20);
        }
    }

    public void templateNewClick(View view) {
        // Works like templateClick but checks and sends the activity's factoryId instead of
        // mOntCtrInfo's; the result also returns as request code 6 and is routed by type and
        // templateId.
        if (StringUtil.isEmpty(factoryId)) {
            AlertDialog.makeToast(ResAsgn4NMActivity.this,
                    MsgType.WARN, "请先选择生产厂商").show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.SVOQueryDialogActivity");
            Bundle args = new Bundle();
            args.putString("requestClass", getClass().getName());
            intent.putExtra("keyNodeName", mOntCtrInfo.templateKeyTag);
            intent.putExtra("valueNodeName", mOntCtrInfo.templateValueTag);
            args.putString("factory_id", factoryId);
            args.putString("operationType", "ont_template_select");
            args.putString("title", "ONT模板");
            args.putInt("resultCode", 6);
            intent.putExtras(args);
            startActivityForResult(intent, 6);
        }
    }

    private void queryWoLocation() {
        // Looks up the address by accNbr; this request registers a separate failure listener as
        // well as the success callback.
        JsonMap queryData = JsonMap.create();
        queryData.put("addrId", mBaseInfo.accNbr);
        ServiceRequest request = new ServiceRequest(queryData.toJSONObject(),
                "rms652CpnService", "queryAddrInfo", new AreaGisCallback(this),
                new WoLocationFailListener(this), this);
        request.send();
    }

    public void transFttb() {
        // Asks to change the access mode with the fixed value ftth_to_fttb for the work item held
        // in factoryName.
        JsonMap master = JsonMap.create();
        master.put(
                "modifyAccessModeReq",
                JsonMap.create().put("resWorkItemId", mBaseInfo.factoryName)
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())
                        .put("accessMode", "ftth_to_fttb"));
        ServiceRequest request = new ServiceRequest(master.toJSONObject(),
                "rms652MosService", "modifyAccessMode",
                new ModifyAccessModeCallback(this), this);
        request.send();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Observer callback: data must be a Map with String values, each key naming a widget in
        // layout. Values are written by name and the layout is re-measured; a payload that is not
        // a Map, or a value that is not a String, throws ClassCastException.
        Map<?, ?> valueMap = (Map<?, ?>) data;
        for (Object o : valueMap.keySet()) {
            String fieldName = StringUtil.toText(o);
            PageBuilder.setValueByName(layout, fieldName,
                    (String) valueMap.get(fieldName));
        }
        layout.requestLayout();
    }

    /**
     * Current JSON node. Its nodeName decides picker locking in initTag and the branch taken for
     * request codes 5 and 6; it is null until assigned.
     */
    JSONObject object;

    JSONArray array = null;

    /**
     * Turns the node array of one port or connector into a map keyed by lower-cased node names. A
     * status node (STS or STATUS, exact case) rejected by isRightSts makes the whole item null;
     * accepted statuses 10 and 30, and any other status, map to three different drawables. After
     * the loop, a non-empty type that fails isRightType also yields null.
     */
    public HashMap<String, Object> analyzePortOrConnectorList(JSONArray array) {
        HashMap<String, Object> node = new HashMap<String, Object>();
        String type = "";
        int count = array.size();
        for (int i = 0; i < count; i++) {
            // This local object shadows the field of the same name.
            JSONObject object = array.getJSONObject(i);
            if ("STS".equals(object.getString("nodeName"))
                    || "STATUS".equals(object.getString("nodeName"))) {
                // 设备状态
                String sts = object.getString("value");
                if (!isRightSts(sts)) {
                    return null;
                } else {
                    if ("10".equals(sts)) {
                        node.put("sts", R.drawable.device_port_lv);
                    } else if ("30".equals(sts)) {
                        node.put("sts", R.drawable.device_port_blue);
                    } else {
                        node.put("sts", R.drawable.device_port_red);
                    }
                }
            } else if ("type".equalsIgnoreCase(object.getString("nodeName"))) {
                type = object.getString("value");
                node.put(object.getString("nodeName").toLowerCase(),
                        type);
            } else {
                String nodeName = ValueConverter.toTrimmedString(object
                        .get("nodeName"));
                String value = ValueConverter.toTrimmedString(object
                        .get("value"));
                // Entries whose name or value converts to null are skipped.
                if (!(null == nodeName || null == value)) {
                    node.put(nodeName.toLowerCase(), value);
                }
            }
        }
        // Example: nodes STS=30, type=A and NAME=P1, with no filters set, give sts
        // device_port_blue, type A and name P1; with mPortOrCtrType B this check returns null.
        if (!(StringUtil.isEmpty(type) || isRightType(type))) {
            return null;
        }
        return node;
    }

}
