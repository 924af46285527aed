package com.talrivex.res.asgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.id;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.activity.ResAsgn4FTTBActivity;
import com.talrivex.res.asgn.activity.ResAsgn4NMActivity;
import com.talrivex.res.asgn.activity.ResConfirmActivity;
import com.talrivex.res.asgn.activity.ResWorkItemDetailActivity;
import com.talrivex.res.asgn.activity.TerminalReceiveActivity;
import com.talrivex.res.asgn.activity.WoResCalcActivity;
import com.talrivex.res.asgn.activity.WorkOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Work orders and resource assignment (rms_res_asgn): the hub, its lists and the screens a row or a push opens. */
@RunWith(RobolectricTestRunner.class)
public class AsgnJobsTest extends WithBackendServer {

    /** The last request the server received for the method, or null. */
    private JSONObject request(String method) {
        // Several screens send the same method more than once, so callers always see the latest
        // body.
        return Screens.lastBody(server, method);
    }

    private static String dialogText(Dialog dialog) {
        // Resolves the "message" id by name in the app's package at runtime, so the dialog's
        // layout can come from any module.
        int id = dialog.getContext().getResources().getIdentifier("message", "id",
                RuntimeEnvironment.getApplication().getPackageName());
        TextView message = (TextView) dialog.findViewById(id);
        // Returns an empty string, rather than null, for a dialog without a message view, so
        // callers can compare with equals inside their polling lambdas.
        return message == null ? "" : message.getText().toString();
    }

    /** The last shown dialog that holds a view with the id name, or null. */
    /** The list of the latest popup window, the reason picker. */
    private static ListView reasonList() {
        // Robolectric's application shadow keeps the latest popup window, which is null until one
        // has shown. This lets callers poll until the reason picker appears.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : (ListView) popup.getContentView().findViewById(id("sp_listview"));
    }

    private static Dialog dialogWith(String idName) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest, so the most recent dialog holding
        // the id wins over older ones still in the list.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id(idName)) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The position of the row of the list or grid that shows the text, once one does (-1 when none does in time). */
    static int rowOf(android.widget.AdapterView<?> list, String text) throws Exception {
        // A one-element array lets the lambda store the found position, since a captured local
        // must stay effectively final.
        final int[] at = {-1};
        Screens.waitFor(() -> {
            // The loop also stops on at[0] < 0, so it ends at the first matching row. A null
            // adapter or a short list just makes the poll try again.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() && at[0] < 0; i++) {
                // getView(i, null, list) builds a fresh row view, so rows not yet laid out on
                // screen are checked as well.
                at[0] = Screens.shows(list.getAdapter().getView(i, null, list), text) ? i : -1;
            }
            return at[0] >= 0;
        }, 5000);
        // Returns -1 when no row showed the text within 5 seconds.
        return at[0];
    }

    /** Gives the row of the list or grid that shows the text an item click, as a tap on it does. */
    static boolean tapRow(android.widget.AdapterView<?> list, String text) throws Exception {
        int i = rowOf(list, text);
        // Short-circuits when no row matched, so no click is sent. Otherwise it passes the freshly
        // built row view and the adapter's item id, as a real tap does.
        return i >= 0 && list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** Logs in and opens the hub from its home menu code; waits for the seeded orders. */
    private Activity hub() throws Exception {
        // Every hub test starts from a logged-in home screen, so the hub's queries carry staff
        // 10001.
        Activity home = Screens.start(Screens.login());
        assertTrue(Screens.tap(home, "资源配置"));
        Intent menu = Screens.nextStarted(home, 2000);
        assertEquals("rms_res_asgn", menu.getAction());
        assertEquals("the home menu's fragment waits for the hub's result", 999,
                shadowOf(home).getNextStartedActivityForResult().requestCode & 0xffff);
        final Activity hub = Screens.start(menu);
        final ListView list = Screens.find(hub, "wo_list_view");
        // There are ten seeded orders plus the footer row, so a count of 11 means the first page
        // has fully loaded.
        assertTrue("the seeded orders and the list footer", Screens.waitFor(() -> list.getAdapter().getCount() == 11, 5000));
        return hub;
    }

    @Test
    public void menuCodeOpensHubWithMyWorkOrders() throws Exception {
        Activity hub = hub();
        assertTrue(hub instanceof WorkOrderActivity);
        assertTrue(Screens.shows(hub, "我的工单"));
        assertTrue("the last rows show their customers", Screens.shows(hub, "陈晨") && Screens.shows(hub, "城区人民路10号"));
        // the badges come with the counts' own answer, asked beside the list's
        assertTrue(Screens.waitFor(() -> !"(0)".equals(((TextView) Screens.find(hub, "tv_broad_count")).getText().toString()), 5000));
        assertEquals("(1)", ((TextView) Screens.find(hub, "tv_broad_count")).getText().toString());
        // The list request nests its query under ResWorkItemListReq; the first load asks for page
        // 1 for the signed-in staff.
        JSONObject query = request("queryResWorkItemList").getJSONObject("ResWorkItemListReq");
        assertEquals("10001", query.getJSONObject("OrderAccept").getString("staffId"));
        assertEquals(1, query.getJSONObject("PageInfo").getIntValue("pageNo"));
        assertNotNull(request("queryResWorkItemListNum"));
    }

    @Test
    public void eachRowOpensTheScreenOfItsWorkItemType() throws Exception {
        Activity hub = hub();
        ListView list = Screens.find(hub, "wo_list_view");
        // The expected screens follow the seeded rows 0 to 5 in order; each row's work item type
        // picks its screen.
        Class<?>[] expected = {ResWorkItemDetailActivity.class, ResConfirmActivity.class, ResAsgn4NMActivity.class,
                TerminalReceiveActivity.class, WoResCalcActivity.class, ResAsgn4FTTBActivity.class};
        for (int i = 0; i < expected.length; i++) {
            // The hub's handler reads only the position, so a null view and id 0 are enough to
            // open the row.
            list.performItemClick(null, i, 0);
            // Taking the next started-for-result intent removes it from the shadow, so each loop
            // pass sees only its own row's start.
            Intent next = shadowOf(hub).getNextStartedActivityForResult().intent;
            assertEquals(expected[i].getName(), next.getComponent().getClassName());
            assertTrue(next.hasExtra("workItemId"));
        }
        // Row 6 has a work item type that no screen handles; it yields a toast and either no start
        // or one outside this package.
        list.performItemClick(null, expected.length, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult left = shadowOf(hub).getNextStartedActivityForResult();
        assertTrue("a type no screen handles opens nothing",
                left == null || !left.intent.getComponent().getClassName().startsWith("com.talrivex.res.asgn"));
        assertEquals("工单类型错误,请核实工单！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterTabsRequeryByWorkItemTypeAndTheClaimPageNeedsASelection() throws Exception {
        Activity hub = hub();
        // The tab sends a new list query. The wait is for a query whose woType has exactly one
        // entry, because the unfiltered query sent earlier may be the last one seen at first.
        Screens.find(hub, "broad").performClick();
        assertTrue(Screens.waitFor(() -> request("queryResWorkItemList").getJSONObject("ResWorkItemListReq")
                .getJSONObject("ResWorkItem").getJSONArray("woType").size() == 1, 5000));
        JSONObject woType = request("queryResWorkItemList").getJSONObject("ResWorkItemListReq")
                .getJSONObject("ResWorkItem").getJSONArray("woType").getJSONObject(0);
        assertEquals("201", woType.getString("atomRsId"));
        assertEquals("1201", woType.getString("workItemType"));
        ((WorkOrderActivity) hub).setPageViewCurrentItem(1);
        assertTrue(Screens.waitFor(() -> Screens.shows(hub, "领单"), 3000));
        assertTrue(Screens.tap(hub, "领单"));
        assertEquals("请先选中要领取的工单", ShadowToast.getTextOfLatestToast());
        // Null means takeOrderAccept was never sent to the server.
        assertNull("nothing is claimed", request("takeOrderAccept"));
    }

    @Test
    public void workItemDetailLoadsItsResourcesAndSendsTheReply() throws Exception {
        Activity hub = hub();
        ((ListView) Screens.find(hub, "wo_list_view")).performItemClick(null, 0, 0);
        // Row 0 opens the work item detail, started here from the recorded intent.
        final Activity detail = Screens.start(shadowOf(hub).getNextStartedActivityForResult().intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "人民路1号OBD-01"), 5000));
        // resAsgnInit carries woNbr at the top level of its body, not inside a wrapper object.
        assertEquals("WI501", request("resAsgnInit").getString("woNbr"));
        assertTrue(Screens.tap(detail, "回单"));
        assertTrue(Screens.waitFor(() -> request("resConfirm") != null, 5000));
        JSONObject sent = request("resConfirm");
        // The reply sends back the splitter, connector and ONT MAC that the init answer loaded,
        // since nothing was edited.
        assertEquals("OBD77", sent.getString("obdId"));
        assertEquals("C7701", sent.getString("obdConnectorId"));
        assertEquals("00:11:22:33:44:55", sent.getString("ontMac"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "回单成功".equals(dialogText(ShadowDialog.getLatestDialog())), 5000));
    }

    /** Opens the row's screen from the hub, as a tap on the row does. */
    private Activity openRow(int row) throws Exception {
        Activity hub = hub();
        ((ListView) Screens.find(hub, "wo_list_view")).performItemClick(null, row, 0);
        return Screens.start(shadowOf(hub).getNextStartedActivityForResult().intent);
    }

    @Test
    public void resourceConfirmSendsTheQuickReceiptAndClosesOnSuccess() throws Exception {
        // Row 1 opens the resource confirm screen.
        final Activity confirm = openRow(1);
        assertTrue(Screens.waitFor(() -> request("initQuiklyAccept") != null, 5000));
        // The quick-receipt init request is wrapped in InitQuiklyAcceptReq and names the order's
        // SO502.
        assertEquals("SO502", request("initQuiklyAccept").getJSONObject("InitQuiklyAcceptReq").getString("soNbr"));
        assertTrue("the order's number, customer and address", Screens.waitFor(() -> Screens.shows(confirm, "04711000502")
                && Screens.shows(confirm, "李强") && Screens.shows(confirm, "城区人民路2号"), 5000));
        // the order's own ONT comes after the order (its terminal's answer, then its MAC check's), and would
        // overwrite a MAC scanned before it
        assertTrue(Screens.waitFor(() -> Screens.shows(confirm, "00:AA:BB:CC:DD:04") && Screens.shows(confirm, "HX-ONT-100"), 5000));
        // The scan icon is a private field of the MAC field view, read by reflection; clicking it
        // starts the scanner for a result.
        org.robolectric.util.ReflectionHelpers.<android.view.View>getField(Screens.find(confirm, "ont_mac"), "scanImageView").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(confirm).getNextStartedActivityForResult();
        // Returns a scan as the scanner does: RESULT_OK with the code under "result".
        shadowOf(confirm).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "00:AA:BB:CC:DD:02"));
        assertTrue("the scanned ONT MAC", Screens.shows(confirm, "00:AA:BB:CC:DD:02"));
        java.util.List<android.view.View> check = new java.util.ArrayList<android.view.View>();
        // byName collects every view whose id name matches; the first one is the check control of
        // the scanned ONT.
        Screens.byName(confirm.getWindow().getDecorView(), "mos_check_text", check);
        check.get(0).performClick();
        assertTrue("the checked ONT's own template", Screens.waitFor(() -> Screens.shows(confirm, "HX-ONT-200"), 5000));
        // asked by the checked ONT's template once its name shows (the first ONT's question, asked before, may
        // reach the server after it)
        assertTrue(Screens.waitFor(() -> {
            // The server thread adds to received while this lambda reads it, so the list is locked
            // for the stream.
            synchronized (server.received) {
                // r[1] is the request body. The match is on a template query naming the checked
                // ONT's model, not on its method.
                return server.received.stream().anyMatch(r -> r[1] instanceof JSONObject
                        && ((JSONObject) r[1]).getJSONObject("mobileBody") != null
                        && "HX-ONT-200".equals(((JSONObject) r[1]).getJSONObject("mobileBody").getString("name")));
            }
        }, 5000));
        // Sending the receipt only now makes it carry the scanned MAC, not the order's own MAC
        // loaded earlier.
        assertTrue(Screens.tap(confirm, "回单"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "资源确认回单成功".equals(dialogText(ShadowDialog.getLatestDialog())), 5000));
        JSONObject sent = request("quicklyAcceptResConfirm").getJSONObject("QuicklyAcceptResConfirmReq");
        assertEquals("SO502", sent.getString("soNbr"));
        assertEquals("WI502", sent.getString("woNbr"));
        assertEquals("502", sent.getString("workItemType"));
        // The receipt sends the scanned MAC, which replaced 00:AA:BB:CC:DD:04 because the scan
        // came after the order's ONT had loaded.
        assertEquals("00:AA:BB:CC:DD:02", sent.getString("ontMacAddress"));
        // Confirming the success dialog closes the screen.
        ShadowDialog.getLatestDialog().findViewById(id("okBtn")).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void resourceConfirmSplitterPickerShowsWhereEachIsInstalledAndTheSplittersPanelGivesItsConnector() throws Exception {
        final Activity confirm = openRow(1);
        assertTrue("the order's splitter", Screens.waitFor(() -> Screens.shows(confirm, "人民路2号OBD-01"), 5000));
        Screens.tapField(Screens.find(confirm, "cover_addr"));
        Intent open = shadowOf(confirm).getNextStartedActivityForResult().intent;
        // The address picker's reply is faked with an address id and name, which the splitter
        // picker then uses.
        shadowOf(confirm).receiveResult(open, Activity.RESULT_OK,
                new Intent().putExtra("addrId", "700201").putExtra("addrName", "城区阳光花园1栋"));
        Screens.tapField(Screens.find(confirm, "obd"));
        open = shadowOf(confirm).getNextStartedActivityForResult().intent;
        // The picker runs on a copy, so the original intent is the one handed back to
        // receiveResult for matching.
        final Activity splitters = Screens.start(new Intent(open));
        assertTrue("each splitter of the address with where it is installed", Screens.waitFor(() ->
                Screens.shows(splitters, "安装地址: 城区阳光花园1栋"), 5000));
        assertTrue(Screens.tap(splitters, "花园1栋OBD-01"));
        // Passes the picker's own result code and intent back to the confirm screen, as the system
        // does when the picker finishes.
        shadowOf(confirm).receiveResult(open, shadowOf(splitters).getResultCode(), shadowOf(splitters).getResultIntent());
        Screens.tapField(Screens.find(confirm, "obd_port"));
        open = shadowOf(confirm).getNextStartedActivityForResult().intent;
        final Activity panel = Screens.start(new Intent(open));
        // A module must be chosen before the connector grid lists that module's free connectors.
        assertTrue("the splitter's module", tapRow(Screens.find(panel, "gridmodule"), "1号分光模块"));
        android.widget.GridView connectors = Screens.find(panel, "gridconnector");
        // Exactly two free connectors show; their presence is checked through connector 03.
        assertTrue("its free connectors", rowOf(connectors, "端子03") >= 0 && connectors.getAdapter().getCount() == 2);
        assertTrue(tapRow(connectors, "端子02"));
        shadowOf(confirm).receiveResult(open, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        // editIn gives the text box inside the compound field, which now holds the chosen
        // connector.
        assertEquals("端子02", Screens.editIn(Screens.find(confirm, "obd_port")).getText().toString());
    }

    /** The fix the location service broadcasts, as LocationReceiver gets it. */
    private static void locationFix(double latitude, double longitude) {
        // Broadcasts a location fix carrying errCode 200 and the given coordinates; this is the
        // form the screen's receiver reads.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("LocationResponse").putExtra("errCode", 200)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    @Test
    public void orderConfirmNeedsAPhotoAndSendsTheReceiptWhereTheStaffStands() throws Exception {
        // Row 7 opens the order confirm screen that requires a site photo.
        final Activity confirm = openRow(7);
        // Waits for the access-mode query and for the photo grid with its single cell, both loaded
        // after the screen starts.
        assertTrue(Screens.waitFor(() -> request("queryAccModeByParams") != null
                && Screens.find(confirm, "gv_photo_info") != null
                && ((android.widget.GridView) Screens.find(confirm, "gv_photo_info")).getAdapter().getCount() == 1, 5000));
        assertTrue(Screens.tap(confirm, "回单"));
        // Even without a photo, the tap asks the location service to start; ACTION 100 is the
        // request that starts it.
        assertTrue("回单 asks the location service to start", Screens.waitFor(() -> {
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("LocationRequest".equals(sent.getAction()) && sent.getIntExtra("ACTION", 0) == 100) {
                    return true;
                }
            }
            return false;
        }, 2000));
        // The missing photo then refuses the receipt, so quicklyAcceptResConfirm is not sent.
        assertTrue(Screens.waitFor(() -> "请先进行现场施工拍照！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(request("quicklyAcceptResConfirm"));

        ((android.widget.GridView) Screens.find(confirm, "gv_photo_info")).performItemClick(null, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(confirm).getNextStartedActivityForResult();
        // The photo cell starts the camera screen by its action, for a result.
        assertEquals("com.talrivex.ui.activity.CameraMVPActivity", camera.intent.getAction());
        final Activity shot = Screens.start(new Intent(camera.intent));
        assertTrue(Screens.tap(shot, "拍照"));
        // photoTaken feeds the camera capture result to the shot screen, standing in for a real
        // camera app.
        Screens.photoTaken(shot, shadowOf(shot).getNextStartedActivity());
        assertTrue(Screens.tap(shot, "上传"));
        // The shot screen uploads the photo and then finishes; 8 seconds allows for the upload
        // round trip.
        assertTrue("the work photo is uploaded", Screens.waitFor(shot::isFinishing, 8000));
        // The upload names the work item WI503 as the device id, nested three objects deep.
        assertEquals("WI503", request("uploadResWorkItemImage").getJSONObject("UploadDeviceImageRequest")
                .getJSONObject("DeviceImageInfoReqs").getJSONObject("DeviceImageInfoReq").getString("DeviceIdReq"));
        // Handing the shot's result back fills the photo cell, so the next receipt is accepted.
        shadowOf(confirm).receiveResult(camera.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        assertTrue(Screens.tap(confirm, "回单"));
        // The receipt waits for a fix, so the broadcast comes after the tap.
        locationFix(40.81, 111.68);
        assertTrue(Screens.waitFor(() -> request("quicklyAcceptResConfirm") != null, 5000));
        JSONObject sent = request("quicklyAcceptResConfirm").getJSONObject("QuicklyAcceptResConfirmReq");
        assertEquals("SO503", sent.getString("soNbr"));
        // Longitude goes in X and latitude in Y: 111.68 and 40.81 from the fix above.
        assertEquals(111.68, sent.getDoubleValue("operatorPosX"), 1e-9);
        assertEquals(40.81, sent.getDoubleValue("operatorPosY"), 1e-9);
    }

    @Test
    public void resourceCalcConfirmsACoverAndSendsTheReceipt() throws Exception {
        // Row 4 opens the resource calculation screen, which lists the covers of its address.
        final Activity calc = openRow(4);
        final ListView covers = Screens.find(calc, "lv_res_cover");
        assertTrue(Screens.waitFor(() -> covers.getAdapter().getCount() == 1, 5000));
        // The cover query asks for address unit 600101, the order's address.
        assertEquals("600101", request("queryResCoverJl").getJSONObject("ResCoverQueryReq")
                .getJSONObject("resCover").getString("addrUnitId"));
        // Tapping a cover sends resCalcConfirm for cover 1 and shows the result dialog with the
        // exchange name.
        covers.performItemClick(null, 0, 0);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id("tv_exch")) != null, 5000));
        assertEquals("1", request("resCalcConfirm").getString("resCoverId"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("城区局", ((TextView) result.findViewById(id("tv_exch"))).getText().toString());
        // Confirming the dialog sends resCalcReceipt and then finishes with RESULT_OK.
        result.findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(calc::isFinishing, 5000));
        assertEquals("WI1202", request("resCalcReceipt").getString("resWorkItemId"));
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
    }

    @Test
    public void coverageCreationCoversTheAddressWithTheSplitterFoundByName() throws Exception {
        final Activity calc = openRow(4);
        final ListView covers = Screens.find(calc, "lv_res_cover");
        assertTrue(Screens.waitFor(() -> covers.getAdapter().getCount() == 1, 5000));
        assertTrue(Screens.tap(calc, "添加覆盖"));
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(calc).getNextStartedActivityForResult();
        final Activity devices = Screens.start(new Intent(open.intent));
        com.talrivex.ui.view.EditSearchView search = Screens.find(devices, "device_search");
        search.setText("阳光花园OBD");
        // the search icon takes no click of its own: a tap on it is the search bar's
        search.performClick();
        final ListView found = Screens.find(devices, "device_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(devices, "阳光花园OBD-07"), 5000));
        // Picks the first found device, passing a freshly built row view.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // The device list's result carries the device back to the calculation screen, which
        // creates the cover.
        shadowOf(calc).receiveResult(open.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        assertTrue(Screens.waitFor(() -> request("createResCoverJl") != null, 5000));
        JSONObject cover = request("createResCoverJl").getJSONObject("ResCoverSaveReq").getJSONObject("resCover");
        // Joins address unit, device id and device type into one string, so a single assertion
        // checks all three.
        assertEquals("600101 900701 20017", cover.getString("addrUnitId") + " " + cover.getString("resId") + " " + cover.getString("deviceType"));
        // The cover list is queried again after the creation, so it grows from one cover to two.
        assertTrue("the address's covers, the new one with them", Screens.waitFor(() -> covers.getAdapter().getCount() == 2, 5000));
        assertTrue("the new cover names its device", Screens.waitFor(() -> Screens.shows(calc, "设备名称： 阳光花园OBD-07"), 5000));
    }

    @Test
    public void resourceAssignmentSendsTheAssignedPortsBack() throws Exception {
        // Row 2 opens the resource assignment screen with its preassigned splitter and connector
        // 05.
        final Activity asgn = openRow(2);
        assertTrue(Screens.waitFor(() -> Screens.shows(asgn, "人民路3号OBD-01"), 5000));
        assertTrue(Screens.shows(asgn, "端子05"));
        assertTrue(Screens.tap(asgn, "回单"));
        assertTrue(Screens.waitFor(() -> "回单成功!".equals(dialogText(ShadowDialog.getLatestDialog())), 5000));
        // The assignment body nests the resources under ResAsgnReq.ResourceInfo.
        JSONObject sent = request("resAsgn").getJSONObject("ResAsgnReq").getJSONObject("ResourceInfo");
        assertEquals("WI1201", sent.getString("woNbr"));
        assertEquals("OBD31", sent.getString("obdId"));
        assertEquals("C3105", sent.getString("obdConnectorId"));
        // No new ONT port was chosen, so the port of the ONT already known for the order is sent.
        assertEquals("the known ONT's port is reused", "P1", sent.getString("ontPortId"));
        // The hub receives RESULT_OK after the successful reply.
        assertEquals(Activity.RESULT_OK, shadowOf(asgn).getResultCode());
    }

    @Test
    public void resourceAssignmentTurnsTheOrderToWaitingWithAReason() throws Exception {
        final Activity asgn = openRow(2);
        // the dialog offers the reasons of the answer to asgnResInterface, which may come after 转待装 shows
        assertTrue(Screens.waitFor(() -> Screens.shows(asgn, "转待装") && request("asgnResInterface") != null
                && !org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(asgn, "failData").isEmpty(), 5000));
        assertEquals("WI1201", request("resAsgnQuery").getJSONObject("ResAsgnQueryReq").getJSONObject("ResourceInfo")
                .getString("woNbr"));
        assertTrue(Screens.tap(asgn, "转待装"));
        // the reasons are loaded first, then their dialog shows
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id("spinner_fail_cause_installed")) != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.Spinner reasons = (android.widget.Spinner) dialog.findViewById(id("spinner_fail_cause_installed"));
        // The spinner shows two entries because the blank entry is left out.
        assertEquals("two reasons, the blank entry hidden", 2, reasons.getAdapter().getCount());
        Button confirm = (Button) dialog.findViewById(id("btn_confirm"));
        confirm.performClick();
        // The remark is checked before the reason, so an empty remark gives its own message first.
        assertEquals("an empty remark is refused first", "备注信息不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(id("et_remark_installed"))).setText("光缆未到位");
        confirm.performClick();
        assertEquals("no reason chosen", "失败原因不能为空！", ShadowToast.getTextOfLatestToast());
        // Choosing a reason empties the remark, so the remark is typed again before the final
        // click.
        reasons.setSelection(0);
        assertTrue("choosing a reason clears the remark", Screens.waitFor(() -> "".equals(
                ((TextView) dialog.findViewById(id("et_remark_installed"))).getText().toString()), 2000));
        ((TextView) dialog.findViewById(id("et_remark_installed"))).setText("光缆未到位");
        confirm.performClick();
        assertTrue(Screens.waitFor(asgn::isFinishing, 5000));
        JSONObject saved = server.collection("rms2MosService.waitasgning").getJSONObject(0);
        assertEquals("WI1201", saved.getString("workItemId"));
        assertEquals("R1", saved.getString("failedReasonId"));
        assertEquals("光缆未到位", saved.getString("description"));
    }

    @Test
    public void terminalPickupChecksTheOrdersOntAndSubmitsIt() throws Exception {
        // Row 3 opens the terminal pickup screen, whose ONT is filled from the order.
        final Activity pickup = openRow(3);
        assertTrue("the ONT of the order fills the form", Screens.waitFor(() -> request("checkMac") != null
                && Screens.shows(pickup, "HX-ONT-100"), 5000));
        // checkMac is sent with the order's own ONT MAC.
        assertEquals("00:AA:BB:CC:DD:04", request("checkMac").getJSONObject("CheckMacReq").getString("macAddress"));
        assertTrue(Screens.tap(pickup, "回单"));
        assertTrue(Screens.waitFor(pickup::isFinishing, 5000));
        // On reply, the screen checks the ONT once more and then confirms the pickup with the full
        // terminal record.
        assertEquals("00:AA:BB:CC:DD:04", request("grabOrderDeviceReceptionCheckOnt").getJSONObject("CheckOntReq")
                .getString("mac"));
        JSONObject ont = request("grabOrderDeviceReceptionConfirm").getJSONArray("terminalList").getJSONObject(0);
        assertEquals("1", ont.getString("terminalType"));
        assertEquals("00:AA:BB:CC:DD:04", ont.getString("macAddress"));
        assertEquals("T1", ont.getString("templateId"));
        assertEquals("P1", ont.getString("deviceProtocolId"));
        // The splitter comes from the init reply, not from any input on the screen.
        assertEquals("the order's splitter from the init reply", "OBD88", ont.getString("obdId"));
        assertEquals("终端领用成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void terminalPickupReturnsTheOrderWithAChosenReason() throws Exception {
        final Activity pickup = openRow(3);
        assertTrue(Screens.waitFor(() -> request("terminalQuery") != null, 5000));
        assertEquals("WI504", request("grabOrderDeviceReceptionInit").getString("woNbr"));
        assertTrue("the ONT section shows the order's EID", Screens.waitFor(() -> Screens.shows(pickup, "EID504"), 2000));
        // The number of dialogs shown before the tap lets the wait notice the new one.
        final int before = ShadowDialog.getShownDialogs().size();
        assertTrue(Screens.tap(pickup, "退单"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getShownDialogs().size() > before && dialogWith("user_msg") != null, 5000));
        dialogWith("user_msg").findViewById(id("btn_ok")).performClick();
        // With no reason chosen, OK opens a refusal dialog and rollOutOrder is not sent.
        assertEquals("no reason chosen", "请先选择退单原因!", dialogText(ShadowDialog.getLatestDialog()));
        assertNull(request("rollOutOrder"));
        // the reasons the first tap asked the server for have come back before the second tap
        final java.lang.reflect.Field loaded = pickup.getClass().getDeclaredField("mUserReasonAry");
        loaded.setAccessible(true);
        assertTrue(Screens.waitFor(() -> loaded.get(pickup) != null, 5000));
        final int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(Screens.tap(pickup, "退单"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && dialogWith("user_msg") != null, 5000));
        final Dialog back = dialogWith("user_msg");
        // Tapping the reason field opens the popup picker that lists the server's reasons.
        back.findViewById(id("user_msg")).performClick();
        assertTrue("the reasons the server gave", Screens.waitFor(() -> reasonList() != null
                && reasonList().getAdapter() != null && reasonList().getAdapter().getCount() == 2, 5000));
        final ListView reasons = reasonList();
        // Position 1 is the second reason; its text fills the field and its id E2 is what gets
        // sent.
        reasons.performItemClick(null, 1, 0);
        assertEquals("地址错误", ((TextView) back.findViewById(id("user_msg"))).getText().toString());
        back.findViewById(id("btn_ok")).performClick();
        assertTrue(Screens.waitFor(() -> "退单成功".equals(dialogText(ShadowDialog.getLatestDialog())), 5000));
        JSONObject sent = request("rollOutOrder");
        assertEquals("WI504", sent.getString("workItemIds"));
        assertEquals("E2", sent.getString("failedReason"));
        assertEquals("地址错误", sent.getString("description"));
    }

    @Test
    public void fttbAssignmentTakesTheSearchedOnuAndItsPortAndTheReplyIsFoundAgain() throws Exception {
        // Row 5 opens the FTTB assignment screen.
        final Activity fttb = openRow(5);
        assertTrue(Screens.waitFor(() -> request("resAsgnQuery") != null, 5000));
        assertEquals("WI1203", request("resAsgnQuery").getJSONObject("ResAsgnQueryReq").getJSONObject("ResourceInfo")
                .getString("woNbr"));
        assertTrue(Screens.shows(fttb, "城区人民路6号"));
        // The reply is refused while no ONU port is chosen, so resConfirm4FTTB is not sent.
        assertTrue(Screens.tap(fttb, "回单"));
        assertEquals("ONU端口不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(request("resConfirm4FTTB"));

        // The ONU field is found by its numeric view id; the click goes to the first EditText
        // inside it.
        Screens.first(fttb.findViewById(50000373), android.widget.EditText.class).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(fttb).getNextStartedActivityForResult();
        final Activity onus = Screens.start(new Intent(open.intent));
        // Searches the ONU list by name text, as a typed query in that search view does.
        Screens.search((com.talrivex.ui.view.QrScanSearchView) onus.findViewById(40000006), "人民路6号");
        final ListView found = (ListView) onus.findViewById(40000040);
        assertTrue("the two ONUs whose name holds the text", Screens.waitFor(() -> Screens.shows(onus, "人民路6号ONU-02")
                && !Screens.shows(onus, "解放路9号ONU-01"), 5000));
        // Row 0 is the first matching ONU; its id ONU601 is what queryOnuInfo then asks about.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(fttb).receiveResult(open.intent, shadowOf(onus).getResultCode(), shadowOf(onus).getResultIntent());
        assertTrue("the ONU's own information", Screens.waitFor(() -> Screens.shows(fttb, "HG8240"), 5000));
        assertEquals("ONU601", request("queryOnuInfo").getString("onuDeviceId"));

        // The port field is also found by its numeric view id, and it opens the ONU's port list.
        Screens.first(fttb.findViewById(50000374), android.widget.EditText.class).performClick();
        open = shadowOf(fttb).getNextStartedActivityForResult();
        final Activity ports = Screens.start(new Intent(open.intent));
        final ListView portList = Screens.find(ports, "asgn_result_list");
        assertTrue("the ONU's two ports", Screens.waitFor(() -> Screens.shows(ports, "LAN2"), 5000));
        // The port query is asgnCommonQuery with type 6021.
        assertEquals("6021", request("asgnCommonQuery").getString("type"));
        // Picks row 1 with id 1, the second of the ONU's two ports.
        portList.performItemClick(portList.getAdapter().getView(1, null, portList), 1, 1);
        shadowOf(fttb).receiveResult(open.intent, shadowOf(ports).getResultCode(), shadowOf(ports).getResultIntent());
        assertTrue(Screens.shows(fttb, "LAN2"));
        assertTrue(Screens.tap(fttb, "回单"));
        assertTrue(Screens.waitFor(() -> request("resConfirm4FTTB") != null, 5000));
        // Checks the work order, the port and the exchange of the reply in one assertion.
        assertEquals("WI1203 ONU601-P2 EX1", request("resConfirm4FTTB").getString("woNbr") + " "
                + request("resConfirm4FTTB").getString("portId") + " " + request("resConfirm4FTTB").getString("exchId"));
        assertTrue(Screens.waitFor(() -> Screens.inDialog("回单成功!") != null, 5000));
        final Activity again = Screens.start(new Intent(fttb.getIntent()));
        assertTrue("the reply's ONU and port are found again", Screens.waitFor(() -> Screens.shows(again, "人民路6号ONU-01")
                && Screens.shows(again, "LAN2"), 5000));
    }

    @Test
    public void workItemDetailSplitterPickedFromTheAddressDevicesTakesItsFirstFreeConnector() throws Exception {
        // Row 0 opens the work item detail, whose splitter field opens the device list.
        final Activity detail = openRow(0);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "端子01"), 5000));
        assertTrue("the splitter field opens the device list", Screens.tap(detail, "人民路1号OBD-01"));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("com.talrivex.ui.activity.DeviceListCommonActivity", pick.intent.getAction());
        // The device list is started by action with request code 572.
        assertEquals(572, pick.requestCode);
        final Activity devices = Screens.start(new Intent(pick.intent));
        // The address filter is chosen before the query, so only devices covering the order's
        // address are listed.
        Screens.find(devices, "addr").performClick();
        assertTrue(Screens.tap(devices, "开始查询"));
        final ListView found = Screens.find(devices, "device_list");
        assertTrue("the devices covering the order's address", Screens.waitFor(() -> Screens.shows(devices, "人民路1号OBD-01"), 5000));
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(detail).receiveResult(pick.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // Picking the splitter loads its connectors; the first free one, connector 02, fills the
        // form.
        assertTrue("its first free connector", Screens.waitFor(() -> Screens.shows(detail, "端子02"), 5000));
        // The connector query names the splitter under the key oddId.
        assertEquals("OBD77", request("cpnCommonQuery").getString("oddId"));
        assertTrue(Screens.tap(detail, "回单"));
        assertTrue(Screens.waitFor(() -> request("resConfirm") != null, 5000));
        assertEquals("OBD77", request("resConfirm").getString("obdId"));
        // C7702 is the connector shown as connector 02, the first free one.
        assertEquals("C7702", request("resConfirm").getString("obdConnectorId"));
        assertEquals("the device's ONT fields stay", "T1", request("resConfirm").getString("templateId"));
        // Reopening shows that the server recorded the replied connector for the order.
        final Activity reopened = Screens.start(new Intent(detail.getIntent()));
        assertTrue("the replied connector is the order's", Screens.waitFor(() -> Screens.shows(reopened, "端子02"), 5000));
    }

    /** Starts a picker the way the terminal change screen of resource maintenance does. */
    private Activity picker(String action, android.os.Bundle extras) throws Exception {
        // Logs in first so the picker's queries carry a signed-in staff member.
        Screens.start(Screens.login());
        return Screens.start(new Intent(action).putExtras(extras));
    }

    @Test
    public void factoryAndModelPickersReturnTheChosenRow() throws Exception {
        android.os.Bundle data = new android.os.Bundle();
        // The picker returns this value as its own result code, so the caller can tell which
        // picker answered.
        data.putInt("resultCode", 575);
        data.putString("serviceName", "rms90Itf2MosService");
        final Activity factories = picker("com.talrivex.res.asgn.activity.FactoryQryHBActivity", data);
        final ListView list = Screens.find(factories, "asgn_result_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(factories, "中兴通讯"), 5000));
        assertEquals("1", request("queryFactoryListInfo").getJSONObject("QUERY_FACTORY_LIST_INFO_REQ")
                .getJSONObject("PAGE_INFO").getString("PAGE_NO"));
        // Row 1 is the second factory; its ID, F2, is returned and the picker finishes.
        list.performItemClick(null, 1, 0);
        assertTrue(factories.isFinishing());
        assertEquals(575, shadowOf(factories).getResultCode());
        assertEquals("F2", shadowOf(factories).getResultIntent().getStringExtra("ID"));

        // The same bundle is reused with a new result code and the chosen factory, which the model
        // picker sends as FACTORY_ID.
        data.putInt("resultCode", 576);
        data.putString("factory_id", "F2");
        final Activity models = Screens.start(new Intent("com.talrivex.res.asgn.activity.ModuleQryHBActivity").putExtras(data));
        assertTrue(Screens.waitFor(() -> Screens.shows(models, "ZX-F660"), 5000));
        assertEquals("F2", request("queryDeviceModelListInfo").getJSONObject("QUERY_DEVICE_MODEL_LIST_INFO_REQ")
                .getString("FACTORY_ID"));
        ((ListView) Screens.find(models, "asgn_result_list")).performItemClick(null, 1, 0);
        assertEquals(576, shadowOf(models).getResultCode());
        assertEquals("ZX-F660", shadowOf(models).getResultIntent().getStringExtra("DEVICE_MODEL"));
    }

    /** Sends the broadcast the push service sends when a work-order notification is tapped. */
    private Intent pushClicked(String customContent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sent to the app's own package; action_type is put as a long, the type
        // the receiver reads.
        Intent push = new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName())
                .putExtra("title", "工单").putExtra("content", "新工单").putExtra("custom_content", customContent)
                .putExtra("action_type", 0L);
        app.sendBroadcast(push);
        final Intent[] started = new Intent[1];
        // Assigns inside the lambda, polling up to 2 seconds; null comes back if the tap started
        // no screen.
        Screens.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 2000);
        return started[0];
    }

    @Test
    public void pushedWorkOrderOpensItsDetailForTheSignedInStaff() throws Exception {
        Screens.start(Screens.login());
        // The work item type picks the screen, and the woNbr becomes its workItemId.
        Intent opened = pushClicked("{\"workItemType\":\"501\",\"atomRsId\":\"301\",\"staffId\":\"10001\",\"woNbr\":\"WI501\"}");
        assertEquals("com.talrivex.res.asgn.activity.ResWorkItemDetailActivity", opened.getAction());
        assertEquals("WI501", opened.getStringExtra("workItemId"));
        assertTrue(Screens.start(opened) instanceof ResWorkItemDetailActivity);
        // Type 504 opens the terminal pickup screen even without a woNbr.
        assertEquals("com.talrivex.res.asgn.activity.TerminalReceiveActivity",
                pushClicked("{\"workItemType\":\"504\",\"atomRsId\":\"301\",\"staffId\":\"10001\"}").getAction());
        // A staffId other than the signed-in one leads to the main login action instead of the
        // order.
        assertEquals("another staff's order goes to the login screen", "com.talrivex.mainframework.MAINLOGIN",
                pushClicked("{\"workItemType\":\"501\",\"atomRsId\":\"301\",\"staffId\":\"99999\"}").getAction());
    }
}
