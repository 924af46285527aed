/*
 * Exercises the resource maintenance jobs against the backend server. Most tests open the
 * maintenance screen through the menu action and its transfer screen, search an access number,
 * then check what the tabs show and which screens their buttons start. Others start line
 * arrangement, the correction photo page or terminal replacement directly by action. Both the
 * request bodies the server received, read with Screens.lastBody, and the records it keeps are
 * checked. Server data and server.received are touched only under synchronized (server), and
 * shown() is the shared wait-for-text check that dumps state when it times out.
 */
package com.talrivex.res.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.setField;
import static host.Screens.tapField;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.activity.ServManageActivity;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The resource maintenance jobs, started from the home menu code as the app does. */
@RunWith(RobolectricTestRunner.class)
public class MaintainJobsTest extends WithBackendServer {

    /**
     * Runs before every test, so each one starts from a logged-in session.
     */
    @Before
    public void logIn() throws Exception {
        Screens.login();
    }

    /** The menu code routes through TransferActivity to the maintenance screen. */
    private Activity maintenanceScreen() throws Exception {
        // The menu action starts a transfer screen, which in turn starts the maintenance screen;
        // that second intent is collected and started here.
        Activity transfer = Screens.start(new Intent("rms_res_maintain"));
        Activity screen = Screens.start(Screens.nextStarted(transfer, 2000));
        assertTrue(screen instanceof ServManageActivity);
        return screen;
    }

    /**
     * Setting the text does not query by itself; clicking the child at index 2 of the view's first
     * child submits it, blank text included.
     */
    private static void search(Activity screen, String text) {
        QrScanSearchView search = Screens.find(screen, "search_view");
        search.setText(text);
        ((ViewGroup) search.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void maintainMenuShowsTheResourcesOfAnAccessNumber() throws Exception {
        final Activity screen = maintenanceScreen();
        assertTrue(Screens.shows(screen, "资源维护"));
        search(screen, "02787654321");
        // The message names the missing text, and shown() prints a dump before returning false.
        assertTrue("资源信息", shown(screen, "资源信息", 5000));
        assertTrue(Screens.shows(screen, "阳光花园OBD-07"));
        // Only the first section shows at first; 宽带信息 and 语音信息 appear after load_more.
        assertFalse(Screens.shows(screen, "宽带信息"));
        Screens.find(screen, "load_more").performClick();
        assertTrue(Screens.shows(screen, "宽带信息"));
        assertTrue(Screens.shows(screen, "语音信息"));
        JSONObject query = Screens.lastBody(server, "resourceQuery");
        // The resourceQuery body carries the searched number and area 4101.
        assertEquals("02787654321", query.getString("accNbr"));
        assertEquals("4101", query.getString("areaId"));
        // The screen keeps the last searched number in its own intent as keyName.
        assertEquals("02787654321", screen.getIntent().getStringExtra("keyName"));
        // A second search replaces the result, so the first line's splitter must no longer show.
        search(screen, "02787661234");
        assertTrue(shown(screen, "陈刚", 5000));
        assertFalse("the other number's splitter", Screens.shows(screen, "阳光花园OBD-07"));
    }

    /** The resource panel's buttons open the line's splitter, its fibre box's detail and the ONT's replacement. */
    @Test
    public void resourcePanelOpensTheSplitterTheBoxAndTheTerminalReplacement() throws Exception {
        final Activity screen = maintenanceScreen();
        search(screen, "02787654321");
        assertTrue(shown(screen, "阳光花园OBD-07", 5000));
        // 一级分光器详情 starts line arrangement by its class-name action, with the line's splitter
        // 900701 as deviceId.
        assertTrue(Screens.tap(screen, "一级分光器详情"));
        Intent splitter = Screens.nextStarted(screen, 1000);
        assertEquals("com.talrivex.res.maintain.activity.LineArrangeActivity", splitter.getAction());
        assertEquals("900701", splitter.getStringExtra("deviceId"));

        assertTrue(Screens.tap(screen, "光分纤盒详情"));
        Intent box = Screens.nextStarted(screen, 1000);
        // The box intent carries its id as device_id, with an underscore, unlike the splitter's
        // deviceId.
        assertEquals("2004201", box.getStringExtra("device_id"));
        final Activity detail = Screens.start(box);
        assertTrue(shown(detail, "阳光花园1栋1单元", 5000));

        // The view with id 50000348 starts terminal replacement, whose form shows the current SN
        // and factory.
        tapField(screen.findViewById(50000348));
        Intent replace = Screens.nextStarted(screen, 1000);
        assertEquals("com.talrivex.res.maintain.activity.hb.ReplaceTerminalActivity", replace.getAction());
        final Activity form = Screens.start(replace);
        assertTrue(shown(form, "SN-A2", 3000));
        assertTrue(Screens.shows(form, "华为"));

        // The set-top box field is reached only after load_more; its intent carries terminalType 2
        // and the box's MAC.
        Screens.find(screen, "load_more").performClick();
        tapField(screen.findViewById(50000163));
        Intent stb = Screens.nextStarted(screen, 1000);
        assertEquals("2", stb.getStringExtra("terminalType"));
        assertEquals("00:1A:2B:00:10:01", stb.getStringExtra("stbMac"));
        assertTrue(shown(Screens.start(stb), "EC6108V9", 3000));
    }

    /** On the history tab, the first splitter's button opens the label screen of the splitter the line had. */
    @Test
    public void recentSplitterOpensItsLabelScreen() throws Exception {
        final Activity screen = maintenanceScreen();
        // On the 历史资源 tab the same number finds a different splitter, OBD-05 rather than OBD-07.
        assertTrue(Screens.tap(screen, "历史资源"));
        search(screen, "02787654321");
        assertTrue(shown(screen, "阳光花园OBD-05", 5000));
        assertTrue(Screens.tap(screen, "一级分光器详情"));
        Intent mark = Screens.nextStarted(screen, 1000);
        assertEquals("com.talrivex.ui.activity.MarkActivity", mark.getAction());
        assertEquals("900705", mark.getStringExtra("deviceId"));
        assertEquals(80, mark.getIntExtra("showType", 0));
    }

    /** The ONT label tab shows the found line's ONT label; a scanned label is checked, put on and found again. */
    @Test
    public void ontLabelIsScannedPutOnAndFoundAgain() throws Exception {
        final Activity screen = maintenanceScreen();
        search(screen, "02787654321");
        assertTrue(shown(screen, "资源信息", 5000));
        assertTrue(Screens.tap(screen, "光猫签标"));
        final TextView modem = Screens.find(screen, "et_modem");
        // The tab fills et_modem from a cpnCommonQuery for the line's ONT, ONT-12.
        assertTrue(Screens.waitFor(() -> "BC-54001".contentEquals(modem.getText()), 3000));
        assertEquals("ONT-12", Screens.lastBody(server, "cpnCommonQuery").getString("deviceId"));

        // The view tagged image starts the scanner, and its result extra replaces the label in
        // et_modem.
        screen.getWindow().getDecorView().findViewWithTag("image").performClick();
        Intent scan = Screens.nextStarted(screen, 1000);
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "BC-55001"));
        assertTrue(Screens.waitFor(() -> "BC-55001".contentEquals(modem.getText()), 3000));
        assertTrue(Screens.tap(screen, "确定"));
        assertTrue(Screens.waitFor(() -> "签标成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Index 1 is read, so one record comes before the new one in servbarcode.
        JSONObject put = server.collection("rms2MosService.servbarcode").getJSONObject(1);
        assertEquals("BC-55001", put.getString("barCode"));
        assertEquals("ONT-12", put.getString("deviceId"));
        // The field is cleared first, so the final wait passes only if switching tabs loads the
        // label again.
        modem.setText("");
        assertTrue(Screens.tap(screen, "当前资源"));
        assertTrue(Screens.tap(screen, "光猫签标"));
        assertTrue(Screens.waitFor(() -> "BC-55001".contentEquals(modem.getText()), 3000));
    }

    /**
     * Line arrangement of a splitter (started by its class-name action, as the resource panel does): its
     * ports' users load, a port is chosen, and the pull-wire test finds the one ONT that drops offline.
     */
    @Test
    public void pullWireTestFindsTheOntThatDropsOffline() throws Exception {
        Intent intent = new Intent("com.talrivex.res.maintain.activity.LineArrangeActivity");
        intent.putExtra("sub_type", "20017");
        intent.putExtra("deviceName", "阳光花园OBD-07");
        intent.putExtra("deviceId", "900701");
        final Activity screen = Screens.start(intent);
        // BC-900701 appearing shows that the splitter's base info has loaded.
        assertTrue(shown(screen, "BC-900701", 3000));
        assertTrue(Screens.tap(screen, "在线用户"));
        final ListView users = Screens.find(screen, "online_user_lv");
        assertTrue(Screens.waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() == 3, 5000));
        // The users' query names the splitter by odd_id.
        assertEquals("900701", Screens.lastBody(server, "cpnCommonQuery").getString("odd_id"));

        assertTrue(Screens.tap(screen, "拔纤前"));
        Screens.waitFor(() -> false, 200);
        // The pause gives a request time to go out; none may go, because no port is chosen yet.
        assertNull("no test before a port is chosen", Screens.lastBody(server, "queryOntInfoByOltPon"));
        users.performItemClick(null, 1, 1);
        assertTrue(Screens.tap(screen, "拔纤前"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "queryOntInfoByOltPon") != null, 3000));
        assertEquals("10.20.30.40", Screens.lastBody(server, "queryOntInfoByOltPon").getString("OLTIP"));
        assertEquals("1/2/3", Screens.lastBody(server, "queryOntInfoByOltPon").getString("OLTPORT"));
        // 拔纤后 asks again only once the 拔纤前 answer has moved the test on to its second state
        final Object pullWire = org.robolectric.util.ReflectionHelpers.getField(screen, "onlineUserPresenter");
        // state is read by reflection from the screen's onlineUserPresenter and must reach 1
        // before 拔纤后 is tapped.
        assertTrue(Screens.waitFor(() -> org.robolectric.util.ReflectionHelpers.<Integer>getField(pullWire, "state") == 1, 3000));
        synchronized (server) {
            // Setting STATE to 0 on ONT-12 makes it the one ONT that is offline in the next
            // answer.
            for (Object ont : server.collection("rms652MosService.ont")) {
                if ("ONT-12".equals(((JSONObject) ont).getString("ONTID"))) {
                    ((JSONObject) ont).put("STATE", "0");
                }
            }
        }
        synchronized (server) {
            // Requests logged so far are dropped, so anything received from here on comes from
            // 拔纤后.
            server.received.clear();
        }
        assertTrue(Screens.tap(screen, "拔纤后"));
        final TextView ontId = Screens.find(screen, "pull_wire_ont_id");
        // pull_wire_ont_id naming ONT-12 shows that the two answers were compared and the dropped
        // ONT was found.
        assertTrue(Screens.waitFor(() -> "ONT-12".contentEquals(ontId.getText()), 3000));
    }

    /** The line arrangement of a splitter, as the 线路整理 device list opens it. */
    private static Activity lineArrangement(String deviceId, String name) throws Exception {
        // Started directly by action with the device's id and name, bypassing the device list.
        return Screens.start(new Intent("com.talrivex.res.maintain.activity.LineArrangeActivity")
                .putExtra("deviceId", deviceId).putExtra("deviceName", name).putExtra("subType", "20017"));
    }

    /** Line arrangement's base info: the GPS fix taken on 纬度 is saved as the splitter's position, which it shows when opened again. */
    @Test
    public void devicePositionFromTheGpsIsSavedAndShownAgain() throws Exception {
        // each test is a new process on Android: drop the tracker that holds an earlier test's LocationManager
        java.lang.reflect.Field tracker = com.talrivex.ui.util.LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        // Fine location is granted so that the screen may ask for fixes.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.gpsOn();
        final Activity screen = lineArrangement("3101701", "中山路1号OBD-01");
        // The base info must already show 34.77 before any fix is reported.
        assertTrue(shown(screen, "34.77", 5000));
        Screens.gpsReports(34.7712, 113.6655);
        // The same fix is reported both before and after the tap on view 50000611, so the screen
        // has it whether it reads the latest fix or waits for the next one.
        tapField(screen.findViewById(50000611));
        Screens.gpsReports(34.7712, 113.6655);
        assertTrue(shown(screen, "34.7712", 3000));
        assertTrue(Screens.tap(screen, "保存"));
        assertTrue(Screens.waitFor(() -> "位置保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // devicePositionSave names the splitter by resId.
        assertEquals("3101701", Screens.lastBody(server, "devicePositionSave").getString("resId"));
        // A fresh screen for the same splitter must show the saved longitude and latitude.
        final Activity again = lineArrangement("3101701", "中山路1号OBD-01");
        assertTrue(shown(again, "113.6655", 5000));
        assertTrue(Screens.shows(again, "34.7712"));
    }

    /** 未完成 on a port before any port is chosen, then 重置: the list is reset and stays, the screen goes on. */
    @Test
    public void resetAfterNotReadyWithNoPortChosenKeepsTheUsers() throws Exception {
        final Activity screen = lineArrangement("900701", "阳光花园OBD-07");
        assertTrue(Screens.tap(screen, "在线用户"));
        final ListView users = Screens.find(screen, "online_user_lv");
        assertTrue(Screens.waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() == 3, 5000));
        // the first row's 未完成, as its list shows it
        assertTrue(users.getAdapter().getView(0, null, users).findViewById(Screens.id("not_ready_tv")).performClick());
        // 重置 right after 未完成 with no port chosen leaves all 3 rows in the list.
        assertTrue(Screens.tap(screen, "重置"));
        assertEquals(3, users.getAdapter().getCount());
    }

    /** Line arrangement's 端子使用情况 lists the splitter's own ports with their states. */
    @Test
    public void portUsageListsTheSplittersPortsAndTheirStates() throws Exception {
        final Activity screen = lineArrangement("3101701", "中山路1号OBD-01");
        assertTrue(Screens.tap(screen, "端子使用情况"));
        // Waiting on 空闲 makes sure the port states have loaded before the port names are checked.
        assertTrue(shown(screen, "空闲", 5000));
        assertTrue(Screens.shows(screen, "2号端子"));
        assertFalse("another splitter's port", Screens.shows(screen, "3号端子"));
        // queryPortStsInfo nests the id under deviceForJson.
        assertEquals("3101701", Screens.lastBody(server, "queryPortStsInfo").getJSONObject("deviceForJson").getString("deviceId"));
    }

    /**
     * 申请修正's photo page: a photo taken and uploaded for the device opens in 照片编辑, whose 删除 removes it from
     * the server, and the device's photo page lists it no more.
     */
    @Test
    public void uploadedCorrectionPhotoIsDeleted() throws Exception {
        Intent correction = new Intent("com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity")
                .putExtra("deviceName", "中山路1号OBD-01").putExtra("deviceId", "3101701").putExtra("action", "add");
        Activity page = Screens.start(correction);
        final GridView grid = Screens.find(page, "gv_photo_info");
        // the add tile comes with the photos' answer
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "qryResUpdateImage") != null && grid.getAdapter().getCount() > 0, 5000));
        // Position 0 is the add tile; its click starts the camera, whose intent is copied to start
        // it here.
        grid.performItemClick(null, 0, 0);
        Intent add = shadowOf(page).getNextStartedActivity();
        final Activity camera = Screens.start(new Intent(add));
        assertTrue(Screens.tap(camera, "拍照"));
        // photoTaken answers the capture intent that the camera started after 拍照.
        Screens.photoTaken(camera, shadowOf(camera).getNextStartedActivity());
        assertTrue(Screens.tap(camera, "上传"));
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        // The camera's result is relayed to the page, after which the grid holds the add tile and
        // the new photo.
        shadowOf(page).receiveResult(add, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());

        // The same position 0 now opens the uploaded photo in 照片编辑.
        grid.performItemClick(null, 0, 0);
        final Activity editor = Screens.start(new Intent(shadowOf(page).getNextStartedActivity()));
        assertTrue(Screens.tap(editor, "删除"));
        assertTrue(Screens.waitFor(editor::isFinishing, 5000));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // After 删除, the server's resupdateimage records no longer mention 3101701.
        assertFalse(server.collection("rms2MosService.resupdateimage").toJSONString().contains("3101701"));
        synchronized (server) {
            // Clearing received makes the wait below see the reopened page's own photo query
            // rather than the first page's.
            server.received.clear();
        }
        final GridView again = Screens.find(Screens.start(correction), "gv_photo_info");
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "qryResUpdateImage") != null && again.getAdapter().getCount() > 0, 5000));
        assertEquals("only the add tile", 1, again.getAdapter().getCount());
    }

    /** A customer's ONT is replaced (started by class-name action as the resource panel does); the line then shows the new one. */
    @Test
    public void terminalIsReplacedWithTheChosenFactoryModelAndSn() throws Exception {
        Intent intent = new Intent("com.talrivex.res.maintain.activity.hb.ReplaceTerminalActivity");
        intent.putExtra("accNbr", "02787654321");
        intent.putExtra("terminalType", "1");
        intent.putExtra("ontFactoryName", "华为");
        intent.putExtra("seriesCode", "SN-A2");
        intent.putExtra("isSendNms", "N");
        Activity form = Screens.start(intent);
        assertTrue(Screens.shows(form, "更换终端"));
        // 确定 with no factory chosen sends no allowChangeTerminal request.
        assertTrue(Screens.tap(form, "确定"));
        assertNull("nothing sent without a factory", Screens.lastBody(server, "allowChangeTerminal"));

        tapField(Screens.find(form, "spr_factory"));
        Intent factory = Screens.nextStarted(form, 1000);
        assertEquals("com.talrivex.res.asgn.activity.FactoryQryHBActivity", factory.getAction());
        // The factory pick answers NAME and ID; the model picker is then opened with that ID as
        // factory_id.
        shadowOf(form).receiveResult(factory, Activity.RESULT_OK, new Intent().putExtra("NAME", "中兴").putExtra("ID", "F-2"));
        tapField(Screens.find(form, "spr_model"));
        Intent model = Screens.nextStarted(form, 1000);
        assertEquals("F-2", model.getStringExtra("factory_id"));
        shadowOf(form).receiveResult(model, Activity.RESULT_OK, new Intent().putExtra("DEVICE_MODEL", "F660"));
        setField(Screens.find(form, "edtlab_sn"), "SN-NEW-02");
        assertTrue(Screens.tap(form, "确定"));
        assertTrue(Screens.waitFor(() -> server.collection("rms90Itf2MosService.terminalchange") != null
                && server.collection("rms90Itf2MosService.terminalchange").size() == 1, 3000));
        JSONObject saved = server.collection("rms90Itf2MosService.terminalchange").getJSONObject(0);
        assertEquals("中兴", saved.getString("factoryName"));
        assertEquals("F660", saved.getString("modelName"));
        assertEquals("SN-NEW-02", saved.getString("snCode"));
        // oldSn comes from the seriesCode extra the form was started with.
        assertEquals("SN-A2", saved.getString("oldSn"));
        assertEquals("02787654321", saved.getString("accNbr"));
        assertTrue(Screens.waitFor(() -> "终端更换成功！".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertTrue(form.isFinishing());
        // A new search of the same number must show the replacement SN and model.
        final Activity screen = maintenanceScreen();
        search(screen, "02787654321");
        assertTrue(shown(screen, "SN-NEW-02", 5000));
        assertTrue(Screens.shows(screen, "F660"));
    }

    /** The search goes to the tab on show: on the history tab it asks for the recent resources (type 2). */
    @Test
    public void searchOnTheHistoryTabQueriesRecentResources() throws Exception {
        final Activity screen = maintenanceScreen();
        assertTrue(Screens.tap(screen, "历史资源"));
        search(screen, "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "resourceQuery") != null, 3000));
        // The history tab's query sends type 2 along with the same accNbr.
        assertEquals("2", Screens.lastBody(server, "resourceQuery").getString("type"));
        assertEquals("02787654321", Screens.lastBody(server, "resourceQuery").getString("accNbr"));
        assertTrue(shown(screen, "宽带信息", 3000));
    }

    /** After a search, the network tab asks the NMS for the ONT of the found line and shows its optical power. */
    @Test
    public void networkTabShowsTheOntOfTheFoundLine() throws Exception {
        final Activity screen = maintenanceScreen();
        search(screen, "02787654321");
        assertTrue(shown(screen, "资源信息", 3000));
        assertTrue(Screens.tap(screen, "网优信息"));
        // -18.6 showing means the NMS answer has been drawn; its query carried TYPEID 3 with the
        // line's OLT address and LOID.
        assertTrue(shown(screen, "-18.6", 3000));
        JSONObject query = Screens.lastBody(server, "queryOntInfoByOltPon");
        assertEquals("3", query.getString("TYPEID"));
        assertEquals("10.20.30.40", query.getString("OLTIP"));
        assertEquals("LOID-5501", query.getString("LOID"));
    }

    /** The remove-identification menu screen opens resource maintenance and line arrangement. */
    @Test
    public void removeIdentificationMenuOpensMaintenanceAndLineArrangement() throws Exception {
        Activity menu = Screens.start(new Intent("rms_res_remove_identificatioin"));
        assertTrue(Screens.tap(menu, "资源维护"));
        assertEquals("com.talrivex.res.maintain.activity.ServManageActivity", Screens.nextStarted(menu, 1000).getAction());
        assertTrue(Screens.tap(menu, "线路整治"));
        Intent devices = Screens.nextStarted(menu, 1000);
        assertEquals("com.talrivex.ui.activity.DeviceListManagerActivity", devices.getAction());
        // The menu screen stays open after starting both screens.
        assertFalse(menu.isFinishing());
        // a device found there opens its line arrangement, as from the 线路整理 cell
        final Activity list = Screens.start(devices);
        Screens.search(Screens.find(list, "device_list_manager_search"), "阳光花园OBD-08");
        final ListView found = Screens.find(list, "device_list_manager_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(found, "阳光花园OBD-08"), 5000));
        // Row 0 is the found device, and its click starts line arrangement.
        found.performItemClick(null, 0, 0);
        assertEquals("com.talrivex.res.maintain.activity.LineArrangeActivity", Screens.nextStarted(list, 1000).getAction());
    }

    @Test
    public void blankAccessNumberIsRefusedWithoutARequest() throws Exception {
        Activity screen = maintenanceScreen();
        // A blank number must be refused before any request; the 300 ms pause gives a request time
        // to appear.
        search(screen, "");
        Screens.waitFor(() -> false, 300);
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "resourceQuery"));
    }

    /**
     * Returns true as soon as the text shows; on timeout it prints the latest toast, each screen
     * line and each received request body, then returns false, so the caller's assertTrue fails
     * with that output in the log.
     */
    private boolean shown(Activity screen, String text, long millis) throws Exception {
        if (Screens.waitFor(() -> Screens.shows(screen, text), millis)) {
            return true;
        }
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast());
        for (String line : Screens.screen(screen)) {
            System.out.println("DBG " + line);
        }
        synchronized (server) {
            for (Object[] r : server.received) {
                System.out.println("DBG RECV " + r[1]);
            }
        }
        return false;
    }

    /** The ONT label tab's locate button, tapped with the GPS on before any fix has come, fills in no position. */
    @Test
    public void locateBeforeAGpsFixFillsInNoPosition() throws Exception {
        // Dropping the tracker instance makes this test start with no fix held from an earlier
        // one.
        java.lang.reflect.Field tracker = com.talrivex.ui.util.LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        Screens.gpsOn();
        final Activity screen = maintenanceScreen();
        search(screen, "02787654321");
        assertTrue(shown(screen, "资源信息", 5000));
        assertTrue(Screens.tap(screen, "光猫签标"));
        Screens.find(screen, "image_location").performClick();
        // With the GPS on but no fix reported, the locate tap gives only the waiting toast and
        // et_location stays empty.
        assertEquals("正在获取位置信息，请稍后！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) Screens.find(screen, "et_location")).getText().toString());
    }
}
