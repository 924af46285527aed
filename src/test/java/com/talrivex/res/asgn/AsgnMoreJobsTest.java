/*
 * Drives the work-order screens through Robolectric: each test sets a province, logs in, opens a
 * screen from the home menu or a hub row, acts as a user would, and then checks the bodies the
 * backend server recorded and, where it stores them, its collections. Scanner and type pickers
 * start activities for result, and the helpers read that pending start from the shadow and answer
 * it by hand, so each helper must run right after the tap that opened it. Dialog and toast checks
 * read Robolectric's shadow registries, which hold the latest shown item, so each assertion must
 * follow the action that produced it.
 */
package com.talrivex.res.asgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.first;
import static host.Screens.id;
import static host.Screens.province;
import static host.Screens.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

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

/** More jobs of the work-order screens: HB GPS and tab pages, NM booking and the screens the menu opens by class name. */
@RunWith(RobolectricTestRunner.class)
public class AsgnMoreJobsTest extends WithBackendServer {

    /**
     * Gives the body last recorded by the backend server for the named method, and null when none
     * was sent; the assertNull checks below rely on this to prove that a validation stopped a
     * request.
     */
    private JSONObject request(String method) {
        return Screens.lastBody(server, method);
    }

    /** Logs in as the seed user whose home menu holds the screens nothing else starts, and opens the cell. */
    static Activity menu(String province, String cell) throws Exception {
        // The province is set before login, as in every opener here, so that login and the home
        // menu run under it.
        province(province);
        Activity home = Screens.start(Screens.login("woclerk", "Wo#2026"));
        // tap returns false when no cell shows the text, so a missing menu entry fails here
        // instead of waiting on a screen that never starts.
        assertTrue(Screens.tap(home, cell));
        // nextStarted waits up to 2000 ms for the home screen to start its next activity, and
        // start then brings that activity up.
        return Screens.start(Screens.nextStarted(home, 2000));
    }

    /** Opens the HB hub from the home menu and waits for its work list. */
    private static Activity hebeiHub() throws Exception {
        province("HB");
        Activity home = Screens.start(Screens.login());
        assertTrue(Screens.tap(home, "资源配置"));
        final Activity hub = Screens.start(Screens.nextStarted(home, 2000));
        final ListView list = Screens.find(hub, "wo_list");
        // The list fills asynchronously, and hebeiStep is called with row indexes up to 4, so at
        // least five rows must exist before any row is built.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() >= 5, 5000));
        return hub;
    }

    private static View row(Activity hub, int position) {
        ListView list = Screens.find(hub, "wo_list");
        // Asks the adapter for a new row view with no recycled view, so the row's buttons exist
        // even if the ListView never laid the row out; each call builds a separate view.
        return list.getAdapter().getView(position, null, list);
    }

    /** Allocates the HB row and opens the step screen it starts. */
    static Activity hebeiStep(int position) throws Exception {
        Activity hub = hebeiHub();
        // The hub itself starts the step screen, so the started activity is read from the hub
        // rather than from the home screen.
        row(hub, position).findViewById(id("btn_allocation")).performClick();
        return Screens.start(Screens.nextStarted(hub, 2000));
    }

    /** Types into the text field of a select field, as a user does. */
    private static void type(View field, String text) {
        // Takes the first EditText in the field's tree and sets it directly, without going through
        // the picker.
        first(field, EditText.class).setText(text);
    }

    /** Taps the picker image at the right of a select field. */
    private static void pickerOf(View field) {
        // The first ImageView in the field is its picker image; the screen reacts by starting an
        // activity for result, which scanned or pickType then completes.
        first(field, ImageView.class).performClick();
    }

    /** Answers the camera the screen opened with the scanned code. */
    private static void scanned(Activity screen, String code) {
        // Consumes the pending start for result, so it must follow the tap that opened the
        // scanner; otherwise another pending start is taken, or none is found.
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.talrivex.framework.activity.CaptureActivity", open.intent.getComponent().getClassName());
        // Sends back RESULT_OK with the code under the "result" extra, which the screen takes as
        // the scanned value.
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /** Picks the row in the type dialog the screen opened and hands its answer back. */
    private static void pickType(Activity screen, int position) throws Exception {
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        // The type dialog is started by its action and not by a component, so the action string is
        // what gets compared.
        assertEquals("com.talrivex.ui.activity.TypeDialogActivity", open.intent.getAction());
        // Launches the dialog from a copy of the pending intent, so it receives the screen's
        // extras as a real launch would.
        Activity dialog = Screens.start(new Intent(open.intent));
        ListView list = first(dialog.getWindow().getDecorView(), ListView.class);
        // A click on a row sets the dialog's result and finishes it; the check that it is
        // finishing comes before its result is read.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        assertTrue(dialog.isFinishing());
        // The original intent is passed so that receiveResult can match it to the request code the
        // screen used; the dialog's own code and data are forwarded unchanged.
        shadowOf(screen).receiveResult(open.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /** The shown dialog that asks for an order's position. */
    private static Dialog gpsDialog() {
        // Walks every dialog shown so far and keeps the last one that is still showing and
        // contains img_lng, so a dismissed earlier GPS dialog is skipped and a reopened one wins;
        // returns null when none matches.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id("img_lng")) != null ? d : found;
        }
        return found;
    }

    private static boolean dialogShows(String text) {
        // Only the latest dialog is checked, so a text in an older dialog that is still showing
        // does not count; returns false when no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view inside the root that shows the text, as a user would. */
    private static boolean tapIn(View root, String text) {
        // The text can sit in a child view that has no listener, so the loop climbs to the first
        // ancestor that has one; the result is false when the text is absent or no ancestor
        // listens.
        View view = withText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            // The top view's parent is not a View, and that ends the climb with null.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    private static String text(View root, String tag) {
        // Looks the view up by tag, not by id; when no view carries the tag, getText is called on
        // null and throws.
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }

    /**
     * The first HB row opens a GPS dialog that reads the order's stored position, asks an outside
     * service for a fix by broadcast, shows that fix, and sends the typed position with
     * modifySoLngLat; reopening shows the saved position in the finish fields.
     */
    @Test
    public void hebeiGpsDialogReadsTheOrdersPositionShowsTheFixAndModifiesIt() throws Exception {
        final Activity hub = hebeiHub();
        row(hub, 0).findViewById(id("btn_gps_wo")).performClick();
        Dialog dialog = gpsDialog();
        // The query runs off the main thread, so the test waits for the request to be recorded
        // before it reads the fields.
        assertTrue(Screens.waitFor(() -> request("querySoLngLat") != null, 5000));
        assertEquals("HBSO1", request("querySoLngLat").getString("soNbr"));
        assertEquals("HWO1", request("querySoLngLat").getString("resWorkItemId"));
        View content = dialog.getWindow().getDecorView();
        assertEquals("HBSO1", text(content, "soNbr"));
        dialog.findViewById(id("img_lng")).performClick();
        // The last broadcast in the application's list is the one the pin tap just sent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("LocationRequest", start.getAction());
        assertEquals(100, start.getIntExtra("ACTION", 0));
        // the outside location service answers with its fix
        hub.sendBroadcast(new Intent("LocationResponse").putExtra("BROADCAST",
                "{\"ACTION\":\"100\",\"GPSLatitude\":38.0431,\"GPSLongitude\":114.5149,\"GPSAccuracy\":8,\"GPSTime\":1797388800000}"));
        // The fix arrives through a broadcast receiver, so the shown longitude is polled for up to
        // 3000 ms.
        assertTrue(Screens.waitFor(() -> "114.5149".equals(text(content, "longitude")), 3000));
        assertEquals("38.0431", text(content, "latitude"));
        ((TextView) content.findViewWithTag("lng")).setText("114.5149");
        ((TextView) content.findViewWithTag("lat")).setText("38.0431");
        // The lng and lat fields, filled just above with the values of the fix, are what OK sends
        // as longitude and latitude.
        dialog.findViewById(id("btn_ok")).performClick();
        assertTrue(Screens.waitFor(() -> request("modifySoLngLat") != null, 5000));
        assertEquals("114.5149", request("modifySoLngLat").getString("longitude"));
        assertEquals("38.0431", request("modifySoLngLat").getString("latitude"));
        assertEquals("HWO1", request("modifySoLngLat").getString("resWorkItemId"));
        // A second tap shows a new dialog; gpsDialog returns it because it keeps the last match.
        row(hub, 0).findViewById(id("btn_gps_wo")).performClick();
        final View again = gpsDialog().getWindow().getDecorView();
        assertTrue("the order's position is read back", Screens.waitFor(() -> "114.5149".equals(text(again, "finishLongitude")), 5000));
        assertEquals("38.0431", text(again, "finishLatitude"));
    }

    /**
     * The terminal pickup tab of the row 2 step screen lists the order's terminals. An empty SN or
     * MAC is rejected before any request is sent. A scanned code plus type row 0 sends onuRsGetSer
     * with validateFlag Y and removes the terminal from the server's stock, and the button then
     * toggles between 继续添加 and 出库.
     */
    @Test
    public void hebeiOnuPickupTabTakesTheScannedTerminalOutOfStock() throws Exception {
        final Activity step = hebeiStep(2);
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "终端出库"), 5000));
        assertTrue(Screens.tap(step, "终端出库"));
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "HWTC0000A004"), 5000));
        // Opening the tab queries the order's terminals, so the query is already recorded once the
        // terminal shows.
        assertEquals("EXT4", request("onuRsQuerySer").getString("soNbr"));
        TextView confirm = (TextView) Screens.find(step, "btn_confirm");
        confirm.performClick();
        assertEquals("SN码或MAC地址不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(request("onuRsGetSer"));
        // This field's picker starts the capture activity that scanned asserts, so the scanned
        // code becomes the snOrMac sent below.
        pickerOf(step.findViewById(50000274));
        scanned(step, "HWTC0000A004");
        // This field's picker opens the type dialog; row 0 leads to resTypeId 4 in the request
        // checked below.
        pickerOf(step.findViewById(50000273));
        pickType(step, 0);
        confirm.performClick();
        // Success turns the label into 继续添加, and polling that label is how the test knows the
        // answer arrived.
        assertTrue(Screens.waitFor(() -> "继续添加".equals(confirm.getText().toString()), 5000));
        JSONObject sent = request("onuRsGetSer");
        assertEquals("EXT4", sent.getString("soNbr"));
        assertEquals("03111000004", sent.getString("accNbr"));
        assertEquals("4", sent.getString("resTypeId"));
        assertEquals("HWTC0000A004", sent.getString("snOrMac"));
        assertEquals("Y", sent.getString("validateFlag"));
        // The whole collection is searched as JSON text, so any remaining copy of the code fails
        // the check.
        assertTrue("the terminal left the stock", !server.collection("rms502MosService.terminal").toJSONString().contains("HWTC0000A004"));
        confirm.performClick();
        // A tap on 继续添加 resets the form instead of sending again: the label goes back to 出库 and
        // the SN field is emptied.
        assertEquals("another terminal can be entered", "出库", confirm.getText().toString());
        assertEquals("", first(step.findViewById(50000274), EditText.class).getText().toString());
    }

    /**
     * The IPTV tab of the row 4 step screen sends querySoDevice with the order number nested in
     * QUERY_SO_DEVICE_REQUEST and shows the terminal's MAC. Submitting with the MAC cleared gives
     * a toast and sends nothing; with the MAC restored it sends onuRsGetSer with mac, factory and
     * type.
     */
    @Test
    public void hebeiIptvConfirmTabFetchesTheOrdersTerminalByMac() throws Exception {
        final Activity step = hebeiStep(4);
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "终端获取"), 5000));
        assertTrue(Screens.tap(step, "终端获取"));
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "终端信息(自备猫)"), 5000));
        assertEquals("HBSO6", request("querySoDevice").getJSONObject("QUERY_SO_DEVICE_REQUEST").getString("SO_NBR"));
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "00:0C:29:AA:00:06"), 5000));
        // The MAC is held in this SpinnerSelectView, which is cleared and refilled through
        // setText.
        com.talrivex.ui.view.SpinnerSelectView mac = Screens.find(step, "terminal");
        mac.setText("");
        // On this tab btn_back submits, as the toast and the request that follow it show.
        Screens.find(step, "btn_back").performClick();
        assertEquals("mac地址不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(request("onuRsGetSer"));
        mac.setText("00:0C:29:AA:00:06");
        Screens.find(step, "btn_back").performClick();
        assertTrue(Screens.waitFor(() -> "领用成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = request("onuRsGetSer");
        assertEquals("HBSO6", sent.getString("soNbr"));
        assertEquals("00:0C:29:AA:00:06", sent.getString("mac"));
        assertEquals("中兴", sent.getString("factory"));
        assertEquals("4", sent.getString("resTypeId"));
    }

    /**
     * The booking screen's dial button starts ACTION_CALL to the customer's number. A date before
     * that call is refused with a toast and sends nothing; a later date sends phoneBooking, and
     * the server stores exactly one booking.
     */
    @Test
    public void nmBookingIsSentAfterTheCallForALaterTime() throws Exception {
        final Activity booking = nmBooking();
        assertTrue(Screens.tap(booking, "拨号"));
        Intent call = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001201", call.getDataString());
        // Both dates come from the clock at run time, one day (86400000 ms) forward and back,
        // formatted yyyy-MM-dd, so the comparison with the call just placed holds on any run.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        type(Screens.find(booking, "data_picker"), yesterday);
        type(Screens.find(booking, "time_picker"), "10:30");
        assertTrue(Screens.tap(booking, "确认"));
        // The call placed above is the reference time; yesterday at 10:30 falls before it.
        assertEquals("预约时间不能早于呼叫时间", ShadowToast.getTextOfLatestToast());
        assertNull(request("phoneBooking"));
        type(Screens.find(booking, "data_picker"), tomorrow);
        assertTrue(Screens.tap(booking, "确认"));
        assertTrue(Screens.waitFor(() -> dialogShows("预约成功"), 5000));
        JSONObject sent = request("phoneBooking").getJSONObject("PhoneBookingReq");
        assertEquals("SO1201", sent.getString("soNbr"));
        // The scheduled time is the typed date, a space, and the typed time with ":00" added for
        // seconds.
        assertEquals(tomorrow + " 10:30:00", sent.getString("scheduledTime"));
        assertEquals("13900001201", sent.getString("customerPhone"));
        // A single stored booking shows that the refused attempt left nothing on the server.
        assertEquals("the server keeps the booking", 1, server.collection("rms2MosService.phonebooking").size());
    }

    /** A booking time picked in the picker at midnight or on the hour stays as picked when the picker is set again. */
    @Test
    public void nmBookingTimeStaysAsPickedWhenThePickerIsSetAgain() throws Exception {
        // Each -1 call reopens the picker and confirms it without turning it, so the picker must
        // take up the field's value and give back the same text: 00:30 tests a zero hour and 09:00
        // a zero minute.
        final Activity booking = nmBooking();
        View time = Screens.find(booking, "time_picker");
        assertEquals("00:30", pickTime(time, 0, 30));
        assertEquals("00:30", pickTime(time, -1, -1));
        assertEquals("09:00", pickTime(time, 9, 0));
        assertEquals("09:00", pickTime(time, -1, -1));
    }

    /** An NM user's 资源配置 hub, its first order's swipe menu tapped: the booking screen. */
    private static Activity nmBooking() throws Exception {
        // The NM hub uses wo_list_view and a swipe-menu row instead of a button on the row.
        province("NM");
        Activity home = Screens.start(Screens.login());
        assertTrue(Screens.tap(home, "资源配置"));
        final Activity hub = Screens.start(Screens.nextStarted(home, 2000));
        final ListView list = Screens.find(hub, "wo_list_view");
        // Waits for exactly five rows; any other count fails after 5000 ms.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 5, 5000));
        com.talrivex.ui.view.swipemenulistview.SwipeMenuLayout row =
                (com.talrivex.ui.view.swipemenulistview.SwipeMenuLayout) list.getAdapter().getView(0, null, list);
        // The swipe menu is opened first so that its item views exist before the first one is
        // clicked.
        row.openMenu();
        row.getMenuView().getChildAt(0).performClick();
        return Screens.start(Screens.nextStarted(hub, 2000));
    }

    /** Opens the time field's picker, turns it to hour:minute (as shown where hour is -1), taps 设置 and reads the field. */
    private static String pickTime(View field, int hour, int minute) {
        // The ImageButton in the field opens the TimePicker dialog, and getLatestDialog is taken
        // to be that dialog.
        first(field, android.widget.ImageButton.class).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.TimePicker picker = first(dialog.getWindow().getDecorView(), android.widget.TimePicker.class);
        // A negative hour skips both setters, so the picker keeps the time it was opened with.
        if (hour >= 0) {
            picker.setHour(hour);
            picker.setMinute(minute);
        }
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the positive button has run before the
        // field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return first(field, EditText.class).getText().toString();
    }

    /** The n-th image (0-based) inside a view, such as the scan and search images of a search box. */
    static ImageView image(View view, int n) {
        // Gathers ImageViews depth-first, each view before its children; index n counts in that
        // order, and a too-large n throws. In the IDC search box, image 0 starts the scanner and
        // image 1 runs the search.
        java.util.List<ImageView> found = new java.util.ArrayList<ImageView>();
        collect(view, found);
        return found.get(n);
    }

    private static void collect(View view, java.util.List<ImageView> found) {
        // The view is added before its descendants, so an ImageView parent comes ahead of any
        // images inside it.
        if (view instanceof ImageView) {
            found.add((ImageView) view);
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs the loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * The SX reverse-sale list loads with operation_type my_order_for_select, and searching SXSO2
     * sends that soNbr and hides SXSO1. The reverse dialog refuses OK without a reason and sends
     * nothing. Picking reason 1 of the two and adding a remark sends fastSoReverse with reasonId
     * RS2.
     */
    @Test
    public void sxReverseSaleListSearchesAnOrderAndReturnsItWithAReason() throws Exception {
        final Activity list = menu("SX", "反销售单");
        final ListView rows = Screens.find(list, "lv_so_list_activity");
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "SXSO2"), 5000));
        assertEquals("my_order_for_select", request("asgnResInterface").getString("operation_type"));
        com.talrivex.ui.view.EditSearchView search = Screens.find(list, "search_list_activity");
        search.setText("SXSO2");
        // A click on this child of the search view starts the search, as the soNbr in the next
        // recorded request shows.
        search.findViewById(0x02000010).performClick();
        assertTrue(Screens.waitFor(() -> !Screens.shows(list, "SXSO1"), 5000));
        assertEquals("SXSO2", request("asgnResInterface").getString("soNbr"));
        // After the search, row 0 is SXSO2, which the dialog's order number confirms.
        rows.getAdapter().getView(0, null, rows).findViewById(id("btn_reverse")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("SXSO2", ((TextView) dialog.findViewById(id("so_nbr"))).getText().toString());
        dialog.findViewById(id("btn_ok")).performClick();
        assertEquals("请选择返销原因！", ShadowToast.getTextOfLatestToast());
        assertNull("no return without a reason", request("fastSoReverse"));
        dialog.findViewById(id("tv_ret_sale_reason")).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        ListView reasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(id("sp_listview"));
        assertEquals(2, reasons.getAdapter().getCount());
        // The item click passes a null view; the popup's handler works from the position alone.
        reasons.performItemClick(null, 1, 0);
        assertEquals("资源不足", ((TextView) dialog.findViewById(id("tv_ret_sale_reason"))).getText().toString());
        ((TextView) dialog.findViewById(id("edt_ret_sale_remarks"))).setText("端口不足");
        dialog.findViewById(id("btn_ok")).performClick();
        assertTrue(Screens.waitFor(() -> "返销发起成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = request("fastSoReverse");
        assertEquals("SXSO2", sent.getString("soNbr"));
        assertEquals("RS2", sent.getString("reasonId"));
        assertEquals("端口不足", sent.getString("remark"));
    }

    /**
     * Outside SX, reversing asks only for confirmation and sends fastSoReverse for the tapped
     * order without any reasonId.
     */
    @Test
    public void outsideSxAReturnIsConfirmedAndSentWithoutAReason() throws Exception {
        final Activity list = menu("NM", "反销售单");
        final ListView rows = Screens.find(list, "lv_so_list_activity");
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "SXSO2"), 5000));
        rows.getAdapter().getView(0, null, rows).findViewById(id("btn_reverse")).performClick();
        assertTrue(dialogShows("确认返销？"));
        // tapIn climbs from the 确认 text to its clickable ancestor in the dialog.
        assertTrue(tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(Screens.waitFor(() -> request("fastSoReverse") != null, 5000));
        // Without a search, row 0 is SXSO1, even though SXSO2 is listed as well.
        assertEquals("SXSO1", request("fastSoReverse").getString("soNbr"));
        assertNull("only SX sends a reason", request("fastSoReverse").get("reasonId"));
    }

    /**
     * The terminal-in screen checks the SN or MAC before the resource type, then sends onuRsPutSer
     * with the order number, scanned code and staffId 10003; the server's stock then holds the
     * terminal.
     */
    @Test
    public void terminalInPutsTheScannedTerminalOfAnOrderIntoStock() throws Exception {
        final Activity screen = menu("HB", "终端入库");
        // With every field empty, the SN or MAC message shows, so that check runs ahead of the
        // type check.
        screen.findViewById(id("btn_confirm")).performClick();
        assertEquals("SN码或MAC地址不能为空！", ShadowToast.getTextOfLatestToast());
        // The order number is typed straight into the field and not picked.
        type(screen.findViewById(50000271), "EXT7");
        pickerOf(screen.findViewById(50000274));
        scanned(screen, "ZTEG0000B007");
        screen.findViewById(id("btn_confirm")).performClick();
        assertEquals("资源类型不能为空！", ShadowToast.getTextOfLatestToast());
        pickerOf(screen.findViewById(50000273));
        pickType(screen, 0);
        screen.findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(() -> dialogShows("入库成功！"), 5000));
        JSONObject sent = request("onuRsPutSer");
        assertEquals("EXT7", sent.getString("soNbr"));
        assertEquals("ZTEG0000B007", sent.getString("snOrMac"));
        assertEquals("10003", sent.getString("staffId"));
        assertTrue("the server holds the terminal", server.collection("rms502MosService.terminal").toJSONString().contains("ZTEG0000B007"));
    }

    /**
     * The terminal-out screen refuses a missing type, answers 未找到该终端 for type row 1, and with type
     * row 0 sends onuRsGetSer with validateFlag N, removes the terminal from stock and queries the
     * order's terminals again.
     */
    @Test
    public void terminalOutTakesAnOrdersTerminalOutOfStockAndListsWhatIsLeft() throws Exception {
        final Activity screen = menu("HB", "终端出库");
        type(screen.findViewById(50000271), "EXT8");
        type(screen.findViewById(50000274), "ZTEG0000C008");
        screen.findViewById(id("btn_confirm")).performClick();
        assertEquals("资源类型不能为空！", ShadowToast.getTextOfLatestToast());
        pickerOf(screen.findViewById(50000273));
        // Type row 1 is a terminal type the order does not hold, so the server answers not found.
        pickType(screen, 1);
        screen.findViewById(id("btn_confirm")).performClick();
        assertTrue("an IPTV box the order does not hold", Screens.waitFor(() -> dialogShows("未找到该终端"), 5000));
        pickerOf(screen.findViewById(50000273));
        pickType(screen, 0);
        screen.findViewById(id("btn_confirm")).performClick();
        // The button is looked up again after the tap so that its label can be polled.
        final TextView confirm = (TextView) screen.findViewById(id("btn_confirm"));
        // the answer to 出库 shows 继续添加 and asks for the order's terminals again, on a thread of their own
        assertTrue(Screens.waitFor(() -> "继续添加".equals(confirm.getText().toString()) && request("onuRsQuerySer") != null
                && "EXT8".equals(request("onuRsQuerySer").getString("soNbr")), 5000));
        // This screen sends validateFlag N, where the HB step tab sends Y for the same call.
        JSONObject sent = request("onuRsGetSer");
        assertEquals("EXT8", sent.getString("soNbr"));
        assertEquals("ZTEG0000C008", sent.getString("snOrMac"));
        assertEquals("4", sent.getString("resTypeId"));
        assertEquals("N", sent.getString("validateFlag"));
        assertTrue(!server.collection("rms502MosService.terminal").toJSONString().contains("ZTEG0000C008"));
        assertEquals("the order's terminals are read again", "EXT8", request("onuRsQuerySer").getString("soNbr"));
    }

    /**
     * The IDC query lists orders with operation_type idc_sonbr_query. A search through the box's
     * second image narrows the list to IDC002, and a row tap starts ResDetailActivity by action
     * with the order number and address name as extras.
     */
    @Test
    public void idcQuerySearchesByOrderNumberAndOpensTheResourceDetail() throws Exception {
        final Activity screen = menu("HB", "IDC查询");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "IDC001") && Screens.shows(screen, "IDC002"), 5000));
        assertEquals("idc_sonbr_query", request("asgnResInterface").getString("operation_type"));
        View search = screen.findViewById(50000663);
        first(search, EditText.class).setText("IDC002");
        // Image 1 in the search box runs the search with the typed text; image 0 starts the
        // scanner, as the last test shows.
        image(search, 1).performClick();
        assertTrue(Screens.waitFor(() -> !Screens.shows(screen, "IDC001"), 5000));
        assertEquals("IDC002", request("asgnResInterface").getString("soNbr"));
        ListView list = (ListView) screen.findViewById(50000625);
        // After the search, row 0 is IDC002, so its extras are the ones checked below.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.asgn.activity.ResDetailActivity", open.intent.getAction());
        assertEquals("IDC002", open.intent.getStringExtra("sonbr"));
        assertEquals("城北机房B栋", open.intent.getStringExtra("addrname"));
    }

    /**
     * A tap on row 1 of the work-order list starts WoDetailInfoActivity by action, with that
     * order's number and request code 999.
     */
    @Test
    public void workOrderListOpensTheDetailOfATappedOrder() throws Exception {
        final Activity screen = menu("HB", "工单查询");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "IDC002"), 5000));
        ListView list = (ListView) screen.findViewById(50000625);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.asgn.activity.WoDetailInfoActivity", open.intent.getAction());
        assertEquals("IDC002", open.intent.getStringExtra("soNbr"));
        assertEquals(999, open.requestCode);
    }

    /**
     * Terminal entry picks a factory from a result list, then a model from a list filtered by that
     * factory, and saves: the screen finishes with result 999, and the server stores factory id F2
     * with the picked model.
     */
    @Test
    public void modemEntryTakesTheFactoryAndModelPickedAndSaves() throws Exception {
        final Activity screen = menu("HB", "终端录入");
        pickerOf(Screens.find(screen, "factory"));
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        final Activity factories = Screens.start(new Intent(open.intent));
        assertTrue(Screens.waitFor(() -> Screens.shows(factories, "中兴通讯"), 5000));
        ((ListView) Screens.find(factories, "asgn_result_list")).performItemClick(null, 1, 0);
        shadowOf(screen).receiveResult(open.intent, shadowOf(factories).getResultCode(), shadowOf(factories).getResultIntent());
        assertTrue("the picked factory is shown", Screens.shows(screen, "中兴通讯"));
        pickerOf(Screens.find(screen, "modul"));
        open = shadowOf(screen).getNextStartedActivityForResult();
        final Activity models = Screens.start(new Intent(open.intent));
        // The model list is filtered by the picked factory, so a model of another factory must be
        // absent.
        assertTrue(Screens.waitFor(() -> Screens.shows(models, "ZX-F660") && !Screens.shows(models, "HX-ONT-200"), 5000));
        ((ListView) Screens.find(models, "asgn_result_list")).performItemClick(null, 1, 0);
        shadowOf(screen).receiveResult(open.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertTrue(Screens.shows(screen, "ZX-F660"));
        assertTrue(Screens.tap(screen, "保存"));
        // Saving finishes the screen, so the wait ends on isFinishing and the toast and result
        // code are read afterwards.
        assertTrue(Screens.waitFor(screen::isFinishing, 5000));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(999, shadowOf(screen).getResultCode());
        // Reads the first stored entry of the collection the save writes to.
        JSONObject saved = server.collection("rms2MosService.onudevicechange").getJSONObject(0);
        assertEquals("the picked factory and model are saved", "F2 ZX-F660", saved.getString("FACTORY_ID") + " " + saved.getString("DEVICE_MODEL"));
    }

    /**
     * The address-change screen shows the order's stored longitude, asks for a fix by broadcast,
     * shows the fix once it arrives, takes exchange row 1, and on 资源确认 sends modifySoAddrInfo with
     * the fix, exchId EX2 and modifyFlag Y.
     */
    @Test
    public void orderAddressScreenTakesTheGpsFixAndTheExchangeAndSavesThem() throws Exception {
        // Switches the GPS provider on in the shadow LocationManager before the screen starts; the
        // next test leaves it untouched and never asks for a fix.
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        final Activity screen = menu("HB", "地址变更");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "114.52"), 5000));
        pickerOf(Screens.find(screen, "spv_lng"));
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("LocationRequest", sent.get(sent.size() - 1).getAction());
        assertEquals(100, sent.get(sent.size() - 1).getIntExtra("ACTION", 0));
        // the location service answers with its fix
        Screens.gpsFix(38.0467, 114.5301);
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "114.5301"), 3000));
        pickerOf(Screens.find(screen, "spv_exch"));
        pickType(screen, 1);
        assertTrue(Screens.shows(screen, "中山局"));
        // The 资源确认 text sits inside the footer view, and tapIn clicks its first ancestor that has
        // a listener.
        assertTrue(tapIn(Screens.find(screen, "cb_ss_btn_footview"), "资源确认"));
        assertTrue(Screens.waitFor(() -> request("modifySoAddrInfo") != null, 5000));
        JSONObject saved = request("modifySoAddrInfo");
        assertEquals("114.5301", saved.getString("longitude"));
        assertEquals("38.0467", saved.getString("latitude"));
        assertEquals("EX2", saved.getString("exchId"));
        assertEquals("Y", saved.getString("modifyFlag"));
    }

    /**
     * Exchange row 0 raises no mismatch dialog, while row 1 raises 该局向地址不匹配!.
     */
    @Test
    public void orderAddressScreenWarnsOnlyOfAnExchangeOutsideTheAddress() throws Exception {
        final Activity screen = menu("HB", "地址变更");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "114.52"), 5000));
        pickerOf(Screens.find(screen, "spv_exch"));
        pickType(screen, 0);
        // dialogShows reads only the latest dialog, so this holds only when no mismatch dialog
        // became the latest after row 0.
        assertTrue("裕华局 is an exchange of the address", !dialogShows("该局向地址不匹配!"));
        pickerOf(Screens.find(screen, "spv_exch"));
        pickType(screen, 1);
        assertTrue("中山局 is not", dialogShows("该局向地址不匹配!"));
    }

    @Test
    public void idcQuerySearchesTheScannedOrderNumber() throws Exception {
        final Activity screen = menu("HB", "IDC查询");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "IDC001") && Screens.shows(screen, "IDC002"), 5000));
        // Image 0 of the search box starts the scanner for result.
        image(screen.findViewById(50000663), 0).performClick();
        IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        // The started component is not checked here as it is in scanned; the scanned text goes
        // straight back as the search term.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "IDC002"));
        assertTrue(Screens.waitFor(() -> !Screens.shows(screen, "IDC001") && Screens.shows(screen, "IDC002"), 5000));
        assertEquals("IDC002", request("asgnResInterface").getString("soNbr"));
    }
}
