/*
 * Presenter that fetches the route of one device port and draws it in a RouteDrawView. loadData
 * resets every working list and counter, then sends deviceId and connectorId, taken from setParams
 * or readIntent, to queryRouteInfo. RouteInfoCallback fills addrRows and calls buildRouteTree,
 * which groups rows by parent resource into routeItems, drops repeated children and assigns
 * row-column tags. It then calls drawRoutes, which renders each group and then draws lines between
 * the tags. All of this state lives on the instance and is reused between loads.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.RouteInfoItemBean;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.ParamsPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 路由信息查询
 *
 */
public class RouteInfoFragment extends BasePresenter implements ParamsPresenter {

    /**
     * Both this and activity come from attachFragment. loadData needs context for its toast and
     * activity for the request.
     */
    private Context context;

    Activity activity;

    private RouteDrawView routeView;

    /** 路由信息查询：设备ID */
    private String deviceId;

    /** 路由信息查询：端子号 */
    private String connectorId;

    /** 路由信息查询：设备类型 */
    private String deviceType;

    /**
     * Raw rows from RouteInfoCallback, each mapping a response field to its text.
     */
    ArrayList<HashMap<String, String>> addrRows = new ArrayList<HashMap<String, String>>();

    private ArrayList<RouteInfoItemBean> routeItems = new ArrayList<RouteInfoItemBean>();

    /**
     * Distinct parent keys in first-seen order. This order becomes the group order in routeItems.
     */
    private ArrayList<String> parentKeys = new ArrayList<String>();

    /**
     * One downConnId for each group before the last one. drawRoutes reads it by group position.
     */
    private ArrayList<String> downConnIds = new ArrayList<String>();

    /**
     * Tags of the form "row-column", handed to drawLine.
     */
    private ArrayList<String> tags = new ArrayList<String>();

    /**
     * Column part of the next tag. It restarts at 0 whenever rowIndex advances.
     */
    private int tagIndex = 0;

    private int rowIndex = 0;

    /**
     * Turns addrRows into routeItems. It works in four passes: collect distinct parent keys,
     * create one group per key, attach the children whose parent matches, and collapse runs of
     * identical children. A last pass tags selected children and records downConnIds. It appends
     * to the lists without clearing them, so loadData's reset must run before each new response.
     */
    final void buildRouteTree() {
        // parentKey保存父Id~父类型~父名称
        for (int i = 0; i < addrRows.size(); i++) {
            // The parent id, type and name are joined with "~". For example, id "P1", type "T" and
            // name "N" give "P1~T~N".
            String parentKey = addrRows.get(i).get("parentResId") + "~"
                + addrRows.get(i).get("parentResType") + "~"
                + addrRows.get(i).get("parentResName");

            if (!parentKeys.contains(parentKey)) {
                parentKeys.add(parentKey);
            }
        }

        for (Iterator<String> iterator = parentKeys.iterator(); iterator.hasNext();) {
            RouteInfoItemBean item = new RouteInfoItemBean();
            String key = iterator.next();
            key = StringUtil.toText(key);
            // The limit -1 keeps trailing empty pieces, so "P1~T~" still splits into three parts
            // with an empty name.
            String[] keyArr = key.split("~", -1);
            item.setParentResId(keyArr[0]);
            item.setParentResType(keyArr[1]);
            item.setParentResName(keyArr[2]);

            routeItems.add(item);
        }
        // "parentResId", "resType", "resId", "resName"
        for (int i = 0; i < addrRows.size(); i++) {
            for (int j = 0; j < routeItems.size(); j++) {
                // A row joins the group whose parent id, type and name all equal its own. Only
                // resType, resId and resName are copied into the child map.
                if (addrRows.get(i).get("parentResId").equals(
                    routeItems.get(j).getParentResId())
                    && addrRows.get(i).get("parentResType").equals(
                        routeItems.get(j).getParentResType())
                    && addrRows.get(i).get("parentResName").equals(
                        routeItems.get(j).getParentResName())) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("resType", addrRows.get(i).get("resType"));
                    item.put("resId", addrRows.get(i).get("resId"));
                    item.put("resName", addrRows.get(i).get("resName"));
                    routeItems.get(j).addData(item);
                }

            }
        }

        for (int i = 0; i < routeItems.size(); i++) {
            ArrayList<HashMap<String, String>> childrenItems = routeItems
                .get(i).getConnData();

            // When child k equals child k-1 on id, name and type, the earlier one is removed and k
            // is not advanced, so a run collapses to one entry. For example, [A, A, B] becomes [A,
            // B] after one removal, and then k moves past B. Equal children that are not adjacent
            // are both kept.
            for (int k = 1; k < childrenItems.size();) {
                if (childrenItems.get(k).get("resId").equals(
                    childrenItems.get(k - 1).get("resId"))
                    && childrenItems.get(k).get("resName").equals(
                        childrenItems.get(k - 1).get("resName"))
                    && childrenItems.get(k).get("resType").equals(
                        childrenItems.get(k - 1).get("resType"))) {
                    childrenItems.remove(k - 1);
                } else {
                    k++;
                }
            }

        }

        // 添加本地所在行的Tag
        for (int i = 0; i < routeItems.size(); i++) {
            ArrayList<HashMap<String, String>> childrenItems = routeItems
                .get(i).getConnData();

            // For example, groups with 1, 3 and 1 children are tagged as follows. The first
            // group's child gets "0-0". The second group's first child gets "0-1", the row
            // advances, and its last child gets "1-0". The last group's first child gets "1-1".
            // The resulting tags are [0-0, 0-1, 1-0, 1-1], and downConnIds gets 2 entries.
            if (childrenItems.size() == 1 && i < routeItems.size() - 1) {
                routeItems.get(i).getConnData().get(0).put("tag",
                    rowIndex + "-" + tagIndex);
                tags.add(rowIndex + "-" + tagIndex);
                downConnIds.add(routeItems.get(i).getConnData().get(0)
                    .get("downConnId"));
                tagIndex++;
            } else if (childrenItems.size() > 1 && i < routeItems.size() - 1) {
                routeItems.get(i).getConnData().get(0).put("tag",
                    rowIndex + "-" + tagIndex);

                tags.add(rowIndex + "-" + tagIndex);
                rowIndex++;
                tagIndex = 0;
                routeItems.get(i).getConnData().get(childrenItems.size() - 1)
                    .put("tag", rowIndex + "-" + tagIndex);
                tags.add(rowIndex + "-" + tagIndex);
                downConnIds.add(routeItems.get(i).getConnData()
                    .get(childrenItems.size() - 1).get("downConnId"));
                tagIndex++;
            } else if (i == routeItems.size() - 1) {
                routeItems.get(i).getConnData().get(0).put("tag",
                    rowIndex + "-" + tagIndex);
                tags.add(rowIndex + "-" + tagIndex);
            }

        }
    }

    /**
     * Renders each group in order and then draws lines through every collected tag in one drawLine
     * call. The last group receives "-1" in place of a downConnId, because buildRouteTree records
     * none for it.
     */
    final void drawRoutes() {
        for (int i = 0; i < routeItems.size(); i++) {
            if (i == routeItems.size() - 1) {
                routeView.generateView(routeItems.get(i).getParentResType(),
                    routeItems.get(i).getParentResName(), "-1", "item" + i
                    + "-", routeItems.get(i).getConnData(), i);
            } else {
                routeView.generateView(routeItems.get(i).getParentResType(),
                    routeItems.get(i).getParentResName(),
                    downConnIds.get(i), "item" + i
                    + "-", routeItems.get(i).getConnData(), i);
            }
        }
        routeView.drawLine(tags);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // deviceId and connectorId are read from arguments only while still blank, so values
        // already set by setParams are kept. deviceType is always overwritten.
        if (StringUtil.isBlank(deviceId)) {
            deviceId = arguments.getString("deviceId", "");
        }
        if(StringUtil.isBlank(connectorId)){
            connectorId = arguments.getString("connector_id", "");
        }
        deviceType = arguments.getString("type", "");
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.context = fragment.getActivity();
        // context and activity are set to the same object here.
        this.activity = fragment.getActivity();
    }

    @Override
    public void setParams(HashMap<String, String> params) {

        // Uses oddId2 and oddPortId2 when oddId2 is set. Otherwise it falls back to obdId and
        // obdConnectorId.
        if (StringUtil.isBlank(params.get("oddId2"))) {
            deviceId = params.get("obdId");
            connectorId = params.get("obdConnectorId");
        } else {
            deviceId = params.get("oddId2");
            connectorId = params.get("oddPortId2");
        }

    }

    @Override
    protected void putExtra(String name, String value) {
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.routeView = (RouteDrawView) view;
    }

    @Override
    public void loadData() {
        // For these three province codes no query is sent. "HB" is matched case-sensitively, and
        // the other two ignore case.
        if ("HB".equals(SysUser.getProvinceCode())
            || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
            || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            return;
        }
        // Only deviceId is required. connectorId is sent as portId even when it is blank.
        if (StringUtil.isBlank(deviceId)) {
            Toast.makeText(context, "设备ID不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing here and restarting both counters at 0 means a new load starts its tags at
        // "0-0" and does not merge groups from an earlier load.
        routeItems.clear();
        addrRows.clear();
        parentKeys.clear();
        downConnIds.clear();
        tags.clear();
        tagIndex = 0;
        rowIndex = 0;
        routeView.clearView();

        JsonMap requestParam = JsonMap.create().put(
            "device",
            JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put(
                "areaId", SysUser.getAreaId()).put("portId", connectorId)
                .put("deviceId", deviceId));

        ServiceRequest request = new ServiceRequest(requestParam
            .toJSONObject(), "rms652MosService", "queryRouteInfo",
            new RouteInfoCallback(this), activity);

        request.setShowProgress(true);
        request.execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
