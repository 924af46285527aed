/*
 * Drives resource-check screens under Robolectric against the BackendServer the base class exposes
 * as server, and asserts both what each screen shows and which requests the server recorded. Each
 * test logs in through Screens, then starts a screen from an explicit intent carrying the extras
 * its caller would pass. It acts on the screen as a user would and checks the next started intent,
 * the result handed back, the toast, or the request sent. Screens a test does not need running are
 * not launched: their intents are read and started by hand, and pickers are answered with
 * receiveResult. The static received helper is also imported by CheckJobs3Test.
 */
package com.talrivex.res.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.SpinnerSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Screens of the resource check that the query, panel and inspection screens open. */
@RunWith(RobolectricTestRunner.class)
public class CheckJobs2Test extends WithBackendServer {

    /** Whether the server received a call of the method whose request holds the text. */
    static boolean received(BackendServer server, String method, String text) {
        // Holds the server's monitor for the whole scan, so a writer that also synchronizes on the
        // server cannot change the recorded calls while they are iterated.
        synchronized (server) {
            for (Object[] call : server.received) {
                // Element 1 of each recorded call is taken as the request and turned into text;
                // String.valueOf keeps a null request from throwing.
                String request = String.valueOf(call[1]);
                // The method name must appear in quotes, so asgnResInterface does not match a
                // longer name that merely starts with it. The text is a plain substring that may
                // sit anywhere in the same request, such as circuit_insert or a "name" pair.
                if (request.contains("\"" + method + "\"") && request.contains(text)) {
                    return true;
                }
            }
        }
        // With no recorded calls, or none matching both parts, the answer is false.
        return false;
    }

    /** The circuit query's entry button opens the new circuit form, whose save inserts the circuit. */
    @Test
    public void circuitQueryAddsACircuit() throws Exception {
        // Login comes first; a null result fails the test before any screen starts.
        assertNotNull(Screens.login());
        // The test expects deviceType 3001 with operationType circuit to give a query whose entry
        // button leads to the circuit form.
        final Activity query = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceQueryActivity")
                .putExtra("deviceType", "3001").putExtra("titleName", "数字电路").putExtra("operationType", "circuit"));
        assertTrue(Screens.tap(query, "资源录入"));
        // The tap only records the start; nextStarted returns that intent, and the form is then
        // started from it by hand.
        Intent add = Screens.nextStarted(query, 2000);
        assertEquals("com.talrivex.res.check.activity.AddCircuitActivity", add.getComponent().getClassName());
        final Activity circuit = Screens.start(add);
        assertTrue(Screens.shows(circuit, "数字电路新增"));
        // The field is found by its numeric view id; the name typed here is the one later looked
        // for in the insert request.
        Screens.first(circuit.findViewById(400018111), EditText.class).setText("城区-郊区数字电路02");
        assertTrue(Screens.tap(circuit, "保存"));
        // The save is asynchronous, so the insert call is polled for first; checking the name at
        // once could run before the request arrives.
        assertTrue(Screens.waitFor(() -> received(server, "asgnResInterface", "circuit_insert"), 5000));
        assertTrue(received(server, "asgnResInterface", "\"name\":\"城区-郊区数字电路02\""));
        // The toast is polled rather than read at once, so it may show some time after the insert
        // call arrives.
        assertTrue(Screens.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    /** The inspection filter hands its choices to the list of checked resources, whose row opens the inspection. */
    @Test
    public void inspectionFilterListsUncheckedResourcesAndOpensOne() throws Exception {
        // The whole path from login through the filter and the list lives in inspection(), which
        // returns the started inspection screen.
        final Activity inspection = inspection();
        assertTrue(Screens.shows(inspection, "检查单"));
        // The address comes from the server after the screen opens, hence the wait.
        assertTrue(Screens.waitFor(() -> Screens.shows(inspection, "城区解放路7001号"), 5000));
    }

    /** The inspection of the unchecked broadband device the filter of the check user's menu lists. */
    static Activity inspection() throws Exception {
        // The check user logs in rather than the default one, so the filter is the one of this
        // user's menu.
        assertNotNull(Screens.login("checkdesk", "Check#2026"));
        final Activity filter = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInspectActivity"));
        assertTrue(Screens.shows(filter, "核查查询"));
        ((SpinnerSelectView) Screens.find(filter, "spv_res_type")).setValue("传输线路", "1");
        // Each call pops one recorded start-for-result, so the loop empties the queue, and the
        // next poll after a click sees only the picker that click opened.
        while (shadowOf(filter).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        // Clicking the EditText inside the spec spinner requests the spec picker for result; that
        // picker itself is never run.
        Screens.first(Screens.find(filter, "spv_res_spec_id"), EditText.class).performClick();
        ShadowActivity.IntentForResult spec = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals("com.talrivex.ui.activity.DeviceTypeQueryBy90DialogActivity", spec.intent.getAction());
        // The picker's answer is injected as a RESULT_OK with resSpecName and resSpecId; 201011 is
        // the spec later expected in the list intent.
        shadowOf(filter).receiveResult(spec.intent, Activity.RESULT_OK,
                new Intent().putExtra("resSpecName", "光纤宽带设备").putExtra("resSpecId", "201011"));
        // the station picker lists the held stations; the chosen one is handed to the list
        Screens.first(Screens.find(filter, "spv_station"), EditText.class).performClick();
        // Unlike the spec picker, the station picker is started, from a copy of its intent, so it
        // loads the stations from the server and a tap chooses one.
        Intent stations = shadowOf(filter).getNextStartedActivityForResult().intent;
        final Activity picker = Screens.start(new Intent(stations));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "解放路局站"), 5000));
        assertTrue(Screens.tap(picker, "解放路局站"));
        // The picker's own result intent is handed back against the original request intent, so
        // the filter matches it to the station request.
        shadowOf(filter).receiveResult(stations, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(Screens.shows(filter, "解放路局站"));
        assertTrue(Screens.tap(filter, "查询"));
        // The query passes the filter's choices on as extras: 201011 from the injected spec and S1
        // as the id of the station tapped.
        Intent listIntent = Screens.nextStarted(filter, 2000);
        assertEquals("201011", listIntent.getStringExtra("resSpecId"));
        assertEquals("S1", listIntent.getStringExtra("stationId"));
        final Activity list = Screens.start(listIntent);
        final ListView rows = Screens.find(list, "lv");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "解放路OLT-01"), 5000));
        // The absence of the other station's device shows that the list is filtered rather than
        // showing the full set.
        assertFalse(Screens.shows(rows, "人民路OLT-02"));
        // getView builds row 0 from the adapter, and performItemClick runs the list's item
        // listener with it at position 0, as a tap would.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent inspect = Screens.nextStarted(list, 2000);
        assertEquals("com.talrivex.res.check.activity.DeviceInspectFragmentActivity", inspect.getComponent().getClassName());
        assertEquals("7001", inspect.getStringExtra("deviceId"));
        // The row hands the device id 7001 and the action show on to the inspection screen.
        assertEquals("show", inspect.getStringExtra("action"));
        // The started inspection is returned, so callers can run their own checks on it.
        return Screens.start(inspect);
    }

    /** The splitters of a PON port, and no other, are listed, and a splitter opens its detail. */
    @Test
    public void obdListShowsTheSplittersOfThePonPort() throws Exception {
        assertNotNull(Screens.login());
        // Only the PON port id is passed, so the list must narrow its splitters to this port.
        final Activity obds = Screens.start(new Intent("com.talrivex.res.check.activity.ObdListActivity")
                .putExtra("ponId", "7001-P2"));
        assertTrue(Screens.shows(obds, "分光器列表"));
        final ListView rows = Screens.find(obds, "list_view");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "解放路OBD-02"), 5000));
        // The port id must have reached the server in an asgnResInterface request.
        assertTrue(received(server, "asgnResInterface", "7001-P2"));
        // Its absence shows that the list holds only the splitters of 7001-P2.
        assertFalse(Screens.shows(rows, "解放路OBD-01"));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detail = Screens.nextStarted(obds, 2000);
        assertEquals("com.talrivex.res.check.activity.DeviceInfoFragmentActivity", detail.getComponent().getClassName());
        // The detail gets the splitter's id and its type 20017, the same type the splitter query
        // below is opened with.
        assertEquals("2001702", detail.getStringExtra("device_id"));
        assertEquals("20017", detail.getStringExtra("deviceType"));
    }

    /** A rack's panel lists its shelves, and a shelf opens the list of its cards. */
    @Test
    public void rackPanelListsShelvesAndAShelfItsCards() throws Exception {
        assertNotNull(Screens.login());
        // The TJ rack test in CheckJobsTest expects a rack row to hand on rackId 7001-R1 and RSCP
        // as well; loadType case opens the panel at shelf level.
        final Activity shelves = Screens.start(new Intent("com.talrivex.res.check.activity.DevicePanelInfoActivity")
                .putExtra("id", "7001-R1").putExtra("rackId", "7001-R1").putExtra("deviceId", "7001")
                .putExtra("loadType", "case").putExtra("devComposeTemplate", "RSCP"));
        assertTrue(Screens.shows(shelves, "机框列表"));
        final ListView rows = Screens.find(shelves, "lv");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "2号机框"), 5000));
        // Row 1, the second shelf, is clicked; its intent switches loadType to board and carries
        // the shelf id 7001-S2, so the next screen lists that shelf's cards.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent boards = Screens.nextStarted(shelves, 2000);
        assertEquals("board", boards.getStringExtra("loadType"));
        assertEquals("7001-S2", boards.getStringExtra("id"));
        final Activity cards = Screens.start(boards);
        assertTrue(Screens.shows(cards, "板卡列表"));
        assertTrue(Screens.waitFor(() -> Screens.shows(cards, "GPON板卡01"), 5000));
    }

    /** The model picker lists the models of the factory and hands the chosen one back. */
    @Test
    public void modelPickerHandsBackTheChosenModel() throws Exception {
        assertNotNull(Screens.login());
        final Activity models = Screens.start(new Intent("com.talrivex.res.check.activity.ModuleQryHBActivity")
                .putExtra("factory_id", "F01").putExtra("keyNodeName", "deviceModel"));
        assertTrue(Screens.shows(models, "型号选择"));
        final ListView rows = Screens.find(models, "asgn_result_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "MA5680T"), 5000));
        // Row 1 must hold MA5680T, which the picker hands back under the extra model together with
        // RESULT_OK.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(models).getResultCode());
        assertEquals("MA5680T", shadowOf(models).getResultIntent().getStringExtra("model"));
        // isFinishing confirms that the picker closed itself after setting its result.
        assertTrue(models.isFinishing());
    }

    /** The factory picker lists the factories and hands the chosen one back. */
    @Test
    public void factoryPickerHandsBackTheChosenFactory() throws Exception {
        assertNotNull(Screens.login());
        final Activity factories = Screens.start(new Intent("com.talrivex.res.check.activity.QueryFactoryHBActivity"));
        assertTrue(Screens.shows(factories, "选择厂商"));
        final ListView rows = Screens.find(factories, "asgn_result_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "中兴通讯"), 5000));
        // Row 1 must hold 中兴通讯 with id F2, and both the id and the name come back, under factoryid
        // and factoryname.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(factories).getResultCode());
        assertEquals("F2", shadowOf(factories).getResultIntent().getStringExtra("factoryid"));
        assertEquals("中兴通讯", shadowOf(factories).getResultIntent().getStringExtra("factoryname"));
    }

    /** The optical route list finds routes by name, and a route opens its drawing to the PO. */
    @Test
    public void opticalRoutesAreFoundByNameAndOpenTheirDrawing() throws Exception {
        assertNotNull(Screens.login());
        final Activity routes = Screens.start(new Intent("com.talrivex.res.check.activity.ORouteManageActivity"));
        assertTrue(Screens.shows(routes, "光路管理"));
        QrScanSearchView search = Screens.find(routes, "qrssearv_o_route");
        // The part 解放路 must find only routes whose name contains it; the route starting at 人民路
        // must be left out.
        Screens.search(search, "解放路");
        final ListView rows = Screens.find(routes, "lv_o_route_manage");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "解放路OLT-01至人民路光交02光路"), 5000));
        assertFalse(Screens.shows(rows, "人民路OLT-02至人民路光交02光路"));
        // Row 0 opens the drawing through an action intent carrying the device and connector ids,
        // 7001 and 7001-P1.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent drawing = Screens.nextStarted(routes, 2000);
        assertEquals("com.talrivex.res.check.activity.TJOpticalToPoActivity", drawing.getAction());
        assertEquals("7001", drawing.getStringExtra("deviceId"));
        assertEquals("7001-P1", drawing.getStringExtra("connectorId"));
        // its business page shows the route's customer, its route page the route through the connector
        final Activity detail = Screens.start(drawing);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "张建国"), 5000));
        // The first ViewPager in the window is switched to page 1, the route page; page 0 is the
        // business page, which shows the customer.
        Screens.first(detail.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "人民路光交02"), 5000));
        // The route must pass through the splitter terminal 解放路OBD-02/1.
        assertTrue(Screens.shows(detail, "解放路OBD-02/1"));
    }

    /** In TJ a route whose first segment has no A-end port still draws every device of the route. */
    @Test
    public void tjRouteWithoutAFirstAEndPortDrawsEveryDevice() throws Exception {
        // provinceCode is written into the app's manifest meta-data before login and before the
        // screen starts, so code reading the province sees TJ.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "TJ");
        assertNotNull(Screens.login());
        // The server's first route record is changed in place, losing aResId from its first
        // segment, before the screen asks for it.
        server.collection("rms90Business2MosService.connectorroute").getJSONObject(0)
                .getJSONArray("routeInfo").getJSONObject(0).remove("aResId");
        final Activity detail = Screens.start(new Intent("com.talrivex.res.check.activity.TJOpticalToPoActivity")
                .putExtra("deviceId", "7001").putExtra("connectorId", "7001-P1"));
        Screens.first(detail.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        // Even without that A-end port, the drawing must list both the splitter terminal and the
        // OLT.
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "解放路OBD-02/1"), 5000));
        assertTrue(Screens.shows(detail, "解放路OLT-01"));
    }

    /** The entry button of a splitter query opens the new device form, whose save inserts the device. */
    @Test
    public void splitterQueryEntersANewSplitter() throws Exception {
        assertNotNull(Screens.login());
        // deviceType 20017 with operationType odd selects the splitter query, whose entry leads to
        // the generic device form.
        final Activity query = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceQueryActivity")
                .putExtra("deviceType", "20017").putExtra("titleName", "分光器").putExtra("operationType", "odd"));
        assertTrue(Screens.tap(query, "资源录入"));
        Intent add = Screens.nextStarted(query, 2000);
        assertEquals("com.talrivex.res.check.activity.DeviceResInfoActivity", add.getComponent().getClassName());
        final Activity form = Screens.start(add);
        assertTrue(Screens.shows(form, "新设备新增界面"));
        // Only the name is filled at first, to test the required code.
        Screens.first(form.findViewById(400017261), EditText.class).setText("解放路OBD-03");
        // the code is required: nothing is sent without it
        assertTrue(Screens.tap(form, "保存"));
        // The toast is read at once, not awaited, because the save is rejected before any request
        // is made.
        assertEquals("设备编码不能为空，带*的为必填项！", ShadowToast.getTextOfLatestToast());
        assertFalse(received(server, "asgnResInterface", "odd_insert"));
        Screens.first(form.findViewById(400017262), EditText.class).setText("OBD2001703");
        assertTrue(Screens.tap(form, "保存"));
        // With the code filled in, the save goes through and the form finishes with result code
        // 50.
        assertTrue(Screens.waitFor(form::isFinishing, 5000));
        assertEquals(50, shadowOf(form).getResultCode());
        assertTrue(received(server, "asgnResInterface", "odd_insert"));
        // lastBody parses the latest asgnResInterface request; besides the typed name, it must
        // carry the area ids 41 and 4101 and the type 20017, none of which the test typed.
        JSONObject sent = Screens.lastBody(server, "asgnResInterface");
        assertEquals("解放路OBD-03", sent.getString("name"));
        assertEquals("41", sent.getString("local_net_id"));
        assertEquals("4101", sent.getString("service_area_id"));
        assertEquals("20017", sent.getString("sub_type"));
    }

    /** The factory picker's first query asks for the first page, so the first factories are listed. */
    @Test
    public void factoryPickerAsksForTheFirstPageFirst() throws Exception {
        assertNotNull(Screens.login());
        final Activity factories = Screens.start(new Intent("com.talrivex.res.check.activity.QueryFactoryHBActivity"));
        final ListView rows = Screens.find(factories, "asgn_result_list");
        // The first request is awaited, and its PAGE_NO, nested under QUERY_FACTORY_LIST_INFO_REQ
        // and PAGE_INFO, must be "1".
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "queryFactoryListInfo") != null, 5000));
        assertEquals("1", Screens.lastBody(server, "queryFactoryListInfo").getJSONObject("QUERY_FACTORY_LIST_INFO_REQ")
                .getJSONObject("PAGE_INFO").getString("PAGE_NO"));
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "华星"), 5000));
    }

    /** An area picked on the inspection filter of a user whose login brought no custom area is shown. */
    @Test
    public void inspectionFilterTakesAnAreaWithoutACustomArea() throws Exception {
        assertNotNull(Screens.login("checkdesk", "Check#2026"));
        // The custom value is emptied after login and before the filter starts, so the filter
        // opens as it would for a user without a custom area.
        new PreferenceStore("com.talrivex.rms.default").put("custom", "");
        final Activity filter = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceInspectActivity"));
        // The loop drains the starts the filter made on opening, so the area click's request is
        // the next one.
        while (shadowOf(filter).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        Screens.first(Screens.find(filter, "spv_area"), EditText.class).performClick();
        // The area picker is not run; only its request intent is taken, so it can be answered with
        // 城北 and 4102.
        Intent areas = shadowOf(filter).getNextStartedActivityForResult().intent;
        shadowOf(filter).receiveResult(areas, Activity.RESULT_OK,
                new Intent().putExtra("areaName", "城北").putExtra("areaId", "4102"));
        // The picked area must show in the filter even though no custom area is set.
        assertTrue(Screens.shows(filter, "城北"));
    }

    /** A model search that gets no answer (the server is gone) leaves no row of the old list shown. */
    @Test
    public void modelSearchUnansweredShowsNoOldRow() throws Exception {
        assertNotNull(Screens.login());
        final Activity models = Screens.start(new Intent("com.talrivex.res.check.activity.ModuleQryHBActivity")
                .putExtra("factory_id", "F01"));
        final ListView rows = Screens.find(models, "asgn_result_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(rows, "MA5680T"), 5000));
        // Stopping the server after the first list has loaded means the next search gets no
        // answer.
        server.stop();
        // Clicking svo_qry_name starts a new model search.
        Screens.find(models, "svo_qry_name").performClick();
        // The longer limit leaves time for the failed request to give up and raise the network
        // error toast.
        assertTrue(Screens.waitFor(() -> "网络连接异常，请检查网络设置！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The rows of the earlier list must be gone after the failed search.
        assertFalse(Screens.shows(rows, "MA5680T"));
    }
}
