/*
 * Runs a screen where the user finds addresses by typed text or a scanned code, pages through the
 * results, drills into child addresses, ticks rows and prints labels for them over Bluetooth.
 * onCreate builds the title bar, search view, a generated list page and a footer, then requests
 * the address-level dictionary, which readData stores and getDictionaryKey uses to turn addrLevel
 * into a display name. queryAddress and queryLowerAddress send paged requests whose replies
 * addrQueryAfterFun and addrQueryLowerAfterFun parse into addrItems before reloading the list.
 * pageNo, rowCount, parentAddressId and addrItems are shared by both paths and are reset before
 * each fresh search or drill-down. Ticked rows are marked by a drawable id under "select_ck"; the
 * print paths turn them into XML through buildPrintItem, which records rows lacking an SN in
 * unprintedSns.
 */
package com.talrivex.res.manage.activity.assistant;

import Jack.IxvodorPrinterHelper.Print;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.manage.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.QrScanSearchView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BluetoothPairDialog;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.PairListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;
import com.pelvenex.pelvenex.PelveNex;
import com.renvivel.renvivel.RenviVel;
import com.meldedex.android.BluetoothChat.BluetoothChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 地址查询
 */
public class AddrQueryActivity extends Activity implements PairListener
{

    // 根LinearLayout
    LinearLayout rootLayout = null;
    // 标题Barview
    private TitleBarView titleBar;
    /**
     * Text typed here takes priority over a scanned code in queryAddress; onLowerAddressClick
     * empties it on each drill-down.
     */
    private QrScanSearchView4C searchView = null;
    // 代管地址数据集合union
    final ArrayList<HashMap<String, Object>> addrItems = new ArrayList<HashMap<String, Object>>();

    /**
     * Page last requested or reported. Each query increments it before sending and each reply
     * overwrites it with the page number the server returns; a value of 0 before a query makes
     * that query ask for page 1.
     */
    int pageNo = 0;
    // 每次加载数量
    private final int pageSize = 10;
    // 代管地址列表listview
    private ListView4C listView = null;
    /**
     * Created by createFooterBar; its right-hand text "打印" is wired to lowerClickListener.
     */
    private PageFooterBar4Text footerBar;
    // 查询地址级别
    int addrLevel = 6;
    // 所有地址级别
    final ArrayList<HashMap<String, Object>> dictionaryItems = new ArrayList<HashMap<String, Object>>();
    private HashMap<Integer, String> idNames = new HashMap<Integer, String>();
    // 扫描得到的SN码
    private String querySn;
    /**
     * Id of the address whose children are listed. When it is empty, queryLowerAddress falls back
     * to the scanned code in querySn.
     */
    private String parentAddressId = "";

    private int pageCount = 0;
    /**
     * Total row count reported by the last reply, compared with pageNo * pageSize to decide
     * whether the list footer offers another page.
     */
    private int rowCount = 0;
    // 最大级别
    private int maxLevel = 9;
    boolean isEnabled = true;
    // 蓝牙打印线程对象
    BluetoothChat bluetoothChat = null;
    // 是否往下级别查询
    private boolean isLowerQuery = false;
    // 蓝牙配对对话框
    BluetoothPairDialog pairDialog;
    // 请求码
    private final int dictionaryRequestCode = 1;
    // 缺少SN码未打印的地址集合
    final ArrayList<String> unprintedSns = new ArrayList<String>();

    /**
     * Created on the first successful pairing in pairListener and reused for every later print.
     */
    private PelveNex pelveNex;
    Handler handler = new Handler();
    // Get the local Bluetooth adapter
    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter
            .getDefaultAdapter();

    /**
     * Replaced by a new window on each showPrintMenu call.
     */
    PopupWindow popupWindow;
    /**
     * Created on demand by getPrintHelper; onPause closes its Bluetooth link but keeps the object
     * for reuse.
     */
    public Print printHelper;
    /** true 表示打印机已经打开 **/
    boolean isPrinterOpen;
    /**
     * Result of the last RenviVel label print.
     */
    boolean printSuccess = false;
    private boolean isReady = false;

    /**
     * 打印当前添加设备
     * 
     * @param map
     *            设备属性
     */
    void printSingleLabel(Map<String, Object> map)
    {
        // Builds one row of markup, "<row><type>6</type><text>SN,address</text></row>"; for sn
        // "S1" and detail_addr "A" the text part is "S1,A", and with no detail_addr it ends in a
        // bare comma.
        StringBuilder printBuilder = new StringBuilder();
        printBuilder.append("<row>");
        printBuilder.append("<type>").append(6).append("</type>");
        printBuilder.append("<text>");
        if (null != map.get("sn"))
        {
            //打印SN码
            printBuilder.append(map.get("sn")).append(",");
            //打印地址
            if (null != map.get("detail_addr"))
            {
                printBuilder.append(map.get("detail_addr"));
            }
            // The closing tags are appended only inside this branch, so the string is complete
            // exactly when an SN exists and is only then handed to the printer.
            printBuilder.append("</text>").append("</row>");
            RenviVel renviVel = new RenviVel();
            String path = printBuilder.toString();
            // Keeps the boolean returned by labelPrint so the outcome of the last label print can
            // be read after this method returns.
            printSuccess = renviVel.labelPrint(path);
        }
        else
        {
            // Without an SN nothing is sent and printSuccess keeps its previous value.
            Toast.makeText(this, "未获取到该设备SN码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打印勾选列表
     * 
     * @param printList
     */
    void printAddrList(List<Map<String, Object>> printList) throws java.io.IOException
    {
        // A chat service state other than 3 stops here with a reconnect toast before any XML is
        // built.
        if (bluetoothChat != null
                && bluetoothChat.mChatService.getState() != 3)
        {
            Toast.makeText(this, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
        }
        else
        {
            StringBuilder printContent = new StringBuilder();

            // The document is one <Data> element holding a <Print> node per item; items that yield
            // an empty string from buildPrintItem are left out, so a list of rows all lacking an
            // SN still produces "<Data></Data>".
            printContent.append("<?xml version='1.0' encoding='utf-8' ?>")
                    .append("<Data>");
            for (int i = 0; i < printList.size(); i++)
            {
                String item = buildPrintItem(printList.get(i));
                if (!StringUtil.isBlank(item))
                {
                    printContent.append(item);
                }
            }
            printContent.append("</Data>");
            try
            {
                String commond = printContent.toString();
                // The result text is shown only if the service state is still 3 after the send and
                // a non-null string came back; otherwise a connection-problem toast is shown.
                String result = bluetoothChat.dayingshj(commond, this);
                if (3 == bluetoothChat.mChatService.getState() && result != null)
                {
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                    // unprintedSns holds the addresses buildPrintItem skipped since the list was
                    // last cleared; when it is non-empty a dialog listing them follows the result
                    // toast.
                    if (unprintedSns.size() > 0)
                    {
                        Dialog dialog = createUnprintedDialog();
                        dialog.show();
                    }
                }
                else
                    Toast.makeText(this, "打印设备连接异常，无法获取打印结果！",
                            Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                // Any exception from building or sending the print data ends here with a generic
                // failure toast; nothing is retried.
                e.printStackTrace();
                Toast.makeText(this, "打印失败,请检查是否连接打印机!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 构建蓝牙打印数据节点
     * 
     * @param data
     * @return
     */
    String buildPrintItem(Map<String, Object> data)
    {
        // Builds one <Print> node: a fixed CodeType, a QRCode holding the SN, a Text whose name
        // attribute is the current level's dictionary name plus "名称", and a maintainer Text.
        // Example: sn "S9", detail_addr empty, maintain_staff_name "n1", no phone gives QRCode
        // "S9", an address Text of " " and a maintainer Text of "n1".
        StringBuilder printBuilder = new StringBuilder();
        printBuilder.append("  <Print>");
        // 设备类型名称
        printBuilder.append("　<CodeType name='资源类型'>");
        // Every node carries the same CodeType value 1005 whatever the row contains.
        printBuilder.append("1005").append("</CodeType>");
        // 详细地址
        String addr = StringUtil.toStringOrEmpty(data.get("detail_addr"));
        // All four fields are read through toStringOrEmpty so the isBlank checks below decide what
        // is printed.
        String sn = StringUtil.toStringOrEmpty(data.get("sn"));
        String maintain_staff_name = StringUtil.toStringOrEmpty(data
                .get("maintain_staff_name"));
        String maintain_staff_tel_nbr = StringUtil.toStringOrEmpty(data
                .get("maintain_staff_tel_nbr"));
        // sn
        if (!StringUtil.isBlank(sn))
        {
            printBuilder.append("　<QRCode name='二维码'>");
            printBuilder.append(sn).append("</QRCode>");
            // 地址
            printBuilder.append("　<Text name='"
                    + getDictionaryKey(ValueConverter
                            .toTrimmedString(addrLevel)) + "名称'>");
            // A blank address is written as a single space, so the Text element always has
            // content.
            if (!StringUtil.isBlank(addr))
            {
                printBuilder.append(addr).append("</Text>");
            }
            else
            {
                printBuilder.append(" ").append("</Text>");
            }
            // 维护人
            printBuilder.append(" <Text name='维护人/电话:'> ");
            // Both name and phone give "name/phone", for example "n1/t1"; with only one of them
            // that one alone is printed; with neither the element is left empty.
            if (!StringUtil.isBlank(maintain_staff_tel_nbr)
                    && !StringUtil.isBlank(maintain_staff_name))
            {
                printBuilder.append(
                        maintain_staff_name + "/" + maintain_staff_tel_nbr)
                        .append("</Text>");
            }
            else if (!StringUtil.isBlank(maintain_staff_tel_nbr))
            {
                printBuilder.append(maintain_staff_tel_nbr).append("</Text>");
            }
            else if (!StringUtil.isBlank(maintain_staff_name))
            {
                printBuilder.append(maintain_staff_name).append("</Text>");
            }
            else
            {
                printBuilder.append("").append("</Text>");
            }
            printBuilder.append("  </Print>");
            return printBuilder.toString();
        }
        else
        {
        	// A row with no SN records its address, possibly an empty string, in unprintedSns and
        	// returns "", which both callers skip when assembling <Data>.
        	unprintedSns.add(addr);
            return "";
        }

    }

    /**
     * 查询地址下级地址
     * 
     * @param addressId
     */
    private void queryLowerAddress(String addressId)
    {
        // Incremented before anything is checked, so after a reset to 0 the request asks for page
        // 1; the reply then replaces pageNo with the server's PAGE_NO.
        pageNo++;
        JsonMap Properties = JsonMap.create();
        // A parent address id takes priority; without one the scanned code is sent as SN, and if
        // that is blank too a toast is shown and no request is made.
        if (!StringUtil.isBlank(addressId))
        {
            Properties.put("PARENT_ADDRESS_ID", addressId);
        }
        else
        {
            if (StringUtil.isBlank(querySn))
            {
                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "查询信息为空！")
                        .show();
                return;
            }
            Properties.put("SN", querySn);
        }
        // Set only once the input check has passed; onActivityResult reads it to decide whether a
        // newly scanned code re-runs this query or queryAddress.
        isLowerQuery = true;
        /*----------------------------构建查询参数--------------------------- */
        Properties.put("LOCAL_NET_ID", SysUser.getLocalNetId());

        Properties.put("AREA_ID", SysUser.getAreaId());

        // This service pages with PAGE, PAGE_NO and PAGE_SIZE, unlike the PagInfo, PageNo and
        // PageSize keys used by queryAddress; its reply also reports paging under PAGE.
        Properties.put("PAGE",
                JsonMap.create().put("PAGE_NO", pageNo).put("PAGE_SIZE", pageSize));
        JsonMap jsonMap = JsonMap.create().put("CPN_4_MOS_ADDR_CHILD_REQ",
                Properties);
        // The fourth argument names addrQueryLowerAfterFun, the public method below that parses
        // this reply, so renaming one needs the other renamed too.
        ServiceRequest sReq = new ServiceRequest(
                JSONObject.parseObject(jsonMap.toString()), "rms2MosService",
                "queryChildrenAddrFromMos", "addrQueryLowerAfterFun", this);
        sReq.execute();

    }

    /**
     * 打开ActivityDialog 界面
     */
    final void openDictionaryDialog()
    {
        // Opens the dialog by action string; the bundle tells it which category to load and which
        // node names to read as key and value.
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        Bundle bundle = new Bundle();

        bundle.putString("keyNodeName", "key");
        bundle.putString("valueNodeName", "value");
        // categoryId字典Id title 对话框标题 keyNodeName
        // DictionaryName字典名字节点名称 valueNodeName DictionaryId字典Id节点名
        // resultCode 对话框返回码
        bundle.putString("categoryId", "2015111201");
        // The dialog is asked to answer with result code 1, which onActivityResult treats as a
        // level pick carrying "key" and "value"; the same number is used as the request code.
        bundle.putInt("resultCode", dictionaryRequestCode);
        bundle.putString("title", "地址级别");

        intent.putExtras(bundle);

        startActivityForResult(intent, dictionaryRequestCode);

    }

    /**
     * With the dictionary loaded the title becomes the name for addrLevel; otherwise it only
     * requests the dictionary, and since readData does not set the title, the title changes on a
     * later call.
     */
    private void updateTitle()
    {
        if (dictionaryItems.size() > 0)
        {
            titleBar.setTitleText(ValueConverter.toTrimmedString(getDictionaryKey(ValueConverter.toTrimmedString(addrLevel))));
        }
        else
        {
            queryDictionary();
        }

    }

    /**
     * 查询用户地址字典项
     */
    private void queryDictionary()
    {
        // A single request filtered by category id; its reply goes to readData, which appends to
        // dictionaryItems. Calling this twice appends the levels twice, which getDictionaryKey
        // tolerates because it stops at the first match.
        JsonMap Properties = JsonMap.create();

        /*----------------------------构建查询参数--------------------------- */
        Properties.put("DictionaryType", "dictionary");
        Properties.put("DictionaryParameters",
                JsonMap.create()
                        .put("DictionaryParameter",

                                JsonMap.create().put("ParameterID", "categoryid")
                                        .put("ParameterValue", "2015111201")));
        JsonMap jsonMap = JsonMap.create().put("DictionaryQueryRequest",
                Properties);
        ServiceRequest sReq = new ServiceRequest(
                JSONObject.parseObject(jsonMap.toString()), "rms2MosService",
                "querydictionarybyparameter", "readData", this);
        sReq.setShowProgress(true);
        sReq.execute();
    }

    /**
     * 地址查询
     */
    final void queryAddress()
    {
        // Cleared first so that a later scan result repeats a top-level search rather than a child
        // query.
        isLowerQuery = false;
        pageNo++;
        JsonMap Properties = JsonMap.create();
        // Typed text takes priority over the scanned code; if both are blank a toast is shown and
        // no request is made.
        if (!StringUtil.isBlank(searchView.getText()))
        {
            Properties.put("ADDR_INFO", searchView.getText());
        }
        else
        {
            if (StringUtil.isBlank(querySn))
            {
                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "查询信息为空！")
                        .show();
                return;
            }
            Properties.put("SN", querySn);
        }
        Properties.put("LOCAL_NET_ID", SysUser.getLocalNetId());
        // TYPE is always "0" and ADDR_LEVEL is the level picked in the dialog or reached by
        // drilling down.
        Properties.put("TYPE", "0");
        Properties.put("AREA_ID", SysUser.getAreaId());
        Properties.put("ADDR_LEVEL", addrLevel);
        // pageNo was incremented above, so a fresh search sends PageNo 1 with PageSize 10.
        Properties.put("PagInfo",
                JsonMap.create().put("PageNo", pageNo).put("PageSize", pageSize));
        Properties.put("ACCESS_INFO",
                JsonMap.create().put("STAFF_ID", SysUser.getStaffId())
                        .put("STAFF_NAME", SysUser.getLoginName()));
        JsonMap jsonMap = JsonMap.create().put("ADDR_QUERY_REQ", Properties);

        // The reply is parsed by addrQueryAfterFun, named by the fourth argument.
        ServiceRequest sReq = new ServiceRequest(
                JSONObject.parseObject(jsonMap.toString()), "rms2MosService",
                "addrQuery4CPN", "addrQueryAfterFun", this);
        sReq.execute();

    }

    /**
     * With addrLevel starting at 6 and maxLevel 9, rows offer a child link at levels 6, 7 and 8;
     * once three drill-downs reach 9 new rows get none.
     */
    private boolean hasLowerLevel()
    {
        return addrLevel < maxLevel;
    }

    /**
     * 获取checkbox选中的集合
     * return
     */
    final List<Map<String, Object>> getCheckedItems()
    {
        // Walks the adapter rather than addrItems and keeps rows whose "select_ck" equals the
        // checked drawable id; rows never tapped have no "select_ck" entry, since the parsers set
        // "img_select" instead.
        List<Map<String, Object>> checkedItems = new ArrayList<Map<String, Object>>();
        int checkedImgResId = R.drawable.checkbox_checked;
        Map<String, Object> item = null;
        for (int i = 0, n = listView.getAdapter().getCount(); i < n; i++)
        {
            // Each adapter item is cast to a Map; the rows come from the maps built by the reply
            // parsers.
            item = (Map<String, Object>) listView.getAdapter().getItem(i);
            if (null != item
                    && checkedImgResId == ValueConverter
                            .toInt(item.get("select_ck")))
            {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    /**
     * 显示打印菜单
     */
    final void showPrintMenu()
    {
        // Builds a vertical popup with two print buttons, plus two more when the user's province
        // code is "SX", ignoring case.
        Context context = getBaseContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(
                        context, 40.0F)));
        Button4C btnPrintSelected = new Button4C(context);
        Button4C btnPrintAll = new Button4C(context);
        Button4C btnPrintLabel = new Button4C(context);
        Button4C button4cprintPsh = new Button4C(context);
        btnPrintLabel.setText("品胜打印");
        btnPrintSelected.setText("开玛打印");
        btnPrintAll.setText("理念打印");
        button4cprintPsh.setText("杭州舜普打印");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(btnPrintAll, layoutParams);
        linearLayout.addView(btnPrintSelected, layoutParams);
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode()))
        {
            linearLayout.addView(btnPrintLabel, layoutParams);
            linearLayout.addView(button4cprintPsh, layoutParams);
        }

        if (btnPrintLabel.isSelected())
        {
            btnPrintLabel.setTextColor(Color.parseColor("#ffffff"));
        }
        if (btnPrintSelected.isSelected())
        {
            btnPrintSelected.setTextColor(Color.parseColor("#ffffff"));
        }
        if (btnPrintAll.isSelected())
        {
            btnPrintAll.setTextColor(Color.parseColor("#ffffff"));
        }
        if (button4cprintPsh.isSelected())
        {
            button4cprintPsh.setTextColor(Color.parseColor("#ffffff"));
        }

        // Each button gets a listener built with this activity; the popup is kept in the
        // popupWindow field.
        btnPrintSelected.setOnClickListener(new PrintResultClickListener(this));
        btnPrintAll.setOnClickListener(new PrintSelectedClickListener(this));
        btnPrintLabel.setOnClickListener(new PrintCheckClickListener(this));
        button4cprintPsh.setOnClickListener(new ShowPanelClickListener(this));

        // Sized to its content, shown at the centre of rootLayout over a translucent black
        // background; focusable with outside touches allowed, so a tap outside closes it.
        popupWindow = new PopupWindow(linearLayout,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                0x55000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取选中项的SN码或详细地址
     * return
     */
    final List<Map<String, Object>> getCheckedSnAddrs()
    {
        // For each ticked row keeps only "sn" when that key exists, even if its value is null,
        // otherwise only "detail_addr"; rows with neither key are dropped. A row with both yields
        // just its SN.
        List<Map<String, Object>> snAddrs = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> checkedItems = getCheckedItems();
        Map<String, Object> sn;
        for (int i = 0; i < checkedItems.size(); i++)
        {
            sn = new HashMap<String, Object>();
            if (checkedItems.get(i).containsKey("sn"))
            {
                sn.put("sn", checkedItems.get(i).get("sn"));
            }
            else if (checkedItems.get(i).containsKey("detail_addr"))
            {
                sn.put("detail_addr", checkedItems.get(i).get("detail_addr"));
            }
            if (sn.size() > 0)
            {
                snAddrs.add(sn);
            }
        }
        return snAddrs;
    }

    /**
     * 获取选中项的打印字段
     * 
     * @return
     */
    final List<Map<String, Object>> getCheckedPrintItems()
    {
        // Copies only sn, detail_addr, maintain_staff_name and maintain_staff_tel_nbr from each
        // ticked row into a fresh map, ready for buildPrintItem.
        List<Map<String, Object>> snAddrs = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> checkedItems = getCheckedItems();
        for (int i = 0; i < checkedItems.size(); i++)
        {
            Iterator<String> iterator = checkedItems.get(i).keySet().iterator();
            String key = null;
            Map<String, Object> sn = new HashMap<String, Object>();
            while (iterator.hasNext())
            {
                // Keys are matched ignoring case but values are read back with the lowercase name;
                // the parsers store lowercase keys, so both agree.
                key = iterator.next().toString();
                if ("sn".equalsIgnoreCase(key))
                {
                    sn.put("sn", checkedItems.get(i).get("sn"));
                }
                else if ("detail_addr".equalsIgnoreCase(key))
                {
                    sn.put("detail_addr", checkedItems.get(i).get("detail_addr"));
                }
                else if ("maintain_staff_name".equalsIgnoreCase(key))
                {
                    sn.put("maintain_staff_name",
                            checkedItems.get(i).get("maintain_staff_name"));
                }
                else if ("maintain_staff_tel_nbr".equalsIgnoreCase(key))
                {
                    sn.put("maintain_staff_tel_nbr",
                            checkedItems.get(i).get("maintain_staff_tel_nbr"));
                }
            }
            // Rows with none of the four fields are dropped instead of yielding an empty map.
            if (sn.size() > 0)
            {
                snAddrs.add(sn);
            }
        }
        return snAddrs;
    }

    /**
     * 获取打印实例
     * 
     * @return
     */
    final Print getPrintHelper()
    {
        // Created once on first use and reused; onPause closes its connection without discarding
        // it.
        if (printHelper == null)
        {
            printHelper = new Print(this);
        }
        return printHelper;
    }

    /**
     * Linear search comparing each entry's trimmed "value" with the argument, ignoring case, and
     * returning that entry's trimmed "key". With an entry {key "X", value "6"} and addrLevel 6 it
     * returns "X"; with no match or an empty dictionary it returns "".
     */
    public String getDictionaryKey(String value)
    {
        String key = "";
        for (int i = 0; i < dictionaryItems.size(); i++)
        {
            String item = ValueConverter.toTrimmedString(dictionaryItems.get(i)
                    .get("value"));
            if (String.valueOf(value).equalsIgnoreCase(item))
            {
                key = ValueConverter
                        .toTrimmedString(dictionaryItems.get(i).get("key"));
                break;
            }
        }
        return key;
    }

    public boolean loadLayout()
    {
        // The generated page's id is read from stored preferences; a missing or blank id shows a
        // toast and returns false, and onCreate then adds no list.
        PreferenceStore pageinfo = new PreferenceStore(
                "com.talrivex.rms.pageinfo");
        String pageId = "";
        if (pageinfo.contains("40000538"))
        {
            pageId = pageinfo.getDecodedString("40000538");
        }
        if (StringUtil.isBlank(pageId))
        {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "获取界面数据失败")
                    .show();
            return false;
        }
        // 创建页面
        ArrayList<Variable> variables = new ArrayList<Variable>();
        View page;
        try
        {
            // Any UIException while building the page is reported with the same toast and a false
            // result.
            page = PageBuilder.createPage(this, this, pageId, variables);
        }
        catch (UIException e)
        {
            e.printStackTrace();
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "获取界面数据失败")
                    .show();
            return false;
        }
        // 地址集合ListView
        listView = (ListView4C) page.findViewById(ValueConverter
                .toInt(40000540));
        ((ViewGroup) listView.getParent()).removeAllViews();

        // listView has just been detached from the generated page so onCreate can place it in its
        // own container; a view that still has a parent cannot be added to another.
        return true;
    }

    /**
     * 地址查询返回
     * 
     * @param data
     */
    public void addrQueryAfterFun(String data)
    {
        // The reply is a tree of objects with "nodeName" and either "value" or a child "nodes"
        // array. RESP_CODE and RESP_DESC give the outcome, PageInfo gives paging, and each
        // ADDR_INFOS node becomes one row appended to addrItems.
        JSONObject obj = JSONObject.parseObject(data);
        String respCode = "";
        String respDesc = "";
        if (null != obj)
        {
            JSONArray jsonArray = obj.getJSONArray("nodes");
            if (null != jsonArray && jsonArray.size() > 0)
            {
                JSONObject jsonObj;
                String nodeName;
                for (int i = 0, n = jsonArray.size(); i < n; i++)
                {
                    jsonObj = jsonArray.getJSONObject(i);
                    nodeName = jsonObj.getString("nodeName");
                    if ("RESP_CODE".equalsIgnoreCase(nodeName))
                    {
                        respCode = jsonObj.getString("value");
                    }
                    else if ("RESP_DESC".equalsIgnoreCase(nodeName))
                    {
                        respDesc = jsonObj.getString("value");
                    }
                    else if ("PageInfo".equalsIgnoreCase(nodeName))
                    {
                        JSONArray _jsonArray = jsonObj.getJSONArray("nodes");
                        if (null != _jsonArray && _jsonArray.size() > 0)
                        {
                            JSONObject _jsonObj;
                            for (int j = 0, m = _jsonArray.size(); j < m; j++)
                            {
                                _jsonObj = _jsonArray.getJSONObject(j);
                                if ("PageNo".equalsIgnoreCase(_jsonObj
                                        .getString("nodeName")))
                                {
                                    // The server's page number replaces the local counter, so the
                                    // next query asks for the page after it.
                                    pageNo = ValueConverter.toInt(_jsonObj
                                            .getString("value"));
                                }
                                else if ("PageCount"
                                        .equalsIgnoreCase(_jsonObj
                                                .getString("nodeName")))
                                {
                                    pageCount = ValueConverter.toInt(_jsonObj
                                            .getString("value"));
                                }
                                if ("Count".equalsIgnoreCase(_jsonObj
                                        .getString("nodeName")))
                                {
                                    rowCount = ValueConverter.toInt(_jsonObj
                                            .getString("value"));
                                }
                            }
                        }
                    }
                    else if (nodeName.equalsIgnoreCase("ADDR_INFOS"))
                    {
                        // Each child becomes one map entry: ADDR_ID is stored as "id", the value
                        // the row's view shows under the "id" tag, and every other node under its
                        // lowercased name, so DETAIL_ADDR becomes "detail_addr" as read by
                        // buildPrintItem.
                        HashMap<String, Object> itemMap = new HashMap<String, Object>();
                        String itemNodeName;
                        JSONArray _itemTradesJsArry = jsonObj
                                .getJSONArray("nodes");
                        if (_itemTradesJsArry != null
                                && _itemTradesJsArry.size() > 0)
                        {
                            JSONObject _itemObj;
                            for (int j = 0, k = _itemTradesJsArry.size(); j < k; j++)
                            {
                                _itemObj = _itemTradesJsArry.getJSONObject(j);
                                itemNodeName = _itemObj.getString("nodeName");
                                if ("ADDR_ID".equalsIgnoreCase(itemNodeName))
                                {
                                    itemMap.put("id", _itemObj
                                            .getString("value"));
                                }
                                else
                                {
                                    itemMap.put(itemNodeName.toLowerCase(),
                                            _itemObj.getString("value"));
                                }
                            }
                        }
                        // Fixed labels and icons for the row layout; the checkbox is set through
                        // "img_select", so every new row starts unticked.
                        itemMap.put("address", "地址详情:"); // 地址详情:
                        itemMap.put("img_select", R.drawable.checkbox_normal); // 选中图标
                        itemMap.put("detail", "覆盖详情》"); // 查看覆盖详情
                        itemMap.put("addr_cover", R.drawable.addr_cover); // 覆盖详情图标
                        itemMap.put("shoer", "地址简称:"); // 地址简称:
                        // 包含下级按钮数据
                        if (hasLowerLevel())
                        {
                            // The child-address link and arrow appear only while hasLowerLevel is
                            // true.
                            itemMap.put("lower_address", "下级地址》"); // 下级地址
                            itemMap.put("next_addr", R.drawable.next_addr); // 箭头图标
                        }
                        // Rows are appended even when the ADDR_INFOS node has no children, and
                        // addrItems keeps growing across pages until a new search or drill-down
                        // clears it.
                        addrItems.add(itemMap);
                    }
                }
                // 加载数据
                PageBuilder.setListData(listView, addrItems);
                // The list is reloaded whatever the code. RESP_CODE "1" shows RESP_DESC and leaves
                // the footer as it was; any other code, including empty, sets the footer. With
                // rowCount 25 and pageSize 10, page 2 gives 25 > 20 so another page is offered,
                // while page 3 gives 25 <= 30 so the footer is hidden.
                if ("1".equalsIgnoreCase(respCode))
                {
                    AlertDialog.makeToast(this, AlertDialog.MsgType.INFO,
                            respDesc).show();
                }
                else
                {
                    // 状态，一个记录也没有，进行加载更多按钮显示设定
                    if (rowCount <= pageNo * pageSize)
                    {
                        listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                    }
                    else
                    {
                        listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                    }
                }
            }
        }
    }

    /**
     * 下级地址查询返回
     * 
     * @param data
     */
    public void addrQueryLowerAfterFun(String data)
    {
        // Same tree format as addrQueryAfterFun with different node names: ResultInfo carries
        // ResultCode and ResultRemarks, PAGE carries PAGE_NO, PAGE_SUM and ROW_COUNT, and
        // ADDR_LIST holds one ADDR_INFO node per child address.
        JSONObject obj = JSONObject.parseObject(data);
        if (null != obj)
        {
            JSONArray jsonArray = obj.getJSONArray("nodes");
            if (null != jsonArray && jsonArray.size() > 0)
            {
                JSONObject jsonObj;
                JSONObject _jsonObj;
                String nodeName;
                String resultCode = "";
                String resultRemarks = "";
                for (int i = 0, n = jsonArray.size(); i < n; i++)
                {
                    jsonObj = jsonArray.getJSONObject(i);
                    nodeName = jsonObj.getString("nodeName");
                    if ("ResultInfo".equalsIgnoreCase(nodeName))
                    {
                        JSONArray _jsonArray = jsonObj.getJSONArray("nodes");

                        // ResultCode and ResultRemarks are taken from inside ResultInfo; if no
                        // ResultInfo node exists both stay empty.
                        for (int j = 0, m = _jsonArray.size(); j < m; j++)
                        {
                            _jsonObj = _jsonArray.getJSONObject(j);
                            if ("ResultCode".equalsIgnoreCase(_jsonObj
                                    .getString("nodeName")))
                            {
                                resultCode = _jsonObj.getString("value");
                            }
                            else if ("ResultRemarks".equalsIgnoreCase(_jsonObj
                                    .getString("nodeName")))
                            {
                                resultRemarks = _jsonObj.getString("value");
                            }
                        }

                    }
                    else if ("PAGE".equalsIgnoreCase(nodeName))
                    {
                        JSONArray _jsonArray = jsonObj.getJSONArray("nodes");
                        if (null != _jsonArray && _jsonArray.size() > 0)
                        {
                            for (int j = 0, m = _jsonArray.size(); j < m; j++)
                            {
                                _jsonObj = _jsonArray.getJSONObject(j);
                                if ("PAGE_NO".equalsIgnoreCase(_jsonObj
                                        .getString("nodeName")))
                                {
                                    // As in the top-level reply, the server's page number replaces
                                    // pageNo.
                                    pageNo = ValueConverter.toInt(_jsonObj
                                            .getString("value"));
                                }
                                else if ("PAGE_SUM".equalsIgnoreCase(_jsonObj
                                        .getString("nodeName")))
                                {
                                    pageCount = ValueConverter.toInt(_jsonObj
                                            .getString("value"));
                                }
                                if ("ROW_COUNT".equalsIgnoreCase(_jsonObj
                                        .getString("nodeName")))
                                {
                                    rowCount = ValueConverter.toInt(_jsonObj
                                            .getString("value"));
                                }
                            }
                        }
                    }
                    else if (nodeName.equalsIgnoreCase("ADDR_LIST"))
                    {
                        // 获取解析到的地址,封装到地址集合中
                        JSONArray array = jsonObj.getJSONArray("nodes");
                        JSONObject itemTrade;
                        String itemTradeName;
                        for (int j = 0; j < array.size(); j++)
                        {
                            itemTrade = array.getJSONObject(j);
                            itemTradeName = itemTrade.getString("nodeName");
                            if ("ADDR_INFO".equalsIgnoreCase(itemTradeName))
                            {
                                JSONArray _itemTradesJsArry = itemTrade
                                        .getJSONArray("nodes");
                                HashMap<String, Object> itemMap = new HashMap<String, Object>();
                                if (_itemTradesJsArry != null
                                        && _itemTradesJsArry.size() > 0)
                                {
                                    JSONObject _itemObj;
                                    String itemNodeName;
                                    for (int k = 0; k < _itemTradesJsArry
                                            .size(); k++)
                                    {
                                        _itemObj = _itemTradesJsArry
                                                .getJSONObject(k);
                                        itemNodeName = _itemObj
                                                .getString("nodeName");
                                        if ("ADDR_NAME"
                                                .equalsIgnoreCase(itemNodeName))
                                        {
                                            // ADDR_NAME is stored as "addr_info" and ADDR_ID as
                                            // "id"; all other nodes use their lowercased names.
                                            itemMap.put("addr_info",
                                                    _itemObj.getString("value"));
                                        }
                                        else if ("ADDR_ID"
                                                .equalsIgnoreCase(itemNodeName))
                                        {
                                            itemMap.put("id",
                                                    _itemObj.getString("value"));
                                        }
                                        else
                                        {
                                            itemMap.put(
                                                    itemNodeName.toLowerCase(),
                                                    _itemObj.getString("value"));
                                        }
                                    }
                                    itemMap.put("img_select",
                                            R.drawable.checkbox_normal); // 选中图标
                                    itemMap.put("address", "地址详情:"); // 地址详情:
                                    itemMap.put("detail", "覆盖详情》"); // 查看覆盖详情
                                    itemMap.put("shoer", "地址简称:"); // 地址简称:
                                    itemMap.put("addr_cover",
                                            R.drawable.addr_cover); // 覆盖图标
                                    if (hasLowerLevel())
                                    {
                                        itemMap.put("lower_address", "下级地址》"); // 下级地址》
                                        itemMap.put("next_addr",
                                                R.drawable.next_addr); // 箭头图标
                                    }
                                    // Unlike addrQueryAfterFun, a row is added only when its
                                    // ADDR_INFO node has children, so empty entries never reach
                                    // the list.
                                    addrItems.add(itemMap);
                                }

                            }
                        }
                    }
                }
                // 加载数据
                PageBuilder.setListData(listView, addrItems);
                // Here ResultCode "0" shows ResultRemarks and skips the footer update; any other
                // code, including empty, applies the same rowCount <= pageNo * pageSize rule as
                // the top-level reply.
                if ("0".equalsIgnoreCase(resultCode))
                {
                    AlertDialog.makeToast(this, AlertDialog.MsgType.INFO,
                            resultRemarks).show();
                }
                else
                {
                    // 状态，一个记录也没有，进行加载更多按钮显示设定
                    if (rowCount <= pageNo * pageSize)
                    {
                        listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                    }
                    else
                    {
                        listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                    }
                }
            }
        }
    }

    /**
     * 创建listview 列表里的footer状态显示区
     * 
     * return
     */
    protected View createFooterBar()
    {
        // A new footer is built on each call; lowerClickListener is a field set when the activity
        // is constructed, so it is already set when onCreate calls this.
        footerBar = new PageFooterBar4Text(this);
        footerBar.setRightText("打印",
                lowerClickListener, false);
        return footerBar;
    }

    /**
     * 自定义询问框
     */
    public Dialog createUnprintedDialog()
    {
        // Sizes the content to half the screen in each direction, for example 360 by 640 on a 720
        // by 1280 display, and lists every entry of unprintedSns, one per line, in a scroll view
        // under a heading.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView content = new ScrollView(this);
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        int height = (int) (d.getHeight() * 0.5);
        int width = (int) (d.getWidth() * 0.5);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
                height));
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tip = new TextView(this);
        tip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.setGravity(Gravity.CENTER);
        tip.setText("未打印列表(缺失二维码信息)");
        linearLayout.addView(tip);
        linearLayout.addView(content);
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < unprintedSns.size(); i++)
        {
            TextView sn = new TextView(this);
            sn.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            sn.setText(unprintedSns.get(i));
            contentLayout.addView(sn);
        }
        content.addView(contentLayout);
        // The dialog is returned without being shown; its confirm button uses a listener built
        // with this activity.
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(this);
        mBuilder.setView(linearLayout).setPositiveButton("确定",
                new DismissDialogClickListener(this));
        android.app.AlertDialog mDialog = mBuilder.create();
        return mDialog;
    }

    /**
     * 获取结果返回，如果返回条码则执行条码查询
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Nothing happens when no Intent comes back, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            // RESULT_CANCELED changes nothing. A result code of 1 carries a new level as "key" and
            // "value". RESULT_OK carries a scanned code as "result".
            if (Activity.RESULT_CANCELED == resultCode)
            {

            }
            else
            {
                // Android's RESULT_OK is -1 and RESULT_CANCELED is 0, so code 1 is distinct from
                // both. It updates the title and addrLevel but starts no query; the new level is
                // used by the next search.
                if (1 == resultCode)
                {
                    titleBar.setTitleText(data
                            .getStringExtra("key"));
                    addrLevel = ValueConverter
                            .toInt(data.getStringExtra("value"));
                }
                if (resultCode == Activity.RESULT_OK)
                {
                    // Only request code 1 is acted on, so a scanned code is handled only when the
                    // scan was started with that same code.
                    switch (requestCode)
                    {
                        case dictionaryRequestCode:
                        {
                            String result = data.getStringExtra("result");
                            // The scanned code lives in querySn only while the query below builds
                            // its request and is cleared right after, so later paging or typed
                            // searches do not reuse it.
                            querySn = result;
                            // 查询sn对应的详细地址
                            pageNo = 0;
                            // Together with pageNo = 0 this starts a fresh first page with an
                            // empty list; parentAddressId is emptied so that queryLowerAddress
                            // falls back to the scanned SN.
                            rowCount = 0;
                            addrItems.clear();
                            parentAddressId = "";
                            // A scan made while child addresses are shown repeats the child query;
                            // otherwise the top-level search runs.
                            if (isLowerQuery)
                                queryLowerAddress(parentAddressId);
                            else
                            {
                                queryAddress();
                            }
                            querySn = "";
                            break;
                        }

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 当选择下级地址时搜索内容清空
     * 获取地址ID，执行地址查询
     */
    public void onLowerAddressClick(View v)
    {
        // List state is reset before the address id is looked up, so if no id view is found the
        // state stays reset and no query is made.
        addrItems.clear();
        pageNo = 0;
        rowCount = 0;
        // The tapped view's grandparent is expected to be the row container holding a TextView4C
        // tagged "id", filled from the row's "id" entry.
        View propertyLinear = (View) ((View) v.getParent())
                .getParent();
        TextView4C addrIdView = (TextView4C) ((ViewGroup) propertyLinear)
                .findViewWithTag("id");
        if (null != addrIdView)
        {
            parentAddressId = StringUtil.toStringOrEmpty(addrIdView.getText());
            // Raised before the title update and query, so the title shows the child level's name
            // and the request runs at that level, for example from 6 to 7; the link is only
            // offered while hasLowerLevel holds.
            addrLevel++;
            updateTitle();
            // Clears the typed text so a later queryAddress does not repeat the old search.
            searchView.setText("");
            queryLowerAddress(parentAddressId);
        }
    }

    /**
     * 地址选择事件
     * 
     * @param v
     */
    public void onSelectDev(View v)
    {
        // Toggles the row between the checked and normal checkbox drawables, both on screen and in
        // the row's map under "select_ck", which getCheckedItems reads.
        int checkedImgResId = R.drawable.checkbox_checked;
        View childItem = (View) v.getParent();
        View contentLayout = (View) childItem.getParent();
        int position = 0;
        // The adapter position comes from the tapped view's grandparent, the row container.
        position = listView.getPositionForView(contentLayout);
        Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
                .getItem(position);
        if (null != item)
        {
            if (checkedImgResId == ValueConverter.toInt(item.get("select_ck")))
            {
                ((ImageView) v).setImageResource(R.drawable.checkbox_normal);
                item.put("select_ck", R.drawable.checkbox_normal);
            }
            else
            {
                ((ImageView) v).setImageResource(R.drawable.checkbox_checked);
                item.put("select_ck", R.drawable.checkbox_checked);
            }
        }
    }

    /**
     * 代管地址页面查看覆盖详情 地址ID,页面类型，页面名称
     */
    public void onDetailsClick(View v)
    {
        // Finds the row's "id" view the same way onLowerAddressClick does and, when it exists,
        // opens the coverage screen for that id with fixed extras; "deviceType" is the literal
        // string "null".
        View rightView = (View) v.getParent();
        ViewGroup propertyLinear = (ViewGroup) rightView.getParent();
        TextView4C addrIdView = (TextView4C) ((ViewGroup) propertyLinear)
                .findViewWithTag("id");
        if (null != addrIdView)
        {
            String id = StringUtil.toStringOrEmpty(addrIdView.getText());
            Intent intent = new Intent("com.talrivex.res.manage.activity.assistant.ResourceCoverageActivity");
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("name", "资源覆盖");
            bundle.putString("operation", "res_cover_list");
            bundle.putString("deviceType", "null");
            bundle.putString("type", "resCover");
            bundle.putBoolean("isPanelVisibility", false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 代管的页面创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are added in order: title bar, search view, the list if loadLayout succeeds, then
        // the footer. The dictionary request comes last so level names become available for titles
        // and print labels.
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(ll);
        rootLayout.setBackgroundResource(R.drawable.background);
        setContentView(rootLayout);

        titleBar = new TitleBarView(this);
        titleBar.setTitleBar("标准地址查询");
        titleBar.setTitleBar(getResources().getString(R.string.addr_def_level));
        // The title bar's left, middle and right buttons each get a listener built with this
        // activity.
        titleBar.getTitleLeftButton()
                .setOnClickListener(new BackClickListener(this));
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        titleBar.setTitleDownArrowVisibility(View.VISIBLE);
        titleBar.setTitleMiddleButtonClickable(true);
        titleBar.getTitleMiddleButton()
                .setOnClickListener(new QueryClickListener(this));
        // 打印按钮
        titleBar.setTitleRightButtonImg(R.drawable.print);
        // 右侧监听
        titleBar.setRightBtnClickListener(new BluetoothConnectClickListener(this));
        rootLayout.addView(titleBar);

        // 初始化查询栏
        searchView = new QrScanSearchView4C(this);
        searchView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        searchView.setOnSearchClickListener(new ResetClickListener(this));
        searchView.setOnScanClickListener(new ScanCodeClickListener(this));
        rootLayout.addView(searchView);

        if (loadLayout())
        {
            LinearLayout listLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the list take the height left between the search view and the footer.
            layoutParams.weight = 1.0F;
            listLayout.setOrientation(LinearLayout.VERTICAL);
            listLayout.setLayoutParams(layoutParams);
            listLayout.addView(listView);
            rootLayout.addView(listLayout);
        }
        rootLayout.addView(createFooterBar());
        queryDictionary();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The pair dialog is released only if one was created.
        if (pairDialog != null)
        {
            pairDialog.release();
        }

    }
    
    View.OnClickListener printClickListener = new ScanCodeButtonClickListener(this);
    /**
     * Built when the activity is constructed and used by createFooterBar for the footer's print
     * text.
     */
    View.OnClickListener lowerClickListener = new PrintLevelCheckClickListener(this);

    @Override
    protected void onPause()
    {
        super.onPause();
        // Closing the helper's link on pause also marks the printer closed; the helper object
        // stays for reuse.
        if (printHelper != null)
        {
            isPrinterOpen = false;
            printHelper.bluetoothClose();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Closes the chat connection whenever one was created.
        if (bluetoothChat != null)
            bluetoothChat.Close();
    }

    @Override
    public void pairListener(boolean result)
    {
        // Pairing success is the only trigger for PelveNex printing. The printer object is
        // created once and reused across pairings.
        if (result)
        {
            // 打印
            if (pelveNex == null)
            {
                pelveNex = new PelveNex();
            }
            // Cleared so only rows skipped in this pass are gathered.
            unprintedSns.clear();
            List<Map<String, Object>> items = getCheckedPrintItems();
                StringBuilder printBuilder = new StringBuilder();
                // With no ticked rows a toast is shown and the builder stays empty, so the blank
                // check below prints nothing. With ticked rows that all lack an SN, the text is
                // still "<?xml…><Data></Data>", which is not blank, so that is sent.
                if (null != items && items.size() > 0)
                {
                    printBuilder.append("<?xml version='1.0' encoding='utf-8' ?>")
                                .append("<Data>");
                    for (int i = 0; i < items.size(); i++)
                    {
                        String item = buildPrintItem(items.get(i));
                        if (!StringUtil.isBlank(item))
                        {
                            printBuilder.append(item);
                        }
                    }
                    printBuilder.append("</Data>");
                }
                else
                {
                    AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "没有对应的记录").show();
                }
                String path = printBuilder.toString();
                // 打印出码
                if (!StringUtil.isBlank(path))
                {
                    try
                    {
                        Toast.makeText(this, "开始打印", Toast.LENGTH_LONG).show();
                        // A null message means the print succeeded; any other string is shown as
                        // the error, and an exception gets its own toast.
                        String message = pelveNex.labelPrintWithErrorReason(path);
                        if (message == null)
                            Toast.makeText(this, "打印成功!",
                                    Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(this, message,
                                    Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(this, "打印发生异常", Toast.LENGTH_LONG).show();
                    }
                }
        }
    }

    /**
     * 标准地址选择字典
     */
    public void readData(String data)
    {
        // Skips ResultCode and ResultRemarks and turns each child of the Dictionaries node into a
        // map, with "key" from DictionaryName and "value" from DictionaryId, appended to
        // dictionaryItems, which is never cleared.
        JSONObject obj = JSONObject.parseObject(data);
        if (null != obj)
        {
            JSONArray jsonArray = obj.getJSONArray("nodes");
            if (null != jsonArray && jsonArray.size() > 0)
            {
                JSONObject jsonObj;
                for (int i = 0, n = jsonArray.size(); i < n; i++)
                {
                    jsonObj = jsonArray.getJSONObject(i);
                    if (null != jsonObj)
                    {
                        if ("ResultCode".equalsIgnoreCase(jsonObj
                                .getString("nodeName")) || "ResultRemarks".equalsIgnoreCase(jsonObj
                                        .getString("nodeName")))
                        {
                            continue;

                        }
                        else if ("Dictionaries".equalsIgnoreCase(jsonObj
                                .getString("nodeName")))
                        { // Dictionary
                            JSONArray _jsonArray = jsonObj
                                    .getJSONArray("nodes");
                            if (null != _jsonArray && _jsonArray.size() > 0)
                            {
                                for (int j = 0, m = _jsonArray.size(); j < m; j++)
                                {
                                    JSONObject _jsonObj = _jsonArray
                                            .getJSONObject(j);
                                    if (null != _jsonObj)
                                    {
                                        JSONArray jArrays = _jsonObj
                                                .getJSONArray("nodes");
                                        // An entry is added as soon as it has any child nodes,
                                        // even if one of the two fields is missing; a missing
                                        // "value" simply never matches in getDictionaryKey.
                                        HashMap<String, Object> idName = new HashMap<String, Object>();
                                        if (null != jArrays
                                                && jArrays.size() > 0)
                                        {
                                            for (int s = 0, r = jArrays.size(); s < r; s++)
                                            {
                                                JSONObject dictionaryObj = jArrays
                                                        .getJSONObject(s);
                                                if (null != dictionaryObj)
                                                {
                                                    if ("DictionaryName"
                                                            .equalsIgnoreCase(dictionaryObj
                                                                    .getString("nodeName")))
                                                    {
                                                        idName.put("key",
                                                                dictionaryObj
                                                                        .getString("value"));
                                                    }
                                                    else if ("DictionaryId"
                                                            .equalsIgnoreCase(dictionaryObj
                                                                    .getString("nodeName")))
                                                    {
                                                        idName.put("value",
                                                                dictionaryObj
                                                                        .getString("value"));
                                                    }
                                                }
                                            }
                                            dictionaryItems.add(idName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
