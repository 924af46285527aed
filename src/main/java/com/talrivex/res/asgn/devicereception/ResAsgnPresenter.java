/*
 * Drives the resource assignment form through service calls and picker screens. attachActivity
 * sends resAsgnInit at once with the order ids read by readIntent, so readIntent must run first,
 * and attachView must have set view before any response arrives. Each picker starts with its own
 * request code. onActivityResult uses that code to decide which fields to blank, which of the two
 * info views to refill and whether to query free connectors. resetState validates through getMsg
 * and then submits resConfirm, while refresh asks the server to unlock the work item.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.listener.ResAsgnCallback;
import com.talrivex.res.asgn.view.InfoDialogView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Presenter for the resource assignment form. formValues holds every field value by name. It is
 * filled from the init response and from picker results, checked by getMsg and sent by resetState.
 */
public class ResAsgnPresenter extends BasePresenter implements ResAsgnCallback {

    private Context context;
    /**
     * Set by attachActivity and attachView; the callbacks and picker launches use them without
     * null checks.
     */
    Activity activity;
    InfoDialogView view;

    /**
     * Order identifiers copied from arguments in readIntent, with woNbr read from the workItemId
     * argument. All three are sent with resAsgnInit and resConfirm, and woNbr alone with
     * unLockResWorkItem.
     */
    private String soNbr;
    private String woNbr;
    private String exchId;
    private String operWoType;

    /**
     * Every value stored is a String or null, as returned by Bundle.getString,
     * JSONObject.getString or toStringValue; keys are never removed, only set to "".
     */
    HashMap<String, Object> formValues = new HashMap<String, Object>();

    public ResAsgnPresenter() {

    }

    private void applyConnectors(JSONArray connectors) {
    }

    /**
     * Copies every non-empty bundle key into formValues. connector_name and connector_id are renamed
     * to the obdConnector* keys the form and resConfirm use.
     */
    private void fillFromBundle(Iterator<String> keyIterable, Bundle bundle, int position) {
        // An empty bundle never enters the loop, so formValues and the view stay as they were.
        while(keyIterable.hasNext()) {
            String key = StringUtil.toStringValue(keyIterable.next());
            if(StringUtil.isEmpty(key)) {
                continue;
            }
            if("connector_name".equalsIgnoreCase(key)) {
                formValues.put("obdConnectorName", bundle.getString(key));
            } else if("connector_id".equalsIgnoreCase(key)) {
                formValues.put("obdConnectorId", bundle.getString(key));
            } else {
                // Bundle.getString returns null for a value that is not a String, so such keys are
                // stored as null.
                formValues.put(key, bundle.getString(key));
            }
            // Refills the info view chosen by position (0 or 1, as passed by onActivityResult)
            // after every key, so the last pass shows all the copied values.
            PageBuilder.fillFromMap(view.getInfoView(position), formValues);
        }
    }

    /**
     * Blanks the fields that a new pick invalidates, writing "" so the keys stay in the map. State
     * 0 keeps only the factory, template, MAC and protocol fields. State 1 also keeps addrId and
     * addrInfo, state 2 blanks only templateId and templateName, and any other state does nothing.
     */
    private void clearFields(int state) {
        // Overwriting an existing key is not a structural change to a HashMap, so put is allowed
        // while iterating keySet; adding a new key inside these loops would throw
        // ConcurrentModificationException.
        Set<String> keys = formValues.keySet();
        Iterator<String> keyIterable = keys.iterator();
        switch(state) {
            case 0:
                while(keyIterable.hasNext()) {
                    String key = StringUtil.toStringValue(keyIterable.next());
                    if(!("factoryName".equals(key) || "factoryId".equals(key) || "templateName".equals(key)
                            || "templateId".equals(key) || "ontMac".equals(key) || "protocolName".equals(key)
                            || "protocolId".equals(key))) {
                        formValues.put(key, "");
                    }
                    // The view is refilled once per key, so an empty map leaves it unchanged.
                    PageBuilder.fillFromMap(view.getInfoView(0), formValues);
                }
                break;
            case 1:
                while(keyIterable.hasNext()) {
                    String key = StringUtil.toStringValue(keyIterable.next());
                    if(!("factoryName".equals(key) || "factoryId".equals(key) || "templateName".equals(key)
                            || "templateId".equals(key) || "ontMac".equals(key) || "protocolName".equals(key)
                            || "protocolId".equals(key) || "addrId".equals(key) || "addrInfo".equals(key))) {
                        formValues.put(key, "");
                    }
                    PageBuilder.fillFromMap(view.getInfoView(0), formValues);
                }
                break;
            case 2:
                while(keyIterable.hasNext()) {
                    String key = StringUtil.toStringValue(keyIterable.next());
                    if("templateName".equals(key) || "templateId".equals(key)) {
                        formValues.put(key, "");
                    }
                    // Template fields belong to info view 1, so only that view is refilled here.
                    PageBuilder.fillFromMap(view.getInfoView(1), formValues);
                }
                break;
        }
    }

    @Override
    public void resetState() {
        // getMsg also copies the typed MAC into formValues before checking. Code 1 carries the first
        // missing field's message.
        Msg msg = getMsg();
        if(msg.getCode() == 1) {
            AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.WARN, msg.getMsgInfo()).show();
        } else {
            // Reads each form value through toStringValue and adds the order ids plus the
            // logged-in user's net, area, staff id and name from SysUser.
            JsonMap jsonMap = JsonMap.create().put("soNbr", soNbr).put("woNbr", woNbr).put("exchId", exchId).put("localNetId", SysUser.getLocalNetId())
                    .put("areaId", SysUser.getAreaId()).put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
                    .put("obdId", StringUtil.toStringValue(formValues.get("obdId"))).put("obdName", StringUtil.toStringValue(formValues.get("obdName")))
                    .put("obdConnectorId", StringUtil.toStringValue(formValues.get("obdConnectorId")))
                    .put("obdConnectorName", StringUtil.toStringValue(formValues.get("obdConnectorName")))
                    .put("factoryId", StringUtil.toStringValue(formValues.get("factoryId")))
                    .put("factoryName", StringUtil.toStringValue(formValues.get("factoryName")))
                    .put("templateId", StringUtil.toStringValue(formValues.get("templateId")))
                    .put("templateName", StringUtil.toStringValue(formValues.get("templateName")))
                    .put("ontMac", StringUtil.toStringValue(formValues.get("ontMac")))
                    .put("protocolId", StringUtil.toStringValue(formValues.get("protocolId")))
                    .put("protocolName", StringUtil.toStringValue(formValues.get("protocolName")));
            // operWoType is sent only when non-empty, so the "" default from readIntent leaves the
            // key out.
            if(!StringUtil.isEmpty(operWoType)) {
                jsonMap.put("operWoType", operWoType);
            }
            ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(), "rms652MosService","resConfirm",new ResponseCallback() {
                @Override
                public void onComplete(String response) {
                    JSONObject jobj = JSONObject.parseObject(response);
                    if(jobj != null) {
                        // Defaults to failure with empty text, so a reply without resultForJson
                        // still shows the failure dialog.
                        String resultKey = "1";
                        String resultValue = "";
                        JSONObject resultForJson = jobj.getJSONObject("resultForJson");
                        if(resultForJson != null) {
                            resultKey = resultForJson.getString("resultKey");
                            resultValue = resultForJson.getString("resultValue");
                        }
                        // Key "0" shows the fixed success text with 0, key "1" shows the server
                        // text with 1, and any other key shows nothing.
                        if ("0".equalsIgnoreCase(resultKey)){
                            view.genDialog("回单成功", 0);
                        } else if("1".equalsIgnoreCase(resultKey)){
                            view.genDialog(resultValue, 1);
                        }
                    }
                }
            }, activity);
            request.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode selects the handling and resultCode is not read, so any returned data
        // is applied; with null data nothing changes.
        if (data != null) {
            Bundle bundle = data.getExtras();
            Set<String> keys = bundle.keySet();
            Iterator<String> keyIterable = keys.iterator();
            // Where a code clears fields, clearing runs before filling so the new pick is not
            // blanked; each code matches the picker method that started with it.
            switch(requestCode) {
                // Port or connector picked in openPortInfo; fillFromBundle maps its connector_id
                // and connector_name onto the obdConnector keys.
                case 573:
                    fillFromBundle(keyIterable, bundle, 0);
                    break;
                // Device picked in openDeviceSelect. State 1 keeps the chosen address, and
                // queryFreeOdd runs last because it reads the obdId just filled in.
                case 572:
                    clearFields(1);
                    fillFromBundle(keyIterable, bundle, 0);
                    queryFreeOdd();
                    break;
                // Factory picked in saveResult. The old template no longer matches, so its two
                // keys are blanked before the new factory values are copied.
                case 574:
                    clearFields(2);
                    fillFromBundle(keyIterable, bundle, 1);
                    break;
                // Template from queryResource (576) and protocol from confirmResource (577) only
                // fill info view 1, with no clearing.
                case 576:
                    fillFromBundle(keyIterable, bundle, 1);
                    break;
                case 577:
                    fillFromBundle(keyIterable, bundle, 1);
                    break;
                // Address picked in notifyChange, which blanks every field outside the ONT group,
                // including the previous device and connector.
                case 578:
                    clearFields(0);
                    fillFromBundle(keyIterable, bundle, 0);
                    break;
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        // Starts resAsgnInit at once, so readIntent must already have set the order ids; the
        // superclass attachActivity is not called here.
        this.activity = activity;
        context = activity;
        loadInit();
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // With null arguments the ids stay null; otherwise absent keys become "".
        if(arguments != null) {
            soNbr = arguments.getString("soNbr", "");
            exchId = arguments.getString("exchId", "");
            woNbr = arguments.getString("workItemId", "");
            operWoType = arguments.getString("operWoType", "");
        }
    }

    @Override
    public void attachView(BaseView view) {
        // A view that is not an InfoDialogView throws ClassCastException here.
        this.view = (InfoDialogView) view;
    }

    @Override
    public void transformPort(String ontMac) {
        // Only stores the MAC; getMsg later overwrites ontMac with the text field's contents
        // before resetState sends it.
        formValues.put("ontMac", ontMac);
    }

    @Override
    public void notifyChange(String keyNodeName, String valueNodeName) {
        Intent intent;
        // The chosen address returns under request code 578 and is handled in onActivityResult.
        intent = new Intent("com.talrivex.ui.activity.AddrQueryActivity");
        intent.putExtra("funCode", "addrQuery4CPN");
        intent.putExtra("keyNodeName", keyNodeName);
        intent.putExtra("valueNodeName", valueNodeName);
        activity.startActivityForResult(intent, 578);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void openDeviceSelect(String keyNodeName, String valueNodeName) {
        Intent intent;
        intent = new Intent("com.talrivex.ui.activity.DeviceListCommonActivity");
        intent.putExtra("valueNodeName", valueNodeName);
        intent.putExtra("keyNodeName", keyNodeName);
        intent.putExtra("type", "addr");
        // Passes the address chosen earlier, which clearFields(1) keeps across a device pick.
        intent.putExtra("addr_id", StringUtil.toStringValue(formValues.get("addrId")));
        intent.putExtra("addr_name", StringUtil.toStringValue(formValues.get("addrInfo")));
        intent.putExtra("device_sub_type", "20017");
        activity.startActivityForResult(intent, 572);
    }

    @Override
    public void refresh() {
        // Asks the server to unlock the work item identified by woNbr.
        JsonMap jsonMap = JsonMap.create().put("workItemId", woNbr).put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(), "rms652MosService","unLockResWorkItem",new ResponseCallback() {
            @Override
            public void onComplete(String response) {
                JSONObject jobj = JSONObject.parseObject(response);
                if(jobj != null) {
                    // A reply without result_info counts as code "1" with empty text. Codes "1"
                    // and "0" both show resp_desc as an info toast, and other codes show nothing.
                    String resultKey = "1";
                    String resultValue = "";
                    JSONObject resp_info = jobj.getJSONObject("result_info");
                    if(resp_info != null) {
                        resultKey = resp_info.getString("resp_code");
                        resultValue = resp_info.getString("resp_desc");
                    }
                    if("1".equalsIgnoreCase(resultKey)){
                        AlertDialog.makeToast(activity.getApplicationContext(),AlertDialog.MsgType.INFO, resultValue).show();
                    } else if("0".equalsIgnoreCase(resultKey)){
                        AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.INFO, resultValue).show();
                    }
                }
            }
        }, activity);
        request.execute();
    }

    public void loadInit() {
        // Runs from attachActivity, so soNbr, woNbr and exchId are whatever readIntent stored, or
        // null if it has not run.
        JsonMap jsonMap = JsonMap.create().put("soNbr", soNbr).put("woNbr", woNbr).put("exchId", exchId).put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId());
        ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(), "rms652MosService","resAsgnInit",new ResponseCallback() {
            @Override
            public void onComplete(String response) {
                JSONObject jobj = JSONObject.parseObject(response);
                if(jobj != null) {
                    // A missing resultForJson counts as key "1" and shows the dialog with empty
                    // text.
                    String resultKey = "1";
                    String resultValue = "";
                    JSONObject resultForJson = jobj.getJSONObject("resultForJson");
                    if(resultForJson != null) {
                        resultKey = resultForJson.getString("resultKey");
                        resultValue = resultForJson.getString("resultValue");
                    }
                    if("1".equalsIgnoreCase(resultKey)){
                        view.genDialog(resultValue, 0);
                    } else if ("2".equalsIgnoreCase(resultKey)){
                        view.genDialog("订单已被锁定，请稍后重试！", 0);
                    }else {
                        JSONObject resObj = jobj.getJSONObject("resourceInfo");
                        Set<String> set = resObj.keySet();
                        for(String key : set) {
                            // ontDeviceInfo is flattened. For example, resourceInfo {obdId:"9",
                            // ontDeviceInfo:{ontId:"5", ontName:"A"}} yields formValues obdId="9",
                            // ontId="5" and ontName="A", and the nested object itself is not
                            // stored.
                            if("ontDeviceInfo".equals(key)) {
                                JSONObject ontDeviceInfo = resObj.getJSONObject("ontDeviceInfo");
                                if(ontDeviceInfo != null) {
                                    formValues.put("ontId", ontDeviceInfo.getString("ontId"));
                                    formValues.put("ontName", ontDeviceInfo.getString("ontName"));
                                }
                            } else {
                                formValues.put(key, resObj.getString(key));
                            }
                        }
                        // Both info views are refilled because resourceInfo can carry fields for
                        // either.
                        PageBuilder.fillFromMap(view.getInfoView(0), formValues);
                        PageBuilder.fillFromMap(view.getInfoView(1), formValues);
                    }
                }
            }
        }, activity);
        request.execute();
    }

    @Override
    public void queryResource(String keyNodeName, String valueNodeName) {
        // The template picker is sent factory_id, so it opens only after a factory has been chosen
        // through saveResult.
        if(StringUtil.isEmpty(StringUtil.toStringValue(formValues.get("factoryId")))) {
            AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.WARN, "请先选择生产厂商").show();
        } else {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");
        Bundle bundle = new Bundle();
            // keyNodeName and valueNodeName go straight on the intent and the rest go in a bundle;
            // putExtras merges both into one set of extras.
            bundle.putString("requestClass", activity.getClass().getName());
            intent.putExtra("keyNodeName", keyNodeName);
            intent.putExtra("valueNodeName", valueNodeName);
        bundle.putString("type", "60");
        bundle.putString("subType", "6002");
        bundle.putString("factory_id", StringUtil.toStringValue(formValues.get("factoryId")));
            bundle.putString("operationType", "template_select");
        bundle.putString("title", "ONT模板");
        // The resultCode in the bundle matches the request code 576 used below.
        bundle.putInt("resultCode", 576);
        intent.putExtras(bundle);
            activity.startActivityForResult(intent, 576);
        }
    }


    @Override
    public void saveResult(String keyNodeName, String valueNodeName) {
            // Opens the factory picker with no preconditions; its result (574) blanks the template
            // fields.
            Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryDialogActivity");
            Bundle bundle = new Bundle();
            bundle.putString("requestClass", activity.getClass().getName());
            intent.putExtra("keyNodeName", keyNodeName);
            intent.putExtra("valueNodeName", valueNodeName);
            bundle.putString("specialityType", "5");
            bundle.putString("operationType", "factory_select");
            bundle.putString("title", "ONT厂商");
            bundle.putInt("resultCode", 574);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 574);
    }

    public void queryFreeOdd() {
        // Runs after a device pick (572) and can also be called directly; the request sends obdId
        // under the key oddId.
        if(StringUtil.isEmpty(formValues.get("obdId"))) {
            AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.WARN, "分光器ID不能为空！").show();
        } else {
            JsonMap jsonMap = JsonMap.create().put("oddId", formValues.get("obdId")).put("operation_type", "free_odd_dz_select");
            ServiceRequest request = new ServiceRequest(jsonMap.toJSONObject(), "rms652MosService","cpnCommonQuery", new ResponseCallback() {
                @Override
                public void onComplete(String response) {
                    JSONObject jobj = JSONObject.parseObject(response);
                    if(jobj != null) {
                        // A missing result_info counts as code "1" and shows the dialog with empty
                        // text.
                        String resultKey = "1";
                        String resultValue = "";
                        JSONObject resultInfo = jobj.getJSONObject("result_info");
                        if(resultInfo != null) {
                            resultKey = resultInfo.getString("resp_code");
                            resultValue = resultInfo.getString("resp_desc");
                        }
                        if ("1".equalsIgnoreCase(resultKey)) {
                            view.genDialog(resultValue, 0);
                        } else {
                            // Only the first result_data entry is used, and a missing or empty
                            // array leaves the form unchanged. Its lowercase server keys map onto
                            // form keys; for example, oltportname becomes oltPonPortName.
                            JSONArray resultData = jobj.getJSONArray("result_data");
                            if (resultData != null && resultData.size() != 0) {
                                applyConnectors(resultData);
                                JSONObject oddDz = resultData.getJSONObject(0);
                                formValues.put("obdConnectorId", oddDz.getString("obdconnectorid"));
                                formValues.put("oltPonPortName", oddDz.getString("oltportname"));
                                formValues.put("oltName",oddDz.getString("oltname"));
                                formValues.put("obdConnectorName",oddDz.getString("obdconnectorname"));
                                PageBuilder.fillFromMap(view.getInfoView(0), formValues);
                            }
                        }
                    }
                }
            }, activity);
            request.execute();
        }
    }

    @Override
    public void openPortInfo(String keyNodeName, String valueNodeName) {
        // Connectors are looked up by obdId, so a device must have been picked first.
        if(StringUtil.isEmpty(StringUtil.toStringValue(formValues.get("obdId")))) {
            AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.WARN, "请先选择分光器设备").show();
        } else {
            Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
            Bundle bundle = new Bundle();
            bundle.putString("device_id", StringUtil.toStringValue(formValues.get("obdId")));
            bundle.putString("device_type", "20017");
            bundle.putInt("resultCode", 573);
            // Only status "10" is passed as a filter, and the picked connector returns under
            // request code 573.
            bundle.putStringArray("stsFilter", new String[]{"10"});
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 573);
        }
    }

    @Override
    public void confirmResource(String keyNodeName, String valueNodeName) {
        // Opens the dictionary picker for supported protocols; the choice returns under request
        // code 577 and fills info view 1.
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        intent.putExtra("title", "设备支持协议");
        intent.putExtra("categoryId", "1500057");
        intent.putExtra("operation_type", "sys_dictionary_select");
        intent.putExtra("keyNodeName", keyNodeName);
        intent.putExtra("valueNodeName", valueNodeName);
        activity.startActivityForResult(intent, 577);
    }

    @Override
    public Msg getMsg() {
        // Code 0 with empty text means every field passed.
        Msg msg = new Msg(0, "");
        // Takes the MAC from the text field, replacing any value set by transformPort or an
        // earlier fill.
        formValues.put("ontMac", StringUtil.toStringValue(view.getEtMacText()));

        // Checks run in a fixed order and stop at the first empty field. For example, with obdId
        // set but obdName empty, the result is code 1 with the obdName message, and the later
        // checks are skipped.
        if(StringUtil.isEmpty(formValues.get("obdId"))) {
            msg.setCode(1);
            msg.setMsgInfo("该分光器没有Id!");
        } else if(StringUtil.isEmpty(formValues.get("obdName"))) {
            msg.setCode(1);
            msg.setMsgInfo("分光器不能为空！");
        } else if(StringUtil.isEmpty(formValues.get("obdConnectorId"))) {
            msg.setCode(1);
            msg.setMsgInfo("该分光器端子没有Id!");
        } else if(StringUtil.isEmpty(formValues.get("obdConnectorName"))) {
            msg.setCode(1);
            msg.setMsgInfo("分光器端子不能为空！");
        } else if(StringUtil.isEmpty(formValues.get("factoryId"))) {
            msg.setCode(1);
            msg.setMsgInfo("该生产厂商没有Id!");
        } else if(StringUtil.isEmpty(formValues.get("factoryName"))) {
            msg.setCode(1);
            msg.setMsgInfo("生产厂商不能为空！");
        } else if(StringUtil.isEmpty(formValues.get("templateId"))) {
            msg.setCode(1);
            msg.setMsgInfo("该设备模板没有Id!");
        } else if(StringUtil.isEmpty(formValues.get("templateName"))) {
            msg.setCode(1);
            msg.setMsgInfo("设备模板不能为空！");
        } else if(StringUtil.isEmpty(formValues.get("ontMac"))) {
            msg.setCode(1);
            msg.setMsgInfo("MAC地址不能为空！");
        } else if(StringUtil.isEmpty(formValues.get("protocolId"))) {
            msg.setCode(1);
            msg.setMsgInfo("该设备支持协议没有Id!");
        } else if(StringUtil.isEmpty(formValues.get("protocolName"))) {
            msg.setCode(1);
            msg.setMsgInfo("设备支持协议不能为空！");
        }
        return msg;
    }

}
