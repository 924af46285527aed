/*
 * Shows and edits the port allocation of a resource and of its related resources, then submits the
 * change. showData builds one ResInfoView for the main record from basicInfo and portInfo, plus
 * one collapsible ResInfoView per relationInfo entry, and enables editing and the device-type,
 * device and dn-node pickers only when basicInfo.isSubMember is not "Y". Picker screens report
 * back through onActivityResult, which fills the matching views from the result extras. save
 * checks that ports are chosen, collects the main group's values and sends them with nbrInfo and
 * the operator's details as a resChangeRequest. refreshData keeps nbrInfo and redraws only while
 * isCreated is set.
 */
package com.talrivex.res.maintain.activity.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.activity.hb.util.ResInfoCallBack;
import com.talrivex.res.maintain.activity.hb.util.ResInfoView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.BaseFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ResInfoFragment extends BaseFragment {

    public static final String PRODUCT_VOICE = "1";
    public static final String PRODUCT_SPL = "2";
    public static final String PRODUCT_IPTV = "3";
    public static final String ACCESS_EPON = "EPON接入";
    public static final String ACCESS_GPON = "GPON接入";
    /**
     * Never assigned in this class; results 564, 565 and 566 are written into whatever view it
     * refers to at that moment.
     */
    View selectedView = null;
    SpinnerSelectView mDnNodeSpinner;
    SpinnerSelectView mDeviceTypeSpinner;
    SpinnerSelectView mDeviceSpinner;
    private SpinnerSelectView mUsePortSpinner;
    /**
     * Refreshed from portInfo.exchId on each showData that gets past the null checks.
     */
    String mExchId;
    ResInfoView mCurrentView;
    private ViewGroup currentResInfoGroup;
    private ViewGroup relationResInfoGroup;
    /**
     * One ResInfoView per relationInfo entry, in array order; showData clears it at the start, so
     * it matches the related views currently shown.
     */
    private final ArrayList<ResInfoView> mRelationViews = new ArrayList<>();
    private JSONObject nbrInfo = null;
    //当前界面的相应信息是否可以修改；basicInfo标记为子成员时不允许修改
    private boolean isEditable = false;
    /**
     * True between onCreateView and onDestroyView; refreshData checks it because showData works on
     * the two groups that onCreateView looks up.
     */
    private boolean isCreated = false; //当前 fragment是否已经创建好
    View.OnClickListener onSaveBtnClick = new ResInfoSaveListener(this);


    /**
     * 保存按钮点击事件
     */
    final void save() {
        // 判断当前主资源是否可以修改
        if (!isEditable) {
            // A sub-member record sets isEditable to false, and it also stays false until some
            // showData call has built an editable main view, so save stops here in both cases.
            Toast.makeText(this.getActivity(), "当前资源信息不支持修改", Toast.LENGTH_SHORT).show();
            return;
        }
        // 检查主资源是否有端口分配
        boolean hasSelectedAll = mCurrentView.hasPortSelected();
        // 检查关联资源是否有端口分配
        for (int i = 0; i < mRelationViews.size(); i++) {
            ResInfoView viewItem = mRelationViews.get(i);
            if (viewItem.isSubMemberMode()) {
                // Only related views in sub-member mode take part; with &= a single missing port
                // fails the whole check, e.g. main true, relations true and false gives false.
                hasSelectedAll &= viewItem.hasPortSelected();
            }
        }

        if (!hasSelectedAll) { // 主/关联资源当列表对象未分配端口信息
            final MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage("请补全端口信息");
            dialog.setPositiveButton("确定", new ResInfoCancelListener(this, dialog));
            dialog.show();
            return;
        } else {
            try {
                // Only the main group's fields are collected; values shown in the related views
                // are not part of portInfo, and the map is sent as a JSON string rather than a
                // nested object.
                Map<String, String> pageValues = PageBuilder.collectValueMap(currentResInfoGroup);
                JSONObject postJsonData = new JSONObject();
                postJsonData.putAll(pageValues);

                JSONObject jsonData = JsonMap.create().put("portInfo", postJsonData.toJSONString())
                        .put("lineInfo", new JSONObject())
                        .put("nbrInfo", nbrInfo)
                        .put("remarkInfo",
                                JsonMap.create().put("operatorId", SysUser.getStaffId()).put("operatorName", SysUser
                                        .getName()).put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())).toJSONObject();

                // Writing through a JSONSerializer with ResInfoNameFilter lets that filter rename
                // keys during serialization; the text is then parsed back into a JSONObject for
                // the request.
                ResInfoNameFilter filter = new ResInfoNameFilter(this);
                JSONSerializer serializer = new JSONSerializer();
                serializer.getNameFilters().add(filter);
                serializer.write(jsonData);
                new ServiceRequest(JSONObject.parseObject(serializer.toString()), "rms2MosService",
                        "resChangeRequest", new ResInfoSaveCallback(this), this.getActivity()).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // 将返回数据的节点名转换为界面控件的tag名
    private String transNodeName(String nodeName) {
        // Maps reply field names to view tags, e.g. "macaddress" becomes "mac" and "ponportname"
        // becomes "oltportname"; unlisted names are only lower-cased, so "exchName" becomes
        // "exchname".
        switch (nodeName) {
            case "subtype":
                return "devicesubtype";
            case "subtypename":
                return "deviceSubTypeName";
            case "model":
                return "devicemodel";
            case "factoryid":
                return "devicefactoryid";
            case "factoryname":
                return "devicefactoryname";
            case "macaddress":
                return "mac";
            case "ponportname":
                return "oltportname";
            case "upperoddname":
                return "obdname";
            case "upperoddportname":
                return "obdportname";
            default:
                return nodeName.toLowerCase();
        }

    }

    private void setDeviceInfo(View parent, Bundle bundle) {
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object object = bundle.get(key);
            // Lower-cased again because the subtypename mapping returns mixed case; the lookup tag
            // is therefore lower case, e.g. "subtypename" searches for "devicesubtypename".
            View childView = parent.findViewWithTag(transNodeName(key).toLowerCase());
            // Bundle keys with no matching ValueInput view are skipped; setValue2 receives the raw
            // Object from the bundle as is.
            if (childView != null && childView instanceof ValueInput) {
                ((ValueInput) childView).setValue2(object);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK returns before data or its extras are read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Bundle extras = data.getExtras();

        switch (requestCode) {
            // 561 resets the main group and refills it from the returned extras, then does the
            // same for each sub-member related view and makes it editable, so those views take the
            // same device values as the main one.
            case 561:
                resetAllView(currentResInfoGroup);
                setDeviceInfo(currentResInfoGroup, extras);
                for (int i = 0; i < mRelationViews.size(); i++) {
                    ResInfoView viewItem = mRelationViews.get(i);
                    if (viewItem.isSubMemberMode()) {
                        resetAllView(viewItem);
                        setDeviceInfo(viewItem, extras);
                        viewItem.setEditable(true);
                    }
                }
                break;
            case 563:
                PageBuilder.fillFromBundle(mDeviceTypeSpinner, extras);
                break;
            case 562:
                // 562 fills the dn-node picker and clears the device and port pickers, so neither
                // keeps a value chosen before the new node.
                PageBuilder.fillFromBundle(mDnNodeSpinner, extras);
                resetAllView(mDeviceSpinner);
                resetAllView(mUsePortSpinner);
                break;
            case 564:
            case 565:
            case 566:
                // These three codes share one path: the extras go into selectedView, whatever it
                // refers to at this moment.
                PageBuilder.fillFromBundle(selectedView, extras);
                break;
            default:
                break;
        }
    }

    private void showData() {
        // Everything built by an earlier call is removed first so repeated refreshes do not stack
        // views; an empty record, or one missing portInfo, relationInfo or basicInfo, then leaves
        // both groups empty.
        if (currentResInfoGroup.getChildCount() > 0) {
            currentResInfoGroup.removeAllViews();
        }
        if (relationResInfoGroup.getChildCount() > 0) {
            relationResInfoGroup.removeAllViews();
        }
        mRelationViews.clear();
        if (jsonData == null || jsonData.isEmpty()) return;

        JSONObject portInfo = jsonData.getJSONObject("portInfo");
        JSONArray relationInfos = jsonData.getJSONArray("relationInfo");
        JSONObject basicInfo = jsonData.getJSONObject("basicInfo");
        if (portInfo == null || relationInfos == null || basicInfo == null) return;

        String isSubMember = basicInfo.getString("isSubMember");
        mExchId = portInfo.getString("exchId");

        //当前主资源填充
        mCurrentView = new ResInfoView(this, basicInfo, portInfo, this.currentResInfoGroup, getActivity());
        this.currentResInfoGroup.addView(mCurrentView);

        // Compared ignoring case, so "y" also counts; any other value, including a missing one,
        // makes the record editable.
        if ("Y".equalsIgnoreCase(isSubMember)) {
            // 当前资源是子成员，不可修改
            isEditable = false;
        } else {
            // 当前资源不是子成员，可以修改
            isEditable = true;
            //资源使用端口
            mUsePortSpinner = (SpinnerSelectView) currentResInfoGroup.findViewById(R.id.use_port);
            mCurrentView.setEditable(true);

            //设备类型
            mDeviceTypeSpinner = (SpinnerSelectView) currentResInfoGroup.findViewById(R.id.device_type);
            mDeviceTypeSpinner.setOnEditTextClickListener(onDeviceTypeSpinnerClick);
            mDeviceTypeSpinner.setOnRightImageClickListener(onDeviceTypeSpinnerClick);
            mDeviceTypeSpinner.setEditable(true);

            //设备
            mDeviceSpinner = (SpinnerSelectView) currentResInfoGroup.findViewById(R.id.device);
            mDeviceSpinner.setOnEditTextClickListener(onDeviceSpinnerClick);
            mDeviceSpinner.setOnRightImageClickListener(onDeviceSpinnerClick);
            mDeviceSpinner.setEditable(true);

            //device的dn快速查询（设备子类型为6021时才使用）
            View dnNodeView = currentResInfoGroup.findViewById(R.id.dn_node);
            // The dn-node picker is shown and wired only when the layout contains it and
            // portInfo.deviceSubType equals "6021", ignoring case.
            if (dnNodeView != null && portInfo != null &&
                    "6021".equalsIgnoreCase(portInfo.getString("deviceSubType"))) {
                // 6021类型
                mDnNodeSpinner = (SpinnerSelectView) dnNodeView;
                mDnNodeSpinner.setVisibility(View.VISIBLE);
                mDnNodeSpinner.setOnRightImageClickListener(onDnNodeSpinnerClick);
                mDnNodeSpinner.setOnEditTextClickListener(onDnNodeSpinnerClick);
                mDnNodeSpinner.setEditable(true);
            }
        }

        //设置主资源的回调
        mCurrentView.setCallBack(resInfoCallBack);

        // Each relation entry gets its own wrapper, inflated with attachToRoot false and added
        // only after it is filled; tapping its label collapses or expands its content group.
        for (int i = 0; i < relationInfos.size(); i++) {
            JSONObject relationItem = relationInfos.getJSONObject(i);
            JSONObject relationBaseInfo = relationItem.getJSONObject("basicInfo");
            JSONObject relationPortInfo = relationItem.getJSONObject("portInfo");

            ViewGroup relationResItemLayout = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.relation_res_info_layout, this.relationResInfoGroup, false);
            View relationLabelView = relationResItemLayout.findViewById(R.id.relation_label_tv);

            ViewGroup relationContentGroup = (ViewGroup) relationResItemLayout.findViewById(R.id.relation_res_content);
            //点击关联资源标签展开或收起
            relationLabelView.setOnClickListener(new ResInfoCollapseListener(this, relationContentGroup));


            ResInfoView relationItemView = new ResInfoView(this, relationBaseInfo, relationPortInfo, this.relationResInfoGroup, getActivity());
            relationItemView.setCallBack(resInfoCallBack);

            relationContentGroup.addView(relationItemView);

            // The content group is tagged with its index in relationInfo, which is also its
            // position in mRelationViews.
            relationContentGroup.setTag(i);
            this.mRelationViews.add(relationItemView);

            relationResInfoGroup.addView(relationResItemLayout);
            // The related section becomes visible only when at least one entry exists; with an
            // empty array its visibility is left as it was.
            relationResInfoGroup.setVisibility(View.VISIBLE);
        }
    }

    //资源信息控件的回调
    private ResInfoCallBack resInfoCallBack = new ResInfoViewSelectListener(this);

    //设备查询
    private View.OnClickListener onDeviceSpinnerClick = new DeviceSelectListener(this);

    //设备类型查询
    private View.OnClickListener onDeviceTypeSpinnerClick = new DeviceTypeClickListener(this);

    // device的dn快速查询
    private View.OnClickListener onDnNodeSpinnerClick = new DnNodeQueryClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.res_info_fragment, null);

        currentResInfoGroup = (ViewGroup) rootView.findViewById(R.id.current_res_info);
        relationResInfoGroup = (ViewGroup) rootView.findViewById(R.id.relation_res_layout);

        // Data delivered before the view existed is drawn here, since refreshData skips drawing
        // until isCreated is set; the listener fields declared after showData are already
        // initialized, because field initializers run when the fragment is constructed.
        if (this.jsonData != null && !this.jsonData.isEmpty()) {
            showData();
        }

        (rootView.findViewById(R.id.current_res_label))
                .setOnClickListener(new ResInfoToggleListener(this));

        // The save footer is built in code with a 48dp height, and its middle text is bound to
        // onSaveBtnClick.
        LinearLayout footerView = (LinearLayout) rootView.findViewById(R.id.footer_view);
        PageFooterBar4Text footerBar = new PageFooterBar4Text(getActivity());
        footerBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(getActivity(), 48.0F)));
        footerBar.setMiddleText("保存", onSaveBtnClick, true);
        footerView.addView(footerBar);
        // Set last, after both groups exist, so any later refreshData redraws at once.
        isCreated = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so refreshData stops drawing into views from the destroyed layout; the next
        // onCreateView redraws from jsonData.
        isCreated = false;
        Log.v("resInfoFragment", "===  destroy view  ===");
    }

    @Override
    public void refreshData(JSONObject jsonobj) {
        super.refreshData(jsonobj);
        if (jsonobj != null) {
            // Kept for save, which sends it back as given; a null argument leaves the previous
            // nbrInfo in place.
            this.nbrInfo = jsonobj.getJSONObject("nbrInfo");
        }
        // 视图已创建时才刷新显示
        if (isCreated)
            showData();

    }
}
