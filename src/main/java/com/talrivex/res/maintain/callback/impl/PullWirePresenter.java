/*
 * Drives a pull-fiber test for the ports of one device. loadData fetches the port rows into items
 * through OnlineUsersCallback, and onItemClick picks a port and records its port id and line
 * identifiers. refreshView (while state is 0) clears items2 and queries every ONT on the OLT PON
 * port. showLoading (while state is 1) clears pulledItems and ontInfo and queries again.
 * confirmPullWire compares the two lists and treats exactly one ONT missing afterwards as the
 * pulled line, then sends an automatic fix through setSelectedPosition or flags the row for a
 * manual correction through createConfirmDialog and ConfirmClickListener. Methods share the
 * mutable fields below, and the callbacks reach into this presenter's view, items, adapter and
 * context directly.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.adapter.OnlineUserAdapter;
import com.talrivex.res.maintain.callback.ArrangeView;
import com.talrivex.res.maintain.view.PullWireView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PullWirePresenter extends ListPage implements ArrangeView {

    /**
     * Assigned in attachView by casting the BaseView. ModifyCallback, OnlineUsersCallback and
     * UnbindCallback report their results through it.
     */
    PullWireView view;
    private Fragment fragment;
    /**
     * Taken from the fragment's activity in attachFragment and used by every ServiceRequest and by
     * the confirm dialog, so it is null until attachFragment runs.
     */
    Context context;
    private ListView listView;
    /**
     * Holds the not-ready dialog opened by showItemInfo; createConfirmDialog builds its own local
     * dialog and leaves this field alone.
     */
    Dialog dialog;
    /**
     * Read from the arguments in readIntent. loadData sends it as odd_id, and every
     * updateDzCheckResult payload built here sends it as deviceId.
     */
    String deviceId;
    /**
     * Port under test. onItemClick sets it from odddzid, showItemInfo sets it directly, and
     * showSearchResult clears it. refreshView refuses to start while it is empty.
     */
    private String portId;
    /**
     * Set only in showItemInfo; showError and setSelectedPosition send it.
     */
    private String barCode; // 端子标签码
    /**
     * Written back onto the row at selectedPosition when another row is picked or showSearchResult
     * resets, so the temporary "5" never stays on a row.
     */
    private String previousCheckResult; // 上一次选中的端子项，状态
    /**
     * ONT rows for the before-pull list; refreshView clears it when state is 0, and
     * confirmPullWire compares it with pulledItems.
     */
    ArrayList<HashMap<String, String>> items2 = new ArrayList<HashMap<String, String>>();
    /**
     * ONT rows for the after-pull list; showLoading clears it when state is 1. A row of items2
     * with no equal row here counts as dropped.
     */
    ArrayList<HashMap<String, String>> pulledItems = new ArrayList<HashMap<String, String>>();
    /**
     * oltIp, ponPortName and oltFactoryId are copied from a row in showInfo, and loadOntList sends
     * them as OLTIP, OLTPORT and FACTORYID.
     */
    private String oltIp;
    private String ponPortName;
    private String oltFactoryId;
    /**
     * Taken from the row's rating in showInfo. showLabel maps "1" and "2" to different
     * MarkActivity extras, and every updateDzCheckResult payload carries it.
     */
    String deviceType;
    /**
     * ONTID of the single dropped ONT found by confirmPullWire. It is also stored in ontInfo so
     * hideLoading can query that ONT.
     */
    String ontId; // OntId
    String logicId; // 选中端子的逻辑id
    /**
     * Filled in onItemClick from the row's sn (HB provinces) or series_code (non-SX). The HB
     * branch of confirmPullWire compares it with sn.
     */
    String seriesCode; // 光猫串码
    private String deviceConnName; // 端子名称
    /**
     * 0 lets refreshView run the first ONT query and 1 lets showLoading run the second. This class
     * itself only ever assigns 0.
     */
    int state = 0; // 拔纤测试状态
    /**
     * Index into items of the chosen row, or -1 when none. confirmPullWire indexes items with it,
     * so it must point at a real row when a test completes.
     */
    int selectedPosition = -1; // 存储上一次选的端子信息
    /**
     * Row's logicalid captured in createConfirmDialog. ConfirmClickListener sends it as oldLogicId
     * when netLogicId is non-empty.
     */
    String logicalId; // 逻辑id
    /**
     * Never assigned in this class, only read. When non-empty, the confirm dialog and
     * ConfirmClickListener use the logical-id pair instead of the serial pair.
     */
    String netLogicId; // 网优逻辑id
    private TextView infoTextView;
    private LinearLayout connLayout;
    private LinearLayout layoutLogicId;
    private LinearLayout layout65LogicId;
    /**
     * Serial of the dropped ONT, set by confirmPullWire from the SN key. It is sent as newLogicId
     * when no MAC or net logical id is available.
     */
    String sn = ""; //光猫SN
    /**
     * Online-user count as text, written by OnlineUsersCallback and passed to view.setOntNum.
     */
    String ontNum = ""; //在线用户数
    String extraInfo = "";
    private String extraInfoPrivate = "";

    /**
     * Filled for SX in onItemClick from the row's sn, or from macaddress when sn is empty.
     * confirmPullWire compares it with ontMac and sn.
     */
    String lineMac = ""; // 号线MAC
    /**
     * SX only: set by confirmPullWire from the dropped row's MAC key.
     */
    String ontMac = ""; // 光猫mac

    /**
     * OLT details of the dropped ONT. confirmPullWire stores the ONTID as its oltName, hideLoading
     * refuses to query until that is set, and showLoading clears it.
     */
    OltInfo ontInfo = new OltInfo();

    public PullWirePresenter() {
        state = 0;
    }

    @Override
    public void loadData() {
        // SX uses its own query service. Every other province uses the shared query with
        // operation_type odd_dz_list_select.
        String queryName = "cpnCommonQuery"; // mos调用名称
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            queryName = "onlineUsersQuery";
        }
        // Only page 1 with up to 128 rows is requested. OnlineUsersCallback appends rows without
        // clearing, so reloads clear items first, as showEmpty and UnbindCallback do.
        JsonMap params = JsonMap.create().put("odd_id", deviceId)
                .put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("operation_type", "odd_dz_list_select")
                .put("page_info", JsonMap.create().put("page_size", 128).put("page_no", 1));// 每页128条，第1页
        new ServiceRequest(params.toJSONObject(), "rms652MosService", queryName, new OnlineUsersCallback(this), context).execute();
    }


    @Override
    protected void putExtra(String key, String value) {
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    /**
     * Opens MarkActivity for the row at this index of items only when the row's barcode is empty.
     * A row that still has a bar code gets an alert instead.
     */
    @Override
    public void showLabel(int position, String path) {
        HashMap<String, String> item = items.get(position);
        //判断端子是否拆标
        if (StringUtil.isEmpty(item.get("barcode"))) {
            Intent intent = new Intent("com.talrivex.ui.activity.MarkActivity");
            intent.putExtra("deviceId", arguments.getString("deviceId", ""));
            intent.putExtra("deviceName", arguments.getString("deviceName"));
            intent.putExtra("deviceType", arguments.getString("subType"));
            // deviceType "1" and "2" choose different oddLevel and showType extras. Any other
            // value, including null before showInfo runs, sends neither extra.
            if ("1".equalsIgnoreCase(deviceType)) {
                intent.putExtra("oddLevel", "1");
                intent.putExtra("showType", 49);
            } else if ("2".equalsIgnoreCase(deviceType)) {
                intent.putExtra("showType", 50);
                intent.putExtra("oddLevel", "2");
            }
            intent.putExtra("action", "lineArrange");
            intent.putExtra("deviceConnName", item.get("dzmc"));
            intent.putExtra("deviceConnId", item.get("odddzid"));
            intent.putExtra("logicId", item.get("logicalid"));
            intent.putExtra("checkResult", item.get("checkresult"));
            intent.putExtra("isLocation", true);
            // Request code 999 is the one onActivityResult checks for.
            fragment.startActivityForResult(intent, 999);
        } else {
            view.showAlertDialog("请先进行拆标，再进行签标操作！");
        }
    }

    /**
     * Only caches the row's OLT/PON fields and device type; nothing is shown. loadOntList sends
     * these values, so this must run before a test starts.
     */
    @Override
    public void showInfo(HashMap<String, String> item) {
        oltIp = item.get("oltip");
        ponPortName = item.get("ponportname");
        deviceType = item.get("rating");
        oltFactoryId = item.get("oltfactoryid");
    }

    /**
     * Cancels any test in progress. It sets state back to 0, restores the chosen row's
     * checkresult, clears the selection and re-enables row clicks that refreshView or showLoading
     * removed. It must run before items is cleared, because it indexes items with
     * selectedPosition.
     */
    @Override
    public void showSearchResult() {
        state = 0;
        view.resetViews();
        // The restore runs only while portId is set. A second call after a reset leaves the rows
        // alone.
        if (!StringUtil.isEmpty(portId)) {
            portId = "";
            if (-1 < selectedPosition) {
                items.get(selectedPosition).put("checkresult", previousCheckResult);
            }
        }
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Opens the view's not-ready dialog and remembers the port and label that showError sends
     * later.
     */
    @Override
    public void showItemInfo(int position, String item, String label) {
        dialog = view.getNotReadyDialog();
        dialog.show();
        portId = item;
        barCode = label;
    }

    /**
     * Reloads the port list from scratch. items is cleared first because OnlineUsersCallback
     * appends.
     */
    @Override
    public void showEmpty() {
        items.clear();
        loadData();
    }

    /**
     * Sends checkResult "1" with actionType "3" for the port and bar code stored by showItemInfo,
     * so showItemInfo must run first. MarkCheckCallback handles the reply.
     */
    @Override
    public void showError() {
        JsonMap params = JsonMap.create().put("portBarCode", JsonMap.create().put("checkResult", "1").put("portId", portId).put("deviceId", deviceId)
                .put("deviceType", deviceType).put("barCode", barCode).put("actionType", "3")
                .put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getLoginName()));
        new ServiceRequest(params.toJSONObject(), "rms652MosService", "updateDzCheckResult", new MarkCheckCallback(this), context).execute();
    }

    /**
     * deviceId is read from arguments only after the superclass has handled the intent.
     */
    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        deviceId = arguments.getString("deviceId");
    }

    @Override
    public void onAttachContext(Context context) {

    }

    /**
     * Sets the context and builds the OnlineUserAdapter over items before calling loadData,
     * because the request and its callback need both.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        this.context = fragment.getActivity();
        this.adapter = new OnlineUserAdapter(this.context, items, this);
        this.fragment = fragment;
        loadData();
    }

    @Override
    public void attachActivity(Activity activity) {

    }

    /**
     * Moves the selection: the old row's checkresult is restored, and the new row's value is saved
     * and replaced by "5". The port and line identifiers for the test are then read from the new
     * row. Example: on SX, a row with an empty sn and macaddress "A1" gives lineMac "A1".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        if (-1 < selectedPosition) {
            items.get(selectedPosition).put("checkresult", previousCheckResult);
        }
        previousCheckResult = items.get(position).get("checkresult");
        items.get(position).put("checkresult", "5");
        selectedPosition = position;
        portId = items.get(position).get("odddzid");
        logicId = items.get(position).get("logicalid");
        // The three HB codes read the serial from sn, SX reads lineMac, and every other province
        // reads series_code.
        if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            seriesCode = items.get(position).get("sn");
        } else if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            lineMac = items.get(position).get("sn");
            if (StringUtil.isEmpty(lineMac)) {
                lineMac = items.get(position).get("macaddress");
            }
        } else {
            seriesCode = items.get(position).get("series_code");
        }
        adapter.notifyDataSetChanged();
    }

    // 显示模板
    @Override
    public Dialog createConfirmDialog(HashMap<String, String> item, String ontId, String ip) {
        // Builds the manual-correction dialog: a port-name row always, then two identifier rows.
        // For SX and the non-HB provinces these rows show the same pair ConfirmClickListener sends
        // as old and new ids. The ontId and ip arguments go to ConfirmClickListener as its port id
        // and bar code.
        deviceConnName = item.get("dzmc");
        logicalId = item.get("logicalid");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.modify_window_layout, null);
        // A local Dialog, separate from the dialog field; both buttons close this one.
        Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setContentView(convertView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        // 设置分光器端子名称
        infoTextView = new TextView(context);
        infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoTextView.setText("分光器端子名称:" + deviceConnName);
        infoTextView.setTextSize(16);
        infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
        connLayout = (LinearLayout) convertView.findViewById(R.id.layout_obd_conn);
        connLayout.addView(infoTextView);

        if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            // 号线SN码
            infoTextView = new TextView(context);
            infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            infoTextView.setText("号线SN码:" + seriesCode);
            infoTextView.setTextSize(16);
            infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
            layout65LogicId = (LinearLayout) convertView.findViewById(R.id.layout_65logical_id);
            layout65LogicId.addView(infoTextView);
            // 网管SN码
            infoTextView = new TextView(context);
            infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            infoTextView.setText("网管SN码:" + sn);
            infoTextView.setTextSize(16);
            infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
            layoutLogicId = (LinearLayout) convertView.findViewById(R.id.layout_logical_id);
            layoutLogicId.addView(infoTextView);
        } else if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            infoTextView = new TextView(context);
            infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            infoTextView.setTextSize(16);
            infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
            layoutLogicId = (LinearLayout) convertView.findViewById(R.id.layout_logical_id);
            layoutLogicId.addView(infoTextView);
            // SX shows the ONT MAC when confirmPullWire found one and otherwise the serial. This
            // is the same choice ConfirmClickListener makes for newLogicId.
            if (!StringUtil.isEmpty(ontMac)) {
                infoTextView.setText("网管MAC:" + ontMac);
            } else {
                infoTextView.setText("网管SN码:" + sn);
            }

            // 号线MAC
            infoTextView = new TextView(context);
            infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            infoTextView.setText("号线MAC:" + lineMac);
            infoTextView.setTextSize(16);
            infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
            layout65LogicId = (LinearLayout) convertView.findViewById(R.id.layout_65logical_id);
            layout65LogicId.addView(infoTextView);
        } else {
            // With a non-empty netLogicId the rows show the logical-id pair, otherwise the serial
            // pair, matching ConfirmClickListener's non-SX branch.
            if (!StringUtil.isEmpty(netLogicId)) {
                // logic_id 逻辑id
                infoTextView = new TextView(context);
                infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoTextView.setText("号线逻辑ID:" + logicalId);
                infoTextView.setTextSize(16);
                infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
                layout65LogicId = (LinearLayout) convertView.findViewById(R.id.layout_65logical_id);
                layout65LogicId.addView(infoTextView);

                // 网优逻辑id
                infoTextView = new TextView(context);
                infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoTextView.setText("网优逻辑ID:" + netLogicId);
                infoTextView.setTextSize(16);
                infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
                layoutLogicId = (LinearLayout) convertView.findViewById(R.id.layout_logical_id);
                layoutLogicId.addView(infoTextView);
            } else {
                // 号线串码
                infoTextView = new TextView(context);
                infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoTextView.setText("号线SN串码:" + seriesCode);
                infoTextView.setTextSize(16);
                infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
                layout65LogicId = (LinearLayout) convertView.findViewById(R.id.layout_65logical_id);
                layout65LogicId.addView(infoTextView);
                // 网管串码
                infoTextView = new TextView(context);
                infoTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoTextView.setText("网管SN串码:" + sn);
                infoTextView.setTextSize(16);
                infoTextView.setTextColor(context.getResources().getColor(R.color.label_color));
                layoutLogicId = (LinearLayout) convertView.findViewById(R.id.layout_logical_id);
                layoutLogicId.addView(infoTextView);
            }
        }
        // 确定，取消事件
        Button btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new ConfirmClickListener(this, ontId, ip, dialog));
        Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new CancelClickListener(this, dialog));
        return dialog;
    }

    /**
     * Keeps the view and takes its ListView, which refreshView, showLoading and showSearchResult
     * use to turn row clicks off and on. It hands the view the adapter field, which this class
     * assigns only in attachFragment.
     */
    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        view = (PullWireView) baseView;
        listView = view.getListView();
        view.setAdapter(adapter);
    }

    /**
     * Starts the first ONT query and needs a selected port. When state is 0 it clears items2,
     * queries the PON port and moves button focus to the after-pull step. Row clicks are disabled
     * whenever the port check passes, so the selection cannot change mid-test.
     */
    @Override
    public void refreshView() {
        if (StringUtil.isEmpty(portId)) {
            view.showAlertDialog("请先选择一条端子信息！");
            return;
        }
        if (state == 0) {
            items2.clear();
            loadOntList();
            view.setBeforePullWireBtnFocusable(false);
            view.setAfterPullWireBtnFocusable(true);
        }
        listView.setOnItemClickListener(null);
    }

    /**
     * Runs the second ONT query only when state is 1, after clearing pulledItems and ontInfo. Row
     * clicks are disabled either way.
     */
    @Override
    public void showLoading() {
        if (state == 1) {
            pulledItems.clear();
            ontInfo.clear();
            loadOntList();
        }
        listView.setOnItemClickListener(null);
    }

    /**
     * Queries a single ONT (TYPEID 2) with the fields held in ontInfo. It needs the ONTID that
     * confirmPullWire stores there, so it alerts and stops until a test has found one.
     */
    @Override
    public void hideLoading() {

        if (StringUtil.isEmpty(ontInfo.getOltName())) {
            view.showAlertDialog("请先拔纤测试，获取ONTID！");
            return;
        }
        // TypeID为1是查olt或pon口下所有光猫信息，为2时查指定ontid信息
        JsonMap manageMap = JsonMap.create().put("TYPEID", "2")// 1-olt，2-ontid
                .put("CITYID", ontInfo.getCityId())// 本地网
                .put("OLTIP", ontInfo.getOltIp())// olt ip
                .put("FACTORYID", ontInfo.getFactoryId())// 厂商id
                .put("OLTPORT", ontInfo.getOltPort())// pon口名称
                .put("ONTID", ontInfo.getOltName());// ontname
        new ServiceRequest(manageMap.toJSONObject(), "rms652MosService", "queryOntInfoByOltPon", new PullWireOntInfoCallback(this), this.context).execute();

    }

    /**
     * Handles the return from MarkActivity. The test is reset before the list is cleared and
     * reloaded, then any label sent back is shown in an alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (999 == requestCode) {
            showSearchResult();
            showEmpty();
            if (!StringUtil.isEmpty(data)) {
                String label = data.getStringExtra("label");
                view.showAlertDialog(label);
            }
        }
    }

    /**
     * Sends actionType "5" for the given port and bar code and refuses when the bar code is empty.
     * The portId parameter shadows the field, so the selected port is not involved. UnbindCallback
     * handles the reply.
     */
    @Override
    public void updateItem(int position, String portId, String barCode) {
        if (StringUtil.isEmpty(barCode)) {
            view.showAlertDialog("该端子没有签标，请先进行签标操作！");
            return;
        }
        JsonMap params = JsonMap.create()
                .put("portBarCode", JsonMap.create().put("deviceId", deviceId).put("deviceType", deviceType).put("barCode", barCode).put("portId", portId).put("actionType", "5")
                        .put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getLoginName()).put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
                );
        new ServiceRequest(params.toJSONObject(), "rms652MosService", "updateDzCheckResult", new UnbindCallback(this), context).execute();
    }

    /**
     * Sends actionType "2" with checkResult "2" for the stored port and bar code. The argument is
     * not a list index: it is sent as isAuto, and only for SX, where confirmPullWire passes 1. The
     * HB call passes -1, which is not sent. FixMarkCallback handles the reply.
     */
    @Override
    public void setSelectedPosition(int position) {
        JsonMap params = JsonMap.create().put("checkResult", "2").put("portId", portId).put("deviceId", deviceId).put("deviceType", deviceType).put("barCode", barCode).put("actionType", "2")
                .put("localNetId", SysUser.getLocalNetId()).put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getLoginName()).put("areaId", SysUser.getAreaId());
        // 山西区分自动/手动
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            params.put("isAuto", position);
        }
        JsonMap sb = JsonMap.create().put("portBarCode", params);
        new ServiceRequest(sb.toJSONObject(), "rms652MosService", "updateDzCheckResult", new FixMarkCallback(this), context).execute();
    }

    /**
     * Compares the before and after ONT lists. contains relies on HashMap equality, so a row
     * counts as still online only if an after-row has identical keys and values. Example: 5 rows
     * before and 4 after leave a difference of 1, and the unmatched row becomes the pulled ONT; 5
     * and 5, or 5 and 3, make the test invalid.
     */
    public void confirmPullWire() {
        if (items2.size() - pulledItems.size() != 1) {
            String sn2 = "";
            // In the invalid case, HB provinces still list every unmatched SN joined with ":",
            // updating the view as each one is appended.
            for (int i = 0; i < items2.size(); i++) {
                if (!pulledItems.contains(items2.get(i))) {
                    HashMap<String, String> mItems = items2.get(i);
                    if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                        if (i == items2.size() - 1) {
                            sn2 = sn2 + mItems.get("SN");
                        } else {
                            sn2 = sn2 + mItems.get("SN") + ":";
                        }
                        view.setPullWireSn(sn2);
                    }
                }
            }
            if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                view.showAlertDialog("本次拔纤无用户掉线！");
            } else {
                view.showAlertDialog("掉线光猫个数不等于1，此次拔纤无效！");
            }
        } else {
            // Copies the unmatched row's ONTID, SN and (for SX) MAC into the shared fields and
            // into ontInfo, where hideLoading later needs them.
            for (int i = 0; i < items2.size(); i++) {
                if (!pulledItems.contains(items2.get(i))) {
                    HashMap<String, String> mItems = items2.get(i);
                    ontId = mItems.get("ONTID");
                    if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                        sn = mItems.get("SN");
                        view.setPullWireSn(sn);
                    } else if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                        sn = mItems.get("SN");
                        ontMac = mItems.get("MAC");
                        view.setPullWireSn(ontMac);
                    }
                    view.setPullWireOntId(ontId);
                    ontInfo.setOltName(ontId);
                }
            }

            // 自动拆标，手动拆标
            if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                if (StringUtil.isEmpty(seriesCode) || !seriesCode.equalsIgnoreCase(sn)) {
                    items.get(selectedPosition).put("isClick", "true");
                } else {
                    //判断拆标方式：自动拆标、手动拆标
                    setSelectedPosition(-1);
                }
            } else if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                if (!StringUtil.isEmpty(ontMac) && ontMac.equalsIgnoreCase(lineMac)) {
                    setSelectedPosition(1);
                } else if (!StringUtil.isEmpty(sn) && sn.equalsIgnoreCase(lineMac)) {
                    setSelectedPosition(1);
                } else {
                    items.get(selectedPosition).put("isClick", "true");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Queries every ONT on the OLT PON port (TYPEID 1) with the values cached by showInfo.
     * OltQueryCallback gets the reply and NetworkErrorListener gets network failures.
     */
    public void loadOntList() {
        // TypeID为1是查olt或pon口下所有光猫信息，为2时查指定ontid信息
        JsonMap manageMap = JsonMap.create().put("TYPEID", "1")// 1-olt，2-ontid
                .put("CITYID", SysUser.getLocalNetId())// 本地网
                .put("OLTIP", oltIp)// olt ip
                .put("FACTORYID", oltFactoryId)// 厂商id
                .put("OLTPORT", ponPortName);// pon口名称
        new ServiceRequest(manageMap.toJSONObject(), "rms652MosService", "queryOntInfoByOltPon", new OltQueryCallback(this), new NetworkErrorListener(this), this.context).execute();
    }
}
