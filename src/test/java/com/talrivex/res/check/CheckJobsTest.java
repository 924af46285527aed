/*
 * Walks the resource check from its menu code through the type picker to the check, query and list
 * screens, and on to the detail, panel, route, patrol, print and map screens behind them, against
 * the BackendServer the base class exposes as server. Most tests go through picker() and then the
 * right-hand list of subtypes, whose row index chooses the screen. deviceDetail,
 * broadbandDevicesNamed and tjSearch build longer shared paths on top of it. Province tests write
 * provinceCode into the app's manifest meta-data before logging in. Results are checked in what
 * the screens show, the intents they start, and the records the server holds afterwards, read
 * through held and lastBody.
 */
package com.talrivex.res.check;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.first;
import static host.Screens.shows;
import static host.Screens.withText;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.activity.CaptureActivity;
import com.talrivex.res.check.util.DeviceTypeUtil;
import com.baidu.mapapi.model.LatLng;
import com.meldedex.android.BluetoothChat.BluetoothChat;
import com.meldedex.android.BluetoothChat.BluetoothChatService;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;

/** The resource check (menu rms_res_check): type picker, device and circuit lists, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class CheckJobsTest extends WithBackendServer {

    /** Logs in and opens the picker from the menu code, its types and the first type's subtypes loaded. */
    private Activity picker() throws Exception {
        assertNotNull(Screens.login());
        // The picker is reached by the action rms_res_check, the menu's code, rather than by a
        // class name.
        final Activity picker = Screens.start(new Intent("rms_res_check"));
        // 光交接箱 is a subtype of the first type, so once it shows, both the types and the first
        // type's subtypes have loaded.
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光交接箱"), 5000));
        return picker;
    }

    /** Clicks the n-th row of a list as a user does and returns the intent of the screen it opens. */
    private static Intent click(Activity activity, android.widget.AbsListView list, int n) throws Exception {
        // getView builds the n-th row view, and performItemClick hands it to the item listener at
        // position n, passing n as the id too, as a tap would.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        // The listener only records the start; nextStarted returns that intent within the limit,
        // and callers start the screen themselves when they need it.
        return Screens.nextStarted(activity, 3000);
    }

    /** Taps the view showing the text in a dialog that is showing, once one shows it. */
    static void tapInDialog(String text) throws Exception {
        // The text doubles as the assertion message, so a dialog that never shows names the
        // missing button.
        assertTrue(text, Screens.waitFor(() -> Screens.inDialog(text) != null, 5000));
        Screens.inDialog(text).performClick();
    }

    /** How many records the server holds in the collection. */
    int held(String collection) {
        // A collection the server does not hold counts as zero records instead of failing.
        return server.collection(collection) == null ? 0 : server.collection(collection).size();
    }

    /** The record with the id that the server holds in the collection. */
    JSONObject held(String collection, String id) {
        // Records are scanned in order and the first whose id matches is returned; null means none
        // matched.
        for (Object o : server.collection(collection)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The search icon of a scan-and-search box. */
    private static View searchButton(QrScanSearchView search) throws Exception {
        return icon(search, "searchImage");
    }

    /** An icon of a scan-and-search box: scanImage or searchImage. */
    private static View icon(QrScanSearchView search, String name) throws Exception {
        // The box keeps its icons in private fields, which are read by reflection; renaming
        // scanImage or searchImage in QrScanSearchView makes these tests fail with
        // NoSuchFieldException.
        Field icon = QrScanSearchView.class.getDeclaredField(name);
        icon.setAccessible(true);
        return (View) icon.get(search);
    }

    /**
     * The first type's subtypes open different screens by row: row 0 the device check with type
     * 20041 and row 1 the device query. The second type then opens the device list with subType
     * 201011, and the third the circuit list.
     */
    @Test
    public void pickerListsTypesAndOpensTheScreenOfTheChosenSubtype() throws Exception {
        final Activity picker = picker();
        assertTrue(Screens.shows(picker, "传输线路"));
        ListView left = Screens.find(picker, "lv_device_type_left");
        ListView right = Screens.find(picker, "device_type_right_lv");
        Intent check = click(picker, right, 0);
        assertEquals("com.talrivex.res.check.activity.DeviceCheckActivity", check.getComponent().getClassName());
        assertEquals("20041", check.getStringExtra("deviceType"));
        Intent query = click(picker, right, 1);
        assertEquals("com.talrivex.res.check.activity.DeviceQueryActivity", query.getAction());

        // The left list is clicked with no view at position 1, the second type; this relies on its
        // listener reading only the position.
        left.performItemClick(null, 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光纤宽带设备"), 5000));
        Intent list = click(picker, right, 0);
        assertEquals("com.talrivex.res.check.activity.DeviceListActivity", list.getAction());
        assertEquals("201011", list.getStringExtra("subType"));

        left.performItemClick(null, 2, 2);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "数字电路"), 5000));
        Intent circuits = click(picker, right, 0);
        assertEquals("com.talrivex.res.check.activity.CircuitListManagerActivity", circuits.getAction());
    }

    /**
     * A search finds one of two boxes, its detail is edited, and the edit must reach the server's
     * record of device 6002.
     */
    @Test
    public void deviceCheckSearchesAndEditsTheDetail() throws Exception {
        Activity picker = picker();
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        search.setText("人民路光交02");
        searchButton(search).performClick();
        final ListView rows = (ListView) check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "人民路光交02"), 5000));
        // The other box must be left out, so the search filters by name.
        assertFalse(shows(rows, "解放路光交01"));
        Intent detail = click(check, rows, 0);
        assertEquals("com.talrivex.res.check.activity.DeviceInfoFragmentActivity", detail.getComponent().getClassName());
        assertEquals("6002", detail.getStringExtra("device_id"));
        final Activity info = Screens.start(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "人民路8号"), 5000));
        // The address field is changed only after 编辑 is tapped.
        assertTrue(Screens.tap(info, "编辑"));
        first(info.findViewById(40002129), EditText.class).setText("人民路10号");
        assertTrue(Screens.tap(info, "保存"));
        // Saving asks for confirmation, and nothing is sent until 确认 is tapped in the dialog.
        tapInDialog("确认");
        // The check reads the server's own record of 6002 rather than the screen, so it passes
        // only once the update has arrived.
        assertTrue(Screens.waitFor(() -> "人民路10号".equals(held("rms2MosService.generaldevice", "6002").getString("address")), 5000));
    }

    /**
     * Prints the selected label of a box on a Bluetooth label printer attached to the connected
     * socket, and checks the bytes received, the toast and the print log kept on the server.
     */
    @Test
    public void deviceCheckPrintsTheSelectedLabelsOnTheBluetoothPrinter() throws Exception {
        // The adapter is enabled and given one bonded device before any screen starts, so the
        // device is in place when the check screen connects.
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"))));
        Activity picker = picker();
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        search.setText("解放路光交01");
        searchButton(search).performClick();
        final ListView rows = (ListView) check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "解放路光交01"), 5000));

        // The right title-bar icon opens the printer popup, and 理念打印 chooses the printer, which
        // starts the Bluetooth connection.
        Screens.find(check, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(printers.getContentView(), "理念打印").performClick();
        // The connection lives in the check screen's private bluetoothChat field; it is read by
        // reflection so the test can wait until its service reports STATE_CONNECTED.
        Field chatField = check.getClass().getDeclaredField("bluetoothChat");
        chatField.setAccessible(true);
        final BluetoothChat chat = (BluetoothChat) chatField.get(check);
        assertTrue(Screens.waitFor(() -> chat.mChatService.getState() == BluetoothChatService.STATE_CONNECTED, 3000));
        // The connected socket, private as mSocket, is taken by reflection too. The label printer
        // is attached to its output sink and input feeder, so the bytes the app writes reach the
        // printer and its replies reach the app.
        Field socketField = BluetoothChatService.class.getDeclaredField("mSocket");
        socketField.setAccessible(true);
        BluetoothSocket socket = (BluetoothSocket) socketField.get(chat.mChatService);
        // The printer's address matches the bonded device set above.
        BluetoothLabelPrinter printer = new BluetoothLabelPrinter("LN-PRINTER", "00:11:22:33:44:55", 203);
        printer.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        // 全选 selects every listed row, here one, so 打印 sends a single label.
        assertTrue(Screens.tap(check, "全选"));
        assertTrue(Screens.tap(check, "打印"));
        // one label: the QR code graphic, then the print command
        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").trim().endsWith("W1,1"), 5000));
        assertTrue(printer.getReceivedText("GBK").contains("GW"));
        assertEquals("打印成功1个标签", ShadowToast.getTextOfLatestToast());
        // After printing, exactly one print log must reach the server, and it must carry the box's
        // code GJ6001 as sn.
        assertTrue(Screens.waitFor(() -> held("rms652MosService.printlog") == 1, 3000));
        JSONObject log = server.collection("rms652MosService.printlog").getJSONObject(0);
        assertEquals("GJ6001", log.getJSONArray("QRCodeForJson").getJSONObject(0).getString("sn"));
    }

    /** The detail screen of a device of the picker's first subtype, found by its name. */
    private Activity deviceDetail(String name) throws Exception {
        // Subtype 0 is the device check, which most detail tests use.
        return deviceDetail(0, name);
    }

    /** The detail screen of a device of the picker's n-th subtype, found by its name. */
    private Activity deviceDetail(int subtype, String name) throws Exception {
        Activity picker = picker();
        // The subtype row chooses the check screen; row 2 is the splitters' row, used below.
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), subtype));
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        search.setText(name);
        searchButton(search).performClick();
        final ListView rows = (ListView) check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, name), 5000));
        // Row 0 is opened, so the search must list the named device first.
        final Activity info = Screens.start(click(check, rows, 0));
        // The detail loads the device from the server, so the name is awaited again on the new
        // screen.
        assertTrue(Screens.waitFor(() -> Screens.shows(info, name), 5000));
        return info;
    }

    @Test
    public void devicePanelConnectorKeepsItsCustomerAndShowsItsRoute() throws Exception {
        final Activity info = deviceDetail("解放路光交01");
        final GridView panel = Screens.find(info, "gridView1");
        // The panel must hold three entries before one is clicked; entry 1 is connector 600102.
        assertTrue(Screens.waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 3, 5000));
        Intent connector = click(info, panel, 1);
        assertEquals("com.talrivex.res.check.activity.CustomAndRouterFragmentActivity", connector.getComponent().getClassName());
        assertEquals("600102", connector.getStringExtra("connector_id"));
        final Activity custom = Screens.start(connector);
        // Only this connector's route is shown, and a route of the other box must not be.
        assertTrue(Screens.waitFor(() -> Screens.shows(custom, "GJ01-01/02至分纤箱FX-03"), 5000));
        assertFalse(Screens.shows(custom, "GJ02-01/02至分纤箱FX-07"));
        // The customer field is found by its tag cust_info, then the first EditText inside it.
        first(custom.getWindow().getDecorView().findViewWithTag("cust_info"), EditText.class).setText("张三 13800000002");
        assertTrue(Screens.tap(custom, "保存"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "customerSave") != null, 5000));
        // opened again, the connector shows the customer saved on it
        final Activity again = Screens.start(connector);
        assertTrue(Screens.waitFor(() -> "张三 13800000002".equals(first(again.getWindow().getDecorView()
                .findViewWithTag("cust_info"), EditText.class).getText().toString()), 5000));
    }

    /** A splitter whose terminals are connectors: its detail lists its own, and a taken one shows its customer and route. */
    @Test
    public void splitterDetailListsItsTerminalsAndATakenOneShowsItsCustomerAndRoute() throws Exception {
        // Subtype row 2 leads to splitters; the detail must show the code OBD2001702 and the
        // address 解放路7002号.
        final Activity info = deviceDetail(2, "解放路OBD-02");
        assertTrue(Screens.shows(info, "OBD2001702"));
        assertTrue(Screens.shows(info, "解放路7002号"));
        final GridView panel = Screens.find(info, "gridView1");
        assertTrue(Screens.waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 3, 5000));
        // The splitter has three terminals, one of them named 解放路OBD-02/3.
        assertTrue(shows(panel, "解放路OBD-02/3"));
        // Entry 1 is the taken terminal 2001702002. Its page shows its code and customer, and page
        // 1 shows the PON port its route reaches.
        Intent terminal = click(info, panel, 1);
        assertEquals("com.talrivex.res.check.activity.OddTerminalDetailFragmentActivity", terminal.getComponent().getClassName());
        assertEquals("2001702002", terminal.getStringExtra("connector_id"));
        final Activity detail = Screens.start(terminal);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "OBD2001702-02"), 5000));
        assertTrue(Screens.shows(detail, "李秀英"));
        first(detail.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "PON-2"), 5000));
    }

    /**
     * Subtype row 1 is the device query. A search by part of a road name finds its pole, whose
     * guide page shows the pole's section and saves a new address.
     */
    @Test
    public void deviceQueryFindsPolesAndOpensTheirGuidePage() throws Exception {
        Activity picker = picker();
        final Activity query = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 1));
        // The started screen must be the query class itself, not only something registered under
        // its action.
        assertTrue(query instanceof com.talrivex.res.check.activity.DeviceQueryActivity);
        QrScanSearchView search = (QrScanSearchView) query.findViewById(40000006);
        search.setText("解放路");
        searchButton(search).performClick();
        final ListView rows = (ListView) query.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "解放路电杆002"), 5000));
        assertFalse(shows(rows, "中山路电杆001"));
        // The pole row opens ResMoveFragmentActivity by action, with resIds 9001.
        Intent guide = click(query, rows, 0);
        assertEquals("com.talrivex.res.check.activity.ResMoveFragmentActivity", guide.getAction());
        assertEquals("9001", guide.getStringExtra("resIds"));
        final Activity move = Screens.start(guide);
        assertTrue(Screens.waitFor(() -> Screens.shows(move, "解放路东段"), 5000));
        assertFalse(Screens.shows(move, "解放路西段"));
        assertTrue(Screens.shows(move, "电杆修改"));
        // the edited pole is found again with its new address
        first(move.findViewById(40001339), EditText.class).setText("解放路东段12号");
        // The save button is found by its view name res_save, not by its label.
        Screens.find(move, "res_save").performClick();
        // The server's record of 9001 must carry the new address before the guide is reopened from
        // the same intent.
        assertTrue(Screens.waitFor(() -> "解放路东段12号".equals(held("rms2MosService.electricpole", "9001").getString("address")), 5000));
        final Activity again = Screens.start(guide);
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "解放路东段12号"), 5000));
    }

    /** Swiped to its 删除, the second pole found is the one deleted: the search it reloads no longer finds it. */
    @Test
    public void deviceQueryDeletesTheSwipedPole() throws Exception {
        Activity picker = picker();
        final Activity query = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 1));
        QrScanSearchView search = (QrScanSearchView) query.findViewById(40000006);
        search.setText("解放路");
        searchButton(search).performClick();
        final ListView rows = (ListView) query.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "解放路电杆002"), 5000));
        // A row view is built from the adapter at position 1, the second pole found; its swipe
        // menu is opened in code and its first item is clicked.
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getAdapter().getView(1, null, rows);
        row.openMenu();
        row.getMenuView().getChildAt(0).performClick();
        // The wait needs both conditions, since the reload must still list pole 001 and no longer
        // list 002.
        assertTrue("the search it reloads no longer finds it", Screens.waitFor(() -> shows(rows, "解放路电杆001") && !shows(rows, "解放路电杆002"), 5000));
        // The record with id 9002 must also be gone from the server's electric poles.
        assertTrue("the server no longer holds it", !server.collection("rms2MosService.electricpole").toJSONString().contains("\"9002\""));
    }

    /**
     * A box entered through 资源录入 is saved to the server and then found by the check's own search,
     * with its capacity shown and an empty panel.
     */
    @Test
    public void deviceCheckAddsADeviceThatTheSearchThenFinds() throws Exception {
        Activity picker = picker();
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        assertTrue(Screens.tap(check, "资源录入"));
        final Activity add = Screens.start(Screens.nextStarted(check, 2000));
        assertTrue(Screens.shows(add, "光交接箱设备新增"));
        // The three fields, found by numeric ids, take the name, the code and the capacity 288.
        first(add.findViewById(40002027), EditText.class).setText("建设路光交03");
        first(add.findViewById(40002028), EditText.class).setText("GJ6003");
        first(add.findViewById(40002611), EditText.class).setText("288");
        assertTrue(Screens.tap(add, "保存"));
        tapInDialog("确认");
        assertTrue(Screens.waitFor(add::isFinishing, 5000));
        // The newly saved record is read as the last one of the collection, at index size minus
        // one.
        JSONObject saved = server.collection("rms2MosService.generaldevice").getJSONObject(held("rms2MosService.generaldevice") - 1);
        assertEquals("建设路光交03", saved.getString("name"));
        // subtype 20041 is the box type the check screen was opened with.
        assertEquals("20041", saved.getString("subtype"));

        // The search runs on the check screen, which stayed alive under the form.
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        search.setText("建设路光交03");
        searchButton(search).performClick();
        final ListView rows = (ListView) check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "建设路光交03"), 5000));
        // its detail shows what was saved, its capacity (sent apart from the device) too, and its panel holds no connectors yet
        final Activity info = Screens.start(click(check, rows, 0));
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "GJ6003"), 5000));
        // The detail's capacity field must read 288 even though the capacity is sent apart from
        // the device.
        assertEquals("288", first(info.findViewById(40002609), EditText.class).getText().toString());
        // The panel query must ask for the saved device's id under PORT_CONN_REQ.DEVICE_ID; its
        // answer lists no connectors, so the grid count is 0.
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "portAndConnQuery") != null && saved.getString("id")
                .equals(Screens.lastBody(server, "portAndConnQuery").getJSONObject("PORT_CONN_REQ").getString("DEVICE_ID")), 5000));
        final GridView panel = Screens.find(info, "gridView1");
        assertTrue(Screens.waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 0, 5000));
    }

    /** Builds of the SX province: the detail offers the way to the device and its patrol logs, where one is recorded. */
    @Test
    public void sxDetailHandsTheDevicePositionToTheMapAndKeepsItsPatrolLogs() throws Exception {
        // SX is set before deviceDetail logs in and opens any screen.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "SX");
        final Activity info = deviceDetail("人民路光交02");
        // the left footer button finds the way in SX; setEditable(false) has relabelled it "编辑"
        ViewGroup footer = (ViewGroup) ((ViewGroup) Screens.find(info, "foot_view")).getChildAt(0);
        assertTrue(footer.getChildAt(0).performClick());
        Intent way = Screens.nextStarted(info, 2000);
        assertEquals("com.talrivex.res.check.activity.PathFindingActivity", way.getAction());
        // The position passed as devicePosition must be 34.76, 113.64, each compared within 1e-9.
        LatLng position = way.getParcelableExtra("devicePosition");
        assertEquals(34.76, position.latitude, 1e-9);
        assertEquals(113.64, position.longitude, 1e-9);

        // 巡维管理 opens the device's patrol logs, where only 李强's log belongs to this device.
        assertTrue(Screens.tap(info, "巡维管理"));
        final Activity logs = Screens.start(Screens.nextStarted(info, 2000));
        final ListView rows = Screens.find(logs, "list_view");
        assertTrue(Screens.waitFor(() -> shows(rows, "李强"), 5000));
        assertFalse(shows(rows, "王敏"));
        assertTrue(Screens.tap(logs, "巡维录入"));
        final Activity record = Screens.start(Screens.nextStarted(logs, 2000));
        first(Screens.find(record, "recoder"), EditText.class).setText("光交箱门锁更换");
        first(Screens.find(record, "lat"), EditText.class).setText("34.76");
        first(Screens.find(record, "lng"), EditText.class).setText("113.64");
        assertTrue(Screens.tap(record, "保存"));
        // The save is seen once the collection holds three logs; index 2, the last, is the new one
        // and must be tied to 6002.
        assertTrue(Screens.waitFor(() -> held("rms652MosService.patrollog") == 3, 5000));
        JSONObject log = server.collection("rms652MosService.patrollog").getJSONObject(2);
        assertEquals("6002", log.getString("resId"));
        assertEquals("光交箱门锁更换", log.getString("recoder"));
    }

    /**
     * The scan icon starts CaptureActivity for result. A scanned code GJ6001, answered in place of
     * the camera, must search as typing does and list only the box with that code.
     */
    @Test
    public void deviceCheckScanSearchesByTheScannedCode() throws Exception {
        Activity picker = picker();
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        icon(search, "scanImage").performClick();
        ShadowActivity.IntentForResult scan = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The extra result carries the scanned code.
        shadowOf(check).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "GJ6001"));
        final ListView rows = (ListView) check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "解放路光交01"), 5000));
        assertFalse(shows(rows, "人民路光交02"));
    }

    /** A blank search sends nothing; printing needs rows, a chosen printer and Bluetooth on. */
    @Test
    public void deviceCheckRefusesABlankSearchAndAPrintWithoutPrinter() throws Exception {
        Activity picker = picker();
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        // Earlier calls are cleared, so the later emptiness check concerns only what the blank
        // search sends.
        server.received.clear();
        searchButton((QrScanSearchView) check.findViewById(40000006)).performClick();
        assertEquals("请输入设备名称！", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this only waits out the limit, which gives a late request
        // time to show up.
        Screens.waitFor(() -> false, 300);
        assertTrue(server.received.isEmpty());

        // Printing with no printer chosen is refused with a toast.
        assertTrue(Screens.tap(check, "打印"));
        assertEquals("请点击右上角打印机图标选择打印厂商!", ShadowToast.getTextOfLatestToast());

        // Bluetooth is switched off before the printer is chosen, so choosing it gives the
        // Bluetooth toast instead of connecting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Screens.find(check, "titlebar_img_btn_right").performClick();
        PopupWindow printers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(printers.getContentView(), "理念打印").performClick();
        assertEquals("请开启蓝牙!,谢谢", ShadowToast.getTextOfLatestToast());
    }

    /** The type code names the operation of the query services and the kind of connection. */
    @Test
    public void deviceTypeRulesNameOperationsAndConnectionKinds() {
        // The type codes map to operation names: 20041 to tegjjx, 30005 to electric_pole, 4021 to
        // dn_device and 5034 to ip_device.
        assertEquals("tegjjx", DeviceTypeUtil.getDeviceTypeName("20041"));
        assertEquals("electric_pole", DeviceTypeUtil.getDeviceTypeName("30005"));
        assertEquals("dn_device", DeviceTypeUtil.getDeviceTypeName("4021"));
        assertEquals("ip_device", DeviceTypeUtil.getDeviceTypeName("5034"));
        assertTrue(DeviceTypeUtil.isSpecialDevice("20041"));
        assertFalse(DeviceTypeUtil.isSpecialDevice("30005"));
        // 6002 gives the kind port and 20041 gives conn; of 20041 and 30005, only 20041 counts as
        // special.
        assertEquals("port", DeviceTypeUtil.getConnectionKind("6002"));
        assertEquals("conn", DeviceTypeUtil.getConnectionKind("20041"));
    }

    /** NM builds go from the menu straight to the splitter expansion, whose fields come from pickers. */
    @Test
    public void nmMenuOpensSplitterExpansion() throws Exception {
        // NM is set in the meta-data before login, so the picker sees it as soon as it opens.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "NM");
        assertNotNull(Screens.login());
        Activity picker = Screens.start(new Intent("rms_res_check"));
        // In NM the picker finishes at once and starts the splitter expansion, whose intent the
        // test takes and starts.
        assertTrue(picker.isFinishing());
        final Activity obd = Screens.start(Screens.nextStarted(picker, 2000));
        assertTrue(Screens.shows(obd, "分光器扩容"));
        // The loop drains the starts made while the screen opened, so the next poll sees the ratio
        // picker.
        while (shadowOf(obd).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        first(Screens.find(obd, "spv_distribute"), EditText.class).performClick();
        // The ratio picker is asked for category 1500053, with distributeName and distribute as
        // the key and value nodes.
        Intent ratio = shadowOf(obd).getNextStartedActivityForResult().intent;
        assertEquals("1500053", ratio.getStringExtra("categoryId"));
        assertEquals("distributeName", ratio.getStringExtra("keyNodeName"));
        assertEquals("distribute", ratio.getStringExtra("valueNodeName"));
    }

    /** In SX a free connector of the panel opens its status change history, where its status is changed. */
    @Test
    public void sxPanelConnectorStatusIsChangedFromItsHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "SX");
        final Activity info = deviceDetail("人民路光交02");
        final GridView panel = Screens.find(info, "gridView1");
        assertTrue(Screens.waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 3, 5000));
        // Entry 0 is the free connector 600201, and it opens its status history with that port id.
        Intent history = click(info, panel, 0);
        assertEquals("600201", history.getStringExtra("portId"));
        final Activity list = Screens.start(history);
        final ListView rows = Screens.find(list, "lv_port_sts_modify_list");
        // Only 李强's change belongs to this port, so 王敏's must not show.
        assertTrue(Screens.waitFor(() -> shows(rows, "李强"), 5000));
        assertFalse(shows(rows, "王敏"));
        assertTrue(Screens.tap(list, "状态修改"));
        final Activity modify = Screens.start(Screens.nextStarted(list, 2000));
        assertTrue(Screens.shows(modify, "GJ02-01/01"));
        first(Screens.find(modify, "modify_cause"), EditText.class).setText("用户拆机");
        assertTrue(Screens.tap(modify, "修改"));
        // After the change the server holds three status logs; index 2 is the new one, with this
        // port, the cause typed and the status 空闲.
        assertTrue(Screens.waitFor(() -> held("rms652MosService.portstslog") == 3, 5000));
        JSONObject change = server.collection("rms652MosService.portstslog").getJSONObject(2);
        assertEquals("600201", change.getString("resId"));
        assertEquals("用户拆机", change.getString("recoder"));
        assertEquals("空闲", change.getString("stsname"));
        assertTrue(Screens.waitFor(() -> "录入成功".equals(ShadowToast.getTextOfLatestToast()), 2000));
        // the change is listed in the port's history, and opens its own record
        final Activity again = Screens.start(history);
        final ListView changes = Screens.find(again, "lv_port_sts_modify_list");
        assertTrue(Screens.waitFor(() -> shows(changes, "用户拆机"), 5000));
        assertFalse(shows(changes, "端子损坏"));
        final Activity record = Screens.start(click(again, changes, 1));
        assertTrue(Screens.waitFor(() -> shows(record.getWindow().getDecorView(), "用户拆机"), 5000));
        // The record shows the new cause, and a longer cause that begins with the same words must
        // not show.
        assertFalse(shows(record.getWindow().getDecorView(), "用户拆机，端子置空闲"));
    }

    /** 资源核查 → 宽带接入 → 光纤宽带设备, searched by the name. */
    private Activity broadbandDevicesNamed(String name) throws Exception {
        final Activity picker = picker();
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, 1, 1);
        // The wait's result is not asserted, so a missing subtype fails later, at the click.
        Screens.waitFor(() -> Screens.shows(picker, "光纤宽带设备"), 5000);
        Activity list = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        QrScanSearchView search = Screens.find(list, "device_list_activity_search_view");
        search.setText(name);
        searchButton(search).performClick();
        return list;
    }

    @Test
    public void deviceListFindsDevicesAndHandsOneToTheMap() throws Exception {
        // a part of the name finds the device
        final Activity list = broadbandDevicesNamed("人民路");
        final ListView rows = Screens.find(list, "device_list");
        assertTrue(Screens.waitFor(() -> shows(rows, "人民路OLT-02"), 5000));
        assertFalse(shows(rows, "解放路OLT-01"));
        // Row 0 hands the device id 7002 to the detail.
        Intent detail = click(list, rows, 0);
        assertEquals("7002", detail.getStringExtra("deviceId"));
        final Activity device = Screens.start(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(device, "城区解放路7002号"), 5000));
        // its extended panel shows the device it hangs from
        assertTrue(Screens.waitFor(() -> Screens.shows(device, "人民路光交02"), 5000));
        assertTrue(Screens.shows(device, "GJ02-01/01"));
        assertTrue(Screens.tap(device, "定位"));
        Intent map = Screens.nextStarted(device, 2000);
        // 定位 starts the map by the action rms_res_arcgis, with the device's id alone in resIds.
        assertEquals("rms_res_arcgis", map.getAction());
        assertArrayEquals(new String[]{"7002"}, map.getStringArrayExtra("resIds"));
        // resolveActivity must find a handler, so some activity resolves the map action.
        assertNotNull(device.getPackageManager().resolveActivity(map, 0));
    }

    /** In TJ, as the user given: 资源核查, the type at that row of the type picker, and a search for the name. */
    private static Activity tjSearch(String user, String password, final String type, int row, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "TJ");
        // Here login's intent is started as the home screen, and the picker comes from tapping
        // 资源核查 on it, as a user would.
        Activity home = Screens.start(Screens.login(user, password));
        assertTrue(Screens.tap(home, "资源核查"));
        final Activity picker = Screens.start(Screens.nextStarted(home, 2000));
        // The given type's text is awaited before the row is clicked, so the subtypes have loaded.
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, type), 5000));
        Activity list = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), row));
        QrScanSearchView search = Screens.find(list, "device_list_activity_search_view");
        search.setText(name);
        searchButton(search).performClick();
        return list;
    }

    /** In TJ a manhole's detail lists its pipe sections, and a section draws its holes row by row, an empty place where it has none. */
    @Test
    public void tjManholeListsItsPipeSectionsAndASectionDrawsItsHoles() throws Exception {
        // The check user opens 人井 at row 0 and searches by the road name.
        final Activity list = tjSearch("checkdesk", "Check#2026", "人井", 0, "解放路");
        final ListView rows = Screens.find(list, "device_list");
        assertTrue(Screens.waitFor(() -> shows(rows, "解放路人井01"), 5000));
        assertFalse(shows(rows, "人民路人井02"));
        final Activity manhole = Screens.start(click(list, rows, 0));
        assertTrue(Screens.waitFor(() -> Screens.shows(manhole, "解放路与中山路口"), 5000));
        // Page 1 of the manhole holds its pipe sections.
        Screens.first(manhole.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        final ListView sections = Screens.find(manhole, "lv");
        assertTrue(Screens.waitFor(() -> shows(sections, "解放路管道段01"), 5000));
        assertFalse(shows(sections, "人民路管道段02"));
        Intent section = click(manhole, sections, 0);
        // Section row 0 opens with id GD-01.
        assertEquals("GD-01", section.getStringExtra("id"));
        final Activity pipe = Screens.start(section);
        assertTrue(Screens.shows(pipe, "管道段界面图"));
        final GridView holes = Screens.find(pipe, "gv_pipe_pore");
        // GD-01 has 4 holes in 2 columns, which makes 2 rows of 2; cell 2 starts the second row
        // and shows the number 3.
        assertTrue(Screens.waitFor(() -> holes.getAdapter().getCount() == 4, 5000));
        assertEquals(2, holes.getNumColumns());
        assertTrue(Screens.shows(holes.getAdapter().getView(2, null, holes), "3"));
        // another section draws its own holes
        final Activity other = Screens.start(new Intent(section).putExtra("id", "GD-02"));
        final GridView otherHoles = Screens.find(other, "gv_pipe_pore");
        assertTrue(Screens.waitFor(() -> otherHoles.getAdapter().getCount() == 6, 5000));
        assertEquals(3, otherHoles.getNumColumns());
    }

    /** In TJ a device whose composition is rack-shelf-card-port lists its racks in place of the panel, and a rack opens its panel. */
    @Test
    public void tjDeviceListsItsRacksAndARackOpensItsPanel() throws Exception {
        // tjstaff opens 光纤宽带设备 at row 1 and searches for the full device name.
        final Activity list = tjSearch("tjstaff", "Tj#2026", "光纤宽带设备", 1, "解放路OLT-01");
        final ListView rows = Screens.find(list, "device_list");
        assertTrue(Screens.waitFor(() -> shows(rows, "解放路OLT-01"), 5000));
        final Activity device = Screens.start(click(list, rows, 0));
        // The racks show in place of the panel, and only rack 1 belongs to this device.
        assertTrue(Screens.waitFor(() -> shows(device.getWindow().getDecorView(), "1号机架"), 5000));
        final ListView racks = Screens.find(device, "lv");
        assertTrue(shows(racks, "1号机架"));
        assertFalse(shows(racks, "2号机架"));
        // Rack row 0 opens the panel with rackId 7001-R1 and RSCP, and the panel then lists
        // shelves such as 2号机框.
        Intent panel = click(device, racks, 0);
        assertEquals("com.talrivex.res.check.activity.DevicePanelInfoActivity", panel.getAction());
        assertEquals("7001-R1", panel.getStringExtra("rackId"));
        assertEquals("RSCP", panel.getStringExtra("devComposeTemplate"));
        final Activity shelves = Screens.start(panel);
        assertTrue(Screens.waitFor(() -> Screens.shows(shelves, "2号机框"), 5000));
    }

    /** The tail fibres of the device ticked in the list are listed once their spec is chosen in the filter. */
    @Test
    public void tailFibreListsTheFibresOfTheTickedDevice() throws Exception {
        final Activity list = broadbandDevicesNamed("人民路OLT-02");
        assertTrue(Screens.waitFor(() -> shows(Screens.find(list, "device_list"), "人民路OLT-02"), 5000));
        // tv_check_all ticks the listed device, and tv_pigtail_info then opens the fibre screen
        // for the ticked one.
        Screens.find(list, "tv_check_all").performClick();
        Screens.find(list, "tv_pigtail_info").performClick();
        final Activity fibres = Screens.start(Screens.nextStarted(list, 2000));
        assertTrue(Screens.shows(fibres, "尾纤信息"));
        // The spec is chosen from a popup; only after 尾纤 is picked are fibres listed, and only
        // those of 人民路OLT-02.
        assertTrue(Screens.tap(fibres, "请选择资源规格"));
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.withText(specs.getContentView(), "尾纤").performClick());
        assertTrue(Screens.waitFor(() -> Screens.shows(fibres, "人民路OLT-02/PON-1"), 5000));
        assertFalse(Screens.shows(fibres, "解放路OLT-01/PON-1"));
    }

    /**
     * The first subtype of the third type lists circuits only, and its row 0 opens circuit 8001.
     */
    @Test
    public void circuitListShowsCircuitsOfItsSpecAndOpensOne() throws Exception {
        Activity picker = picker();
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, 2, 2);
        // The wait's result is not asserted, so a missing subtype fails later, at the click.
        Screens.waitFor(() -> Screens.shows(picker, "数字电路"), 5000);
        final Activity list = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        final ListView rows = Screens.find(list, "circuit_list_manager_list");
        assertTrue(Screens.waitFor(() -> shows(rows, "城区-郊区数字电路01"), 5000));
        // A device name must not appear among the circuits.
        assertFalse(shows(rows, "解放路OLT-01"));
        Intent detail = click(list, rows, 0);
        // The row hands the circuit's id 8001 under the extra id.
        assertEquals("8001", detail.getStringExtra("id"));
        final Activity circuit = Screens.start(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(circuit, "城区-郊区数字电路01"), 5000));
    }
}
