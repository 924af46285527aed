/*
 * Collects terminal details for one order inside a host activity and submits them as a terminal
 * fetch. onCreate picks the order numbers from the activity's extras, with a different pair for
 * step "SP0001". onCreateView builds the form and immediately sends two queries, one for the
 * order's devices and one for resource info, whose callbacks receive this fragment. setNum takes
 * the dedicated broadband account out of device data, and terminalGet validates the MAC and sends
 * the fetch request. A barcode scan returns through onActivityResult into the MAC field.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 功能：资源确认终端获取 Fragment
 */
public class ResConfirm4HBESSFragment extends Fragment {
    TextView tipText;
    private View mContentView;
    /**
     * Set in onAttach and used to inflate the layout, show toasts and run the requests, so it is
     * only valid after attachment.
     */
    Activity mActivity = null;

    private String soNbr;//工单Nbr
    private String accNbr;//宽带号码
    private String atomRsId;//原子资源ID
    private String mStepId;//工单环节ID
    private String woId;//woID

    private LabelText soNumber;//专享宽带账号
    EditLabelText factory;//所属厂商
    EditLabelText model;//型号
    SpinnerSelectView spSnMac;

    HashMap<String, String> map = new HashMap<String, String>();
    String isSelf = "";

    /**
     * Holds the account from setNum; it stays empty until device data arrives, and onCreateView
     * shows whatever it holds at that time.
     */
    private String specialBroadNum="";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getActivity().getIntent().getExtras();
        if (null != bundle) {
            soNbr = bundle.getString("soNbr");
            accNbr = bundle.getString("accNbr");
            atomRsId = bundle.getString("atomRsId");
            // woId starts as the soNbr extra and is only replaced for step "SP0001".
            woId = bundle.getString("soNbr");
            mStepId = bundle.getString("stepId");
            // For step "SP0001" both numbers come from other extras, e.g. woId from "woId" and
            // soNbr from "90soNbr"; a missing key there leaves the value null.
            if ("SP0001".equals(mStepId)) {
                woId = bundle.getString("woId");
                soNbr = bundle.getString("90soNbr");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, using the host activity's inflater.
        mContentView = mActivity.getLayoutInflater().inflate(
                R.layout.fragment_res_confirm_ess, null);
        tipText = (TextView) mContentView.findViewById(R.id.tip_terminal);
        soNumber = (LabelText) mContentView.findViewById(R.id.so_number);
        factory = (EditLabelText) mContentView.findViewById(R.id.factory);
        model = (EditLabelText) mContentView.findViewById(R.id.model);
        spSnMac = (SpinnerSelectView) mContentView.findViewById(R.id.terminal);
        Button backButton = (Button) mContentView.findViewById(R.id.btn_back);

        // Normally empty here, since the device query that feeds setNum is only sent below.
        soNumber.setValue(specialBroadNum);
        spSnMac.setTextView("MAC");

        spSnMac.setRightImageResource(R.drawable.bar_code);
        spSnMac.setEditable(true);
        spSnMac.setEtFocusable(true);

        spSnMac.setOnRightImageClickListener(new ScanClickListener(this));
        spSnMac.setOnTextChangedListener(new MacScanResultListener(this));
        backButton.setOnClickListener(new TerminalGetClickListener(this));
        // Both requests go out on every onCreateView, so recreating the view queries again.
        querySoDevice();
        queryResType();
        return mContentView;
    }

    private void querySoDevice() {
        JsonMap param = JsonMap.create();
        JsonMap qrySpecialBroadCountRequest = JsonMap.create().put("SO_NBR", soNbr)
                .put("LOCAL_NET_ID", SysUser.getLocalNetId());
        param.put("QUERY_SO_DEVICE_REQUEST", qrySpecialBroadCountRequest);
        // The parameters are turned into JSON text and parsed back so ServiceRequest receives a
        // fastjson JSONObject with the request nested under QUERY_SO_DEVICE_REQUEST.
        JSONObject jsonObject = JSONObject.parseObject(param.toString());
        new ServiceRequest(jsonObject,
                "rms90Itf2MosService",
                "querySoDevice",
                new TerminalCheckCallback(this),
                getActivity()
        ).execute();
    }

    public void queryResType() {
        // The map is emptied before each query so entries from an earlier result do not remain.
        map.clear();
        JsonMap param1 = JsonMap.create()
                .put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("soNbr", soNbr)
                .put("accNbr", accNbr);
        new ServiceRequest(param1.toJSONObject(),
                "rms90Itf2MosService",
                "onuRsQuerySer",
                new TerminalInfoCallback(this),
                mActivity
        ).execute();
    }

    // 从设备信息中取专享宽带账号
    public void setNum(JSONArray ja) {
        // Null or empty input leaves the account unchanged.
        if (ja == null || ja.size() == 0) return;
        for (int i = 0; i < ja.size(); i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            if (obj != null) {
                Iterator<String> keys = obj.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every object and every key is checked, case-insensitively; if several
                    // objects carry the account, the last one wins.
                    if ("专享宽带账号".equalsIgnoreCase(key)) {
                        specialBroadNum = StringUtil.toStringValue(obj.getString(key));
                        // If the view is not built yet, the value is only stored and onCreateView
                        // shows it later.
                        if (soNumber != null) {
                            soNumber.setValue(specialBroadNum);
                        }
                    }
                }
            }
        }
    }

    // 终端获取
    final void terminalGet() {
        String mac = spSnMac.getKeyText();
        String facNmae = factory.getValue();
        String modelName = model.getValue();
        // An empty MAC shows a warning and sends nothing.
        if (StringUtil.isEmpty(mac)) {
            AlertDialog.makeToast(mActivity, AlertDialog.MsgType.WARN, "mac地址不能为空！")
                    .show();
            return;
        }
        // resTypeId is fixed at "4", sn and iptvSoNbr are sent empty, and validateFlag is "Y";
        // null order numbers are passed through StringUtil.toStringValue.
        JsonMap param = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId())
                .put("soNbr", StringUtil.toStringValue(soNbr))
                .put("accNbr", StringUtil.toStringValue(accNbr))
                .put("iptvSoNbr", "")
                .put("resTypeId", "4")
                .put("mac", StringUtil.toStringValue(mac))
                .put("sn", "")
                .put("validateFlag", "Y")
                .put("staffId", SysUser.getStaffId());
        // Factory and model are only sent when filled in, so blank fields leave those keys out of
        // the request.
        if (!StringUtil.isEmpty(facNmae)) {
            param.put("factory", facNmae);//厂商
        }
        if (!StringUtil.isEmpty(modelName)) {
            param.put("model", modelName);//型号
        }
        new ServiceRequest(param.toJSONObject(),
                "rms90Itf2MosService",
                "onuRsGetSer",
                new ModelQueryCallback(this),
                mActivity
        ).execute();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data, RESULT_OK and request code 584 changes anything; it copies the
        // scanned "result" extra into the MAC field, which may fire its text-change listener.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (Activity.RESULT_OK == resultCode) {
                switch (requestCode) {
                    case 584:
                        //result为扫描后返回的值
                        String result = data.getStringExtra("result");
                        spSnMac.setText(result);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
