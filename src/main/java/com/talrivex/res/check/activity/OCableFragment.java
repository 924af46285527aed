/*
 * Fragment that shows an optical cable's attributes on a page built at runtime from XML cached
 * under page id 40001933. When the XML is missing it warns and returns no view. Otherwise it reads
 * deviceType and resIds from the host activity's intent and passes the type to the page builder as
 * the @type variable. It wraps the page in a ScrollView and, only if the page was built, sends
 * deviceQuery, whose reply goes to CableDetailCompleteListener. saveOCable reads its input widgets
 * from rootView, so it depends on that build having succeeded.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.List;

public class OCableFragment extends Fragment {

    private static final String TAG = OCableFragment.class.getName();

    private String type;
    private String ocableId;
    private EditLabelText eltCableName;
    private EditLabelText eltModel;
    private SpinnerSelectView ssvFactory;
    
    /**
     * Root of the built page; it stays null when the XML was blank or createPage failed.
     */
    View rootView;

    /**
     * Serves as both the cache key for the page XML and the id given to the ScrollView.
     */
    private final String getViewID() {
        return "40001933";
    }

    private final void initView() {

        // Query_Type is always "1". DEVICE_TYPE and DEVICE_ID are null if the intent had no
        // extras.
        JsonMap deviceInfoBody = JsonMap.create().put("Query_Type", "1")
        //（1）查询类型
                .put("DEVICE_TYPE", type)
                //（2）物理设备类型
                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                .put("AREA_ID", SysUser.getAreaId()).put("DEVICE_ID", ocableId);

        JsonMap deviceinfoRequest = JsonMap.create().put("DEVICE_INFO_REQ", deviceInfoBody);

        // 创建请求并发出请求
        ServiceRequest request = new ServiceRequest(deviceinfoRequest.toJSONObject(), "rms2MosService", "deviceQuery", new CableDetailCompleteListener(this),
                getActivity());
        request.send();

    }

    private final void saveOCable() {
        // The widgets are looked up in rootView each time by the numeric ids the built page
        // assigns.
        eltCableName = (EditLabelText) rootView.findViewById(40001935);
        ssvFactory = (SpinnerSelectView) rootView.findViewById(40001952);
        eltModel = (EditLabelText) rootView.findViewById(40001953);
        // COMPRISE, CORE_NUM, REMARKS and the coordinates are always sent as empty strings;
        // FACTORY_ID takes the spinner's value and FACTORY_NAME its displayed text.
        final JsonMap cableRequest = JsonMap.create().put("SAVE_CABLE_INFO_REQUEST", JsonMap.create()
                .put("CABLE_SEG_ID", ocableId).put("CABLE_SEG_NAME", eltCableName.getValue())
                .put("FACTORY_ID", ssvFactory.getValue()).put("FACTORY_NAME", ssvFactory.getKeyText())
                .put("MODEL", eltModel.getValue()).put("COMPRISE", "").put("CORE_NUM", "").put("REMARKS", "")
                .put("OP_LONGITUDE", "").put("OP_LATITUDE", ""));

        // 创建请求并发出请求
        ServiceRequest request = new ServiceRequest(cableRequest.toJSONObject(), "rms2MosService", "saveCableInfo", new CableSaveCallback(this), getActivity());
        // The save reply goes to CableSaveCallback.
        request.send();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Stays null on the blank-XML path, so the fragment then returns no view at all.
        ScrollView mRootView = null;
        // 从缓存获取xml串
        PreferenceStore psView = new PreferenceStore("com.talrivex.rms.pageinfo");
        // A missing key yields null without reading the store.
        String viewXml = psView.contains(this.getViewID()) ? psView.getDecodedString(this.getViewID()) : null;
        if (StringUtil.isBlank(viewXml)) {
            AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "无法获取界面数据！").show();
        } else {
            List<Variable> vars = new ArrayList<Variable>();
            Intent in = getActivity().getIntent();
            Bundle bundle = in.getExtras();
            // Without extras, type and ocableId stay null and the page is built with no variables.
            if (bundle != null) {
                type = bundle.getString("deviceType");
                ocableId = bundle.getString("resIds");

                // Exposes the device type to expressions in the page XML under the name @type.
                Variable var = Variable.createVariable("@type", type);
                vars.add(var);
            }

            // Reset before building so that a failed build on a repeated onCreateView does not
            // leave an old page that would trigger initView.
            rootView = null;
            mRootView = new ScrollView(getActivity());
            // A UIException from createPage is caught on its own, so the ScrollView still gets its
            // id. Any other exception is only logged. initView runs only if the page was built.
            try {
                mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                try {
                    rootView = PageBuilder.createPage(getActivity().getApplicationContext(), this, viewXml, vars);
                    mRootView.addView(rootView);
                } catch (UIException e) {
                    e.printStackTrace();
                    AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "无法获取界面数据！").show();
                }
                // Integer.valueOf("40001933") gives the ScrollView the id 40001933.
                mRootView.setId(Integer.valueOf(getViewID()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "实例化界面失败,ID=" + this.getViewID());
            }
            // A page that failed to build never sends the device query.
            if (rootView != null) {
                initView();
            }
        }

        return mRootView;
    }

}
