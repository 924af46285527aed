/*
 * Robolectric tests run the resource-manage screens: covers by address, covers by device, the
 * cover work items, the address search with drill-down and scan, and label printing. Each test
 * logs in and starts a screen by its menu action or class name. Pickers are answered through the
 * activity shadow's receiveResult, either with the picker's own result or with a built Intent.
 * Results are checked in two places: on screen, through list row counts and view text, and on the
 * server, through the last request body per service and method and the collections that record
 * created covers. The address covers case and the work item detail are shared setups used by
 * several tests.
 */
package com.talrivex.res.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.editIn;
import static host.Screens.first;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.printer.BluetoothLabelPrinter;
import standin.server.BackendServer;

/** The resource-manage jobs: covers of an address (menu rms_res_cover) and cover work items (rms_res_add_resource). */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest extends WithBackendServer {

    /** The rows of a list, without its header and footer views. */
    static int rows(ListView list) {
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
        // the count is taken from the wrapped adapter to leave those views out.
        android.widget.ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** The cover screen with the covers of address 600101, chosen in the address picker. */
    private Activity coversOfAnAddress() throws Exception {
        // The setup logs in by itself, because this class has no @Before step.
        Screens.login();
        final Activity cover = Screens.start(new Intent("rms_res_cover"));
        // editIn gives the text box inside the addr field; clicking it opens the address picker.
        editIn(Screens.find(cover, "addr")).performClick();
        Intent addrPick = Screens.nextStarted(cover, 2000);
        assertEquals("com.talrivex.ui.activity.AddrQueryDBActivity", addrPick.getAction());
        // the picker answers the name and the id under the names the screen reads them by
        assertEquals("addr", addrPick.getStringExtra("keyNodeName"));
        assertEquals("addrName", addrPick.getStringExtra("valueNodeName"));
        // Following the node names checked above, addr carries the address name and addrName
        // carries its id 600101, given at level 8.
        Intent address = new Intent().putExtra("addr", "阳光花园").putExtra("addrName", "600101").putExtra("mAddrLevel", "8");
        // receiveResult delivers the answer to the screen's onActivityResult, matched to the
        // picker intent that was started.
        shadowOf(cover).receiveResult(addrPick, Activity.RESULT_OK, address);
        final ListView list = Screens.find(cover, "device_list");
        // The address already has two covers on the server, and the list must reach that count
        // before the helper returns.
        assertTrue(Screens.waitFor(() -> rows(list) == 2, 8000));
        return cover;
    }

    @Test
    public void addressCoverIsCreatedFromTheAddressAndDevicePickers() throws Exception {
        final Activity cover = coversOfAnAddress();
        final ListView list = Screens.find(cover, "device_list");
        // The screen dump must hold the first cover's type and device name together, as one
        // quoted, comma-joined text.
        assertTrue("the held cover's type", Screens.screen(cover).toString().contains("\"光分纤盒,阳光花园分纤箱-01\""));
        // The cover query is keyed by the chosen address id, sent as addrUnitId.
        assertEquals("600101", Screens.lastBody(server, "rms2MosService", "queryResCover")
                .getJSONObject("ResCoverQueryReq").getJSONObject("resCover").getString("addrUnitId"));

        Screens.find(cover, "add_device").performClick();
        Intent devicePick = Screens.nextStarted(cover, 2000);
        assertEquals("com.talrivex.ui.activity.DeviceQueryLinkageActivity", devicePick.getAction());
        // in the picker: the type 光分纤盒, then a box found by part of its name
        final Activity picker = Screens.start(new Intent(devicePick));
        // The device type is chosen through the picker's title bar, which opens a list of types.
        Screens.find(picker, "titlebar_title").performClick();
        Intent typePick = Screens.nextStarted(picker, 2000);
        Activity types = Screens.start(new Intent(typePick));
        ListView typeList = first(types.getWindow().getDecorView(), ListView.class);
        // The type list is walked row by row until a drawn row shows the wanted type; the type
        // must be in the list for the loop to end.
        int at = 0;
        while (!Screens.shows(typeList.getAdapter().getView(at, null, typeList), "光分纤盒")) {
            at++;
        }
        // The click passes the row's view and position, so the list treats it as a selection of
        // that type.
        typeList.performItemClick(typeList.getAdapter().getView(at, null, typeList), at, at);
        // The device picker gets whatever result code and Intent the type list set when the row
        // was clicked.
        shadowOf(picker).receiveResult(typePick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        View search = Screens.find(picker, "device_search");
        editIn(search).setText("光分纤盒");
        search.performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "阳光花园光分纤盒-1"), 8000));
        // The search sends the chosen type as subType 20042, together with the part of the name
        // typed.
        assertEquals("20042", Screens.lastBody(server, "rms2MosService", "generalDeviceQuery").getJSONObject("device").getString("subType"));
        assertTrue(Screens.tap(picker, "阳光花园光分纤盒-1"));
        // Handing the picker's result to the cover screen creates a cover, so the server's cover
        // collection grows from two entries to three.
        shadowOf(cover).receiveResult(devicePick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.addrrescover").size() == 3, 8000));
        JSONObject created = server.collection("rms2MosService.addrrescover").getJSONObject(2);
        assertEquals("600101", created.getString("addrUnitId"));
        // The new entry, at index 2, pairs the address id with the resId of the device picked.
        assertEquals("2004201", created.getString("resId"));
        // the new cover is listed with the type and name of the device it names, each row with its own type
        assertTrue(Screens.waitFor(() -> rows(list) == 3 && Screens.screen(cover).toString().contains("\"光分纤盒,阳光花园光分纤盒-1\""), 8000));
        assertTrue(Screens.screen(cover).toString().contains("\"分光器,阳光花园光交箱-01\""));
    }

    @Test
    public void coverDeletedFromItsRowRemovesThatRowsDevice() throws Exception {
        final Activity cover = coversOfAnAddress();
        final ListView list = Screens.find(cover, "device_list");
        // Row views must exist before a row's delete icon can be clicked, so the test waits for at
        // least two drawn rows.
        assertTrue(Screens.waitFor(() -> list.getChildCount() >= 2, 2000));
        // The delete id is looked up by name at run time, and row 1's icon is clicked.
        list.getChildAt(1).findViewById(cover.getResources().getIdentifier("img_delete", "id", cover.getPackageName())).performClick();
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.addrrescover").size() == 1, 8000));
        // Only cover 8801 remains on the server, so the row clicked held the other cover.
        assertEquals("8801", server.collection("rms2MosService.addrrescover").getJSONObject(0).getString("resId"));
        assertEquals(1, rows(list));
    }

    @Test
    public void tabDeleteIconRemovesTheAddedDeviceAfterTheRowsAreDrawnAgain() throws Exception {
        final Activity cover = coversOfAnAddress();
        final ListView list = Screens.find(cover, "device_list");
        Screens.find(cover, "add_device").performClick();
        shadowOf(cover).receiveResult(Screens.nextStarted(cover, 2000), Activity.RESULT_OK,
                new Intent().putExtra("key", "8802").putExtra("value", "阳光花园分纤箱-02").putExtra("subtype", "20030"));
        assertTrue(Screens.waitFor(() -> rows(list) == 3, 8000));
        // the first row is drawn again, as when the list is scrolled back to its top
        list.getAdapter().getView(0, null, list);
        // The delete icons clicked are the ones in the list's parent tab, found among the list's
        // siblings by the delete id.
        ViewGroup tab = (ViewGroup) list.getParent();
        int delete = cover.getResources().getIdentifier("img_delete", "id", cover.getPackageName());
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i).getId() == delete) {
                tab.getChildAt(i).performClick();
            }
        }
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.addrrescover").size() == 2, 8000));
        // The cover deleted must be the added 8802, not the first row's cover, even though that
        // row was drawn again before the click.
        assertEquals("8802", Screens.lastBody(server, "rms2MosService", "deleteResCover")
                .getJSONObject("ResCoverDeleteReq").getJSONObject("resCover").getString("resId"));
    }

    @Test
    public void deviceCannotBeAddedBeforeAnAddressIsChosen() throws Exception {
        Screens.login();
        Activity cover = Screens.start(new Intent("rms_res_cover"));
        Screens.find(cover, "add_device").performClick();
        // With no address chosen, the add button only shows a toast and starts no picker.
        assertEquals("请先选择覆盖地址!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cover).getNextStartedActivity());
    }

    /** The detail screen of the seed's cover work item, opened from the work-item list. */
    private Activity workItemDetail() throws Exception {
        Screens.login();
        final Activity items = Screens.start(new Intent("rms_res_add_resource"));
        // The work-item list must show the seed order number and its state before the order is
        // opened.
        assertTrue(Screens.waitFor(() -> Screens.shows(items, "SO20261201001"), 8000));
        assertTrue(Screens.shows(items, "等待处理"));
        Screens.find(items, "process_order").performClick();
        Intent details = Screens.nextStarted(items, 2000);
        // The detail screen is given the order's address id, and its covers are queried by that
        // id.
        assertEquals("600101", details.getStringExtra("addrId"));
        final Activity detail = Screens.start(details);
        final ListView covers = Screens.find(detail, "device_list");
        // The adapter stays null until the answer arrives, so it is checked before rows is called.
        assertTrue(Screens.waitFor(() -> covers.getAdapter() != null && rows(covers) == 1, 8000));
        // The detail reads covers from a different service and method (queryResCoverJl) than the
        // cover screen does.
        assertEquals("600101", Screens.lastBody(server, "rms652MosService", "queryResCoverJl")
                .getJSONObject("ResCoverQueryReq").getJSONObject("resCover").getString("addrUnitId"));
        return detail;
    }

    @Test
    public void workItemSearchFindsTheOrderByItsNumber() throws Exception {
        Screens.login();
        final Activity items = Screens.start(new Intent("rms_res_add_resource"));
        assertTrue(Screens.waitFor(() -> Screens.shows(items, "SO20261201002"), 8000));
        ((TextView) Screens.find(items, "search_edit_text")).setText("SO20261201002");
        Screens.find(items, "search_btn").performClick();
        // After the search only the searched order may remain: its address shows and the other
        // order number is gone.
        assertTrue(Screens.waitFor(() -> Screens.shows(items, "城区阳光新村小区2栋") && !Screens.shows(items, "SO20261201001"), 8000));
        // The order number typed is sent as sonbr to asgnResInterface.
        assertEquals("SO20261201002", Screens.lastBody(server, "rms652MosService", "asgnResInterface").getString("sonbr"));
    }

    /** Drawn with the real text measures, so the labels take the height their texts need. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void workItemShowsItsAddressCoversAndIsReturned() throws Exception {
        Activity detail = workItemDetail();
        // the covers list keeps room on the screen between the address and the order labels: its row is laid out
        final ListView covers = Screens.find(detail, "device_list");
        // A first row with a height above zero shows the list got room between the labels around
        // it.
        assertTrue(Screens.waitFor(() -> covers.getChildCount() > 0 && covers.getChildAt(0).getHeight() > 0, 2000));
        assertTrue(Screens.tap(detail, "回单"));
        // Returning the order sends updateCpnWorkItem with the order's address id, and a
        // completion toast follows.
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "rms652CpnService", "updateCpnWorkItem") != null, 8000));
        assertEquals("600101", Screens.lastBody(server, "rms652CpnService", "updateCpnWorkItem").getString("addrId"));
        assertTrue(Screens.waitFor(() -> "工单已补录完成".equals(ShadowToast.getTextOfLatestToast()), 4000));
    }

    @Test
    public void addressSearchDrillsDownToTheDevicesCoveringAnAddress() throws Exception {
        Screens.login();
        final Activity query = Screens.start(new Intent("rms_res_manage"));
        com.talrivex.ui.view.QrScanSearchView search = first(query.getWindow().getDecorView(),
                com.talrivex.ui.view.QrScanSearchView.class);
        editIn(search).setText("阳光");
        // searchImage is a private field of QrScanSearchView, read by reflection so its search
        // icon can be clicked.
        java.lang.reflect.Field searchImage = com.talrivex.ui.view.QrScanSearchView.class.getDeclaredField("searchImage");
        searchImage.setAccessible(true);
        ((View) searchImage.get(search)).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园小区"), 8000));
        // The typed text is sent as ADDR_INFO under ADDR_QUERY_REQ.
        assertEquals("阳光", Screens.lastBody(server, "rms2MosService", "addrQuery4CPN")
                .getJSONObject("ADDR_QUERY_REQ").getString("ADDR_INFO"));

        // Drilling down asks for the children of 600101 and replaces the parent row with the child
        // rows.
        assertTrue(Screens.tap(query, "下级地址》"));
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋"), 8000));
        assertEquals("600101", Screens.lastBody(server, "rms2MosService", "queryChildrenAddrFromMos")
                .getJSONObject("CPN_4_MOS_ADDR_CHILD_REQ").getString("PARENT_ADDRESS_ID"));
        assertTrue(!Screens.shows(query, "城区阳光花园小区"));

        assertTrue(Screens.tap(query, "覆盖详情》"));
        Intent coverage = Screens.nextStarted(query, 2000);
        // The coverage detail is opened for the child address 700201, and the device query uses
        // the same id.
        assertEquals("700201", coverage.getStringExtra("id"));
        final Activity devices = Screens.start(coverage);
        assertTrue(Screens.waitFor(() -> Screens.shows(devices, "阳光花园光交箱-01"), 8000));
        assertEquals("700201", Screens.lastBody(server, "rms2MosService", "device4ResPreJudgeReq")
                .getJSONObject("addrForJson").getString("id"));
    }

    /** Scans the code on the address query screen: the scanner's result comes back to the screen. */
    private static void scan(Activity query, String code) throws Exception {
        // scanImage is private too; the scanner screen it starts is answered with the code under
        // the extra named result.
        java.lang.reflect.Field scanImage = com.talrivex.ui.view.QrScanSearchView.class.getDeclaredField("scanImage");
        scanImage.setAccessible(true);
        ((View) scanImage.get(first(query.getWindow().getDecorView(), com.talrivex.ui.view.QrScanSearchView.class))).performClick();
        Intent scanner = Screens.nextStarted(query, 2000);
        shadowOf(query).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    @Test
    public void scannedAddressCodeReplacesTheListWithItsAddress() throws Exception {
        Screens.login();
        final Activity query = Screens.start(new Intent("rms_res_manage"));
        scan(query, "DZ800301");
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋1单元"), 8000));
        // On the top level, a scanned code is sent as SN through addrQuery4CPN.
        assertEquals("DZ800301", Screens.lastBody(server, "rms2MosService", "addrQuery4CPN")
                .getJSONObject("ADDR_QUERY_REQ").getString("SN"));
        // after a drill-down a scan asks for the code's address among the lower addresses
        assertTrue(Screens.tap(query, "下级地址》"));
        assertTrue(Screens.waitFor(() -> !Screens.shows(query, "城区阳光花园1栋1单元"), 8000));
        // The same code scanned after a drill-down goes to queryChildrenAddrFromMos as SN, and its
        // address is listed again.
        scan(query, "DZ800301");
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋1单元"), 8000));
        assertEquals("DZ800301", Screens.lastBody(server, "rms2MosService", "queryChildrenAddrFromMos")
                .getJSONObject("CPN_4_MOS_ADDR_CHILD_REQ").getString("SN"));
        // a code no address carries lists nothing
        scan(query, "DZ000000");
        final ListView list = first(query.getWindow().getDecorView(), ListView.class);
        // For the unknown code the list is emptied, leaving zero rows.
        assertTrue(Screens.waitFor(() -> rows(list) == 0, 8000));
    }

    @Test
    public void addressListAddsADeviceCoverAndOpensTheAddressCovers() throws Exception {
        Screens.login();
        final Activity addresses = Screens.start(new Intent("com.talrivex.res.manage.resCover.AddrCoverDevListActivity"));
        com.talrivex.ui.view.QrScanSearchView search = Screens.find(addresses, "qr_scan_search_view");
        editIn(search).setText("阳光");
        java.lang.reflect.Field searchImage = com.talrivex.ui.view.QrScanSearchView.class.getDeclaredField("searchImage");
        searchImage.setAccessible(true);
        ((View) searchImage.get(search)).performClick();
        // The address search waits for the found address before the add button is used, since the
        // new cover is tied to that address.
        assertTrue(Screens.waitFor(() -> Screens.shows(addresses, "城区阳光花园小区"), 8000));

        // add_cover opens the device picker; the built answer carries the device's key, name and
        // subtype.
        Screens.find(addresses, "add_cover").performClick();
        Intent devicePick = Screens.nextStarted(addresses, 2000);
        assertEquals("com.talrivex.ui.activity.DeviceQueryLinkageActivity", devicePick.getAction());
        shadowOf(addresses).receiveResult(devicePick, Activity.RESULT_OK,
                new Intent().putExtra("key", "8802").putExtra("value", "阳光花园分纤箱-02").putExtra("subtype", "20030"));
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.addrrescover").size() == 3, 8000));
        // The third cover on the server belongs to the address found by the search, 600101.
        assertEquals("600101", server.collection("rms2MosService.addrrescover").getJSONObject(2).getString("addrUnitId"));

        Screens.find(addresses, "cover_detail").performClick();
        Intent detail = Screens.nextStarted(addresses, 2000);
        // cover_detail opens the address's covers with addrId 600101, listing the two seed covers
        // and the one just added.
        assertEquals("600101", detail.getStringExtra("addrId"));
        final Activity covers = Screens.start(detail);
        final ListView list = Screens.find(covers, "lv");
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && rows(list) == 3, 8000));
        assertTrue(Screens.shows(covers, "阳光花园分纤箱-01"));
    }

    @Test
    public void workItemGetsANewDeviceCover() throws Exception {
        Activity detail = workItemDetail();
        // The work item's add button opens the cover screen for the item's address.
        assertTrue(Screens.tap(detail, "增加覆盖"));
        Intent coverIntent = Screens.nextStarted(detail, 2000);
        assertEquals("600101", coverIntent.getStringExtra("addrId"));
        Activity cover = Screens.start(coverIntent);
        Screens.find(cover, "add_device").performClick();
        Intent devicePick = Screens.nextStarted(cover, 2000);
        assertEquals("com.talrivex.ui.activity.DeviceQueryLinkageActivity", devicePick.getAction());
        shadowOf(cover).receiveResult(devicePick, Activity.RESULT_OK,
                new Intent().putExtra("key", "8805").putExtra("value", "阳光花园分纤箱-05").putExtra("subtype", "20030"));
        // Work-item covers go to a separate collection, which grows from one to two and records
        // the order number.
        assertTrue(Screens.waitFor(() -> server.collection("rms652MosService.coverjl").size() == 2, 8000));
        JSONObject created = server.collection("rms652MosService.coverjl").getJSONObject(1);
        assertEquals("600101", created.getString("addrUnitId"));
        assertEquals("8805", created.getString("resId"));
        assertEquals("SO20261201001", created.getString("soNbr"));
        final ListView already = Screens.find(cover, "already_list");
        // The already_list shows the covers the work item has so far, now two.
        assertTrue(Screens.waitFor(() -> rows(already) == 2, 8000));

        // two more covers, at the level picked in the level dialog
        editIn(Screens.find(cover, "switch_group_view")).performClick();
        Intent levelPick = Screens.nextStarted(cover, 2000);
        Activity dialog = Screens.start(levelPick);
        android.widget.AdapterView<?> options = first(dialog.getWindow().getDecorView(), android.widget.ListView.class);
        // Row position 3 is picked. The screen then shows that level's name, and later covers are
        // saved with addrUnitLevel 7.
        options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);
        shadowOf(cover).receiveResult(levelPick, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(Screens.shows(cover, "楼栋"));
        // Each device adds one cover. The expected count is the device id minus 8803, so 8806
        // needs 3 and 8807 needs 4, both on the server and in already_list.
        for (String device : new String[]{"8806", "8807"}) {
            Screens.find(cover, "add_device").performClick();
            Intent pick = Screens.nextStarted(cover, 2000);
            assertNotNull(pick);
            shadowOf(cover).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putExtra("key", device).putExtra("value", "阳光花园分纤箱").putExtra("subtype", "20030"));
            assertTrue(Screens.waitFor(() -> server.collection("rms652MosService.coverjl").size() == Integer.parseInt(device) - 8803
                    && rows(already) == Integer.parseInt(device) - 8803, 8000));
        }
        // Index 3 holds the cover for 8807, one of the covers added after the level was picked.
        assertEquals("7", server.collection("rms652MosService.coverjl").getJSONObject(3).getString("addrUnitLevel"));
    }

    @Test
    public void deviceTabListsTheAddressesADeviceCoversAndAddsOne() throws Exception {
        Screens.login();
        final Activity cover = Screens.start(new Intent("rms_res_cover"));
        // Page 1 of the pager is the device tab; the fixed 100 ms wait lets the page settle before
        // its field is used.
        android.support.v4.view.ViewPager pager = first(cover.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
        pager.setCurrentItem(1);
        Screens.waitFor(() -> false, 100);
        editIn(Screens.find(cover, "device")).performClick();
        Intent devicePick = Screens.nextStarted(cover, 2000);
        assertEquals("com.talrivex.ui.activity.DeviceQueryLinkageActivity", devicePick.getAction());
        // the picker answers the id under its key name (the field's value tag) and the name under "value"
        assertEquals("device_name", devicePick.getStringExtra("keyNodeName"));
        // The device id comes back under device_name, the key name the picker was given, and the
        // name comes back under value.
        shadowOf(cover).receiveResult(devicePick, Activity.RESULT_OK,
                new Intent().putExtra("device_name", "8801").putExtra("value", "阳光花园分纤箱-01").putExtra("subtype", "20030"));
        assertEquals("阳光花园分纤箱-01", editIn(Screens.find(cover, "device")).getText().toString());
        assertTrue(Screens.waitFor(() -> Screens.shows(cover, "城区阳光花园小区"), 8000));
        // On this tab the cover query is keyed by the device's resId instead of an address.
        assertEquals("8801", Screens.lastBody(server, "rms2MosService", "queryResCover")
                .getJSONObject("ResCoverQueryReq").getJSONObject("resCover").getString("resId"));

        Screens.find(cover, "add_addr").performClick();
        Intent addrPick = Screens.nextStarted(cover, 2000);
        assertEquals("com.talrivex.ui.activity.AddrQueryDBActivity", addrPick.getAction());
        // This address picker answers the other way round: the id comes back under value and the
        // name under key.
        shadowOf(cover).receiveResult(addrPick, Activity.RESULT_OK, new Intent().putExtra("value", "600102")
                .putExtra("key", "阳光新村").putExtra("mAddrLevel", "8").putExtra("mAddrLevelName", "八级地址"));
        // Adding an address on the device tab creates a cover for 600102 and the chosen device
        // 8801.
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.addrrescover").size() == 3, 8000));
        JSONObject created = server.collection("rms2MosService.addrrescover").getJSONObject(2);
        assertEquals("600102", created.getString("addrUnitId"));
        assertEquals("8801", created.getString("resId"));
    }

    @Test
    public void checkedAddressLabelsArePrintedOnTheBluetoothPrinter() throws Exception {
        // The Bluetooth adapter is enabled with one bonded device at the address the printer below
        // is attached to.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new java.util.HashSet<android.bluetooth.BluetoothDevice>(
                java.util.Arrays.asList(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"))));
        Screens.login();
        final Activity query = Screens.start(new Intent("rms_res_manage"));
        com.talrivex.ui.view.QrScanSearchView search = first(query.getWindow().getDecorView(),
                com.talrivex.ui.view.QrScanSearchView.class);
        editIn(search).setText("阳光");
        java.lang.reflect.Field searchImage = com.talrivex.ui.view.QrScanSearchView.class.getDeclaredField("searchImage");
        searchImage.setAccessible(true);
        ((View) searchImage.get(search)).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园小区"), 8000));
        assertTrue(Screens.tap(query, "下级地址》"));
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋"), 8000));
        assertTrue(Screens.tap(query, "下级地址》"));
        assertTrue(Screens.waitFor(() -> Screens.shows(query, "城区阳光花园1栋1单元"), 8000));

        // The right title button connects to the printer; the connection object is then read from
        // the screen's private bluetoothChat field.
        Screens.find(query, "titlebar_img_btn_right").performClick();
        java.lang.reflect.Field chatField = query.getClass().getDeclaredField("bluetoothChat");
        chatField.setAccessible(true);
        final com.meldedex.android.BluetoothChat.BluetoothChat chat = (com.meldedex.android.BluetoothChat.BluetoothChat) chatField.get(query);
        // The socket exists only once the connection is made, so the test waits for the connected
        // state first.
        assertTrue(Screens.waitFor(() -> chat.mChatService.getState() == com.meldedex.android.BluetoothChat.BluetoothChatService.STATE_CONNECTED, 3000));
        java.lang.reflect.Field socketField = com.meldedex.android.BluetoothChat.BluetoothChatService.class.getDeclaredField("mSocket");
        socketField.setAccessible(true);
        android.bluetooth.BluetoothSocket socket = (android.bluetooth.BluetoothSocket) socketField.get(chat.mChatService);
        BluetoothLabelPrinter printer = new BluetoothLabelPrinter("LN-PRINTER", "00:11:22:33:44:55", 203);
        // The printer reads what the screen writes to the socket's output, and can answer through
        // the socket's input.
        printer.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        // The view with id 40000542 is clicked before 打印 is tapped; 打印 opens a popup menu of print
        // choices.
        query.findViewById(40000542).performClick();
        assertTrue(Screens.tap(query, "打印"));
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu item to print with is matched by its text among the popup's children.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("理念打印".contentEquals(((TextView) menu.getChildAt(i)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
        // The printer's bytes are read as GBK text, and the output must end with the print command
        // W1,1.
        assertTrue(Screens.waitFor(() -> printer.getReceivedText("GBK").trim().endsWith("W1,1"), 5000));
        // one label: the QR code graphic, the address and its maintainer, then the print command
        assertTrue(printer.getReceivedText("GBK").contains("GW"));
        assertTrue(printer.getReceivedText("GBK").contains("\"城区阳光花园1栋1单元\""));
        assertTrue(printer.getReceivedText("GBK").contains("\"维护人/电话:王强/13800000009\""));
        // The toast reports how many labels were printed, here one.
        assertEquals("打印成功1个标签", ShadowToast.getTextOfLatestToast());
    }
}
