/*
 * Builds the resource detail panel for one fixed-network service. It inflates a layout chosen from
 * the access mode and product code, binds the known fields, fills tagged fields from the data JSON
 * and starts read-only. setEditable then attaches or removes three click listeners, which read
 * this view's package-level fields to launch pickers through the owning fragment. Picker results
 * therefore arrive at that fragment's onActivityResult.
 */
package com.talrivex.res.maintain.activity.hb.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.R;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.Map;

/**
 * 装载资源信息布局的组件控件，采用Fragment方式装载
 * 
 */
public class ResInfoView extends LinearLayout {
    /**
     * Package-visible fields are read by the listeners in this package. Each is bound in initView
     * and stays null if the layout lacks the id or initView returns early.
     */
    SpinnerSelectView portView;
    SpinnerSelectView vlanView;
    SpinnerSelectView deviceView;
    SpinnerSelectView deviceTypeView;
    SpinnerSelectView eidView;
    private EditLabelText cVlanView;
    Fragment fragment;
    Context context;
    TextView4C templateView;
    /**
     * Each listener is created once and holds this view, so enabling and disabling reuse the same
     * instances.
     */
    private View.OnClickListener portClickListener = new DeviceClickListener(this);

    private View.OnClickListener eidClickListener = new EidClickListener(this);

    private View.OnClickListener vlanClickListener = new VlanClickListener(this);

    /**
     * When non-null, VLAN clicks offer these entries in a list dialog instead of querying VLANs
     * for the port.
     */
    JSONArray vlanList;
    /**
     * Optional; each listener checks it for null before calling onSelect.
     */
    ResInfoCallBack callBack;
    private final JSONObject resInfo;
    private final JSONObject dataInfo;
    private ViewGroup parentView;

    /**
     * 
     * @param fragment
     *            所在的Fragment
     * @param resInfo
     *            资源返回信息
     * @param dataInfo
     *            固网资源信息，调用不修改此参数
     * @param parentView
     *            布局的父容器
     * @param context
     *            上下文
     */
    public ResInfoView(Fragment fragment, JSONObject resInfo,
            JSONObject dataInfo, ViewGroup parentView, Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.resInfo = resInfo;
        this.dataInfo = dataInfo;
        this.parentView = parentView;
        this.fragment = fragment;
        this.context = context;
        initView();
    }

    private void initView() {
        // Without either JSON object the panel stays empty and every field reference stays null.
        if (this.resInfo == null || this.dataInfo == null) {
            return;
        }
        String prod = this.resInfo
                .getString("product");
        String accessMode = this.resInfo
                .getString("accessMode");

        LinearLayout layout = null;
        LayoutInflater inflater = this.fragment.getActivity()
                .getLayoutInflater();
        // 只区分语音、iptv、专线、其他四大类，几种主要接入方式
        // 1：语音，2：专线，3：iptv，其余为其他
        if ("GPON接入".equalsIgnoreCase(accessMode)
                || "EPON接入".equalsIgnoreCase(accessMode)) {
            // Example: accessMode "EPON接入" with product "3" inflates iptv_layout, while an unknown
            // product such as "4" inflates other_voice_layout.
            if ("1".equalsIgnoreCase(prod)) {
                layout = (LinearLayout) inflater.inflate(
                        R.layout.voice_layout, parentView, false);
            } else if ("3".equalsIgnoreCase(prod)) {
                layout = (LinearLayout) inflater.inflate(
                        R.layout.iptv_layout, parentView,
                        false);
            } else if ("2".equalsIgnoreCase(prod)) { // 专线
                layout = (LinearLayout) inflater.inflate(
                        R.layout.special_layout, parentView,
                        false);
            } else {
                layout = (LinearLayout) inflater.inflate(
                        R.layout.other_voice_layout, parentView,
                        false);
            }
        } else {
            // Outside GPON and EPON only product "2" gets its own layout; "1" and "3" share
            // other_voice_layout with everything else.
            if ("2".equalsIgnoreCase(prod)) { // 专线
                layout = (LinearLayout) inflater.inflate(
                        R.layout.other_special_line_layout,
                        parentView, false);
            } else {
                layout = (LinearLayout) inflater
                        .inflate(
                                R.layout.other_voice_layout,
                                parentView, false);
            }
        }
        // 加布局
        this.addView(layout);

        // 获取各控件
        vlanView = (SpinnerSelectView) this
                .findViewById(R.id.sVlan);
        portView = (SpinnerSelectView) this
                .findViewById(R.id.use_port);
        eidView = (SpinnerSelectView) this
                .findViewById(R.id.voice_device_eid);
        cVlanView = (EditLabelText) this
                .findViewById(R.id.cVlan);
        deviceView = (SpinnerSelectView) this
                .findViewById(R.id.device);
        deviceTypeView = (SpinnerSelectView) this
                .findViewById(R.id.device_type);
        // Found by tag, the same way fillValues locates fields, so a data key such as
        // composeTemplate in any letter case fills it.
        templateView = (TextView4C) this
                .findViewWithTag("composetemplate");
        // 赋值
        fillValues(this, dataInfo);
        // Device and device type stay locked for good, since setEditable never touches them. Every
        // layout must bind both, because they are used without a null check.
        deviceView.setEditable(false);
        deviceTypeView.setEditable(false);
        
        // 默认不可编辑
        this.setEditable(false);
    }

    /**
     * 递归地将数据按tag填入对应的控件
     */
    protected void fillValues(View v, JSONObject data) {
        // Nested objects are flattened against the same root view, so {"lineInfo":{"Port":"A1"}}
        // sets the ValueInput tagged "port" to "A1".
        if (data == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Only JSONObject values recurse; arrays, strings and numbers are leaves passed to
            // setValue2, and when two levels share a key the entry visited last wins.
            if (entry.getValue() instanceof JSONObject) {
                fillValues(v, (JSONObject) entry.getValue());
            }
            else {
                View valueView = v
                        .findViewWithTag(entry.getKey().toLowerCase());
                // Keys with no matching tag, or that match a view that is not a ValueInput, are
                // skipped silently.
                if (valueView == null || !(valueView instanceof ValueInput)) {
                    continue;
                }
                ((ValueInput) valueView).setValue2(entry.getValue());
            }
        }
    }

    /**
     * 根据号码是否子成员以及接入方式ID判断
     * 
     * @return isSubMember为N且accessModeId为5时返回true
     */
    public boolean isSubMemberMode() {
        // Both checks ignore case, so isSubMember "n" with accessModeId "5" returns true; a
        // missing resInfo or any other pair returns false.
        if (this.resInfo != null) {
            String isSubMember = this.resInfo
                    .getString("isSubMember");
            String accessModeId = this.resInfo
                    .getString("accessModeId");
            return ("N".equalsIgnoreCase(isSubMember) && "5"
                    .equalsIgnoreCase(accessModeId));
        }
        return false;
    }

    public boolean hasPortSelected() {
        return !StringUtil.isBlank(this.portView.getValue());
    }

    public void setCallBack(ResInfoCallBack callBack) {
        this.callBack = callBack;
    }
    
    /**
     * 设置IPTV，专线和固话等的数据可编辑
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable){
        // The C-VLAN field appears only in some layouts, hence the null check. It gets no picker,
        // only its editable flag.
        if(cVlanView != null){
            cVlanView.setEditable(editable);
        }
        if(editable){
            // Enabling attaches the same listener to the right-hand image and the text area, so
            // either one opens the picker.
            portView.setEditable(editable);
            portView.setOnRightImageClickListener(portClickListener);
            portView.setOnEditTextClickListener(portClickListener);
            if(vlanView != null){
                vlanView.setEditable(editable);
                vlanView.setOnRightImageClickListener(vlanClickListener);
                vlanView.setOnEditTextClickListener(vlanClickListener);
            }
            // The EID field unlocks only when it already holds a value, for example one set by
            // fillValues; an empty EID stays read-only.
            if(eidView != null && !StringUtil.isBlank(eidView.getValue())){
                eidView.setEditable(editable);
                eidView.setOnRightImageClickListener(eidClickListener);
                eidView.setOnEditTextClickListener(eidClickListener);
            }
        }else{
            // Disabling removes the listeners so taps on a read-only field launch nothing, and the
            // EID field is locked whatever its value.
            portView.setEditable(editable);
            portView.setOnRightImageClickListener(null);
            portView.setOnEditTextClickListener(null);
            if(vlanView != null){
                vlanView.setEditable(editable);
                vlanView.setOnRightImageClickListener(null);
                vlanView.setOnEditTextClickListener(null);
            }
            
            if(eidView != null){
                eidView.setEditable(editable);
                eidView.setOnRightImageClickListener(null);
                eidView.setOnEditTextClickListener(null);
            }
        }
    }
}
