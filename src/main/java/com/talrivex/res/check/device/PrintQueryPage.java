/*
 * Queries physical-connection records from rms90Business2MosService page by page, shows them in a
 * checkable TailFiberAdapter list and prints the checked rows through one of two printer vendors.
 * attachActivity wires the list from the view that attachView supplies, then either loads a large
 * set at once through queryBigRes or waits for onTextChanged to start a paged search through
 * loadData. The callbacks in this package append to the shared items list and pageInfo. dismiss
 * shows a popup whose vendor button sets printMode, and reload then prints: it writes directly to
 * a BluetoothChat, or for the Ixvodor printer it first sends a queryLogBatchPrint request.
 * printBatch builds the Ixvodor XML job and also posts a logBatchPrint count.
 */
package com.talrivex.res.check.device;

import Jack.IxvodorPrinterHelper.AsyncProgress;
import Jack.IxvodorPrinterHelper.Print;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.adapter.TailFiberAdapter;
import com.talrivex.res.check.presenter.TextListener;
import com.talrivex.res.check.util.PrintXmlBuilder;
import com.talrivex.res.check.view.ListViewHost;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.MessageDialog;
import com.renvivel.renvivel.RenviVel;
import com.meldedex.android.BluetoothChat.BluetoothChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打印 尾纤信息查询页面
 */
public class PrintQueryPage extends ListPage implements TextListener {

    /**
     * Created in attachActivity over the inherited items list; reload prints its checked rows, and
     * the query callbacks call notifyDataSetChanged on it after appending rows.
     */
    TailFiberAdapter tailFiberAdapter;

    private ListViewHost view;
    /**
     * Taken from the attached ListViewHost in attachActivity, so attachView must run first; the
     * query callbacks set its footer state.
     */
    ListView4C listView;

    /**
     * Modes 1 and 2 both take the Bluetooth branch in reload(). Mode 3 takes the Ixvodor branch.
     * BluetoothConnectClickListener sets 2 and IxvodorPrintClickListener sets 3.
     */
    private final int modeBluetoothScan = 1;
    private final int modeBluetooth = 2;
    private final int modePrinter = 3;

    /**
     * Both hold the same Activity from attachActivity; the callbacks and listeners in this package
     * read them to show toasts and build dialogs.
     */
    Activity activity;
    Context context;

    final ArrayList<String> unprintedItems = new ArrayList<String>(); // 未打印的记录列表,用于提示用户

    /** 蓝牙连接对象 */
    BluetoothChat bluetoothChat = null;
    private RenviVel renviVel = null;
    /**
     * Created when first needed by IxvodorPrintClickListener; reload treats null as no Ixvodor
     * printer.
     */
    Print ixvodorPrint = null;
    /**
     * 获取蓝牙适配器，以操作这些对象
     */
    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /** 打印模式，-1 表示尚未选择打印厂商 */
    int printMode = -1;

    /**
     * 资源规格Id
     */
    private String resSpecId;
    private String serviceName = "rms902MosService";
    /**
     * Set true by printBatch just before it hands the print task to AsyncProgress, and again by
     * PrintDismissListener when that dialog is dismissed.
     */
    boolean printDone = false;

    @Override
    protected void putExtra(String key, String value) {
    }

    @Override
    public void attachView(BaseView view) {
        // The cast requires the attached view to be a ListViewHost, otherwise a ClassCastException
        // is thrown; attachActivity relies on it for getListView and dismiss relies on it for
        // getView.
        this.view = (ListViewHost) view;

    }

    @Override
    public void attachActivity(Activity activity) {
        arguments.getString("");
        this.activity = activity;
        this.context = activity;

        // The adapter shares the inherited items list, so rows that the callbacks append appear
        // after notifyDataSetChanged without any copying.
        tailFiberAdapter = new TailFiberAdapter(context, this, this.items);

        listView = view.getListView();
        listView.setAdapter(tailFiberAdapter);
        tailFiberAdapter.setListView(listView);
        // A fresh PageInfo built with 10 replaces any earlier paging state, and items is emptied,
        // so each attach starts from an empty list.
        this.pageInfo = new PageInfo(10);
        this.items.clear();
        // When isShowFilter is false (its default is true) the large-resource query runs at once;
        // otherwise nothing loads until onTextChanged receives text.
        boolean isShowFilter = arguments.getBoolean("isShowFilter", true);
        if (!isShowFilter) {
            queryBigRes();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    /**
     * Each text change starts a new search: the text is stored as the spec id for loadData, paging
     * rewinds and old rows are dropped before the first page is requested.
     */
    @Override
    public void onTextChanged(String text) {
        resSpecId = text;
        this.pageInfo.reset();
        this.items.clear();
        loadData();
    }

    /**
     * Prints the checked rows with the vendor chosen in the dismiss popup; Bluetooth modes 1 and 2
     * write the XML straight to the printer, and mode 3 only starts the server query.
     */
    @Override
    public void reload() {
        // Emptied at the start of each run, so entries from an earlier print never show in the
        // unprinted dialog.
        unprintedItems.clear();
        // The checked rows are read once and used by both print paths.
        final ArrayList<HashMap<String, String>> adapterItems = tailFiberAdapter.getCheckedItems();
        if (listView != null) {
            // With no rows checked a hint toast is shown and nothing else happens; the listView
            // check above makes reload do nothing before attachActivity.
            if (adapterItems.size() < 1) {
                AlertDialog.makeToast(activity, MsgType.INFO, "请选查询尾纤信息!").show();
            } else {
                try {
                    // printMode stays -1 until a vendor button in the dismiss popup is clicked, so
                    // printing is refused until then.
                    if (StringUtil.isEmpty(printMode) || -1 == printMode) {
                        AlertDialog.makeToast(activity, MsgType.INFO, "请点击右上角打印机图标选择打印厂商!").show();
                        return;
                    }
                } catch (Exception e) {
                }

                switch (printMode) {
                case modeBluetoothScan:
                case modeBluetooth:

                    // 指定打印机：
                    if (bluetoothChat != null && bluetoothChat.mChatService.getState() == 3) {
                        // 给xml头部添加 <Data>
                        StringBuilder printMsgBuilder = new StringBuilder();
                        // The job is one <Data> document: the header and opening tag here, one
                        // fragment for each checked row, and the closing tag added after the log
                        // request is started.
                        printMsgBuilder.append("<?xml version='1.0' encoding='utf-8' ?>");
                        printMsgBuilder.append("<Data>");

                        String rs = "";

                        for (int i = 0; i < adapterItems.size(); i++) {
                            HashMap<String, String> hashMap = adapterItems.get(i);
                            // Rows for which the builder returns an empty string are left out of
                            // the document; the builder also receives unprintedItems, which the
                            // dialog shows after a successful send.
                            String singlePrintXml = PrintXmlBuilder.buildF3sPrintXml(hashMap, unprintedItems, context);
                            if (!StringUtil.isEmpty(singlePrintXml)) {
                                printMsgBuilder.append(singlePrintXml);
                            }
                        }
                        // 计数 打印功能 要带上操作人
                        JsonMap printLogObj = JsonMap.create().put("printUser", SysUser.getLoginName());

                        // The print log carries only each checked row's sn, and it is started
                        // before the printer is written, so the count is sent even if printing
                        // then fails.
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < adapterItems.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sn", StringUtil.asString(adapterItems.get(i).get("sn")));
                            jsonArray.add(jsonObject);
                        }

                        printLogObj.put("QRCodeForJson", jsonArray);

                        ServiceRequest printLogRequest = new ServiceRequest(printLogObj.toJSONObject(), "rms90Business2MosService",
                                "logBatchPrint", new PrintLogCallback(this), activity);
                        printLogRequest.execute();

                        printMsgBuilder.append("</Data>");

                        try {

                            // The returned text is shown only if the service still reports state 3
                            // afterwards; a null result or any other state gives the connection
                            // error toast instead.
                            rs = bluetoothChat.dayingshj(printMsgBuilder.toString(), activity);

                            if (3 == bluetoothChat.mChatService.getState() && rs != null) {
                                Toast.makeText(context, rs, Toast.LENGTH_SHORT).show();

                                // The unprinted dialog appears only after a successful send and
                                // only when at least one row ended up in unprintedItems.
                                if (unprintedItems.size() > 0) {
                                    Dialog dialog = createUnprintedDialog();
                                    dialog.show();
                                }
                            } else {
                                Toast.makeText(context, "打印设备连接异常，无法获取打印结果！", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "打印失败,请检查是否连接打印机!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when no BluetoothChat exists or its state is not 3, for example
                        // right after a vendor click while the service still reports state 1.
                        Toast.makeText(context, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case modePrinter:
                    // 选择打印机：
                    if (ixvodorPrint != null) {
                        // Ixvodor printing first asks the server for print info on the selected
                        // rows. The response goes to ListScrollListener together with those rows.
                        queryLogBatchPrint(adapterItems);
                    } else {
                        Toast.makeText(context, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Builds and shows a centred popup with a single vendor button; clicking it closes the popup
     * and sets printMode through the listener attached below.
     */
    @Override
    public void dismiss() {

        LinearLayout linearLayout = new LinearLayout(context);
        PopupWindow popupWindow = new PopupWindow(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The translucent background together with the focusable and outside-touchable settings
        // lets a touch outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        // The container is given a height of 40dp, converted to pixels by ViewUtils.dpToPx.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(context, 40.0F)));

        Button4C button = new Button4C(context);
        button.setText("理念打印");

        Button4C button2 = new Button4C(context);
        button2.setText("品胜");

        LinearLayout.LayoutParams btnlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 根据省分编码，决定可以选择使用哪个打印机
        String provinceCode = SysUser.getProvinceCode();

        // Only one vendor button is ever added. Province TJ gets button2 (Ixvodor), and every other
        // province gets the Bluetooth button.
        if (("TJ".equalsIgnoreCase(provinceCode))) {
            linearLayout.addView(button2, btnlayoutParams);
        } else {
            linearLayout.addView(button, btnlayoutParams);
        }

        if (button.isSelected()) {
            button.setTextColor(Color.parseColor("#ffffff"));
        }

        if (button2.isSelected()) {
            button2.setTextColor(Color.parseColor("#ffffff"));
        }

        // Listeners are attached to both buttons, but only the button added above is visible, so
        // only that vendor can be chosen.
        button.setOnClickListener(new BluetoothConnectClickListener(this, popupWindow));

        button2.setOnClickListener(new IxvodorPrintClickListener(this, popupWindow));

        // Shown centred over the host view, so attachView must have supplied that view.
        popupWindow.showAtLocation(view.getView(), Gravity.CENTER, 0, 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Requests the next page of records for the current search; PrintQueryCallback appends the
     * reply to items and decides whether the footer offers another page.
     */
    @Override
    public void loadData() {
        // deviceId and deviceSubType from the arguments are sent as the parent resource id and
        // parent spec id, both defaulting to an empty string; resSpecId stays null until
        // onTextChanged sets it.
        String id = arguments.getString("deviceId", "");
        // 资源规格ID
        String resSpecId76 = arguments.getString("deviceSubType", "");
        // The page number comes from pageInfo.nextPage() and the page size from pageInfo; pageSum
        // and rowCount are sent as 0, and the callback stores the counts the server returns.
        JsonMap obj = JsonMap
                .create()
                .put("PhysicalConnPrintQueryReq", JsonMap.create().put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId()).put("resSpecId", resSpecId).put("aParentResSpecId", resSpecId76).put("aParentResId", id))
                .put("pageInfo",
                        JsonMap.create().put("pageNo", this.pageInfo.nextPage()).put("pageSize", this.pageInfo.getPageSize()).put("pageSum", 0)
                                .put("rowCount", 0));
        ServiceRequest request = new ServiceRequest(obj.toJSONObject(), "rms90Business2MosService", "physicalConnPrintQuery",
                new PrintQueryCallback(this), context);
        request.execute();

    }

    /**
     * 查询待打印记录的打印信息
     * 
     * @param results
     *            选中的记录
     */
    private void queryLogBatchPrint(List<HashMap<String, String>> results) {
        // Each selected row becomes one entry: sn, resId taken from physicalConnId, resName taken
        // from aResName, and resSpecId, each passed through StringUtil.asString.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < results.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sn", StringUtil.asString(results.get(i).get("sn")));
            jsonObject.put("resId", StringUtil.asString(results.get(i).get("physicalConnId")));
            jsonObject.put("resName", StringUtil.asString(results.get(i).get("aResName")));
            jsonObject.put("resSpecId", StringUtil.asString(results.get(i).get("resSpecId")));

            jsonArray.add(jsonObject);
        }

        // The staff block carries the logged-in user's id, name, local network id and area id.
        JsonMap obj = JsonMap
                .create()
                .put("QRCodeForJson", jsonArray)
                .put("staffInfo",
                        JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()));

        ServiceRequest request = new ServiceRequest(obj.toJSONObject(), "rms90Business2MosService", "queryLogBatchPrint", new ListScrollListener(
                this, results), activity);
        request.execute();
    }

    /**
     * 批量 打印
     * 
     * @param results
     *            待打印的记录
     */
    void printBatch(List<HashMap<String, String>> results) {
        // Null or empty input only shows a toast; nothing is printed or logged.
        if (null != results && results.size() > 0) {
            // 给xml头部添加 <Data>
            StringBuilder printMsgBuilder = new StringBuilder();

            printMsgBuilder.append("<?xml version='1.0' encoding='utf-8' ?>");
            printMsgBuilder.append("<Data>");

            for (int i = 0; i < results.size(); i++) {
                HashMap<String, String> hashMap = results.get(i);
                // Each row map is changed in place, gaining accNbr and busiTypeName from the page
                // arguments (an empty string when absent) before its XML fragment is built.
                if (null != arguments) {
                    hashMap.put("accNbr", arguments.getString("accNbr", ""));
                    hashMap.put("busiTypeName", arguments.getString("busiTypeName", ""));
                }
                // Rows that give an empty fragment are dropped; unprintedItems is passed to the
                // builder as well.
                String singlePrintXml = PrintXmlBuilder.buildLightJumperPrintXml(hashMap, unprintedItems);

                if (!StringUtil.isEmpty(singlePrintXml)) {
                    printMsgBuilder.append(singlePrintXml);
                }

            }

            printMsgBuilder.append("</Data>");

            String reqAction = "正在打印中，请稍后...";
            printDone = true;
            // The XML builder goes to PrintTask, and AsyncProgress.indeterminate runs it with
            // reqAction as the text, ResultAdapter and PrintDismissListener.
            AsyncProgress.indeterminate(activity, new ResultAdapter(this), reqAction, new PrintTask(this, printMsgBuilder),
                    new PrintDismissListener(this));

            // 计数
            JsonMap printLogObj = JsonMap.create().put("printUser", SysUser.getStaffId());

            // Unlike the Bluetooth log in reload, which sends the login name as printUser, this
            // log sends the staff id and adds a staffInfo block.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < results.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", StringUtil.asString(results.get(i).get("sn")));
                jsonArray.add(jsonObject);
            }

            printLogObj.put("QRCodeForJson", jsonArray);

            printLogObj
                    .put("staffInfo",
                            JsonMap.create().put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
                                    .put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()));

            // BatchPrintCallback handles the reply and shows a toast only on failure.
            ServiceRequest printLogRequest = new ServiceRequest(printLogObj.toJSONObject(), "rms90Business2MosService", "logBatchPrint",
                    new BatchPrintCallback(this), activity);
            printLogRequest.execute();

        } else {
            Toast.makeText(context, "没有对应的记录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills a caller-supplied MessageDialog with the title, a confirm button that runs listener
     * and a cancel button handled by PrintQueryCancelClickListener, then shows it.
     */
    void showConfirmDialog(String title, View.OnClickListener listener, MessageDialog dialog) {
        dialog.setTitle(title);
        dialog.setPositiveButton("确认", listener);
        dialog.setNegativeButton("取消", new PrintQueryCancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Loads up to 999 rows for the logicConnId argument in one request with the resSpecId literal
     * 402107; pageInfo is not used to build the request, and BigResQueryCallback appends the rows.
     */
    public void queryBigRes() {
        String id = arguments.getString("logicConnId", "");

        JsonMap obj = JsonMap.create()
                .put("PhysicalConnPrintQueryReq", JsonMap.create().put("id", id).put("resSpecId", "402107"))
                .put("pageInfo", JsonMap.create().put("pageNo", 1).put("pageSize", 999));
        ServiceRequest request = new ServiceRequest(obj.toJSONObject(), "rms90Business2MosService", "physicalConnPrintQuery4BigRes",
                new BigResQueryCallback(this), context);
        request.execute();
    }

    /**
     * Builds a dialog listing each entry of unprintedItems below a heading, inside a scroll view,
     * without showing it; the content is half the screen's width and height, for example 540 by
     * 960 pixels on a 1080 by 1920 display.
     */
    public Dialog createUnprintedDialog() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = (int) (display.getHeight() * 0.5);
        int width = (int) (display.getWidth() * 0.5);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView matchText = new TextView(context);
        matchText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        matchText.setGravity(Gravity.CENTER);
        matchText.setText("未打印列表(缺失二维码信息)");
        linearLayout.addView(matchText);
        linearLayout.addView(scrollView);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < unprintedItems.size(); i++) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(unprintedItems.get(i));
            linearLayout2.addView(textView);
        }

        scrollView.addView(linearLayout2);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // The OK button only dismisses the dialog; unprintedItems keeps its entries until the next
        // reload clears it.
        builder.setView(linearLayout).setPositiveButton("确定", new DismissOkListener(this));
        Dialog dialog = builder.create();

        return dialog;
    }
}
