/*
 * Drives a form for adding or editing a well record. onCreateView builds the page from a
 * definition held in a PreferenceStore, wires the choice fields, and in edit mode loads the record
 * by id through a well_select request. Field values gathered in dataLst are sent as a well_insert
 * or well_update request. For an insert while the offline flag is set, they are instead stored as
 * an OfflineResInfoSaveBean in the local cache. Each server request names a method on this
 * fragment (addReadResult, modifyReadResult, readData) that parses the nodeName/value reply tree
 * and shows a warning or success toast. onCreateView must run before readData, because readData
 * writes into the layout found there.
 */
package com.talrivex.res.check.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.res.check.R;
import com.talrivex.res.check.bean.OfflineResInfoSaveBean;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WellFragment extends Fragment {
    private Context context;
    /**
     * Each map is read only through its first key, by addWell and modifyWell. The key becomes the
     * request field name and its value the field value; for example, an entry {name=W1} adds
     * name=W1 to the request, and in addWell it also becomes the offline duplicate key.
     */
    ArrayList<HashMap<String, String>> dataLst = new ArrayList<>();
    /**
     * Set in onCreateView to true when the activity's entering mark is false; in that case mID is
     * never assigned.
     */
    boolean isAddWell;
    LinearLayout layout;
    BaiduLocationHelper mLocation;
    /**
     * Well id taken from the activity in edit mode. modifyWell does nothing while it is blank, and
     * queryWellInfo and addLongitude send it as id.
     */
    private String mID;
    private Button mSaveBtn;
    int spinnerClickID;
    /**
     * Root view built by PageBuilder; onActivityResult writes returned extras into it by field
     * name.
     */
    private View view;
    View.OnClickListener onClickListener = new WellFragmentClickListener(this);
    /**
     * Handed to the location helper in onCreateView as its callback.
     */
    LocationCallback onFinishLocationListener  = new WellFragmentLocationListener(this);

    /**
     * Climbs two levels up from a clicked child view and returns that ancestor only when it is a
     * SpinnerSelectView, otherwise null, so callers must check for null.
     */
    final SpinnerSelectView getSpinnerSelectView(View view) {
        view = (View) view.getParent().getParent();
        SpinnerSelectView spinnerSelectView;
        if ((view instanceof SpinnerSelectView)) {
            spinnerSelectView = (SpinnerSelectView) view;
        } else {
            spinnerSelectView = null;
        }
        return spinnerSelectView;
    }

    /**
     * Gives each choice field the same kind of listener for both its right image and its text box.
     * The listener is built from an array resource of options, the field's view id and a prompt
     * title. The key and value tags are read once here, so each listener gets the tags as they
     * stand when the page is built.
     */
    private void spinnerClick(LinearLayout layout) {
        int i = R.array.well_type;
        Object current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001372));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001372, "请选择井类型", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001372, "请选择井类型", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        i = R.array.well_category;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001373));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001373, "请选择井类别", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001373, "请选择井类别", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        i = R.array.well_shape;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001374));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001374, "请选择井形状", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001374, "请选择井形状", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        i = R.array.well_model;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001375));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001375, "请选择井型号", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001375, "请选择井型号", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        i = R.array.cover_shape;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001380));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001380, "请选择井盖形状", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001380, "请选择井盖形状", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        i = R.array.cover_material;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001381));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001381, "请选择井盖材质", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001381, "请选择井盖材质", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        i = R.array.well_structure;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001385));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001385, "请选择电杆材质", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001385, "请选择电杆材质", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        // This field passes 500002 where the others pass an R.array id, so its listener receives
        // that number as its first argument.
        i = 500002;
        current = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001368));
        ((SpinnerSelectView) current).setOnRightImageClickListener(new WellSpinnerClickListener(this, i, 40001368, "请选择所属局站", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        ((SpinnerSelectView) current).setOnEditTextClickListener(new WellSpinnerClickListener(this, i, 40001368, "请选择所属局站", (String) ((SpinnerSelectView) current).getKeyTag(), (String) ((SpinnerSelectView) current).getValueTag()));
        // The last two fields hold the view id and prompt in reused locals, but the calls made are
        // the same as for the fields above.
        int k = R.array.status;
        i = 40001389;
        current = "请选择状态";
        SpinnerSelectView spinnerSelectView = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001389));
        spinnerSelectView.setOnRightImageClickListener(new WellSpinnerClickListener(this, k, i, (String) current, (String) spinnerSelectView.getKeyTag(), (String) spinnerSelectView.getValueTag()));
        spinnerSelectView.setOnEditTextClickListener(new WellSpinnerClickListener(this, k, i, (String) current, (String) spinnerSelectView.getKeyTag(), (String) spinnerSelectView.getValueTag()));
        int j = R.array.maintenance_mode;
        k = 40001391;
        current = "请选择维护方式";
        spinnerSelectView = (SpinnerSelectView) layout.findViewById(ValueConverter.toInt(40001391));
        spinnerSelectView.setOnRightImageClickListener(new WellSpinnerClickListener(this, j, k, (String) current, (String) spinnerSelectView.getKeyTag(), (String) spinnerSelectView.getValueTag()));
        spinnerSelectView.setOnEditTextClickListener(new WellSpinnerClickListener(this, j, k, (String) current, (String) spinnerSelectView.getKeyTag(), (String) spinnerSelectView.getValueTag()));
    }

    /**
     * Sends a well_position_update request with the current mID and the given coordinates. The
     * reply goes to a ProcessedOrderQueryCallback built on this fragment rather than to a named
     * method.
     */
    public void addLongitude(String longitude,String latitude) {
        JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId())
                .put("id", mID)
                .put("service_area_id", SysUser.getAreaId())
                .put("longitude", longitude)
                .put("latitude", latitude)
                .put("operation_type", "well_position_update");

        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()),
                "rms2MosService", "asgnResInterface", new ProcessedOrderQueryCallback(this), getActivity()).send();
    }

    /**
     * Handles the well_insert reply. Only a result_info node triggers any action; a reply without
     * one shows nothing and leaves the screen open.
     */
    public void addReadResult(String result) {
        String respCode = "";
        String respDesc = "";
        JSONArray jsonArray = JSONObject.parseArray(result);
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if ("result_info".equals(json.getString("nodeName"))) {
                    JSONArray jsonArray_result = json.getJSONArray("nodes");
                    for (int j = 0; j < jsonArray_result.size(); j++) {
                        JSONObject json_result = jsonArray_result.getJSONObject(j);
                        if ("resp_code".equals(json_result.getString("nodeName"))) {
                            respCode = json_result.getString("value");
                        }
                        if ("resp_desc".equals(json_result.getString("nodeName"))) {
                            respDesc = json_result.getString("value");
                        }
                    }
                    // Any resp_code other than "1" counts as success, including a missing one left
                    // as the empty string; for example, resp_code "0" shows the success toast.
                    if ("1".equals(respCode)) {
                        AlertDialog.makeToast(getActivity(),
                                AlertDialog.MsgType.WARN, respDesc)
                                .show();
                        return;
                    }

                    AlertDialog.makeToast(getActivity(),
                            AlertDialog.MsgType.WARN, "保存成功！")
                            .show();
                    // Result code 50 tells the calling activity that a new well was saved, before
                    // this activity closes.
                    getActivity().setResult(50);
                    getActivity().finish();
                }

            }

        }
    }


    /**
     * Builds the insert request from dataLst and either stores it offline or sends it. The offline
     * flag is read from the app cache with false as its default, so without a stored flag the
     * request goes online.
     */
    public void addWell() {
        boolean offLogin = CacheClearer.get(getActivity().getApplicationContext(), "isOffLogin", false);
        String params = "";
        JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("operation_type", "well_insert");
        for (Map map : dataLst) {
            // only the first key of each entry is sent
            Iterator iterator = map.keySet().iterator();
            if (iterator.hasNext()) {
                String key = (String) iterator.next();
                // The name value is kept aside as params, which offlineMode uses as its duplicate
                // check key; with no name entry, params stays the empty string.
                if ("name".equals(key)) {
                    params = (String) map.get(key);
                }
                jsonMap.put(key, (String) map.get(key));
            }
        }

        // Offline saving returns early, so no server request is made and the activity stays open.
        if (offLogin) {
            //离线保存
            offlineMode(jsonMap.toString(), params);
            return;

        }

        // 在线保存
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(jsonMap.toString()),
                "rms2MosService",
                "asgnResInterface",
                "addReadResult", this, getActivity());
        request.send();

    }

    /**
     * Key under which the page definition is stored in the page info PreferenceStore read by
     * onCreateView.
     */
    public String getViewID() {
        return "40001361";
    }

    /**
     * Same parsing as addReadResult, but on success it finishes without setting a result code, so
     * the caller sees the activity's default result.
     */
    public void modifyReadResult(String result) {
        String respCode = "";
        String respDesc = "";
        JSONArray jsonArray = JSONObject.parseArray(result);
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if ("result_info".equals(json.getString("nodeName"))) {
                    JSONArray jsonArray_result = json.getJSONArray("nodes");
                    for (int j = 0; j < jsonArray_result.size(); j++) {
                        JSONObject json_result = jsonArray_result.getJSONObject(j);
                        if ("resp_code".equals(json_result.getString("nodeName"))) {
                            respCode = json_result.getString("value");
                        }
                        if ("resp_desc".equals(json_result.getString("nodeName"))) {
                            respDesc = json_result.getString("value");
                        }
                    }
                    if ("1".equals(respCode)) {
                        AlertDialog.makeToast(getActivity(),
                                AlertDialog.MsgType.WARN, respDesc)
                                .show();
                        return;
                    }

                    AlertDialog.makeToast(getActivity(),
                            AlertDialog.MsgType.WARN, "修改成功！")
                            .show();
                    getActivity().finish();
                }

            }

        }
    }

    /**
     * Sends a well_update request; it silently does nothing in add mode or whenever mID is blank.
     * Unlike addWell, it has no offline path and does not single out the name entry.
     */
    public void modifyWell() {
        if (StringUtil.isBlank(mID)) {
            return;
        }
        JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("operation_type", "well_update")
                .put("id", mID);


        for (Map map : dataLst) {
            // only the first key of each entry is sent
            Iterator iterator = map.keySet().iterator();
            if (iterator.hasNext()) {
                String key = (String) iterator.next();
                jsonMap.put(key, (String) map.get(key));
            }
        }

        // The reply is delivered to modifyReadResult by name.
        ServiceRequest request = new ServiceRequest(
                JSONObject.parseObject(jsonMap.toString()),
                "rms2MosService",
                "asgnResInterface",
                "modifyReadResult", this, getActivity());
        request.send();
    }

    /**
     * Stores the insert request locally and refuses a second record with the same params value.
     * The cache is queried by its params column, and any match stops the save with a warning. For
     * example, saving name W1 twice while offline stores the first request and warns on the
     * second.
     */
    public void offlineMode(String jsonMap, String params) {
        OfflineResInfoSaveBean offlineResInfoSaveBean = new OfflineResInfoSaveBean();
        List<OfflineResInfoSaveBean> offLst = CacheHelper
                .getInstance(getActivity().getApplicationContext()).get(
                        OfflineResInfoSaveBean.class, "params", params);
        // A null lookup result is treated as no match, and a new list is made to carry the single
        // record.
        if (offLst == null) {
            offLst = new ArrayList<OfflineResInfoSaveBean>();
        } else {
            if (offLst.size() > 0) {
                AlertDialog.makeToast(getActivity(),
                        AlertDialog.MsgType.WARN, "本地库中已存在该局站，请更改局站名称后重新保存！")
                        .show();
                return;
            }
        }
        // The list is empty here in both branches, so it ends up holding exactly the one record
        // added below.
        offLst.clear();
        offlineResInfoSaveBean.setModule_name("res_check");
        offlineResInfoSaveBean.setCatalog("WELL");
        offlineResInfoSaveBean.setInterface_name("asgnResInterface");
        offlineResInfoSaveBean.setService_name("rms2MosService");
        offlineResInfoSaveBean.setJson_params(jsonMap);
        offlineResInfoSaveBean.setParams(params);
        offLst.add(offlineResInfoSaveBean);
        // A return value of 1 is treated as success; any other value shows the failure toast.
        int flag = CacheHelper.getInstance(getActivity().getApplicationContext())
                .put(OfflineResInfoSaveBean.class, offLst, false);
        if (flag == 1) {
            Toast.makeText(getActivity(), "离线保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "离线保存失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The save button belongs to the activity's layout, not to this fragment's view, so it can
        // only be found once the activity has been created.
        this.mSaveBtn = ((Button) getActivity().findViewById(R.id.res_save));
        this.mSaveBtn.setOnClickListener(this.onClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int i = 100;
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == i) {
            Bundle extras = intent.getExtras();
            Iterator iterator = extras.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                PageBuilder.setValueByName(this.view, key, extras.getString(key));
            }
        }
    }

    /**
     * Returns null when no page definition is stored or the stored one is blank. Otherwise it
     * returns a scroll view holding the built page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ScrollView scrollView = null;
        this.context = getActivity().getApplicationContext();
        PreferenceStore preferenceStore = new PreferenceStore("com.talrivex.rms.pageinfo");
        String str;
        if (preferenceStore.contains(getViewID())) {
            str = preferenceStore.getDecodedString(getViewID());
        } else {
            str = null;
        }
        if (StringUtil.isBlank(str)) {
            AlertDialog.makeToast(getActivity(),
                    AlertDialog.MsgType.WARN, "无法获取界面数据！")
                    .show();
        } else {
            getActivity().getIntent().getExtras();
            ArrayList<Variable> variables = new ArrayList<>();
            scrollView = new ScrollView(this.context);
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try {
                // PageBuilder turns the stored definition into views; the variables list passed to
                // it is empty.
                this.view = PageBuilder.createPage(getActivity(), this, str, variables);
                // layout must be assigned before spinnerClick and queryWellInfo run, because
                // spinnerClick looks up fields in it and readData, reached from queryWellInfo,
                // fills it.
                layout = (LinearLayout) view.findViewById(ValueConverter.toInt(40001362));
                spinnerClick(layout);
                scrollView.addView(this.view);
                // The location helper is only configured here, with a limit of two fixes and a
                // scan span of 0; nothing in this method starts it.
                this.mLocation = new BaiduLocationHelper();
                this.mLocation.setMaxFixes(2);
                this.mLocation.setScanSpan(0);
                this.mLocation.setCallback(this.onFinishLocationListener);
                // The host activity is cast to ResMoveFragmentActivity, so this fragment works
                // only inside that activity.
                this.isAddWell = (!((ResMoveFragmentActivity) getActivity()).getEnteringMark());
                if (this.isAddWell) {
                    return scrollView;
                }
                else{
                    // Edit mode takes the well id from the activity before querying, so
                    // queryWellInfo sends that id.
                    this.mID = ((ResMoveFragmentActivity) getActivity()).getId0();
                    queryWellInfo();
                    return scrollView;
                }
            } catch (UIException e) {
                // If the page build fails, the empty scroll view is returned with a warning, and
                // no field listeners are wired.
                e.printStackTrace();
                AlertDialog.makeToast(getActivity(),
                        AlertDialog.MsgType.WARN, "无法获取界面数据！")
                        .show();
            }
        }
        return scrollView;
    }

    /**
     * Requests the stored well for mID. The reply is handed by name to readData, which fills the
     * form.
     */
    public void queryWellInfo() {
        JsonMap jsonMap = JsonMap.create().put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("operation_type", "well_select")
                .put("id", mID);
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()),
                "rms2MosService", "asgnResInterface", "readData",
                this, getActivity()).send();
    }

    /**
     * Fills the edit form from a well_select response. A result_info node with resp_code "1" shows
     * resp_desc and stops, but only if it comes before well_list in the array. Every node of every
     * well_list record is written into the layout by its nodeName, so with several records the
     * later ones overwrite the earlier ones. Any exception, including one from a malformed result,
     * is logged and shown as a warning.
     */
    public void readData(String result) {
        try {
            String respCode = "";
            String respDesc = "";
            JSONArray jsonArray = JSONObject.parseArray(result);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    if ("result_info".equals(json.getString("nodeName"))) {
                        JSONArray jsonArray_result = json.getJSONArray("nodes");
                        for (int j = 0; j < jsonArray_result.size(); j++) {
                            JSONObject json_result = jsonArray_result.getJSONObject(j);
                            if ("resp_code".equals(json_result.getString("nodeName"))) {
                                respCode = json_result.getString("value");
                            }
                            if ("resp_desc".equals(json_result.getString("nodeName"))) {
                                respDesc = json_result.getString("value");
                            }
                        }
                        if ("1".equals(respCode)) {
                            AlertDialog.makeToast(getActivity(),
                                    AlertDialog.MsgType.WARN, respDesc)
                                    .show();
                            return;
                        }
                    } else if ("well_list".equals(json.getString("nodeName"))) {
                        JSONArray jsonArray_result = json.getJSONArray("nodes");
                        // An empty well_list stops with a warning and leaves the form as it was
                        // built.
                        if (jsonArray_result.size() == 0) {
                            AlertDialog.makeToast(getActivity(),
                                    AlertDialog.MsgType.WARN, "查询的信息为空！")
                                    .show();
                            return;
                        } else {
                            for (int j = 0; j < jsonArray_result.size(); j++) {
                                JSONObject json_result = jsonArray_result.getJSONObject(j);
                                // Each record holds its own nodes array of field name and value
                                // pairs.
                                JSONArray jsonArray_inside = json_result.getJSONArray("nodes");
                                for (int k = 0; k < jsonArray_inside.size(); k++) {
                                    JSONObject json_inside = jsonArray_inside.getJSONObject(k);
                                    String nodeName = json_inside.getString("nodeName");
                                    String value = json_inside.getString("value");
                                    // Values go into layout, the container found in onCreateView,
                                    // rather than into the root view.
                                    PageBuilder.setValueByName(layout, nodeName, value);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.makeToast(getActivity(),
                    AlertDialog.MsgType.WARN, "无法获取界面数据！")
                    .show();
        }
    }
}
