/*
 * Runs the grid jobs under Robolectric against the backend server. The @Before method logs each
 * test in; the test then starts a screen by its intent action, acts on it, and checks what it
 * shows, which request bodies reached server and what result a picker hands back. A screen that
 * starts another is followed by taking the intent it fired and starting it, or by feeding a result
 * back with receiveResult. The helpers search, pick, tapRow and shown act as a user would; shown
 * also prints the screen and the received requests when its wait fails. server.received is read or
 * cleared while holding the server's lock.
 */
package com.talrivex.res.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.tapField;
import static host.Screens.setField;
import static host.Screens.shownWithText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.activity.Addr6BDActivity;
import com.talrivex.res.grid.activity.Addr6DetailFragmentActivity;
import com.talrivex.res.grid.activity.AddrBDMapActivity;
import com.talrivex.ui.service.LocationService;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.SpinnerSelectView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The grid (community address) jobs, started from the home menu code as the app does. */
@RunWith(RobolectricTestRunner.class)
public class GridJobsTest extends WithBackendServer {

    @Before
    public void logIn() throws Exception {
        // Logs in with the default account before each test, so every screen started by action
        // below runs logged in.
        Screens.login();
    }

    private static void search(Activity screen, String idName, String text) {
        QrScanSearchView search = Screens.find(screen, idName);
        // After the text is set, the search button is clicked by position: the third child of the
        // view's first child. A layout change there breaks every search.
        search.setText(text);
        ((ViewGroup) search.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void gridMenuFindsCommunitiesAndOpensTheChosenOne() throws Exception {
        // The grid menu's action opens the community list.
        final Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        assertTrue(Screens.shows(list, "小区管理"));
        // The search text is typed and sent through the search view's button.
        search(list, "addr6_list_manager_search", "阳光");
        final ListView rows = Screens.find(list, "addr6_list_manager_list");
        // The expected name is the assertion message; shown prints the screen if the name never
        // appears.
        assertTrue("城区阳光新村小区", shown(list, "城区阳光新村小区", 5000));
        // The search filters by name, so a community without 阳光 is absent.
        assertFalse("a community without the name", Screens.shows(list, "城区关山小区"));
        // The last addrQuery4CPN body holds the typed text and the area id 4101 under
        // ADDR_QUERY_REQ.
        JSONObject query = Screens.lastBody(server, "addrQuery4CPN").getJSONObject("ADDR_QUERY_REQ");
        assertEquals("阳光", query.getString("ADDR_INFO"));
        assertEquals("4101", query.getString("AREA_ID"));

        // An item click at position 1 with no view; the row at that position must be the community
        // whose id, 600102, the detail intent carries.
        rows.performItemClick(null, 1, 1);
        Intent detail = Screens.nextStarted(list, 2000);
        assertEquals("600102", detail.getStringExtra("id"));
        // The intent resolves to the community detail activity.
        assertTrue(Screens.start(detail) instanceof Addr6DetailFragmentActivity);
    }

    /** A scanned community label lists that community alone. */
    @Test
    public void scannedCommunityLabelListsThatCommunity() throws Exception {
        final Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        // The scan button is the first ImageView inside the search view.
        Screens.first(Screens.find(list, "addr6_list_manager_search"), android.widget.ImageView.class).performClick();
        Intent scan = Screens.nextStarted(list, 1000);
        // Delivers the scan result to the list as the scanner would, with the label in the result
        // extra.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "DZ600101"));
        assertTrue(shown(list, "城区阳光花园小区", 5000));
        // Only the community with that label is listed.
        assertFalse("a community with another label", Screens.shows(list, "城区阳光新村小区"));
    }

    /** A community's detail loads its data and its buildings tab; a building opens the building detail. */
    @Test
    public void communityDetailListsBuildingsAndOpensOne() throws Exception {
        // The detail is started directly by its action, with the community id as extra.
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600102");
        final Activity detail = Screens.start(intent);
        assertTrue(Screens.shows(detail, "小区详情"));
        assertTrue(shown(detail, "城区阳光新村小区", 3000));
        assertTrue(Screens.shows(detail, "96"));
        // The detail's data request carries the community id as addrId.
        assertEquals("600102", Screens.lastBody(server, "addrPortDataQuery").getJSONObject("ResultDataReq")
                .getJSONObject("resultData").getString("addrId"));

        // Opening the buildings tab asks queryChildrenAddrFromMos for the children of the
        // community.
        assertTrue(Screens.tap(detail, "楼宇"));
        assertTrue("阳光新村2栋", shown(detail, "阳光新村2栋", 5000));
        assertEquals("600102", Screens.lastBody(server, "queryChildrenAddrFromMos").getJSONObject("CPN_4_MOS_ADDR_CHILD_REQ")
                .getString("PARENT_ADDRESS_ID"));
        // The building row is tapped as a list item, so the list gets the item click.
        tapRow(detail, "阳光新村2栋");
        Intent building = Screens.nextStarted(detail, 2000);
        // The building intent carries its id under addrId, not under id as the community's did.
        assertEquals("700302", building.getStringExtra("addrId"));
        // The detail already sent addrPortDataQuery for 600102. Clearing the received requests
        // makes the next lastBody answer only for the building screen's request.
        synchronized (server) {
            server.received.clear();
        }
        Activity buildingScreen = Screens.start(building);
        assertTrue(shown(buildingScreen, "城区阳光新村2栋", 3000));
        assertEquals("700302", Screens.lastBody(server, "addrPortDataQuery").getJSONObject("ResultDataReq")
                .getJSONObject("resultData").getString("addrId"));
    }

    /** The users tab of a community lists its customers; one opens the customer detail with its services. */
    @Test
    public void communityUserOpensCustomerDetailWithItsServices() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600102");
        final Activity detail = Screens.start(intent);
        // The users tab asks cpnCommonQuery with the community id.
        assertTrue(Screens.tap(detail, "用户"));
        assertTrue(shown(detail, "王强", 5000));
        assertEquals("600102", Screens.lastBody(server, "cpnCommonQuery").getString("addrId"));
        // 李娜's row opens the customer detail with that customer's service id.
        tapRow(detail, "李娜");
        Intent customer = Screens.nextStarted(detail, 2000);
        assertEquals("S-2001", customer.getStringExtra("specialservid"));
        final Activity screen = Screens.start(customer);
        // The customer screen shows broadband and voice sections with their values.
        assertTrue(shown(screen, "宽带信息", 5000));
        assertTrue(Screens.shows(screen, "语音信息"));
        assertTrue(Screens.shows(screen, "POTS-1"));
        assertTrue(Screens.shows(screen, "100M"));
        // The last cpnCommonQuery is the service list query, with serv1 S-1001.
        JSONObject query = Screens.lastBody(server, "cpnCommonQuery");
        assertEquals("serv_res_info_list_select", query.getString("operation_type"));
        assertEquals("S-1001", query.getString("serv1"));
    }

    /** A household's competitor is added as the competitor tab opens it (action "add"), saved beside its earlier one, and listed. */
    @Test
    public void competitorOfAHouseholdIsAddedAndSaved() throws Exception {
        // Started as the competitor tab starts it: the household id plus the action add.
        Intent intent = new Intent("com.talrivex.res.grid.activity.CompetitorActivity");
        intent.putExtra("id", "900102");
        intent.putExtra("action", "add");
        Activity form = Screens.start(intent);
        // Tapping the carrier field opens a dictionary picker for category 4000013.
        tapField(Screens.find(form, "carrier_operator"));
        Intent pick = Screens.nextStarted(form, 1000);
        assertEquals("4000013", pick.getStringExtra("categoryId"));
        // The result extras are keyed by the names that the picker intent itself carried in
        // keyNodeName and valueNodeName, so the form reads them back under its own keys.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(pick.getStringExtra("keyNodeName"), "中国联通")
                .putExtra(pick.getStringExtra("valueNodeName"), "2"));
        // Saving adds the new competitor beside the household's earlier one.
        assertTrue(Screens.tap(form, "保 存"));
        // The server's competitor collection grows to two entries: the earlier one and the new
        // one.
        assertTrue(Screens.waitFor(() -> server.collection("rms652MosService.competitor").size() == 2, 3000));
        assertEquals("900102", Screens.lastBody(server, "competitorSave").getJSONObject("competitorForJson").getString("id"));
        // The first entry keeps its earlier carrier, 中国移动.
        assertEquals("中国移动", server.collection("rms652MosService.competitor").getJSONObject(0).getString("carrierOperator"));
        assertTrue(Screens.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 2000));
        // A successful save finishes the form.
        assertTrue(form.isFinishing());

        // The household detail is opened by its own id extra, addr9Id.
        Intent household = new Intent("com.talrivex.res.grid.activity.Addr9DetailFragmnetActivity");
        household.putExtra("addr9Id", "900102");
        final Activity detail = Screens.start(household);
        assertTrue(Screens.tap(detail, "所属运营商"));
        // The new carrier is listed with the earlier one on the 所属运营商 tab.
        assertTrue(shown(detail, "中国联通", 3000));
        assertTrue(Screens.shows(detail, "中国移动"));
    }

    /** "定位" on a community's base info opens its boundary map, centred on the area the server draws. */
    @Test
    public void communityLocateShowsItsAreaOnTheMap() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600102");
        Activity detail = Screens.start(intent);
        // The tap on 定位 is made only after the detail's data request has reached the server.
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "addrPortDataQuery") != null, 3000));
        assertTrue(Screens.tap(detail, "定位"));
        Intent mapIntent = Screens.nextStarted(detail, 1000);
        // The map intent carries the community id as addrId.
        assertEquals("600102", mapIntent.getStringExtra("addrId"));
        final AddrBDMapActivity map = (AddrBDMapActivity) Screens.start(mapIntent);
        // Waits until the map has moved to within 0.01 of latitude 30.51, the area the server
        // returned.
        assertTrue(Screens.waitFor(() -> Math.abs(map.getMapView().getBaiduMap().getMapStatus().target.latitude - 30.51) < 0.01, 3000));
        JSONObject query = Screens.lastBody(server, "cpnCommonQuery");
        // The area query names area_gis_select with resType 6.
        assertEquals("area_gis_select", query.getString("operation_type"));
        assertEquals("6", query.getString("resType"));
        assertEquals(30.51, map.getMapView().getBaiduMap().getMapStatus().target.latitude, 0.01);
        // Longitude is allowed 0.02 either way.
        assertEquals(114.31, map.getMapView().getBaiduMap().getMapStatus().target.longitude, 0.02);
    }

    /** The cover tab of a community lists the devices that cover it, not those of another address. */
    @Test
    public void communityCoverTabListsItsDevices() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600101");
        final Activity detail = Screens.start(intent);
        // Opens the cover tab of community 600101.
        assertTrue(Screens.tap(detail, "覆盖"));
        assertTrue(shown(detail, "阳光花园OBD-07", 5000));
        assertTrue(Screens.shows(detail, "阳光花园分纤箱-01"));
        // A device of another address is not listed.
        assertFalse("another address's device", Screens.shows(detail, "阳光花园光分纤盒-1"));
        assertEquals("600101", Screens.lastBody(server, "cpnCommonQuery").getString("addrId"));
    }

    /** The faults tab of a community lists its public faults; one opens the fault detail. */
    @Test
    public void communityFaultOpensFaultDetail() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600102");
        final Activity detail = Screens.start(intent);
        assertTrue(Screens.tap(detail, "故障"));
        assertTrue(shown(detail, "阳光新村光缆中断", 5000));
        tapRow(detail, "阳光新村光缆中断");
        Intent fault = Screens.nextStarted(detail, 2000);
        // The fault intent carries the fault id as id; the fault screen then queries by
        // publicFaultId.
        assertEquals("F-3001", fault.getStringExtra("id"));
        final Activity screen = Screens.start(fault);
        // The fault screen shows the fault's description.
        assertTrue(shown(screen, "主干光缆被挖断，影响2栋用户", 5000));
        assertEquals("F-3001", Screens.lastBody(server, "cpnCommonQuery").getString("publicFaultId"));
    }

    /** The projects tab of a community lists its construction projects; one opens the project detail. */
    @Test
    public void communityProjectOpensProjectDetail() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600102");
        final Activity detail = Screens.start(intent);
        assertTrue(Screens.tap(detail, "工程"));
        assertTrue(shown(detail, "阳光新村光网改造", 5000));
        // The project list query is keyed by the community id.
        assertEquals("600102", Screens.lastBody(server, "asgnResInterface").getString("addrId"));
        tapRow(detail, "阳光新村光网改造");
        Activity project = Screens.start(Screens.nextStarted(detail, 2000));
        // The project detail shows its state.
        assertTrue(shown(project, "在建", 2000));
    }

    /** The mobile tab of a community lists the covering base stations; one opens the station detail. */
    @Test
    public void communityMobileNetworkOpensStationDetail() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        intent.putExtra("id", "600102");
        final Activity detail = Screens.start(intent);
        assertTrue(Screens.tap(detail, "移网"));
        assertTrue(shown(detail, "阳光新村宏站", 5000));
        // The station list is fetched through asgnResInterface with operation_type
        // mobile_network_select.
        assertEquals("mobile_network_select", Screens.lastBody(server, "asgnResInterface").getString("operation_type"));
        tapRow(detail, "阳光新村宏站");
        Activity station = Screens.start(Screens.nextStarted(detail, 2000));
        assertTrue(shown(station, "300米", 2000));
    }

    /** A building's households tab shows its units and floors; a household opens the household detail. */
    @Test
    public void buildingHouseholdOpensHouseholdDetail() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr7DetailFragmentActivity");
        // A building detail takes addrId, not id.
        intent.putExtra("addrId", "700302");
        final Activity building = Screens.start(intent);
        assertTrue(Screens.tap(building, "住户信息"));
        // The households tab lists the building's units.
        assertTrue(shown(building, "阳光新村2栋1单元", 5000));
        // Tapping a unit loads its floors; 102 is a household cell.
        tapRow(building, "阳光新村2栋1单元");
        assertTrue(shown(building, "102", 5000));
        // The floors query carries the unit's id, 800101.
        assertEquals("800101", Screens.lastBody(server, "cpnCommonQuery").getString("addrId"));
        // The household cell is tapped by its text, not as a list row.
        assertTrue(Screens.tap(building, "102"));
        Intent household = Screens.nextStarted(building, 2000);
        // The household intent carries the household id as addr9Id.
        assertEquals("900102", household.getStringExtra("addr9Id"));
        // the unit's floors are asked for twice (the units' answer selects the first unit, then the tap): both land before the clear
        assertTrue(Screens.waitFor(() -> !requestsRunning(), 5000));
        // With the floor requests done, the clear leaves only the household screen's requests for
        // the checks below.
        synchronized (server) {
            server.received.clear();
        }
        Screens.start(household);
        // Waits for the household screen's first query to land.
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "cpnCommonQuery") != null, 3000));
        assertEquals("900102", Screens.lastBody(server, "cpnCommonQuery").getString("addrId"));
        assertEquals("addr9_detail_select", Screens.lastBody(server, "cpnCommonQuery").getString("operation_type"));
    }

    /** The access-area picker of the collection form lists the areas of the user's net and hands the chosen one back. */
    @Test
    public void accessAreaPickerHandsBackTheChosenArea() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.AccessAreaDialogActivity");
        // keyNodeName and valueNodeName name the extras under which the chosen area's name and id
        // come back; resultCode is the code the picker answers with.
        intent.putExtra("keyNodeName", "access_area_name");
        intent.putExtra("valueNodeName", "access_area");
        intent.putExtra("resultCode", 15);
        final Activity picker = Screens.start(intent);
        // The areas load from the server before the row can be tapped.
        assertTrue(shown(picker, "关山接入点", 3000));
        // The area request is checked only as text: its JSON must hold a value of 4101.
        assertTrue(Screens.lastBody(server, "queryAnAreaFromMos").toJSONString().contains("\"value\":\"4101\""));
        tapRow(picker, "关山接入点");
        // A row tap finishes the picker without a confirm.
        assertTrue(picker.isFinishing());
        // The result code is the resultCode extra, 15.
        assertEquals(15, shadowOf(picker).getResultCode());
        assertEquals("关山接入点", shadowOf(picker).getResultIntent().getStringExtra("access_area_name"));
        // The chosen area's name and id come back under the two names given.
        assertEquals("AA-8", shadowOf(picker).getResultIntent().getStringExtra("access_area"));
    }

    /** The address picker takes a row ticked after a new search, though one was ticked before it. */
    @Test
    public void addressPickerTakesARowTickedAfterANewSearch() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.AddressSelectActivity");
        // The picker lists the children of address 3003 and answers with result code 1.
        intent.putExtra("PARENT_ADDRESS_ID", "3003");
        intent.putExtra("resultCode", 1);
        final Activity picker = Screens.start(intent);
        assertTrue(shown(picker, "关山街道", 3000));
        // A first tick, made before any new search.
        tapRow(picker, "关山街道");
        // The first ImageView inside the view with that numeric id starts a new search, which
        // reloads the rows.
        Screens.first(picker.findViewById(40001204), android.widget.ImageView.class).performClick();
        // Waits for the search's requests to finish before the list is read again.
        assertTrue(Screens.waitFor(() -> !requestsRunning(), 5000));
        assertTrue(shown(picker, "关山街道", 3000));
        // The row is ticked again in the new list; 确定 must take this tick, not the one made before
        // the search.
        tapRow(picker, "关山街道");
        assertTrue(Screens.tap(picker, "确定"));
        assertEquals("关山街道", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    /** The county picker lists only the counties of the user's service area and hands the chosen one back. */
    @Test
    public void countyPickerListsOnlyTheUsersAreaCounties() throws Exception {
        // Two counties are given to the picker directly, in service areas 4101 and 4102; only the
        // 4101 county is expected to be listed.
        String counties = "{\"nodes\":["
                + "{\"nodeName\":\"ADDR_INFO\",\"nodes\":[{\"nodeName\":\"ADDR_ID\",\"value\":\"3003\"},"
                + "{\"nodeName\":\"ADDR_NAME\",\"value\":\"洪山区\"},{\"nodeName\":\"SERVICE_AREA_ID\",\"value\":\"4101\"}]},"
                + "{\"nodeName\":\"ADDR_INFO\",\"nodes\":[{\"nodeName\":\"ADDR_ID\",\"value\":\"3004\"},"
                + "{\"nodeName\":\"ADDR_NAME\",\"value\":\"江夏区\"},{\"nodeName\":\"SERVICE_AREA_ID\",\"value\":\"4102\"}]}]}";
        Intent intent = new Intent("com.talrivex.res.grid.activity.CountySelectedDialogActivity");
        // The counties come in the jsonResult extra, and resultCode is the code the picker answers
        // with.
        intent.putExtra("jsonResult", counties);
        intent.putExtra("resultCode", 16);
        final Activity picker = Screens.start(intent);
        assertTrue(shown(picker, "洪山区", 2000));
        assertFalse("another area's county", Screens.shows(picker, "江夏区"));
        tapRow(picker, "洪山区");
        // A row tap answers with code 16, with the county's id and name under addr_id3 and
        // addr_name3.
        assertEquals(16, shadowOf(picker).getResultCode());
        assertEquals("3003", shadowOf(picker).getResultIntent().getStringExtra("addr_id3"));
        assertEquals("洪山区", shadowOf(picker).getResultIntent().getStringExtra("addr_name3"));
    }

    /** The area sub-type picker asks for the sub-types of the given type and hands the chosen one back. */
    @Test
    public void subTypePickerHandsBackTheChosenSubType() throws Exception {
        Intent intent = new Intent("com.talrivex.res.grid.activity.CommunitySelectActivity");
        // Asks for the sub-types of type A.
        intent.putExtra("type", "A");
        intent.putExtra("resultCode", 13);
        final Activity picker = Screens.start(intent);
        assertTrue(shown(picker, "企业", 3000));
        // The request's typevalue is the type followed by two underscores: A gives A__.
        assertEquals("A__", Screens.lastBody(server, "asgnResInterface").getString("typevalue"));
        tapRow(picker, "企业");
        assertEquals(13, shadowOf(picker).getResultCode());
        // 企业 comes back as sub_type A02.
        assertEquals("A02", shadowOf(picker).getResultIntent().getStringExtra("sub_type"));
    }

    @Test
    public void blankCommunitySearchIsRefusedWithoutARequest() throws Exception {
        Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        // An empty search text.
        search(list, "addr6_list_manager_search", "");
        // Waits 300 ms, so a request, were one sent, would have reached the server before the null
        // check.
        Screens.waitFor(() -> false, 300);
        assertEquals("地址名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "addrQuery4CPN"));
    }

    /** The nearby map asks LocationService (started by MosApp) for a fix and searches around it; none before a fix. */
    @Test
    public void mapShowsCommunitiesAroundTheGpsFixAndWaitsForOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the tracker's static instance by plain reflection, so no tracker is left from an
        // earlier test.
        Field tracker = LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        // The app's start queued LocationService. The test checks that and then runs the service
        // itself, since Robolectric only records a started service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Enables the GPS provider on the shadow location manager.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        // The list's 地图 button opens the nearby map.
        assertTrue(Screens.tap(list, "地图"));
        final Activity map = Screens.start(Screens.nextStarted(list, 2000));
        assertTrue(map instanceof Addr6BDActivity);
        ((EditText) Screens.find(map, "search_edit_text")).setText("阳光");
        Screens.find(map, "search_btn").performClick();
        // Waits 200 ms, so a request, if one was sent, would have landed.
        Screens.waitFor(() -> false, 200);
        assertNull("no search before a fix", Screens.lastBody(server, "mapResourceQuery"));
        // Without a fix, a dialog is shown instead of a search.
        assertNotNull(shadowOf(app).getLatestDialog());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5002);
        fix.setLongitude(114.3002);
        fix.setTime(System.currentTimeMillis());
        // The fix goes to the GPS listeners; the next 200 ms pause lets it reach the screen.
        shadowOf(manager).simulateLocation(fix);
        Screens.waitFor(() -> false, 200);
        Screens.find(map, "search_btn").performClick();
        assertTrue("阳光花园", shown(map, "阳光花园", 5000));
        JSONObject req = Screens.lastBody(server, "mapResourceQuery").getJSONObject("MapInfoReq");
        assertEquals("阳光", req.getString("name"));
        // The query's area is built around the fix: its maxLat lies within 0.01 of the fix's
        // 30.5002.
        assertEquals(30.5002, req.getJSONObject("area").getDoubleValue("maxLat"), 0.01);
    }

    /**
     * Resource cover from the login action: the order's address shows, buildings under its community are
     * checked in the picker, a device comes back from the device picker, and the batch is submitted.
     */
    @Test
    public void resCoverLinksCheckedBuildingsToADeviceAndSubmits() throws Exception {
        // The resource cover screen is started by its action, with extras for the view name, the
        // order address id and the order number.
        Intent intent = new Intent("ResCoverBatchActivity");
        intent.putExtra("VIEWNAME", "RESCOVER");
        intent.putExtra("ADDRID", "700201");
        intent.putExtra("EXTSONBR", "SO-2026-0001");
        final Activity cover = Screens.start(intent);
        assertTrue(shown(cover, "城区阳光花园1栋", 3000));
        // The order address is looked up through findAddressByBean with that id.
        assertEquals("700201", Screens.lastBody(server, "findAddressByBean").getJSONObject("AddressQueryReq")
                .getJSONObject("addr").getString("addrId"));
        // Saving before a device and addresses are chosen is refused with a toast.
        Screens.find(cover, "btn_save").performClick();
        assertEquals("设备和地址均不能为空！", ShadowToast.getTextOfLatestToast());

        // the parent address's answer, asked beside the address's, gives 七级地址 the parent its picker lists
        assertTrue(Screens.waitFor(() -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(cover, "mResCoverBatchPresenter"), "level6Addr")), 3000));
        // The level-7 field opens the building picker for the community, with parentAddrId 600101.
        tapField(Screens.find(cover, "spv_addr_level7"));
        Intent pick = Screens.nextStarted(cover, 1000);
        assertEquals("600101", pick.getStringExtra("parentAddrId"));
        // The picker is started from a copy of the fired intent.
        final Activity picker = Screens.start(new Intent(pick));
        assertTrue(shown(picker, "城区阳光花园2栋", 3000));
        // The row is the text view's parent. Its cb_addr check box, found by resource name, ticks
        // the building.
        View row = (View) shownWithText(picker.getWindow().getDecorView(), "城区阳光花园2栋").getParent();
        row.findViewById(picker.getResources().getIdentifier("cb_addr", "id", picker.getPackageName())).performClick();
        assertTrue(Screens.tap(picker, "确定"));
        // 确定 finishes the picker with the ticked buildings as its result.
        assertTrue(picker.isFinishing());
        // That result is handed back to the cover screen, which then shows the ticked building.
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(shown(cover, "城区阳光花园2栋", 1000));

        // The device field opens the device query screen, by its action.
        tapField(Screens.find(cover, "spv_select_device"));
        Intent link = Screens.nextStarted(cover, 1000);
        assertEquals("com.talrivex.ui.activity.DeviceQueryLinkageActivity", link.getAction());
        final Activity devices = Screens.start(new Intent(link));
        com.talrivex.ui.view.EditSearchView name = Screens.find(devices, "device_search");
        // Setting the text and clicking the search view runs the device search.
        name.setText("阳光花园");
        name.performClick();
        assertTrue(shown(devices, "阳光花园ONU-12", 5000));
        tapRow(devices, "阳光花园ONU-12");
        // The device list's result code and intent go back to the cover screen.
        shadowOf(cover).receiveResult(link, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        Screens.find(cover, "btn_save").performClick();
        // The rescoverbatch collection exists only after a save, hence the null check before the
        // size check.
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.rescoverbatch") != null
                && server.collection("rms2MosService.rescoverbatch").size() == 1, 3000));
        // The saved batch pairs the order and its address with the ticked building 700202 and
        // device ONT-12.
        JSONObject saved = server.collection("rms2MosService.rescoverbatch").getJSONObject(0);
        assertEquals("SO-2026-0001", saved.getString("soNbr"));
        assertEquals("700201", saved.getString("orderAddrId"));
        assertEquals("700202", saved.getJSONArray("addressBatch").getJSONObject(0).getString("addrId"));
        assertEquals("ONT-12", saved.getJSONArray("deviceBatch").getJSONObject(0).getString("deviceId"));
        assertTrue(Screens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    /**
     * The building collection form (menu rms_res_com_coll) refuses an incomplete address; its fields' pickers fill
     * the address down to an existing building (whose detail loads), its area and its competitors, and it saves; the
     * building saved under a new name is then listed among its community's buildings, its detail what was saved.
     */
    @Test
    public void addressCollectionPicksTheAddressAndSavesTheBuilding() throws Exception {
        final Activity form = Screens.start(new Intent("rms_res_com_coll"));
        assertTrue(shown(form, "武汉市", 3000));
        // An empty address is refused, and nothing is sent to addAddrFromMos.
        assertTrue(Screens.tap(form, "保存"));
        assertEquals("请补全地址基本信息", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "addAddrFromMos"));

        // the districts' answer, asked after the city's, gives 区县 its picker
        final View districts = Screens.first(form.findViewById(40001192), android.widget.ImageView.class);
        // The wait compares by identity: the arrow's listener must be the form's own
        // mOnThirdAddrQueryClick, read by reflection.
        assertTrue(Screens.waitFor(() -> shadowOf(districts).getOnClickListener()
                == org.robolectric.util.ReflectionHelpers.getField(form, "mOnThirdAddrQueryClick"), 5000));
        // A single-choice picker finishes on the row tap; a picker that needs 确定 gets it as the
        // last argument.
        pick(form, 40001192, "洪山区", null);
        pick(form, 40001193, "关山街道", "确定");
        // The street picker asked for the children of the picked district, 3003.
        assertEquals("3003", Screens.lastBody(server, "queryChildrenAddrFromMos").getJSONObject("CPN_4_MOS_ADDR_CHILD_REQ")
                .getString("PARENT_ADDRESS_ID"));
        pick(form, 40001194, "光谷大道", "确定");
        pick(form, 40001195, "阳光新村", "确定");
        // Picking the community fills in the house number 88号.
        assertTrue(Screens.shows(form, "88号"));
        pick(form, 40001197, "阳光新村2栋", "确定");
        // An existing building's detail loads its values, 144 among them.
        assertTrue(shown(form, "144", 3000));
        assertEquals("700302", Screens.lastBody(server, "queryAddrDetailFromMos").getJSONObject("CPN_4_MOS_ADDR_DETAIL_REQ")
                .getString("ADDR_ID"));
        // The area, the access area and the coverage fields are picked in turn.
        pick(form, 40001244, "城区", null);
        pick(form, 40001245, "关山接入点", null);
        pick(form, 40001234, "有", null);
        pick(form, 40001235, "有", null);
        pick(form, 40001236, "无", null);
        pick(form, 40001237, "4G覆盖", "确定");
        pick(form, 40001238, "5G覆盖", "确定");
        // A new building name and 160 are typed in, so the save makes a new building.
        setField(form.findViewById(40001211), "阳光新村9栋");
        setField(form.findViewById(40001218), "160");
        assertTrue(Screens.tap(form, "保存"));
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The saved request carries addrId4 4001, the house number, the access area AA-8 and 160.
        JSONObject saved = Screens.lastBody(server, "addAddrFromMos").getJSONObject("saveBuildingRequest");
        assertEquals("4001", saved.getJSONObject("maintainAddrBasicInfo").getString("addrId4"));
        assertEquals("88号", saved.getJSONObject("maintainAddrBasicInfo").getString("houseNumber"));
        assertTrue(saved.toJSONString(), saved.toJSONString().contains("AA-8") && saved.toJSONString().contains("160"));

        // the building it was copied from keeps its own values; the new one is found again under its community, as saved
        pick(form, 40001197, "阳光新村2栋", "确定");
        assertTrue(shown(form, "144", 3000));
        assertFalse(Screens.shows(form, "160"));
        // The new building is now listed under its community.
        pick(form, 40001197, "阳光新村9栋", "确定");
        assertTrue(shown(form, "160", 3000));
        // The community's children were asked for by id 600102.
        assertEquals("600102", Screens.lastBody(server, "queryChildrenAddrFromMos").getJSONObject("CPN_4_MOS_ADDR_CHILD_REQ")
                .getString("PARENT_ADDRESS_ID"));
        // The detail was asked for an id other than the old building's.
        assertFalse("700302".equals(Screens.lastBody(server, "queryAddrDetailFromMos").getJSONObject("CPN_4_MOS_ADDR_DETAIL_REQ")
                .getString("ADDR_ID")));
        // The saved access area comes back with the new building.
        assertTrue(Screens.shows(form, "AA-8"));
    }

    /**
     * The building collection form's 区域类型 and 楼宇类型 pickers list the types the server holds, and the chosen 区域类型
     * gives 小区类型 its sub-types.
     */
    @Test
    public void typePickersFillTheBuildingForm() throws Exception {
        final Activity form = Screens.start(new Intent("rms_res_com_coll"));
        assertTrue(shown(form, "武汉市", 3000));
        // The region types come from asgnResInterface with region_type_select_filter.
        pick(form, 40001242, "商业区", null);
        assertEquals("region_type_select_filter", Screens.lastBody(server, "rms2MosService", "asgnResInterface").getString("operation_type"));
        // Choosing 商业区 (value B) gives the sub-type picker typevalue B__.
        pick(form, 40004987, "市场", null);
        assertEquals("B__", Screens.lastBody(server, "asgnResInterface").getString("typevalue"));
        pick(form, 40001213, "多层", null);
        // Each field holds the value of its pick: B, B02 and 2.
        assertEquals("B", ((SpinnerSelectView) form.findViewById(40001242)).getValue());
        assertEquals("B02", ((SpinnerSelectView) form.findViewById(40004987)).getValue());
        assertEquals("2", ((SpinnerSelectView) form.findViewById(40001213)).getValue());
    }

    /** Taps the arrow of the form's field of the id as a user does, picks the row in the picker it opens, hands its result back. */
    private void pick(Activity form, int field, String row, String confirm) throws Exception {
        // a field gets its picker arrow with the answer that fills its choices
        final View arrow = Screens.first(form.findViewById(field), android.widget.ImageView.class);
        // Waits up to 5000 ms for the arrow to be shown; the field's id is the assertion message.
        assertTrue("arrow of " + field, Screens.waitFor(arrow::isShown, 5000));
        arrow.performClick();
        // The arrow's tap fires the picker intent; null here means the tap opened nothing.
        Intent open = Screens.nextStarted(form, 2000);
        assertNotNull("picker of " + field, open);
        // The picker starts from a copy of the fired intent.
        final Activity picker = Screens.start(new Intent(open));
        assertTrue(row, shown(picker, row, 3000));
        tapRow(picker, row);
        // A multi-choice picker finishes only on its confirm button, whose text the caller passes;
        // null skips this step.
        if (confirm != null) {
            assertTrue(Screens.tap(picker, confirm));
        }
        // Either way, the picker must have finished before its result is handed back.
        assertTrue(picker.isFinishing());
        // The picker's own code and intent go back to the form as its activity result.
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A 100 ms pause lets the form act on the result, for example by asking for the next
        // field's choices.
        Screens.waitFor(() -> false, 100);
    }

    /** Taps the list row that shows the text, as a user does: the list gets the item click. */
    static void tapRow(Activity screen, String text) {
        // Climbs from the view that shows the text up to the view whose parent is a list; that
        // view is the row.
        for (View row = shownWithText(screen.getWindow().getDecorView(), text); row != null;
                row = (View) row.getParent()) {
            if (row.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) row.getParent();
                // The adapter position counts header rows, unlike a child index.
                int position = list.getPositionForView(row);
                // The item id comes from the adapter, as it does on a real click.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reaching the root without finding a list means no row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    private boolean shown(Activity screen, String text, long millis) throws Exception {
        if (Screens.waitFor(() -> Screens.shows(screen, text), millis)) {
            return true;
        }
        // On a timeout, the screen's lines are printed with a DBG prefix to show what did appear.
        for (String line : Screens.screen(screen)) {
            System.out.println("DBG " + line);
        }
        // The server's request list is read under its lock, and element 1 of each record is
        // printed.
        synchronized (server) {
            for (Object[] r : server.received) {
                System.out.println("DBG RECV " + r[1]);
            }
        }
        // Returning false lets the caller's assertion fail with its own message.
        return false;
    }
}
