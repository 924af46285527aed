/*
 * Dialog-style picker that loads one of several option lists and returns the tapped row to the
 * caller. onCreate reads the extras into fields, calls the base onCreate, then picks a loader by
 * operationType. The choices are position resource types, address types from an old or a new
 * service, templates, factories, or assignable resources for anything else, including a missing
 * operationType. Each loader sends one request with its own response listener. The list built in
 * createContentView pages through SvoNextPageListener, and a tap ends in returnSelected, which
 * packs the row into the result intent and finishes.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SVOQueryDialogActivity extends DialogActivity {

    RmsListView resultList;
    SvoDeviceDialogAdapter resultAdapter;
    /**
     * Passed unchanged to setResult, so the caller gets back whatever code it sent.
     */
    private int resultCode; // result code
    private String requestClass2;
    private String operationType; // 操作标识(指明数据从何点加载)
    /**
     * Result key for the row's name; when blank, "name" is used.
     */
    String keyNodeName3; // name node name
    /**
     * Result key for the row's id; when blank, "id" is used.
     */
    String valueNodeName3; // id node name
    private String title;

    final ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    Integer pageNo = 1;
    /**
     * Requested page size: the factory and template loaders send it as a number, loadAsgnResources
     * as a string.
     */
    Integer pageSize = 100;
    Integer totalCount = 0;

    private String factoryId = "";
    // 原型相关
    private String templateType = "";
    private String subType = "";
    // 规格信息
    private String specialityType = "";
    /**
     * Filled from the "server" extra, or empty if absent. It chooses the address-type service and
     * is sent as "server" with resource queries.
     */
    private String serverCode = "";

    private final ArrayList<HashMap<String, String>> selectedItems = new ArrayList<HashMap<String, String>>();

    /**
     * 返回选择值.
     * 
     * @param position
     *            int
     */
    final void returnSelected(int position) {

        // position indexes dataList directly, so it must be a valid row index in the current list.
        HashMap<String, Object> dataItem = dataList.get(position);
        Map<String, Object> bundle = dataItem;
        // 封装返回结果
        Intent intent = new Intent();
        // Port counts and the core count are copied only when non-blank, so each is optional for
        // the caller. coreNums is returned under the lower-case key "corenum".
        String data_port_num = ValueConverter.toTrimmedString(bundle.get("data_port_num"));
        String user_port_num = ValueConverter.toTrimmedString(bundle.get("user_port_num"));
        String port_sum_num = ValueConverter.toTrimmedString(bundle.get("port_sum_num"));
        String coreNums = StringUtil.toSafeString(bundle.get("coreNums"));

        if (!StringUtil.isBlank(data_port_num)) {
            intent.putExtra("data_port_num", data_port_num);
        }
        if (!StringUtil.isBlank(user_port_num)) {
            intent.putExtra("user_port_num", user_port_num);
        }
        if (!StringUtil.isBlank(port_sum_num)) {
            intent.putExtra("port_sum_num", port_sum_num);
        }
        // 总芯数
        if (!StringUtil.isBlank(coreNums)) {
            intent.putExtra("corenum", coreNums);
        }
        // id and name are always returned, under the caller's node names or under "id" and "name"
        // when none were given. requestClass is returned too and may be null.
        intent.putExtra(StringUtil.isBlank(valueNodeName3) ? "id" : valueNodeName3, StringUtil.toSafeString(bundle.get("id")));
        intent.putExtra(StringUtil.isBlank(keyNodeName3) ? "name" : keyNodeName3, StringUtil.toSafeString(bundle.get("name")));
        intent.putExtra("requestClass", requestClass2);
        // Finishing right after setResult closes the picker on the first tap.
        setResult(resultCode, intent);
        finish();
    }

    private void loadFactories() {
        JsonMap jsonMap = JsonMap.create().put("specialityType", specialityType).put("operation_type", operationType);
        // pageNo is sent and then advanced, so the first request asks for page 1 and the next one
        // for page 2.
        jsonMap.put("page_info", JsonMap.create().put("page_size", pageSize).put("page_no", pageNo++));
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms652MosService", "cpnCommonQuery", new SVOQueryDialogResponseListener(this), this).send();

    }

    // 通用模板查询
    private void loadTemplates() {
        JsonMap jsonMap = JsonMap.create().put("type", templateType);
        jsonMap.put("subType", subType);
        jsonMap.put("factoryId", factoryId);
        jsonMap.put("operation_type", operationType);
        jsonMap.put("page_info", JsonMap.create().put("page_size", pageSize).put("page_no", pageNo++));
        // Templates use the same cpnCommonQuery method as factories, but a different listener;
        // they also send type, subType and factoryId.
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms652MosService", "cpnCommonQuery", new SVOQueryDialogModelResponseListener(this), this).send();
    }

    private void loadAddrTypes() {
        // Old-version address type query, answered by SvoAddrTypeListener.
        JsonMap jsonMap = JsonMap.create().put("typevalue", "2015111201");
        jsonMap.put("filtername", "appResCoverDeviceTypeFilter");
        jsonMap.put("operation_type", "appResCover_Addr_Type_select");
        // This and the new variant send the same filter and operation names, differing only in
        // typevalue, service and listener; neither sends paging.
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", new SvoAddrTypeListener(this), this).send();
    }

    // 新版本接口查询
    private void loadAddrTypesNew() {
        JsonMap jsonMap = JsonMap.create().put("typevalue", "2018041701");
        jsonMap.put("filtername", "appResCoverDeviceTypeFilter");
        jsonMap.put("operation_type", "appResCover_Addr_Type_select");
        ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms90Business2MosService", "asgnResInterface", new SvoDeviceTypeListListener(this), this);
        serviceRequest.send();
    }

    // 位置采集资源类型
    private void loadPositionResTypes() {
        JsonMap jsonMap = JsonMap.create().put("typevalue", "2016092801");
        jsonMap.put("filtername", "position_collect_res_type_filter");
        jsonMap.put("operation_type", "position_collect_res_type_filter");
        // Same fixed-filter request shape as the address-type loaders, answered by
        // SvoPositionResTypeListener.
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", new SvoPositionResTypeListener(this), this).send();
    }

    final void loadAsgnResources() {
        // The area fields are read from SysUser at send time rather than stored.
        JsonMap jsonMap = JsonMap.create().put("operation_type", operationType).put("local_net_id", SysUser.getLocalNetId()).put("area_id", SysUser.getAreaId());

        if (!StringUtil.isBlank(factoryId)) {
            jsonMap.put("factory_id", factoryId); // 商家
        }

        // Extras are read again from the intent on every call. All but the six control keys are
        // sent lower-cased, so "subType" goes out as "subtype", and "factory_id" is put a second
        // time with the same value.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) { // 添加请求参数
                if (!"resultCode".equalsIgnoreCase(key) && (!"keyNodeName".equalsIgnoreCase(key)) && (!"valueNodeName".equalsIgnoreCase(key)) && (!"title".equalsIgnoreCase(key)) && (!"operationType".equalsIgnoreCase(key)) && (!"requestClass".equalsIgnoreCase(key))) {
                    jsonMap.put(key.toLowerCase(), bundle.getString(key));
                }
            }
        }
        // pageNo is sent as a string and is not advanced here.
        jsonMap.put("page_info", JsonMap.create().put("page_size", StringUtil.toSafeString(pageSize)).put("page_no", StringUtil.toSafeString(pageNo)));
        // 区分版本
        jsonMap.put("server", serverCode);
        ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "asgnResInterface", new SvoAsgnResourceListener(this), this);
        serviceRequest.send();
    }

    /**
     * 生成 content view.
     * 
     * @return View
     */
    @Override
    public View createContentView() {
        // The whole dialog body is the list; the title is set separately in loadData.
        resultList = new RmsListView(this);
        // 生成adapter
        resultAdapter = new SvoDeviceDialogAdapter(this, getApplicationContext());
        // 设置adapter
        resultList.setAdapter(resultAdapter);
        // 滚动翻页
        resultList.setScrollListener(new SvoNextPageListener(this));
        resultList.setOnItemClickListener(new SvoDeviceItemClickListener(this));
        return resultList;
    }

    @Override
    public void loadData() {
        // Falls back to "资源选择" when no title was passed.
        setTitle(StringUtil.isBlank(title) ? "资源选择" : title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Every field read from the extras is set before super.onCreate is called.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            Integer resultCodeTmp = ValueConverter.toInteger(extras.get("resultCode"));
            if (0 != resultCodeTmp) {
                resultCode = resultCodeTmp;
            }
            String operationTypeTmp = extras.getString("operationType");
            if (!StringUtil.isBlank(operationTypeTmp)) {
                operationType = operationTypeTmp;
            }
            String keyNodeNameTmp = extras.getString("keyNodeName");
            if (!StringUtil.isBlank(keyNodeNameTmp)) {
                keyNodeName3 = keyNodeNameTmp;
            }
            String valueNodeNameTmp = extras.getString("valueNodeName");
            if (!StringUtil.isBlank(valueNodeNameTmp)) {
                valueNodeName3 = valueNodeNameTmp;
            }
            String extraKeyTmp = extras.getString("requestClass");
            if (!StringUtil.isBlank(extraKeyTmp)) {
                requestClass2 = extraKeyTmp;
            }
            String titleTmp = extras.getString("title");
            if (!StringUtil.isBlank(titleTmp)) {
                title = titleTmp;
            }
            // 商家
            String factoryIdTmp = extras.getString("factory_id");
            if (!StringUtil.isBlank(factoryIdTmp)) {
                factoryId = factoryIdTmp;
            }
            String typeTmp = extras.getString("type");
            if (!StringUtil.isBlank(typeTmp)) {
                templateType = typeTmp;
            }
            String typeTmp2 = extras.getString("subType");
            if (!StringUtil.isBlank(typeTmp2)) {
                subType = typeTmp2;
            }
            // 规格
            String specialityTypeTmp = extras.getString("specialityType");
            if (!StringUtil.isBlank(specialityTypeTmp)) {
                specialityType = specialityTypeTmp;
            }

            // Empty when absent, which sends the address-type choice below to the old service.
            serverCode = extras.getString("server", "");
        }
        super.onCreate(savedInstanceState);
        // Only this branch compares operationType case-sensitively. A null operationType matches
        // none of the names and falls through to loadAsgnResources.
        if ("position_collect_res_type_filter".equals(operationType)) {
            loadPositionResTypes();
        } else if ("appResCover_Addr_Type_select".equalsIgnoreCase(operationType)) {
            // The new service is used only when the "server" extra equals the signed-in user's
            // server code, ignoring case. In every other case, including a missing extra, the old
            // service is used.
            if (serverCode.equalsIgnoreCase(SysUser.getServerCode())) {
                loadAddrTypesNew();
            } else {
                loadAddrTypes();
            }
        } else if ("template_select".equalsIgnoreCase(operationType)) {
            // 商品原型查询
            loadTemplates();
        } else if ("factory_select".equalsIgnoreCase(operationType)) {
            loadFactories();
        } else {
            loadAsgnResources();
        }
    }

}
