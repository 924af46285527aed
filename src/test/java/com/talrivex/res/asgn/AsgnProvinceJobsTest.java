/*
 * Robolectric tests that drive the resource-assignment screens as a build with province HB, and
 * check both what each tap sends to the server and what the screens show afterwards. Each test
 * sets the province, logs in, opens the hub from the home menu's action and waits for its seeded
 * work list, then clicks row buttons, dialogs and pick lists. The server records every request in
 * server.received; request and count read those bodies by mobileParam.methodName, so a test can
 * take a count before an action and wait for it to rise. Robolectric only records started intents,
 * so the tests start each next screen themselves and hand its result back with receiveResult;
 * firstStepFor must run before firstOrderLeftTheList, because it stores the intent that call
 * replays.
 */
package com.talrivex.res.asgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.id;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.activity.WorkOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The jobs of rms_res_asgn that only other provinces' builds (provinceCode HB) start. */
@RunWith(RobolectricTestRunner.class)
public class AsgnProvinceJobsTest extends WithBackendServer {

    /** The last request the server received for the method, or null. */
    private JSONObject request(String method) {
        return Screens.lastBody(server, method);
    }

    /**
     * Counts the requests so far whose mobileParam.methodName equals method; callers take it
     * before an action and wait for a higher number, so a fresh reload can be told apart from the
     * loads that happened earlier.
     */
    private int count(String method) {
        int n = 0;
        // Iterates under the list's own monitor, so a writer that locks the same list cannot
        // change it in the middle of the loop.
        synchronized (server.received) {
            for (Object[] r : server.received) {
                // Each received entry holds the request body at index 1, and the method name sits
                // inside its mobileParam object.
                JSONObject param = ((JSONObject) r[1]).getJSONObject("mobileParam");
                // A body without mobileParam adds zero instead of throwing; for example, three
                // initWoLists bodies among other calls give 3.
                n += param != null && method.equals(param.getString("methodName")) ? 1 : 0;
            }
        }
        return n;
    }

    /** The reasons (failData or resWaitData) the hub's work list asked for beside its orders, as they come back. */
    private static java.util.List<?> reasonsOf(Activity hub, String field) {
        // Reads the hub's private fragments array by reflection, takes its first element and
        // returns that object's named field; both names must match the app's fields, otherwise
        // ReflectionHelpers fails the test with an exception.
        return org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.<Object[]>getField(hub, "fragments")[0], field);
    }

    private static android.view.View row(ListView list, int position) {
        // Passing null as convertView makes the adapter build a new row from its current data on
        // each call, so two calls return different view objects; the tick test passes an old view
        // instead, to see it rebound.
        return list.getAdapter().getView(position, null, list);
    }

    /** Sets the build's province, logs in and opens the hub from the home menu. */
    private Activity hub(String province) throws Exception {
        // The province is set before login and before the hub starts, so every screen the test
        // opens reads HB.
        Screens.province(province);
        Activity home = Screens.start(Screens.login());
        assertTrue(Screens.tap(home, "资源配置"));
        // Waits up to 2000 ms for the home screen to start the menu's intent; the hub is reached
        // only through that intent's action.
        Intent menu = Screens.nextStarted(home, 2000);
        assertEquals("rms_res_asgn", menu.getAction());
        return Screens.start(menu);
    }

    /** Opens the HB hub and waits for its work list. */
    private ListView hebeiList(Activity hub) throws Exception {
        final ListView list = Screens.find(hub, "wo_list");
        // At least five rows rather than exactly five, because the list can carry a footer row as
        // well; the OBD filter check below counts one order plus that footer as 2.
        assertTrue("the five seeded orders", Screens.waitFor(() -> list.getAdapter().getCount() >= 5, 5000));
        return list;
    }

    /** Allocates the row of the HB list and opens the OBD step it starts. */
    private Activity obdStep(int position) throws Exception {
        // Goes the full way from login to the step: it opens the HB hub, clicks the allocation
        // button of the given row and starts whatever the hub launched; the positions used are 0,
        // 2, 3 and 4.
        Activity hub = hub("HB");
        row(hebeiList(hub), position).findViewById(id("btn_allocation")).performClick();
        return Screens.start(Screens.nextStarted(hub, 2000));
    }

    /** the intent the hub started the step of firstStepFor with */
    private Intent stepOpened;

    /** Allocates the first row of the hub's HB list and opens the OBD step it starts for a result, with its order shown. */
    private Activity firstStepFor(Activity hub) throws Exception {
        // Unlike obdStep, this takes the intent the hub started for a result, so the step's result
        // can later be replayed to the hub under the same request.
        row(hebeiList(hub), 0).findViewById(id("btn_allocation")).performClick();
        // Kept in a field because firstOrderLeftTheList needs this exact intent to match the hub's
        // pending request.
        stepOpened = shadowOf(hub).getNextStartedActivityForResult().intent;
        // The step is started from a copy, which leaves stepOpened as the intent the hub's shadow
        // recorded.
        final Activity step = Screens.start(new Intent(stepOpened));
        // The step has loaded only once its order number is on screen; tests that start acting
        // before that would click into an empty form.
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "HBWO1"), 5000));
        return step;
    }

    /** Hands the closed step's result to the hub: whether its reloaded list holds the other orders, not the first (赵磊). */
    private boolean firstOrderLeftTheList(Activity hub, Activity step) throws Exception {
        // Takes the baseline count of list loads before the result is delivered, so only a load
        // caused by that result satisfies the wait.
        final ListView list = Screens.find(hub, "wo_list");
        final int lists = count("initWoLists");
        // Replays the step's result code and data to the hub's onActivityResult, which is what
        // makes the hub read its list again.
        shadowOf(hub).receiveResult(stepOpened, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        // True only if a new initWoLists call was made, the list has at least four rows and no row
        // shows the first order's customer; on timeout it returns false and the caller's assert
        // fails.
        return Screens.waitFor(() -> count("initWoLists") > lists && list.getAdapter().getCount() >= 4
                && java.util.stream.IntStream.range(0, list.getAdapter().getCount()).noneMatch(i -> Screens.shows(row(list, i), "赵磊")), 5000);
    }

    /** The OBD configuration step of the first row, with its order shown. */
    private Activity obdStep() throws Exception {
        // Row 0 is the first seeded order, whose allocation opens the OBD step.
        final Activity step = obdStep(0);
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "HBWO1"), 5000));
        return step;
    }

    @Test
    public void hebeiHubListsMyOrdersAndAllocatesOnlyUnlockedOnesReleasingTheLocked() throws Exception {
        final Activity hub = hub("HB");
        assertTrue(hub instanceof WorkOrderActivity);
        final ListView list = hebeiList(hub);
        // The hub opens on the "my orders" page with its list visible.
        assertTrue(Screens.shows(hub, "我的工单") && list.isShown());
        assertEquals("赵磊", ((android.widget.TextView) row(list, 0).findViewById(id("custom_name"))).getText().toString());
        assertEquals("石家庄中山路2号", ((android.widget.TextView) row(list, 1).findViewById(id("situsted"))).getText().toString());
        // The list query names the logged-in staff and the RES work-order flag.
        JSONObject query = request("initWoLists").getJSONObject("queryVo");
        assertEquals("10001", query.getString("staffId"));
        assertEquals("RES", query.getString("woFlag"));
        // Row 1 is the locked resource order; allocating it must show the unlock toast and start
        // nothing.
        assertEquals("the resource order shows its lock", "已锁定",
                ((android.widget.TextView) row(list, 1).findViewById(id("tv_lock_state"))).getText().toString());
        row(list, 1).findViewById(id("btn_allocation")).performClick();
        assertEquals("用户工单已锁定，请先解锁！", ShadowToast.getTextOfLatestToast());
        assertNull("a locked order opens nothing", shadowOf(hub).getNextStartedActivity());
        // Releasing the locked row sends unLockResWorkItem with that row's work item id.
        row(list, 1).findViewById(id("btn_release_wo")).performClick();
        assertTrue(Screens.waitFor(() -> request("unLockResWorkItem") != null, 5000));
        assertEquals("the locked order is released", "HWO2", request("unLockResWorkItem").getString("workItemId"));
        // The unlocked first row opens the OBD step, passing its order number, step id and work
        // order id as extras.
        row(list, 0).findViewById(id("btn_allocation")).performClick();
        Intent obd = Screens.nextStarted(hub, 2000);
        assertEquals("com.talrivex.res.asgn.activity.ObdAsgnFragmentActivity", obd.getAction());
        assertEquals("HBWO1", obd.getStringExtra("woNbr"));
        assertEquals("SP0088", obd.getStringExtra("stepId"));
        assertEquals("the row's work order id", "HWO1", obd.getStringExtra("woId"));
        // Opens the activity-type filter's popup and picks its second entry, which narrows the
        // query to actTypeList OBD.
        Screens.find(hub, "rl_sp_obd").performClick();
        ((ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id("sp_listview"))).performItemClick(null, 1, 1);
        // After the filter only the OBD order and the footer remain, which makes 2 rows.
        assertTrue("the OBD order alone and the footer", Screens.waitFor(() -> "OBD".equals(request("initWoLists")
                .getJSONObject("queryVo").getString("actTypeList")) && list.getAdapter().getCount() == 2, 5000));
        assertEquals("赵磊", ((android.widget.TextView) row(list, 0).findViewById(id("custom_name"))).getText().toString());
    }

    @Test
    public void hebeiResourceConfirmOrderIsRefusedOnlyWithAReason() throws Exception {
        final Activity hub = hub("HB");
        ListView list = hebeiList(hub);
        // Row 1 is the resource confirmation order, the one whose refuse button is checked here.
        android.view.View row = row(list, 1);
        assertEquals("资源确认单", ((android.widget.TextView) row.findViewById(id("tv_woType"))).getText().toString());
        row.findViewById(id("btn_refused")).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // OK with an empty note keeps the dialog open and sends no refuseWorkItem.
        dialog.findViewById(id("btn_ok")).performClick();
        assertTrue("an empty reason is refused", dialog.isShowing());
        assertNull(request("refuseWorkItem"));
        // Baseline for the reload that a successful refusal causes.
        final int workLists = count("initWoLists");
        ((android.widget.TextView) dialog.findViewById(id("note"))).setText("用户已搬迁");
        dialog.findViewById(id("btn_ok")).performClick();
        assertTrue(Screens.waitFor(() -> "拒绝施工成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = request("refuseWorkItem");
        // The refusal names the row's order number and work item id and carries the typed note as
        // remarks.
        assertEquals("HBSO2", sent.getString("soNbr"));
        assertEquals("HWO2", sent.getString("resWorkItemId"));
        assertEquals("用户已搬迁", sent.getString("remarks"));
        // Exactly one more list load, which shows the refusal reloads the list once.
        assertTrue("the list is read again", Screens.waitFor(() -> count("initWoLists") == workLists + 1, 5000));
    }

    @Test
    public void hebeiOrderGoesBackToTheBusinessHallWithTheChosenReason() throws Exception {
        final Activity hub = hub("HB");
        ListView list = hebeiList(hub);
        // the dialog offers the reasons whose answer is in when it opens
        assertTrue(Screens.waitFor(() -> !reasonsOf(hub, "failData").isEmpty(), 5000));
        // Tapping the button records the start of handling with addSoProcessTime (handleTypeId 1)
        // before the dialog is used.
        row(list, 1).findViewById(id("btn_back_bussiness")).performClick();
        assertTrue("the start of the handling is recorded", Screens.waitFor(() -> request("addSoProcessTime") != null, 5000));
        assertEquals("HBSO2", request("addSoProcessTime").getString("soNbr"));
        assertEquals("1", request("addSoProcessTime").getString("handleTypeId"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("HBSO2", ((android.widget.TextView) dialog.findViewById(id("fail_so_nbr"))).getText().toString());
        // Opens the reason popup; its two rows are the failData the hub fetched beside its orders.
        dialog.findViewById(id("reason")).performClick();
        ListView reasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(id("sp_listview"));
        assertEquals("the reasons the server gave", 2, reasons.getAdapter().getCount());
        // Picks position 1; the dialog shows that reason's text, and its id R2 goes out as failId
        // below.
        reasons.performItemClick(null, 1, 0);
        assertEquals("地址错误", ((android.widget.TextView) dialog.findViewById(id("reason"))).getText().toString());
        ((android.widget.TextView) dialog.findViewById(id("note"))).setText("用户要求改址");
        dialog.findViewById(id("btn_ok")).performClick();
        assertTrue(Screens.waitFor(() -> "已退回营业厅".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = request("backToBusinessHall");
        assertEquals("HBSO2", sent.getString("soNbr"));
        assertEquals("HWO2", sent.getString("resWorkItemId"));
        assertEquals("R2", sent.getString("failId"));
        assertEquals("用户要求改址", sent.getString("remarks"));
    }

    @Test
    public void hebeiOrderWaitsForResourcesWithAReasonFromTheServer() throws Exception {
        final Activity hub = hub("HB");
        ListView list = hebeiList(hub);
        // the dialog offers the reasons whose answer is in when it opens
        assertTrue(Screens.waitFor(() -> !reasonsOf(hub, "resWaitData").isEmpty(), 5000));
        // The same dialog flow as going back to the hall, but it reads the resWaitData reasons and
        // sends resWaitRequest.
        row(list, 1).findViewById(id("btn_res_wait")).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("HBSO2", ((android.widget.TextView) dialog.findViewById(id("so_nbr_res_wait"))).getText().toString());
        dialog.findViewById(id("cause_res_wait")).performClick();
        ListView reasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(id("sp_listview"));
        // Two rows, and they come from resWaitData, not from the failData used by the refusal
        // dialog.
        assertEquals("the waiting reasons, not the refusal ones", 2, reasons.getAdapter().getCount());
        reasons.performItemClick(null, 1, 0);
        assertEquals("设备无空闲端口", ((android.widget.TextView) dialog.findViewById(id("cause_res_wait"))).getText().toString());
        ((android.widget.TextView) dialog.findViewById(id("remarks_res_wait"))).setText("等待扩容");
        dialog.findViewById(id("btn_ok")).performClick();
        // the process time is sent on its own as the dialog opens; the answer to the wait does not follow it
        assertTrue(Screens.waitFor(() -> "已转资源等待".equals(ShadowToast.getTextOfLatestToast()) && request("addSoProcessTime") != null, 5000));
        JSONObject sent = request("resWaitRequest");
        assertEquals("HBSO2", sent.getString("soNbr"));
        assertEquals("HWO2", sent.getString("workItemId"));
        assertEquals("等待扩容", sent.getString("remarks"));
        // Waiting for resources records its handling time with handleTypeId 4, where going back to
        // the hall uses 1.
        assertEquals("4", request("addSoProcessTime").getString("handleTypeId"));
    }

    @Test
    public void obdStepShowsTheOrderAndHandsItToAStaffOfItsAreaAndTheOrderLeavesMyList() throws Exception {
        final Activity hub = hub("HB");
        final Activity step = firstStepFor(hub);
        // Opening the step asks initWodetail for the order's detail.
        assertEquals("HBWO1", request("initWodetail").getString("woNbr"));
        // 转派 starts the transfer screen for a result; it is started by hand and its result
        // replayed below.
        assertTrue(Screens.tap(step, "转派"));
        Intent change = shadowOf(step).getNextStartedActivityForResult().intent;
        assertEquals("com.talrivex.res.asgn.activity.ChangeWorkOrderActivity", change.getAction());
        final Activity changeScreen = Screens.start(new Intent(change));
        assertTrue(Screens.waitFor(() -> request("queryWorkAreaStaff") != null, 5000));
        // The staff query uses the order's own work area.
        assertEquals("WA1", request("queryWorkAreaStaff").getString("workAreaId"));
        // Reads the screen's staffLst field by reflection; the list is filled once the staff
        // answer arrives, so the size is polled.
        java.util.List<java.util.HashMap<String, String>> staff = org.robolectric.util.ReflectionHelpers.getField(changeScreen, "staffLst");
        assertTrue("only the staff of the order's work area", Screens.waitFor(() -> staff.size() == 2, 3000));
        assertEquals("李强 周洋", staff.get(0).get("name") + " " + staff.get(1).get("name"));
        // The order's work area is preset but no staff is picked yet, so tapping 转派 only shows the
        // "choose staff first" toast.
        assertTrue("the order's own work area is preset", Screens.tap(changeScreen, "转派"));
        assertEquals("请先选择施工人员", ShadowToast.getTextOfLatestToast());
        // Picks the second work area, then the second staff; the sent order names that area, the
        // staff's id and the staff's name.
        pick(changeScreen, "workareaName", 1);
        pick(changeScreen, "name", 1);
        assertTrue(Screens.tap(changeScreen, "转派"));
        assertTrue(Screens.waitFor(changeScreen::isFinishing, 5000));
        JSONObject sent = request("updateChangeOrder");
        assertEquals("HBWO1 WA2 10003 周洋", sent.getString("woNbr") + " " + sent.getString("workAreaId") + " "
                + sent.getString("woStaffId") + " " + sent.getString("woStaffName"));
        assertEquals("转派成功", ShadowToast.getTextOfLatestToast());
        // Replaying the transfer screen's result closes the step.
        shadowOf(step).receiveResult(change, shadowOf(changeScreen).getResultCode(), shadowOf(changeScreen).getResultIntent());
        assertTrue("the step closes", step.isFinishing());
        // The step's own result then reloads the hub without the handed-over order.
        assertTrue("the reloaded list holds the other orders, not the handed one", firstOrderLeftTheList(hub, step));
    }

    /** Opens the pick list of the field with the tag, as a tap on it does, and picks the row. */
    private static void pick(Activity screen, String tag, int position) throws Exception {
        // The field is found by its view tag; a tap on it starts the selection screen for a
        // result.
        screen.getWindow().getDecorView().findViewWithTag(tag).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.asgn.activity.DataSelectDialogActivity", open.intent.getAction());
        Activity dialog = Screens.start(new Intent(open.intent));
        // The selection list is taken as the first child of the first child of the content view,
        // so this depends on that screen's layout.
        ListView list = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        // Clicking a row finishes the selection screen, and its result is then replayed to the
        // calling screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        assertTrue(dialog.isFinishing());
        shadowOf(screen).receiveResult(open.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void obdStepSendsTheOrderBackToRewiringAndReturnsIt() throws Exception {
        final Activity step = obdStep();
        // 退单 opens a dialog; the option clicked there decides failReasonId, so lay_resgnLine here,
        // lay_withdraw in the refund test and lay_backonu at the ONU return each send their own
        // value.
        assertTrue(Screens.tap(step, "退单"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(id("remarks"))).setText("线路不通");
        dialog.findViewById(id("lay_resgnLine")).performClick();
        dialog.findViewById(id("btn_confirm")).performClick();
        // Rewiring sends woFailReturn and then woReturnSuccess for the same order, and the step
        // closes with RESULT_OK.
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        JSONObject sent = request("woFailReturn");
        assertEquals("HBWO1", sent.getString("woNbr"));
        assertEquals("20000012", sent.getString("failReasonId"));
        assertEquals("线路不通", sent.getString("remarks"));
        assertEquals("HBWO1", request("woReturnSuccess").getString("woNbr"));
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
    }

    @Test
    public void hebeiClaimListShowsAnOrdersDetailAndClaimsIt() throws Exception {
        final Activity hub = hub("HB");
        ((WorkOrderActivity) hub).setPageViewCurrentItem(1);
        final ListView list = Screens.find(hub, "fetch_wo_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(hub, "孙丽"), 5000));
        assertEquals("WoFetchUnBook", request("initFetchList").getJSONObject("queryVo").getString("pageCode"));
        // The row's detail button opens the HB detail screen, which asks initWoDetail by work
        // order id.
        row(list, 0).findViewById(id("btn_detail")).performClick();
        Intent open = Screens.nextStarted(hub, 2000);
        assertEquals("com.talrivex.res.asgn.activity.FetchWoDetail4HeBeiActivity", open.getAction());
        final Activity detail = Screens.start(open);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "石家庄中山路3号"), 5000));
        assertEquals("HWO3", request("initWoDetail").getString("woId"));
        // Baselines for both lists, because a claim reloads each of them once.
        final int fetchLists = count("initFetchList");
        final int workLists = count("initWoLists");
        // The claim sends getWoToStaff with the order's ids and the logged-in staff id.
        row(list, 0).findViewById(id("btn_fetch")).performClick();
        assertTrue(Screens.waitFor(() -> request("getWoToStaff") != null, 5000));
        JSONObject sent = request("getWoToStaff");
        assertEquals("HWO3", sent.getString("woId"));
        assertEquals("HBSO3", sent.getString("soNbr"));
        assertEquals("10001", sent.getString("staffId"));
        assertTrue("a claim reloads both lists", Screens.waitFor(
                () -> count("initFetchList") == fetchLists + 1 && count("initWoLists") == workLists + 1, 5000));
    }

    /** No screen of the app starts the refund dialog; it is reached by its class-name action. */
    @Test
    public void refundDialogReturnsTheOrderToTheBusinessHallAndReopensTheHub() throws Exception {
        // The refund dialog is started by its action right after login, without going through the
        // hub.
        Screens.start(Screens.login());
        Activity refund = Screens.start(new Intent("com.talrivex.res.asgn.activity.RefundDialogActivity")
                .putExtra("woNbr", "HBWO1"));
        // Confirming with no option picked sends nothing.
        refund.findViewById(id("btn_confirm")).performClick();
        assertNull("nothing is sent before an option is picked", request("woFailReturn"));
        ((android.widget.TextView) refund.findViewById(id("remarks"))).setText("用户取消");
        refund.findViewById(id("lay_withdraw")).performClick();
        refund.findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(() -> "退回营业成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = request("woFailReturn");
        assertEquals("HBWO1", sent.getString("woNbr"));
        assertEquals("20000006", sent.getString("failReasonId"));
        assertEquals("用户取消", sent.getString("remarks"));
        // After a successful return the dialog starts the hub again by its class name.
        assertEquals(WorkOrderActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }

    /** The refund dialog on an order, 退回ONU岗 confirmed; returns the dialog once its request is answered. */
    private Activity refundToOnuPost(String woNbr) throws Exception {
        // Picks 退回ONU岗, confirms, and waits until the latest dialog, the loading one, has closed,
        // which shows the answer has arrived.
        Activity refund = Screens.start(new Intent("com.talrivex.res.asgn.activity.RefundDialogActivity").putExtra("woNbr", woNbr));
        refund.findViewById(id("lay_backonu")).performClick();
        refund.findViewById(id("btn_confirm")).performClick();
        final android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screens.waitFor(() -> !loading.isShowing(), 5000));
        return refund;
    }

    @Test
    public void refundDialogReturnsOnlyAHeldOrderToTheOnuPostAndTheOrderLeavesTheHubsList() throws Exception {
        Screens.province("HB");
        Screens.start(Screens.login());
        // An order number nobody holds still sends woFailReturn with the ONU-post reason, but the
        // answer starts nothing.
        Activity unknown = refundToOnuPost("HB-7731");
        assertEquals("4051756", request("woFailReturn").getString("failReasonId"));
        assertNull("an order nobody holds is refused", shadowOf(unknown).getNextStartedActivity());
        // HBWO4 is held in the seeded list; returning it shows the success toast and starts the
        // hub.
        Activity refund = refundToOnuPost("HBWO4");
        assertEquals("退回ONU岗成功", ShadowToast.getTextOfLatestToast());
        final Activity hub = Screens.start(Screens.nextStarted(refund, 2000));
        final ListView list = Screens.find(hub, "wo_list");
        // The reopened hub lists at least four orders and none of them shows the returned order's
        // customer.
        assertTrue("the other orders, not the returned one", Screens.waitFor(() -> list.getAdapter().getCount() >= 4
                && java.util.stream.IntStream.range(0, list.getAdapter().getCount()).noneMatch(i -> Screens.shows(row(list, i), "吴昊")), 5000));
    }

    /** Taps 退单 on the step, picks the option and confirms. */
    private static void returnBy(Activity step, String option) {
        // Shared by the return tests: it taps 退单, picks the option by its view id and confirms,
        // and leaves the waiting to the caller.
        assertTrue(Screens.tap(step, "退单"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(id(option)).performClick();
        dialog.findViewById(id("btn_confirm")).performClick();
    }

    @Test
    public void obdStepReturnsTheOrderToTheOnuPostAndTheOrderLeavesMyList() throws Exception {
        final Activity hub = hub("HB");
        final Activity step = firstStepFor(hub);
        returnBy(step, "lay_backonu");
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        assertEquals("退回ONU岗成功", ShadowToast.getTextOfLatestToast());
        // The ONU-post return sends the step's order number with the failReasonId that this option
        // carries.
        assertEquals("HBWO1 4051756", request("woFailReturn").getString("woNbr") + " " + request("woFailReturn").getString("failReasonId"));
        assertTrue("the reloaded list holds the other orders, not the returned one", firstOrderLeftTheList(hub, step));
    }

    @Test
    public void obdStepWithdrawsAHeldOrderOnceAndARetryOfItIsRefusedWithTheServersMessage() throws Exception {
        final Activity step = obdStep();
        // Copies the step's intent before it finishes, so the same order can be opened a second
        // time.
        final Intent again = new Intent(step.getIntent());
        returnBy(step, "lay_withdraw");
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        assertEquals("退回营业成功", ShadowToast.getTextOfLatestToast());
        // The order has already been withdrawn, so the retry finds it unknown on the server.
        final Activity retry = Screens.start(again);
        assertTrue(Screens.waitFor(() -> Screens.shows(retry, "HBWO1"), 5000));
        returnBy(retry, "lay_withdraw");
        assertTrue(Screens.waitFor(() -> "未找到该工单".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Same toast text as before, so the count is taken to make the wait need a new toast.
        final int toasts = ShadowToast.shownToastCount();
        returnBy(retry, "lay_resgnLine");
        assertTrue("转重配线 is refused too", Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts
                && "未找到该工单".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // None of the refused returns goes on to the reply request.
        assertNull("no 回单 follows", request("woReturnSuccess"));
        assertTrue(!retry.isFinishing());
    }

    @Test
    public void onuPickupStepSendsTheReplyAfterConfirming() throws Exception {
        // Row 2 opens the ONU pickup step, whose detail request carries SP0089 where the OBD step
        // carries SP0088.
        final Activity step = obdStep(2);
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "HBWO4") && request("initWodetail") != null, 5000));
        assertEquals("SP0089", request("initWodetail").getString("stepId"));
        assertTrue(Screens.tap(step, "回单"));
        // Confirming the reply sends woReturnSuccess with the logged-in staff as retStaffId, and
        // the step closes.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        JSONObject sent = request("woReturnSuccess");
        assertEquals("HBWO4", sent.getString("woNbr"));
        assertEquals("10001", sent.getString("retStaffId"));
        assertEquals("回单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resourceConfirmStepShowsTheOrdersTerminalNeedsASplitterAndSavesThePickedOneFoundAgain() throws Exception {
        // Row 3 is the resource confirmation order; it needs a splitter before its reply can be
        // saved.
        final Activity step = obdStep(3);
        // the title shows from the start; the detail, the devices and the terminals are asked side by side, and the
        // terminal shows with the answer to onuRsQuerySer
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "资源确认") && request("onuRsQuerySer") != null
                && request("initWoDetail") != null && request("querySoDevice") != null && Screens.shows(step, "00:0C:29:AA:00:05"), 5000));
        assertEquals("HWO5", request("initWoDetail").getString("woId"));
        // The device query nests the order number under QUERY_SO_DEVICE_REQUEST, while the
        // terminal query uses the account number.
        assertEquals("HBSO5", request("querySoDevice").getJSONObject("QUERY_SO_DEVICE_REQUEST").getString("SO_NBR"));
        assertEquals("03111000005", request("onuRsQuerySer").getString("accNbr"));
        assertTrue(Screens.tap(step, "回单"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("btn_confirm")).performClick();
        // Without a picked splitter the reply is refused on the screen, asgnObdConn is not sent
        // and the step stays open.
        assertEquals("分光器id不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull("nothing is saved without a splitter", request("asgnObdConn"));
        assertTrue(!step.isFinishing());
        assertTrue("the order's terminal", Screens.shows(step, "00:0C:29:AA:00:05"));

        // Tapping the first image in that view starts the device picker for a result.
        com.talrivex.res.asgn.AsgnMoreJobsTest.image(step.findViewById(40000870), 0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(step).getNextStartedActivityForResult();
        final Activity picker = Screens.start(open.intent);
        ((com.talrivex.ui.view.QrScanSearchView) picker.findViewById(40001175)).setText("中山路1号OBD-01");
        // Tapping the second image runs the search with the typed text, which goes to the
        // rms90Itf2MosService service.
        com.talrivex.res.asgn.AsgnMoreJobsTest.image(picker.findViewById(40001175), 1).performClick();
        final ListView devices = (ListView) picker.findViewById(40001094);
        assertTrue("the 90 service is asked", Screens.waitFor(() -> Screens.lastBody(server, "rms90Itf2MosService", "avialableDeviceQuery") != null
                && Screens.shows(devices, "中山路1号OBD-01"), 8000));
        // Only the device that matches the search text is listed.
        assertTrue(Screens.shows(picker, "中山路1号OBD-01") && !Screens.shows(picker, "中山路1号OBD-02"));
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        // Replaying the picker's result fills in the splitter's OLT, PON and first free connector,
        // shown here as its name followed by /3.
        shadowOf(step).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("the splitter's OLT, PON and first free connector", Screens.waitFor(() -> Screens.shows(step, "石家庄OLT-01")
                && Screens.shows(step, "PON 0/1/1") && Screens.shows(step, "中山路1号OBD-01/3"), 5000));
        assertTrue(Screens.tap(step, "回单"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        JSONObject sent = request("asgnObdConn");
        // The save names the order, the work order, the splitter id and the id of its chosen
        // connector.
        assertEquals("HBSO5 HWO5 3101701 3101701-C3", sent.getString("SO_NBR") + " " + sent.getString("WO_ID") + " "
                + sent.getString("OBD_ID") + " " + sent.getString("OBD_CONN_ID"));
        assertEquals("配线成功", ShadowToast.getTextOfLatestToast());
        // Reopening the same step shows the saved splitter again, with its OLT and PON.
        final Activity again = Screens.start(new Intent(step.getIntent()));
        assertTrue("the saved splitter with its OLT and PON", Screens.waitFor(() -> Screens.shows(again, "中山路1号OBD-01/3")
                && Screens.shows(again, "石家庄OLT-01") && Screens.shows(again, "PON 0/1/1"), 5000));
    }

    @Test
    public void obdConfigurationNeedsASplitterBeforeItIsSaved() throws Exception {
        final Activity step = obdStep();
        assertTrue("the resource tab reads the order's devices", Screens.waitFor(() -> request("querySoDevice") != null, 5000));
        // The device query uses EXT1, while the order tab shows HBSO1 from the detail call.
        assertEquals("EXT1", request("querySoDevice").getJSONObject("QUERY_SO_DEVICE_REQUEST").getString("SO_NBR"));
        assertTrue(Screens.tap(step, "订单信息"));
        assertTrue("the order tab shows what the detail call parked", Screens.waitFor(() -> Screens.shows(step, "HBSO1"), 3000));
        // This is the same guard as the resource confirmation step: no splitter picked means a
        // local toast and no save.
        assertTrue(Screens.tap(step, "回单"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("btn_confirm")).performClick();
        assertEquals("分光器id不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull("nothing is saved without a splitter", request("asgnObdConn"));
    }

    @Test
    public void iptvResourceConfirmStepRepliesWithoutResources() throws Exception {
        // Row 4 is the IPTV order; its reply is saved through asgnObdConn without a splitter being
        // picked, and the step closes with RESULT_OK.
        final Activity step = obdStep(4);
        assertTrue(Screens.waitFor(() -> Screens.shows(step, "HBWO6"), 5000));
        assertEquals("HWO6", request("initWoDetail").getString("woId"));
        assertTrue(Screens.tap(step, "回单"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("btn_confirm")).performClick();
        assertTrue(Screens.waitFor(step::isFinishing, 5000));
        JSONObject sent = request("asgnObdConn");
        assertEquals("HBSO6", sent.getString("SO_NBR"));
        assertEquals("HWO6", sent.getString("WO_ID"));
        assertEquals("an IPTV order takes no splitter", "", sent.getString("OBD_ID"));
        assertEquals("回单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
    }

    @Test
    public void transferScreenShowsTheOrdersCustomer() throws Exception {
        final Activity step = firstStepFor(hub("HB"));
        assertTrue(Screens.tap(step, "转派"));
        final Activity changeScreen = Screens.start(new Intent(shadowOf(step).getNextStartedActivityForResult().intent));
        // The transfer screen shows the first order's customer in the field tagged custName.
        assertEquals("赵磊", ((com.talrivex.ui.layout.widget.LabelText4C) changeScreen.getWindow().getDecorView()
                .findViewWithTag("custName")).getValue());
    }

    /** A claim-list order's tick goes with the order, whichever row view the list draws it in. */
    @Test
    public void hebeiClaimListTickStaysWithItsOrder() throws Exception {
        final Activity hub = hub("HB");
        ((WorkOrderActivity) hub).setPageViewCurrentItem(1);
        final ListView list = Screens.find(hub, "fetch_wo_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(hub, "孙丽"), 5000));
        // Keeps the first row view, so it can be rebound after the order's tick has changed
        // through another view.
        android.view.View first = row(list, 0);
        android.widget.CheckBox tick = (android.widget.CheckBox) first.findViewById(id("fetch_wo_list_check_box"));
        tick.performClick();
        // A fresh view of row 0 must show the tick, so the state is kept with the order rather
        // than with the view that was clicked.
        android.widget.CheckBox again = (android.widget.CheckBox) row(list, 0).findViewById(id("fetch_wo_list_check_box"));
        assertTrue("the ticked order in a new row view", again.isChecked());
        again.performClick();
        // Rebinding the old view to position 0 must clear its box, since the adapter sets the tick
        // from the order on every bind.
        list.getAdapter().getView(0, first, list);
        assertTrue("the unticked order in the view that showed its tick", !tick.isChecked());
    }
}
