/*
 * Robolectric tests that drive the work-order screens against the backend server the base class
 * runs, then check both what the screens show and the JSON bodies the server recorded. Each test
 * opens screens through the Screens helpers and plays the other side of every screen-to-screen hop
 * itself: it takes the intent a screen started, starts that screen, and hands its result code and
 * intent back with receiveResult, as the system would. The OBD tests share one entry path,
 * obdStep, which opens the first order's step from the HB hub. The camera hop shares takePhoto,
 * which needs a GPS fix before the upload. Requests are matched by service method through request,
 * which holds only the latest body per method, so tests that call a method more than once wait on
 * its contents and not just its presence.
 */
package com.talrivex.res.asgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.editIn;
import static host.Screens.id;
import static host.Screens.withText;
import static com.talrivex.res.asgn.AsgnMoreJobsTest.image;
import static com.talrivex.res.asgn.AsgnMoreJobsTest.menu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The work-order screens no other test runs: the OBD step's device photos, old resources and splitter search, the IPTV screen, order flow, work-order and IDC details. */
@RunWith(RobolectricTestRunner.class)
public class AsgnRestJobsTest extends WithBackendServer {

    /**
     * Returns the last body the server received for the named method, or null before any such
     * call; tests poll it to learn that a call was made.
     */
    private JSONObject request(String method) {
        return Screens.lastBody(server, method);
    }

    /** Opens the HB hub from the home menu and allocates the first order: its OBD configuration step. */
    private static Activity obdStep() throws Exception {
        // Reuses the other test class's helper to open the first order, then waits up to 5000 ms
        // for HBWO1 so callers start on a loaded step.
        final Activity step = AsgnMoreJobsTest.hebeiStep(0);
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "HBWO1"), 5000));
        return step;
    }

    /** Plays the camera screen the photo grid opened: a GPS fix, the system camera's photo, and the upload. */
    private static Activity takePhoto(Intent open) throws Exception {
        // Location is switched on before the camera starts, so the camera's tracker finds it
        // enabled from its first lookup.
        Screens.gpsOn();
        // a fresh process: the tracker an earlier test's screens made listens to that test's location service
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        // Starts the camera from a copy of the grid's intent; callers still pass the original
        // intent to receiveResult.
        final CameraActivity camera = (CameraActivity) Screens.start(new Intent(open));
        // the grid hands the camera no device position, so HB's 10 m check measures from 0,0: a fix 3 m off
        Screens.gpsReports(0.00002, 0.00002);
        // Reads the camera's private location field by reflection and fails with "no GPS fix" if
        // it is still null after 2000 ms.
        assertTrue("no GPS fix", Screens.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(camera, "location") != null, 2000));
        assertTrue(Screens.tap(camera, "相册/拍照"));
        Screens.takePhoto(camera);
        assertTrue(Screens.tap(camera, "上传"));
        // The camera finishes itself once the upload is answered; its result code and intent are
        // what callers then hand back to the grid.
        assertTrue(Screens.waitFor(camera::isFinishing, 8000));
        return camera;
    }

    @Test
    public void obdStepListsTheScannedDevicesPhotosTakesOneAndDeletesOne() throws Exception {
        final Activity step = obdStep();
        assertTrue(Screens.tap(step, "资源信息"));
        assertTrue(Screens.tap(step, "扫码"));
        // The scan button starts the capture screen for a result; the test answers it with the
        // text QR3101701 instead of running a scanner.
        IntentForResult scan = shadowOf(step).getNextStartedActivityForResult();
        assertEquals("com.talrivex.framework.activity.CaptureActivity", scan.intent.getComponent().getClassName());
        shadowOf(step).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "QR3101701"));
        // the photo tab shows from the start, but it has the device only once the scan's answer is in: the step
        // then asks for the device's related resources
        assertTrue(Screens.waitFor(() -> request("relResQuery") != null && Screens.shows(step, "设备照片"), 8000));
        assertTrue(Screens.tap(step, "设备照片"));
        assertTrue(Screens.waitFor(() -> Screens.find(step, "photo_info_gv") != null
                && ((GridView) Screens.find(step, "photo_info_gv")).getAdapter().getCount() == 2, 10000));
        // The device id the step sends is 3101701, the scanned text without its QR prefix.
        assertEquals("3101701", request("queryDeviceImageById").getJSONObject("QueryDeviceImageRequest").getString("DeviceId"));
        final GridView grid = Screens.find(step, "photo_info_gv");
        // getView builds a fresh cell from the adapter, so the check does not depend on the grid
        // having laid out its children.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("分光器箱体正面", ((TextView) first.findViewById(id("photo_info_tv"))).getText().toString());

        // Position 1 is the grid's last cell; tapping it opens the camera for the scanned device,
        // and the upload grows the grid from 2 cells to 3.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        IntentForResult open = shadowOf(step).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("3101701", open.intent.getStringExtra("deviceId"));
        Activity camera = takePhoto(open.intent);
        // The upload reached the server with the device id the grid passed to the camera.
        assertEquals("3101701", server.collection("rms2MosService.deviceimage").getJSONObject(0).getString("DeviceIdReq"));
        // Hands the camera's own result code and intent back, which is what makes the grid add the
        // new photo.
        shadowOf(step).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("the new photo and a fresh slot", 3, grid.getAdapter().getCount());

        // Calls the long-click listener directly on cell 0, the photo the server holds as image
        // 9201; the step answers with a dialog offering 删除.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
        Dialog delete = ShadowDialog.getLatestDialog();
        withText(delete.getWindow().getDecorView(), "删除").performClick();
        assertTrue(Screens.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("9201", request("deleteImage").getJSONObject("ImageDeleteRequest").getString("ImageId"));
        // The grid drops back from 3 cells to 2 once the delete is answered.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue("the server no longer holds it", !server.collection("rms2MosService.photo").toJSONString().contains("9201"));
    }

    @Test
    public void obdStepShowsTheFirstFreeConnectorOfEachScannedDevice() throws Exception {
        final Activity step = obdStep();
        assertTrue(Screens.tap(step, "资源信息"));
        // Scans two devices one after the other on the same step; each scan must show that
        // device's own first free connector.
        for (final String device : new String[] {"3101701", "3101702"}) {
            // The two devices' first free connectors differ: port 3 for 3101701 and port 1 for
            // 3101702.
            final String first = "3101701".equals(device) ? "中山路1号OBD-01/3" : "中山路1号OBD-02/1";
            assertTrue(Screens.tap(step, "扫码"));
            IntentForResult scan = shadowOf(step).getNextStartedActivityForResult();
            shadowOf(step).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "QR" + device));
            // The server keeps the previous device's request as the last one, so the wait is for a
            // request naming the device just scanned, not for any request.
            assertTrue(Screens.waitFor(() -> request("avialablePortCtrQuery") != null && device.equals(
                    request("avialablePortCtrQuery").getJSONObject("AVIALABLE_PORT_CTR_QUERY_Request").getString("DEVICE_ID")), 8000));
            // Each scan asks for the first page of free connectors.
            assertEquals(1, request("avialablePortCtrQuery").getJSONObject("AVIALABLE_PORT_CTR_QUERY_Request")
                    .getJSONObject("PAGE_INFO").getIntValue("PAGE_NO"));
            assertTrue("the scanned device's first free connector", Screens.waitFor(() -> Screens.shows(step, first), 5000));
        }
    }

    @Test
    public void obdStepShowsTheOrdersOldResources() throws Exception {
        Activity step = obdStep();
        assertTrue(Screens.tap(step, "旧资源"));
        // The 旧资源 button starts another screen; the test picks up that intent within 2000 ms and
        // starts it.
        final Activity old = Screens.start(Screens.nextStarted(step, 2000));
        assertTrue(Screens.waitFor(() -> Screens.find(old, "data_info_panel").isShown(), 5000));
        // The old-resource query carries the order number EXT1.
        assertEquals("EXT1", request("queryOldRes").getJSONObject("QUERY_OLDRES_REQUEST").getString("SO_NBR"));
        // The panel shows the VLAN and BAS fields on two lines, each pair in its own 【】 brackets
        // and each line ending in a newline.
        assertEquals("【大VLAN: 1001】【小VLAN: 2001】\n【BAS设备: 石家庄BAS-01】【BAS IP: 10.1.1.1】\n",
                ((TextView) Screens.find(old, "data_info_tv")).getText().toString());
        // Only the panel for the line's type shows; the voice panel stays hidden.
        assertTrue("only the panel of the line's type shows", !Screens.find(old, "voice_info_panel").isShown());
    }

    @Test
    public void reverseSaleRowShowsTheOrdersFlowAndAStepsConstructionDetail() throws Exception {
        // Reuses the other test class's menu helper to open the SX 反销售单 list.
        final Activity list = menu("SX", "反销售单");
        final android.widget.ListView rows = Screens.find(list, "lv_so_list_activity");
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "SXSO1"), 5000));
        // Presses the btn_process button of row 0, the SXSO1 order, on a cell built by the
        // adapter.
        rows.getAdapter().getView(0, null, rows).findViewById(id("btn_process")).performClick();
        IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // The flow screen is named by the intent's action, not by a component class.
        assertEquals("com.talrivex.res.asgn.activity.SoProcessActivity", open.intent.getAction());
        final Activity flow = Screens.start(open.intent);
        // Both steps of the order's flow must be listed before one is tapped.
        assertTrue(Screens.waitFor(() -> Screens.shows(flow, "资源配置") && Screens.shows(flow, "装机施工"), 5000));
        assertEquals("SXSO1", request("querySoProcess").getJSONObject("QUERY_SO_REQ_FOR_RES").getString("SO_NBR"));
        assertTrue(Screens.tap(flow, "资源配置"));
        open = shadowOf(flow).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.asgn.activity.SoConstructionDetailActivity", open.intent.getAction());
        // The order's fields travel with the intent; ACC_NBR is checked as one of them.
        assertEquals("the order's fields go along", "03511000001", open.intent.getStringExtra("ACC_NBR"));
        Activity detail = Screens.start(open.intent);
        assertTrue(Screens.shows(detail, "施工详情"));
        // A finished step shows its completion time and hides its alarm time.
        assertTrue("a finished step shows when it was completed", Screens.find(detail, "compl_time").isShown());
        assertTrue(Screens.shows(detail, "2026-12-14 10:30:00"));
        assertTrue(!Screens.find(detail, "alarm_time").isShown());
    }

    @Test
    public void workOrderDetailShowsTheOrderTakesTheScannedMarkAndSendsItBack() throws Exception {
        final Activity screen = menu("HB", "工单查询");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "IDC002"), 5000));
        // Looks the list up by its numeric view id.
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(50000625);
        // Clicks row 1, the order the detail then shows as IDC002.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Activity detail = Screens.start(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertTrue(Screens.shows(detail, "工单详情"));
        assertTrue(Screens.shows(detail, "IDC002") && Screens.shows(detail, "城北机房B栋"));
        assertTrue(Screens.tap(detail, "标记"));
        IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("com.talrivex.framework.activity.CaptureActivity", scan.intent.getComponent().getClassName());
        // The capture screen is answered with ODF-0002-17, which the detail shows straight away.
        shadowOf(detail).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "ODF-0002-17"));
        assertTrue(Screens.shows(detail, "ODF-0002-17"));
        assertTrue(Screens.tap(detail, "退单"));
        assertTrue(Screens.waitFor(() -> "退单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The return is sent as one procedure call whose parameters are key,value pairs joined by
        // semicolons: order number, step id and work item id.
        assertEquals("soNbr,IDC002;stepId,SZ0004;workItemId,23323",
                server.collection("rms90Business2MosService.procedure").getJSONObject(0).getString("procedure_params"));
    }

    @Test
    public void obdConfigurationTakesASplitterItsFreeConnectorAndTheTerminalAndIsSavedAndFoundAgain() throws Exception {
        final Activity step = obdStep();
        assertTrue(Screens.tap(step, "资源信息"));
        // The resource tab builds its fields after the tap, so the test waits up to 3000 ms for
        // the splitter field to exist.
        assertTrue(Screens.waitFor(() -> step.findViewById(40000870) != null, 3000));
        // image(view, 0) is the other test class's helper; the field's first image opens the
        // splitter picker.
        image(step.findViewById(40000870), 0).performClick();
        IntentForResult open = shadowOf(step).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.asgn.activity.DeviceSelectedActivity", open.intent.getComponent().getClassName());
        final Activity picker = Screens.start(open.intent);
        // The picker's search view is found by its numeric id; its second image runs the search
        // with the text set just before.
        View search = picker.findViewById(40001175);
        ((com.talrivex.ui.view.QrScanSearchView) search).setText("中山路");
        image(search, 1).performClick();
        final android.widget.ListView list = (android.widget.ListView) picker.findViewById(40001094);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "中山路1号OBD-02"), 5000));
        // The device query searches by name and carries the order number EXT1.
        JSONObject query = request("avialableDeviceQuery").getJSONObject("AVIALABLE_DEVICE_QUERY_Request");
        assertEquals("name", query.getString("QUERY_TYPE"));
        assertEquals("EXT1", query.getString("SO_NBR"));
        // Row 1 is 中山路1号OBD-02, the device the later query names 3101702.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 15, which the test hands back to the step
        // unchanged.
        assertEquals(15, shadowOf(picker).getResultCode());
        shadowOf(step).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking a splitter makes the step ask for that device's related resources.
        assertTrue(Screens.waitFor(() -> request("relResQuery") != null, 5000));
        assertEquals("3101702", request("relResQuery").getJSONObject("REL_RES_QUERY_Request").getString("DEVICE_ID"));
        assertTrue("the field shows the picked splitter", Screens.shows(step, "中山路1号OBD-02"));
        // The related resources fill in the splitter's OLT and PON, and its first free connector,
        // port 1.
        assertTrue("its OLT and PON, and its first free connector", Screens.waitFor(() -> Screens.shows(step, "石家庄OLT-01")
                && Screens.shows(step, "PON 0/1/2") && Screens.shows(step, "中山路1号OBD-02/1"), 5000));

        // The connector field's image opens a grid of the splitter's free connectors.
        image(step.findViewById(40000871), 0).performClick();
        open = shadowOf(step).getNextStartedActivityForResult();
        final Activity ports = Screens.start(open.intent);
        final android.widget.GridView grid = (android.widget.GridView) ports.findViewById(40001131);
        assertTrue("the splitter's three free connectors", Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 5000));
        // Position 2 of the three free connectors is port 5; the step then shows that port in
        // place of port 1.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        shadowOf(step).receiveResult(open.intent, shadowOf(ports).getResultCode(), shadowOf(ports).getResultIntent());
        assertTrue(Screens.shows(step, "中山路1号OBD-02/5"));

        // The factory and model fields each open a result list; both are started from copies of
        // their intents.
        image(step.findViewById(40004906), 0).performClick();
        open = shadowOf(step).getNextStartedActivityForResult();
        final Activity factories = Screens.start(new Intent(open.intent));
        assertTrue(Screens.waitFor(() -> Screens.shows(factories, "中兴通讯"), 5000));
        ((android.widget.ListView) Screens.find(factories, "asgn_result_list")).performItemClick(null, 1, 0);
        shadowOf(step).receiveResult(open.intent, shadowOf(factories).getResultCode(), shadowOf(factories).getResultIntent());
        image(step.findViewById(40004907), 0).performClick();
        open = shadowOf(step).getNextStartedActivityForResult();
        final Activity models = Screens.start(new Intent(open.intent));
        assertTrue(Screens.waitFor(() -> Screens.shows(models, "ZX-F450"), 5000));
        ((android.widget.ListView) Screens.find(models, "asgn_result_list")).performItemClick(null, 0, 0);
        shadowOf(step).receiveResult(open.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        // The serial number is typed straight into its field.
        Screens.setField(step.findViewById(40000877), "ZTEG00001234");
        assertTrue(Screens.tap(step, "回单"));
        // 回单 asks for confirmation first; only btn_confirm sends the save, after which the step
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        JSONObject saved = request("asgnObdConn").getJSONObject("ASGN_OBD_CONN_REQ");
        // The five saved fields are joined with spaces for one comparison: the picked splitter
        // 3101702, its port 5 as 3101702-C5, factory F2, model ZX-F450 and the typed serial.
        assertEquals("3101702 3101702-C5 F2 ZX-F450 ZTEG00001234", saved.getString("OBD_ID") + " " + saved.getString("OBD_CONN_ID")
                + " " + saved.getString("FACTORY_ID") + " " + saved.getString("DEVICE_MODEL") + " " + saved.getString("SN"));

        // A new step started from a copy of the same intent loads the order's devices from the
        // server, so what it shows is what was saved.
        final Activity again = Screens.start(new Intent(step.getIntent()));
        // Tapping is retried until the tab exists, since the new step builds its tabs after it
        // loads.
        assertTrue(Screens.waitFor(() -> Screens.tap(again, "资源信息"), 5000));
        assertTrue("the order's devices are what was saved", Screens.waitFor(() -> Screens.shows(again, "中山路1号OBD-02")
                && Screens.shows(again, "中山路1号OBD-02/5") && Screens.shows(again, "ZTEG00001234"), 5000));
        assertTrue("with the saved factory and the splitter's OLT and PON", Screens.waitFor(() -> Screens.shows(again, "中兴通讯")
                && Screens.shows(again, "石家庄OLT-01") && Screens.shows(again, "PON 0/1/2"), 5000));
    }

    @Test
    public void idcRowOpensTheResourceDetailOfItsOrder() throws Exception {
        // Reuses the other test class's menu helper to open HB IDC查询.
        final Activity screen = menu("HB", "IDC查询");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "IDC002"), 5000));
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(50000625);
        // Row 1 is IDC002; its detail opens on the customer tab.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        final Activity detail = Screens.start(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertTrue("the customer tab", Screens.waitFor(() -> Screens.shows(detail, "北区托管客户")
                && Screens.shows(detail, "城北机房B栋"), 5000));
        // Each tab loads its own data on tap: network resources first, then the related cabinet.
        assertTrue(Screens.tap(detail, "网络资源"));
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "城北IDC汇聚交换机-01") && Screens.shows(detail, "GE1/0/12"), 3000));
        assertTrue(Screens.tap(detail, "关联机柜"));
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "B栋3列05柜"), 3000));
    }

    @Test
    public void pushedIptvAssignmentTakesTheBoxFromTheIptvScreenBeforeItIsSent() throws Exception {
        // Logs in first so the screen the push starts has a session.
        Screens.start(Screens.login());
        Application app = RuntimeEnvironment.getApplication();
        // Sends the broadcast the app's push receiver listens for; custom_content names work item
        // WI1211 of order SO1211 with type 1201.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName())
                .putExtra("title", "工单").putExtra("content", "新工单").putExtra("action_type", 0L)
                .putExtra("custom_content", "{\"workItemType\":\"1201\",\"atomRsId\":\"201\",\"staffId\":\"10001\","
                        + "\"workItemId\":\"WI1211\",\"soNbr\":\"SO1211\"}"));
        // The condition is never true, so this waits the full 200 ms while the broadcast is
        // handled.
        Screens.waitFor(() -> false, 200);
        // The receiver starts the work-order screen from the application, so the intent is taken
        // from the application's shadow.
        final Activity asgn = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.waitFor(() -> Screens.shows(asgn, "IPTV"), 5000));
        assertTrue(Screens.tap(asgn, "回单"));
        // Replying before the box is entered is refused with a dialog that names the missing
        // machine code or MAC.
        assertTrue("no reply before the box is entered", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        "IPTV机身码或MAC不能为空,请先点击IPTV按钮进行信息修改!") != null, 3000));
        // Dismisses the warning so that the next dialog looked up is a new one.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Screens.tap(asgn, "IPTV"));
        IntentForResult open = shadowOf(asgn).getNextStartedActivityForResult();
        // The IPTV screen is named by the intent's action, and started from a copy of that intent.
        assertEquals("com.talrivex.res.asgn.activity.IptvModifyActivity", open.intent.getAction());
        Activity iptv = Screens.start(new Intent(open.intent));
        assertTrue(Screens.shows(iptv, "IPTV信息"));
        assertTrue(Screens.tap(iptv, "编辑"));
        // editIn finds the edit box inside each field, body_delete for the machine code and
        // label_delete for the MAC.
        editIn(Screens.find(iptv, "body_delete")).setText("ZN2026A0011");
        editIn(Screens.find(iptv, "label_delete")).setText("00:0C:29:BB:12:11");
        assertTrue(Screens.tap(iptv, "完成"));
        // 完成 saves the box and finishes the IPTV screen once the save is answered.
        assertTrue(Screens.waitFor(iptv::isFinishing, 5000));
        JSONObject kept = server.collection("rms652MosService.iptv").getJSONObject(0);
        // The saved record is keyed by the work item id WI1211, not the order number SO1211.
        assertEquals("WI1211", kept.getString("woNbr"));
        assertEquals("ZN2026A0011", kept.getJSONObject("terminalInfo").getString("machineCode"));
        assertEquals("00:0C:29:BB:12:11", kept.getJSONObject("terminalInfo").getString("mac"));
        // Hands the IPTV screen's result back so the work-order screen holds the box before the
        // second 回单.
        shadowOf(asgn).receiveResult(open.intent, shadowOf(iptv).getResultCode(), shadowOf(iptv).getResultIntent());
        assertTrue(Screens.tap(asgn, "回单"));
        assertTrue(Screens.waitFor(() -> request("resAsgn") != null, 5000));
        // The reply now goes out, again under work item WI1211.
        assertEquals("WI1211", request("resAsgn").getJSONObject("ResAsgnReq").getJSONObject("ResourceInfo").getString("woNbr"));
    }
}
