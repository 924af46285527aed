/*
 * Robolectric tests drive the resource-check device screens against the backend server that the
 * base class holds in the inherited server field. Each test logs in, either through Screens.login
 * or through fromMenu. It then starts an activity from an explicit intent carrying the extras a
 * scan, query or menu would pass, and taps or types through the Screens helpers. It checks what
 * the screen shows and what reached the server: either the last request body of a named service or
 * the records of a server collection. A screen opened by a click is read back as the next started
 * intent and started again by the test, so each step of a flow runs as its own activity.
 * scannedBroadbandDevice is shared setup for three tests, and customer reads the customer
 * collection for the connector test.
 */
package com.talrivex.res.check;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Device screens of the resource check that scans, device queries and the server's menu open. */
@RunWith(RobolectricTestRunner.class)
public class CheckDeviceJobsTest extends WithBackendServer {

    /** Logs in as the user whose menu holds the check tools and opens the tool of the menu cell. */
    private static Activity fromMenu(String cell) throws Exception {
        // Only this account's menu holds the check tools, so the other tests, which use the
        // default login, cannot reach menu cells.
        Activity home = Screens.start(Screens.login("checkdesk", "Check#2026"));
        // The cell text doubles as the assertion message, so a failing tap names the missing cell.
        assertTrue(cell, Screens.tap(home, cell));
        // The activity the tap started is read with a 2000 bound and started as the tool. Nothing
        // else is checked here, so callers assert the tool's title themselves.
        return Screens.start(Screens.nextStarted(home, 2000));
    }

    /** The scan of a station's label ("rms") opens its check result: the station's pages, and "定位" hands it to the map. */
    @Test
    public void scannedStationShowsItsPagesAndIsLocatedOnTheMap() throws Exception {
        // The login must succeed first, because the detail screen queries the server as soon as it
        // starts.
        assertNotNull(Screens.login());
        // the extras the scan result callback gives a station (resSpecId 101002)
        final Activity info = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity")
                .putExtra("device_id", "ST01").putExtra("UI_CODE", "40005111").putExtra("DEVICE_TYPE", "20051")
                .putExtra("type", "20051").putExtra("deviceType", "20051").putExtra("resSpecId", "101002")
                .putExtra("titleName", "局站信息"));
        // A station (resSpecId 101002) gets the basic and photo pages, and the next assertion
        // proves it gets no panel page, unlike the broadband device and the HB station.
        assertTrue(Screens.shows(info, "局站信息"));
        assertTrue(Screens.shows(info, "基本信息"));
        assertTrue(Screens.shows(info, "照片信息"));
        assertFalse(Screens.shows(info, "面板信息"));
        // The address comes from the server reply, not from the extras, so it is waited for.
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "城东路1号"), 5000));
        // The station query must carry the scanned id at StationQueryReq.StationForJson.id.
        assertEquals("ST01", Screens.lastBody(server, "generalStationQuery")
                .getJSONObject("StationQueryReq").getJSONObject("StationForJson").getString("id"));
        // The locate button hands the station to the map screen as an intent, which the next lines
        // read.
        assertTrue(Screens.tap(info, "定位"));
        Intent map = Screens.nextStarted(info, 2000);
        assertEquals("rms_res_arcgis", map.getAction());
        // resIds is an array holding just the scanned id. resSpecId carries the device type 20051,
        // not the 101002 passed in.
        assertArrayEquals(new String[]{"ST01"}, map.getStringArrayExtra("resIds"));
        assertEquals("20051", map.getStringExtra("resSpecId"));
    }

    /** A device scanned through the label service carries only its type: the detail derives the pages of its type. */
    @Test
    public void scannedDeviceGetsTheEditPagesOfItsType() throws Exception {
        // Here the intent carries no UI_CODE or resSpecId, only the type and the scan marker.
        assertNotNull(Screens.login());
        // the extras the scan result listener gives a device of the "5.0" service
        final Activity info = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity")
                .putExtra("type", "2").putExtra("device_id", "6002").putExtra("titleName", "光交接箱信息")
                .putExtra("deviceType", "20041").putExtra("ScanActivity", "ScanActivity"));
        // Once the server reply arrives, the address shows and the page set of type 20041,
        // including the panel page, is built.
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "人民路8号"), 5000));
        assertTrue(Screens.shows(info, "面板信息"));
        // The field under this view id is filled from the server record with 144, which shows that
        // the edit page of the derived type was used.
        assertEquals("144", Screens.first(info.findViewById(40002609), EditText.class).getText().toString());
        // The activity writes the derived code back into its own intent: 40002608 for type 20041,
        // against 40002612 for 20020 in the last test with the same device_id.
        assertEquals("40002608", info.getIntent().getStringExtra("UI_CODE"));
    }

    /** A device row of the query opens the device form: its save sends the edited address, and its cover addresses are listed. */
    @Test
    public void queriedDeviceIsSavedAndListsItsCoverAddresses() throws Exception {
        assertNotNull(Screens.login());
        final Activity query = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceQueryActivity")
                .putExtra("deviceType", "20041").putExtra("titleName", "光交接箱").putExtra("operationType", "tegjjx"));
        // The keyword is searched through the query screen's scan-search box.
        search((QrScanSearchView) query.findViewById(40000006), "城东光交05");
        final ListView rows = (ListView) query.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "城东光交05"), 5000));
        // A click on the first row, with its own view passed, opens the device form.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = Screens.nextStarted(query, 3000);
        // The form is started by class name, and device_id 6005 is the id of the row found, not of
        // the keyword.
        assertEquals("com.talrivex.res.check.activity.DeviceFragmentActivity", open.getComponent().getClassName());
        assertEquals("6005", open.getStringExtra("device_id"));
        final Activity device = Screens.start(open);
        assertTrue(Screens.waitFor(() -> Screens.shows(device, "城东路5号"), 5000));
        // Only the address field is edited.
        Screens.first(device.findViewById(400001373), EditText.class).setText("城东路7号");
        assertTrue(Screens.tap(device, "保存"));
        // The toast must match exactly, including its spaces and the full-width mark. The other
        // saves in this class use different texts.
        assertTrue(Screens.waitFor(() -> "保存 成功 ！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Index 0 takes this save to be the first device record the server holds in this test.
        JSONObject saved = server.collection("rms2MosService.device").getJSONObject(0);
        assertEquals("6005", saved.getString("DEVICE_ID"));
        assertEquals("城东路7号", saved.getString("ADDRESS"));
        // The unedited name is sent along with the address, so the save carries the whole form,
        // not only the changed field.
        assertEquals("城东光交05", saved.getString("NAME"));

        // The cover addresses screen is opened from the saved form and started from the intent it
        // fired.
        assertTrue(Screens.tap(device, "覆盖地址"));
        final Activity cover = Screens.start(Screens.nextStarted(device, 2000));
        assertTrue(Screens.shows(cover, "覆盖地址查询"));
        final ListView addresses = Screens.find(cover, "ls_info");
        // Exactly two cover addresses are expected for device 6005.
        assertEquals(2, addresses.getAdapter().getCount());
        // The second row joins the address type and the name with two spaces.
        assertTrue(Screens.shows(addresses.getAdapter().getView(1, null, addresses), "小区  城东花园2栋"));
    }

    /** The route query of the menu finds the resources that cover the chosen address, and a resource opens its detail. */
    @Test
    public void routeQueryListsTheResourcesCoveringTheChosenAddress() throws Exception {
        // The route query is reached through the menu, so it runs as the check-desk user.
        final Activity routes = fromMenu("路由查询");
        assertTrue(Screens.shows(routes, "路由查询"));
        EditSearchView box = Screens.find(routes, "edit_search_view");
        // Clicking the box's text field does not take typing; it starts the address picker for a
        // result.
        Screens.first(box, EditText.class).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(routes).getNextStartedActivityForResult();
        assertEquals("com.talrivex.ui.activity.AddrQueryDBActivity", pick.intent.getAction());
        // the address picker finds the addresses holding the keyword
        final Activity addresses = Screens.start(new Intent(pick.intent));
        EditSearchView keyword = Screens.find(addresses, "addr_search");
        keyword.setText("解放路");
        // Clicking the search view after setting its text runs the keyword search.
        keyword.performClick();
        final ListView found = Screens.find(addresses, "addr_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(found, "城区解放路1号"), 5000));
        // An address without the keyword must be left out.
        assertFalse(Screens.shows(found, "城区人民路2号"));
        // The first data row sits after any header views, so its position is the header count. A
        // null view is enough for the click.
        found.performItemClick(null, found.getHeaderViewsCount(), 0);
        assertEquals("A100", shadowOf(addresses).getResultIntent().getStringExtra("value"));
        // The picker's result goes back to the route screen tied to the original request intent,
        // so the route screen fills the chosen address.
        shadowOf(routes).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(Screens.shows(routes, "城区解放路1号"));
        // The box's search button, found by id inside the box, runs the route query for the chosen
        // address.
        box.findViewById(0x02000010).performClick();
        final ListView rows = Screens.find(routes, "lv");
        // The count is checked before getView, so an empty adapter makes the condition false
        // instead of throwing.
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > 0
                && Screens.shows(rows.getAdapter().getView(0, null, rows), "解放路OLT-01(16/5)"), 5000));
        // Header and footer views are taken off the count, leaving one resource; for example a
        // count of 2 with one footer gives 1.
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());
        // The row's own button, not the row, opens the connection detail.
        Screens.withText(rows.getAdapter().getView(0, null, rows), "查看连接").performClick();
        Intent detail = Screens.nextStarted(routes, 2000);
        assertEquals("com.talrivex.res.check.activity.DeviceDetailActivity", detail.getAction());
        assertEquals("7001", detail.getStringExtra("deviceId"));
        // action "show" opens the detail read-only, as the scan of the same device 7001 does
        // below.
        assertEquals("show", detail.getStringExtra("action"));
    }

    /** The customer of a free connector is entered and saved; a connector in use keeps its customer. */
    @Test
    public void connectorCustomerIsSavedUnlessTheConnectorHasOne() throws Exception {
        assertNotNull(Screens.login());
        final Activity custom = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceCustomInfoActivity")
                .putExtra("connector_id", "600501").putExtra("type", "conn"));
        assertTrue(Screens.shows(custom, "客户信息"));
        // Connector 600501 is free, and its status appears only after the server reply.
        assertTrue(Screens.waitFor(() -> Screens.shows(custom, "空闲"), 5000));
        // The customer field is found by its tag inside the window's decor view.
        Screens.first(custom.getWindow().getDecorView().findViewWithTag("cust_info"), EditText.class).setText("王五 13800000009");
        assertTrue(Screens.tap(custom, "保存"));
        // This toast has no spaces, unlike the device form's save toast.
        assertTrue(Screens.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("王五 13800000009", customer("600501").getString("CUST_INFO"));
        // The save writes the customer text but leaves the connector's status as it was.
        assertEquals("the connector keeps its status", "空闲", customer("600501").getString("STS"));
        // opened again, the connector shows its customer
        final Activity again = Screens.start(custom.getIntent());
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "王五 13800000009"), 5000));

        // Connector 600502 already has a customer, which must show before the save is tried.
        final Activity used = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceCustomInfoActivity")
                .putExtra("connector_id", "600502").putExtra("type", "conn"));
        assertTrue(Screens.waitFor(() -> Screens.shows(used, "李明 075528880502"), 5000));
        assertTrue(Screens.tap(used, "保存"));
        // This is checked without a wait, so the refusal toast is up as soon as the tap returns.
        assertEquals("当前用户信息不可修改", ShadowToast.getTextOfLatestToast());
        // The server record keeps its old customer, so the refused save wrote nothing.
        assertEquals("李明 075528880502", customer("600502").getString("CUST_INFO"));
    }

    /** The customer the server holds for the connector. */
    private JSONObject customer(String connector) {
        // The customer collection is searched in order, and the first record whose RESOURCE_ID
        // equals the connector wins.
        for (Object o : server.collection("rms2MosService.customer")) {
            if (connector.equals(((JSONObject) o).getString("RESOURCE_ID"))) {
                return (JSONObject) o;
            }
        }
        // With no match the result is null, so a caller's getString throws and fails the test.
        return null;
    }

    /** The customer view of the menu shows the customer of the connector. */
    @Test
    public void customerViewShowsTheConnectorsCustomer() throws Exception {
        assertNotNull(Screens.login());
        final Activity custom = Screens.start(new Intent("com.talrivex.res.check.activity.CustomInfoHBActivity")
                .putExtra("connector_id", "600502").putExtra("type", "conn"));
        // The name fills the customer view once loaded. contentEquals compares it with the view's
        // CharSequence without a toString.
        assertTrue(Screens.waitFor(() -> "李明".contentEquals(((TextView) Screens.find(custom, "tv_cus")).getText()), 5000));
        // The account number shows in its own view, apart from the name.
        assertEquals("075528880502", ((TextView) Screens.find(custom, "tv_accNum")).getText().toString());
        assertEquals("占用", ((TextView) Screens.find(custom, "tv_sts")).getText().toString());
        assertEquals("光猫在客厅", ((TextView) Screens.find(custom, "tv_remark")).getText().toString());
        // a connector whose customer was kept with its status alone shows that status
        final Activity held = Screens.start(new Intent(custom.getIntent()).putExtra("connector_id", "600102"));
        assertTrue(Screens.waitFor(() -> "预占".contentEquals(((TextView) Screens.find(held, "tv_sts")).getText()), 5000));
    }

    /** The detail a broadband device's scan opens ("gisResDevice"). */
    private static Activity scannedBroadbandDevice() throws Exception {
        // The shared setup waits for the address, so each caller starts from a loaded detail of
        // device 7001 in show mode.
        assertNotNull(Screens.login());
        final Activity device = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceDetailActivity")
                .putExtra("deviceId", "7001").putExtra("resSpecId", "201011").putExtra("deviceSubTypeName", "光纤宽带设备")
                .putExtra("action", "show").putExtra("ScanActivity", "ScanActivity"));
        assertTrue(Screens.waitFor(() -> Screens.shows(device, "城区解放路7001号"), 5000));
        return device;
    }

    /** The scan of a broadband device's label ("gisResDevice") opens its tabs; "编辑" lets it be changed and saved. */
    @Test
    public void scannedBroadbandDeviceIsEditedAndSaved() throws Exception {
        final Activity device = scannedBroadbandDevice();
        // The title is the sub-type name passed in, followed by 信息.
        assertTrue(Screens.shows(device, "光纤宽带设备信息"));
        assertTrue(Screens.shows(device, "设备属性"));
        assertTrue(Screens.shows(device, "面板信息"));
        assertTrue(Screens.shows(device, "照片信息"));
        // 编辑 switches the form to editing and turns the button into 保存.
        assertTrue(Screens.tap(device, "编辑"));
        Screens.first(device.findViewById(40005400), EditText.class).setText("城区解放路7003号");
        assertTrue(Screens.tap(device, "保存"));
        // The save asks for confirmation in a dialog before anything is sent.
        CheckJobsTest.tapInDialog("确认");
        assertTrue(Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The change goes to the devicechange collection with camel-case keys, unlike the
        // upper-case keys of the device form's save.
        JSONObject saved = server.collection("rms90Business2MosService.devicechange").getJSONObject(0);
        assertEquals("7001", saved.getString("deviceId"));
        assertEquals("201011", saved.getString("resSpecId"));
        assertEquals("城区解放路7003号", saved.getString("address"));
        // After a successful save the button reads 编辑 again, so the form is back in view mode.
        assertTrue(Screens.shows(device, "编辑"));
        // the detail opened again reads the changed device
        final Activity again = Screens.start(device.getIntent());
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "城区解放路7003号"), 5000));
    }

    /** The panel tab of a scanned device lists its racks; a rack opens its own panel. */
    @Test
    public void scannedDevicePanelListsItsRacksAndARackOpensItsPanel() throws Exception {
        final Activity device = scannedBroadbandDevice();
        // The panel tab loads its racks only when selected.
        assertTrue(Screens.tap(device, "面板信息"));
        final ListView rows = Screens.find(device, "device_panel_big_res_lv");
        // The adapter is null until the rack list arrives, hence the null check before the text
        // check.
        assertTrue(Screens.waitFor(() -> rows.getAdapter() != null && Screens.shows(rows, "1号机架"), 5000));
        // The rack query carries the device id at DrillRes2DeviceReq.id.
        assertEquals("7001", Screens.lastBody(server, "drillRes2Device").getJSONObject("DrillRes2DeviceReq").getString("id"));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = Screens.nextStarted(device, 2000);
        assertEquals("com.talrivex.res.check.activity.DevicePanel4BigResActivity", open.getAction());
        // The rack opens with its own id, and the parent device id travels separately in
        // deviceIdDev.
        assertEquals("7001-R1", open.getStringExtra("deviceId"));
        assertEquals("7001", open.getStringExtra("deviceIdDev"));
        final Activity rack = Screens.start(open);
        // The rack panel shows its frames once the server replies.
        assertTrue(Screens.waitFor(() -> Screens.shows(rack, "2号机框"), 5000));
    }

    /** A change the server refuses shows the server's reason and leaves the form open for a new try. */
    @Test
    public void refusedDeviceChangeShowsTheServersReasonAndStaysEditable() throws Exception {
        final Activity device = scannedBroadbandDevice();
        assertTrue(Screens.tap(device, "编辑"));
        // An empty address is sent on purpose, and the server refuses it.
        Screens.first(device.findViewById(40005400), EditText.class).setText("");
        assertTrue(Screens.tap(device, "保存"));
        CheckJobsTest.tapInDialog("确认");
        // The toast shows the server's reason text rather than a fixed message.
        assertTrue(Screens.waitFor(() -> "安装地址不能为空".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Screens.shows(device, "保存"));
        // The save button and the enabled field show that the refused change left the form in edit
        // mode.
        assertTrue(Screens.first(device.findViewById(40005400), EditText.class).isEnabled());
    }

    /** A patrol log of the device's list opens its detail, read only. */
    @Test
    public void patrolLogOpensItsDetail() throws Exception {
        assertNotNull(Screens.login());
        // as the device form's "巡维管理" opens the list
        final Activity logs = Screens.start(new Intent("com.talrivex.res.check.activity.CheckFixListActivity")
                .putExtra("deviceId", "6002").putExtra("deviceType", "20041"));
        final ListView rows = Screens.find(logs, "list_view");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "李强"), 5000));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The list opens the detail for a result, so it is read from the for-result queue rather
        // than the plain started one.
        Intent open = shadowOf(logs).getNextStartedActivityForResult().intent;
        assertEquals("com.talrivex.res.check.activity.CheckFixDetailActivity", open.getComponent().getClassName());
        // The log's id L1 is the only key the detail gets.
        assertEquals("L1", open.getStringExtra("id"));
        final Activity detail = Screens.start(open);
        assertTrue(Screens.shows(detail, "巡维详情"));
        assertTrue(Screens.waitFor(() -> "李强".equals(((EditLabelText) Screens.find(detail, "staffname")).getValue()), 5000));
        assertEquals("2026-12-01 09:30", ((EditLabelText) Screens.find(detail, "createtime")).getValue());
        assertEquals("箱体完好，门锁正常", ((EditLabelText) Screens.find(detail, "recoder")).getValue());
        // The record field is disabled and the following line checks that no save button exists,
        // so the detail is read only.
        assertFalse(Screens.first(Screens.find(detail, "recoder"), EditText.class).isEnabled());
        assertFalse(Screens.shows(detail, "保存"));
    }

    /** A data network device of the query opens its edit form, whose save sends the changed name. */
    @Test
    public void queriedDataDeviceIsChangedInItsForm() throws Exception {
        assertNotNull(Screens.login());
        final Activity query = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceQueryActivity")
                .putExtra("deviceType", "4021").putExtra("titleName", "数据网设备").putExtra("operationType", "dn_device"));
        search((QrScanSearchView) query.findViewById(40000006), "城东交换机01");
        final ListView rows = (ListView) query.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "城东交换机01"), 5000));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = Screens.nextStarted(query, 3000);
        // Data devices open a different form class than the optical devices queried above.
        assertEquals("com.talrivex.res.check.activity.DeviceResInfoFragmentActivity", open.getComponent().getClassName());
        final Activity form = Screens.start(open);
        assertTrue(Screens.shows(form, "设备修改"));
        // The record shows its code DN4021001, while the update below sends the bare id 4021001.
        assertTrue(Screens.waitFor(() -> Screens.shows(form, "DN4021001"), 5000));
        Screens.first(form.findViewById(400018671), EditText.class).setText("城东交换机01A");
        assertTrue(Screens.tap(form, "保存"));
        assertTrue(Screens.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = Screens.lastBody(server, "asgnResInterface");
        // The operation type is the query's operationType with _update appended.
        assertEquals("dn_device_update", sent.getString("operation_type"));
        assertEquals("4021001", sent.getString("id"));
        assertEquals("城东交换机01A", sent.getString("name"));
        // local_net_id is not typed by the test, so it comes from what the form holds.
        assertEquals("41", sent.getString("local_net_id"));
        // sub_type repeats the deviceType extra, 4021.
        assertEquals("4021", sent.getString("sub_type"));
    }

    /** The scan of a cable segment's label opens its pages; a core of the cores page opens the business it carries. */
    @Test
    public void scannedCableSegmentShowsItsCoresAndACoresBusiness() throws Exception {
        assertNotNull(Screens.login());
        // the extras the scan result callback gives a cable segment (resSpecId 401102)
        final Activity info = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity")
                .putExtra("UI_CODE", "40005006").putExtra("DEVICE_TYPE", "60002").putExtra("device_id", "GLD01")
                .putExtra("type", "60002").putExtra("deviceType", "60002").putExtra("id", "GLD01")
                .putExtra("resSpecId", "401102").putExtra("titleName", "光缆段信息"));
        // A cable segment gets core and route pages instead of the panel page.
        assertTrue(Screens.shows(info, "纤芯信息"));
        assertTrue(Screens.shows(info, "路由信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "城东光缆段01"), 5000));
        ((ViewPager) info.findViewById(0x02000005)).setCurrentItem(1);
        // The second pager page, set by index 1, holds the cores grid.
        final GridView cores = Screens.find(info, "gridView1");
        // Two cores are expected, and the null check covers the time before the list arrives.
        assertTrue(Screens.waitFor(() -> cores.getAdapter() != null && cores.getAdapter().getCount() == 2, 5000));
        // Position 1, the second core, is clicked, and it opens the business of core GLD01-2.
        cores.performItemClick(cores.getAdapter().getView(1, null, cores), 1, 1);
        Intent open = Screens.nextStarted(info, 2000);
        assertEquals("com.talrivex.res.check.activity.OCableCoreBusinessActivity", open.getComponent().getClassName());
        assertEquals("GLD01-2", open.getStringExtra("resourceid"));
        final Activity business = Screens.start(open);
        assertTrue(Screens.shows(business, "光缆纤芯业务查询"));
        assertTrue(Screens.waitFor(() -> Screens.shows(business, "城东花园宽带"), 5000));
        // The business query names the resource kind as optical_cable.
        assertEquals("optical_cable", Screens.lastBody(server, "queryCustInfo").getJSONObject("QUERY_CUST_INFO_Request").getString("TYPE"));
        assertTrue(Screens.tap(business, "返回"));
        // 返回 finishes the business screen instead of starting another.
        assertTrue(business.isFinishing());
    }

    /** A station entered from the station check is saved in use, whatever its form's status says. */
    @Test
    public void stationCheckAddsAStationInUse() throws Exception {
        assertNotNull(Screens.login());
        // The check screen is started by class name within the test application, not by action.
        final Activity check = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.DeviceCheckActivity").putExtra("deviceType", "20051").putExtra("titleName", "局站"));
        // 资源录入 opens the station entry form.
        assertTrue(Screens.tap(check, "资源录入"));
        final Activity add = Screens.start(Screens.nextStarted(check, 2000));
        assertTrue(Screens.shows(add, "局站设备新增"));
        Screens.first(add.findViewById(400051101), EditText.class).setText("城北局站");
        Screens.first(add.findViewById(400051102), EditText.class).setText("城北路2号");
        assertTrue(Screens.tap(add, "保存"));
        CheckJobsTest.tapInDialog("确认");
        // The form closes itself after the confirmed save.
        assertTrue(Screens.waitFor(add::isFinishing, 5000));
        // The entry form reports a finished save with result code 999.
        assertEquals(999, shadowOf(add).getResultCode());
        JSONObject saved = server.collection("rms2MosService.station").getJSONObject(0);
        assertEquals("城北局站", saved.getJSONObject("StationForJson").getString("name"));
        // The status was never filled in by the test, yet the record is sent as U, named 在用.
        assertEquals("U", saved.getJSONObject("Others").getString("status"));
        assertEquals("在用", saved.getJSONObject("Others").getString("statusname"));
    }

    /** The scan of a leased line ("gisResCircuit") opens the circuit's detail, whose second page draws its route. */
    @Test
    public void scannedCircuitDrawsItsRoute() throws Exception {
        assertNotNull(Screens.login());
        // the extras the scan's circuit chooser gives the one circuit of a leased line device
        final Activity circuit = Screens.start(new Intent("com.talrivex.res.check.activity.CircuitDetailActivity")
                .putExtra("id", "8001").putExtra("resSpecId", "504901").putExtra("ScanActivity", "ScanActivity"));
        assertTrue(Screens.shows(circuit, "电路详情"));
        ((ViewPager) Screens.find(circuit, "pager")).setCurrentItem(1);
        final View topology = Screens.find(circuit, "layout_main");
        // The topology view lists the route's ports, PON, OLT and machine room once the route
        // reply arrives.
        assertTrue(Screens.waitFor(() -> Screens.shows(topology, "ODF-01/1"), 5000));
        assertTrue(Screens.shows(topology, "PON-1"));
        assertTrue(Screens.shows(topology, "解放路OLT-01"));
        assertTrue(Screens.shows(topology, "郊区汇聚机房"));
        // The route query carries the circuit's resSpecId as passed in the intent.
        assertEquals("504901", Screens.lastBody(server, "queryRouteById").getJSONObject("queryRouteByIdReq").getString("resSpecId"));
    }

    /** In HB a scanned station gets the HB pages, each tab titled: basic info, panel, photos. */
    @Test
    public void hbStationTabsAreTitledAsTheHbPages() throws Exception {
        // The province is set before login, so the detail below builds the HB page set.
        Screens.province("HB");
        assertNotNull(Screens.login());
        final Activity info = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity")
                .putExtra("device_id", "ST01").putExtra("DEVICE_TYPE", "20051").putExtra("deviceType", "20051")
                .putExtra("titleName", "局站信息"));
        assertTrue(Screens.shows(info, "基本信息"));
        // Unlike the station test above, the HB station has a panel page.
        assertTrue(Screens.shows(info, "面板信息"));
        assertTrue(Screens.shows(info, "照片信息"));
    }

    /** A scanned device of type 20020 gets the edit page of its own type, not that of the ONU (6002). */
    @Test
    public void scanned20020DeviceGetsTheEditPageOfItsType() throws Exception {
        assertNotNull(Screens.login());
        final Activity info = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInfoFragmentActivity")
                .putExtra("type", "2").putExtra("device_id", "6002").putExtra("titleName", "设备信息")
                .putExtra("deviceType", "20020").putExtra("ScanActivity", "ScanActivity"));
        // For type 20020 the derived code is 40002612, while 20041 gives 40002608, although both
        // use device_id 6002.
        assertEquals("40002612", info.getIntent().getStringExtra("UI_CODE"));
    }
}
