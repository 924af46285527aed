/*
 * Drives the resource-assignment hub under Robolectric for the NM, SX and JL builds, checking both
 * the requests it sends and the screens it opens. Each test writes the province into the app's
 * manifest metadata before any screen starts, then logs in and opens the hub or a related screen.
 * The base class's server keeps every request in server.received as an array whose second element
 * is the JSON envelope. The request and count helpers search those envelopes by
 * mobileParam.methodName, and listQuery depends on a list query having already been sent, so it is
 * called only after hub or a started list.
 */
package com.talrivex.res.asgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.activity.ResAsgn4NMActivity;
import com.talrivex.res.asgn.activity.ResConfirmActivity;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The jobs of rms_res_asgn that only the NM, SX and JL builds (manifest provinceCode) start. */
@RunWith(RobolectricTestRunner.class)
public class AsgnNmSxJlJobsTest extends WithBackendServer {

    /** The last request the server received for the method, or null. */
    private JSONObject request(String method) {
        // Walks the list backwards so the newest matching request wins; element 1 of each entry is
        // the envelope holding mobileParam and mobileBody.
        for (int i = server.received.size() - 1; i >= 0; i--) {
            JSONObject r = (JSONObject) server.received.get(i)[1];
            JSONObject param = r.getJSONObject("mobileParam");
            // Envelopes without a mobileParam are skipped rather than failing the search.
            if (param != null && method.equals(param.getString("methodName"))) {
                return r.getJSONObject("mobileBody");
            }
        }
        // Callers that chain on the result, such as listQuery, throw a NullPointerException if no
        // request of that method was sent.
        return null;
    }

    /**
     * Tests take a count before an action and wait for it to rise by one, which proves that
     * exactly one reload happened.
     */
    private int count(String method) {
        int n = 0;
        // Iterates while holding the list's monitor, so appends made under the same lock cannot
        // interleave with the loop.
        synchronized (server.received) {
            for (Object[] r : server.received) {
                JSONObject param = ((JSONObject) r[1]).getJSONObject("mobileParam");
                // Adds one only when the envelope has a mobileParam whose methodName equals the
                // method.
                n += param != null && method.equals(param.getString("methodName")) ? 1 : 0;
            }
        }
        return n;
    }

    /** Sets the build's province, logs in, opens the hub from the home menu and waits for its list. */
    private Activity hub(String province) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes provinceCode straight into the application's meta-data through the shadow package
        // manager, before login, so every screen started afterwards reads this province.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", province);
        Activity home = Screens.start(Screens.login());
        assertTrue(Screens.tap(home, "资源配置"));
        // Waits up to 2000 ms for the home screen to start the menu's intent.
        Intent menu = Screens.nextStarted(home, 2000);
        assertEquals("rms_res_asgn", menu.getAction());
        final Activity hub = Screens.start(menu);
        final ListView list = Screens.find(hub, "wo_list_view");
        // The adapter also counts a footer row (see the count of 5 for four orders), so more than
        // one row means at least one order arrived.
        assertTrue("the province's orders", Screens.waitFor(() -> list.getAdapter().getCount() > 1, 5000));
        return hub;
    }

    private JSONObject listQuery() {
        // The ResWorkItemListReq part of the most recent list query's body.
        return request("queryResWorkItemList").getJSONObject("ResWorkItemListReq");
    }

    private static String woTypes(JSONObject query) {
        // Joins each woType entry as workItemType/atomRsId with spaces: entries {1201,203} and
        // {1201,201} give "1201/203 1201/201", and an entry with no atomRsId prints "null", as in
        // "505/null".
        JSONArray types = query.getJSONObject("ResWorkItem").getJSONArray("woType");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            JSONObject t = types.getJSONObject(i);
            s.append(t.getString("workItemType")).append('/').append(t.getString("atomRsId")).append(' ');
        }
        // trim drops the trailing space left after the last entry.
        return s.toString().trim();
    }

    @Test
    public void nmHubAsksForItsAssignmentOrdersAndOpensTheNmAssignment() throws Exception {
        Activity hub = hub("NM");
        JSONObject query = listQuery();
        // NM asks for two entries of work item type 1201.
        assertEquals("1201/203 1201/201", woTypes(query));
        // NM sends the staff id here, while the SX test below expects the login name.
        assertEquals("10001", query.getJSONObject("OrderAccept").getString("staffId"));
        assertEquals("only the four assignment orders and the footer", 5, ((ListView) Screens.find(hub, "wo_list_view")).getAdapter().getCount());
        ((ListView) Screens.find(hub, "wo_list_view")).performItemClick(null, 0, 0);
        // The hub starts the assignment for result, so the intent is read from the shadow's
        // pending results.
        Intent next = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(ResAsgn4NMActivity.class.getName(), next.getComponent().getClassName());
        final Activity asgn = Screens.start(next);
        // The first order's splitter name appears once the assignment page has loaded that order's
        // resources.
        assertTrue(Screens.waitFor(() -> Screens.shows(asgn, "人民路3号OBD-01"), 5000));
    }

    @Test
    public void nmOrderWithoutResourcesOffersTheTerminalPickerForItsOwnOrder() throws Exception {
        Activity hub = hub("NM");
        ((ListView) Screens.find(hub, "wo_list_view")).performItemClick(null, 3, 0);
        final Activity asgn = Screens.start(shadowOf(hub).getNextStartedActivityForResult().intent);
        // A failed resource query raises a dialog instead of a filled page; the test waits for its
        // cancel button.
        assertTrue("the failed resource query offers the terminal", Screens.waitFor(() -> Screens.inDialog("取消") != null, 5000));
        Screens.inDialog("取消").performClick();
        // Cancelling the dialog starts the terminal picker for result, carrying this order's own
        // numbers rather than another row's.
        Intent picker = shadowOf(asgn).getNextStartedActivityForResult().intent;
        assertEquals("com.talrivex.ui.activity.NMTermUsedQryActivity", picker.getAction());
        assertTrue(picker.getBooleanExtra("isConfirmTerminal", false));
        assertEquals("SO1205", picker.getStringExtra("soNbr"));
        assertEquals("AC1205", picker.getStringExtra("acceptNbr"));
    }

    /** Taps the picker image of the page's select field, where the page binds its click. */
    private static void pick(Activity screen, int field) {
        // Reads the private rightImage field of the view with that id by reflection; it throws if
        // no such view or field exists.
        org.robolectric.util.ReflectionHelpers.<android.view.View>getField(screen.findViewById(field), "rightImage").performClick();
    }

    @Test
    public void nmAssignmentFieldsOpenTheirPickersAndTheMarkListsTheOrdersCodes() throws Exception {
        Activity hub = hub("NM");
        ListView list = Screens.find(hub, "wo_list_view");
        // Row 2 is an order without an ONT, so its page keeps the ONT fields.
        list.performItemClick(null, 2, 0);
        final Activity fresh = Screens.start(shadowOf(hub).getNextStartedActivityForResult().intent);
        // Waits for both the resAsgnQuery request and the shown field, since the field is only
        // laid out after the query's answer.
        assertTrue("an order without an ONT keeps the ONT fields", Screens.waitFor(() -> request("resAsgnQuery") != null
                && fresh.findViewById(40004521) != null && fresh.findViewById(40004521).isShown(), 5000));
        // Per the assertion message, the field at 40004516 refuses to open until a box is chosen
        // and only shows a toast.
        pick(fresh, 40004516);
        assertEquals("the splitter needs a box first", "请先选择光分纤盒设备", ShadowToast.getTextOfLatestToast());
        pick(fresh, 40004514);
        // The box field opens the general device query with the subtype the assertion expects.
        Intent box = shadowOf(fresh).getNextStartedActivityForResult().intent;
        assertEquals("com.talrivex.ui.activity.GeneralDeviceQueryActivity", box.getComponent().getClassName());
        assertEquals("20042", box.getStringExtra("deviceSubType"));
        pick(fresh, 40004521);
        // The field at 40004521 likewise refuses until a manufacturer is chosen.
        assertEquals("请先选择生产厂商", ShadowToast.getTextOfLatestToast());
        pick(fresh, 40004520);
        Intent factories = shadowOf(fresh).getNextStartedActivityForResult().intent;
        // The manufacturer field opens the query dialog for the ont_factory_select operation.
        assertEquals("com.talrivex.ui.activity.SVOQueryDialogActivity", factories.getAction());
        assertEquals("ont_factory_select", factories.getStringExtra("operationType"));

        // Row 0 is reopened on the same hub; the wait below requires woNbr WI1201, so the earlier
        // row-2 query cannot satisfy it.
        list.performItemClick(null, 0, 0);
        final Activity replaced = Screens.start(shadowOf(hub).getNextStartedActivityForResult().intent);
        // 签标 is among the buttons the answer to resAsgnQuery adds
        assertTrue(Screens.waitFor(() -> request("resAsgnQuery").getJSONObject("ResAsgnQueryReq").getJSONObject("ResourceInfo")
                .getString("woNbr").equals("WI1201") && Screens.shows(replaced, "签标"), 5000));
        assertTrue(Screens.tap(replaced, "签标"));
        // The mark screen is started with a plain startActivity, not for result.
        Intent mark = shadowOf(replaced).getNextStartedActivity();
        assertEquals("SO1201", mark.getStringExtra("soNbr"));
        final Activity codes = Screens.start(mark);
        // BC1203-9 belongs to another order, so the mark must show SO1201's codes only.
        assertTrue("the order's codes by level", Screens.waitFor(() -> Screens.shows(codes, "BC1201-1")
                && Screens.shows(codes, "BC1201-3") && !Screens.shows(codes, "BC1203-9"), 10000));
        ((android.widget.TextView) Screens.find(codes, "et_level2Obd")).setText("BC1201-2");
        assertTrue(Screens.tap(codes, "确定"));
        assertTrue(Screens.waitFor(codes::isFinishing, 5000));
        // Restarting the same intent reads the codes from the server again, proving BC1201-2 was
        // stored.
        final Activity again = Screens.start(mark);
        assertTrue("the signed code is listed again", Screens.waitFor(() -> Screens.shows(again, "BC1201-2")
                && Screens.shows(again, "BC1201-1"), 10000));
    }

    /** The mark puts each of the order's codes in its own level's field, whatever fields the order's rows carry. */
    @Test
    public void markPutsEachOfTheOrdersCodesInItsLevelsField() throws Exception {
        // The intent Screens.login returns is not started here; the mark screen is opened directly
        // below.
        Screens.login();
        // Every sobarcode row gets the same value "1" in all ten listed fields, so the mark's
        // placement cannot rely on any of them.
        for (Object row : server.collection("rms652MosService.sobarcode")) {
            for (String field : new String[]{"deviceId", "deviceName", "portId", "portName", "state", "staffId",
                    "staffName", "createDate", "areaId", "localNetId"}) {
                ((JSONObject) row).put(field, "1");
            }
        }
        final Activity codes = Screens.start(new Intent("com.talrivex.ui.activity.MarkActivity").putExtra("soNbr", "SO1201"));
        final android.widget.TextView odp = Screens.find(codes, "et_odp");
        // The ODP field is filled last among the checked fields, so once it holds BC1201-3 the
        // level-1 field can be read without waiting.
        assertTrue(Screens.waitFor(() -> "BC1201-3".equals(odp.getText().toString()), 8000));
        assertEquals("BC1201-1", ((android.widget.TextView) Screens.find(codes, "et_level1Obd")).getText().toString());
    }

    @Test
    public void nmAssignmentOfABoxItsSplitterAndConnectorIsSentAndFoundAgain() throws Exception {
        Activity hub = hub("NM");
        ((ListView) Screens.find(hub, "wo_list_view")).performItemClick(null, 0, 0);
        final Activity asgn = Screens.start(shadowOf(hub).getNextStartedActivityForResult().intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(asgn, "人民路3号OBD-01"), 5000));
        pick(asgn, 40004514);
        // Instead of running the box picker, its result is fed back with request code 1 and the
        // chosen box's name and id.
        shadowOf(asgn).receiveResult(shadowOf(asgn).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("gfdevicename", "城区ODP-01").putExtra("gfdeviceid", "5100001"));
        pick(asgn, 40004515);
        // The connector result uses request code 2; choosing it makes the page query the splitter
        // and port behind that connector.
        shadowOf(asgn).receiveResult(shadowOf(asgn).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("connector_name", "ODP-01/03").putExtra("connector_id", "5200003"));
        assertTrue("the splitter and connector behind ODP-01/03", Screens.waitFor(() -> Screens.shows(asgn, "人民路3号OBD-02")
                && Screens.shows(asgn, "端子01"), 5000));
        // The connector id just returned is the one queryOddAndConn asks about.
        assertEquals("5200003", request("queryOddAndConn").getJSONObject("OddAndConnReq").getString("gfConnId"));
        pick(asgn, 40004516);
        Intent open = shadowOf(asgn).getNextStartedActivityForResult().intent;
        // The picker runs from a copy, while the original intent is handed back to receiveResult
        // to match the pending request.
        final Activity splitters = Screens.start(new Intent(open));
        assertTrue("the box's splitters", Screens.waitFor(() -> Screens.shows(splitters, "人民路3号OBD-01")
                && Screens.shows(splitters, "人民路3号OBD-02"), 5000));
        // Splitters of another box must not be listed for this one.
        assertTrue(!Screens.shows(splitters, "人民路1号OBD-01"));
        assertTrue(Screens.tap(splitters, "人民路3号OBD-02"));
        assertTrue("the picked splitter's details come back", Screens.waitFor(splitters::isFinishing, 5000));
        // The splitter page's own result code and data go back to the assignment page as its
        // picker result.
        shadowOf(asgn).receiveResult(open, shadowOf(splitters).getResultCode(), shadowOf(splitters).getResultIntent());
        pick(asgn, 40004517);
        open = shadowOf(asgn).getNextStartedActivityForResult().intent;
        final Activity connectors = Screens.start(new Intent(open));
        // A module is chosen before its connector because the connector grid depends on the chosen
        // module.
        assertTrue(AsgnJobsTest.tapRow(Screens.find(connectors, "gridmodule"), "1号分光模块"));
        assertTrue(AsgnJobsTest.tapRow(Screens.find(connectors, "gridconnector"), "端子02"));
        shadowOf(asgn).receiveResult(open, shadowOf(connectors).getResultCode(), shadowOf(connectors).getResultIntent());
        // Submitting sends resAsgn, and the test waits for the success dialog before reading the
        // request.
        assertTrue(Screens.tap(asgn, "回单"));
        assertTrue(Screens.waitFor(() -> Screens.inDialog("回单成功!") != null, 5000));
        JSONObject sent = request("resAsgn").getJSONObject("ResAsgnReq").getJSONObject("ResourceInfo");
        // Traces each id: WI1201 from the order, 5100001 from the box result, 5200003 from the
        // connector result, and OBD32 with C3202 from the splitter and port picked on the pages.
        assertEquals("WI1201 5100001 5200003 OBD32 C3202", sent.getString("woNbr") + " " + sent.getString("gfDeviceId") + " "
                + sent.getString("gfConnectorId") + " " + sent.getString("obdId") + " " + sent.getString("obdConnectorId"));
        // Reopening a copy of the page's intent must show the kept names and no longer the
        // splitter the order first had.
        final Activity again = Screens.start(new Intent(asgn.getIntent()));
        assertTrue("the order's kept assignment, names and all", Screens.waitFor(() -> Screens.shows(again, "城区ODP-01")
                && Screens.shows(again, "ODP-01/03") && Screens.shows(again, "人民路3号OBD-02") && Screens.shows(again, "端子02")
                && !Screens.shows(again, "人民路3号OBD-01"), 5000));
    }

    @Test
    public void nmSwipeMenuBooksAnAppointmentForTheRowsOrder() throws Exception {
        Activity hub = hub("NM");
        ListView list = Screens.find(hub, "wo_list_view");
        // Builds row 0's view from the adapter so its swipe menu can be opened without a real
        // swipe.
        SwipeMenuLayout row = (SwipeMenuLayout) list.getAdapter().getView(0, null, list);
        row.openMenu();
        // The first menu item of an NM row books an appointment.
        row.getMenuView().getChildAt(0).performClick();
        Intent contact = Screens.nextStarted(hub, 2000);
        assertEquals("com.talrivex.res.asgn.activity.ContactActivity", contact.getAction());
        assertEquals("SO1201", contact.getStringExtra("soNbr"));
        final Activity booking = Screens.start(contact);
        assertTrue(Screens.shows(booking, "装机预约"));
        assertTrue(Screens.tap(booking, "确认"));
        // Confirming without a time shows a toast and, as the next assertion checks, sends no
        // phoneBooking request.
        assertEquals("请补全预约时间", ShadowToast.getTextOfLatestToast());
        assertNull("no booking without a time", request("phoneBooking"));
    }

    @Test
    public void sxHubAsksByLoginNameAndReloadsWhateverTheConfirmScreenReturns() throws Exception {
        Activity hub = hub("SX");
        JSONObject query = listQuery();
        // SX asks for three types; the last entry has no atomRsId.
        assertEquals("502/301 503/301 505/null", woTypes(query));
        assertEquals("the SX build queries by login name", "fieldstaff",
                query.getJSONObject("OrderAccept").getString("staffId"));
        ((ListView) Screens.find(hub, "wo_list_view")).performItemClick(null, 1, 0);
        // The full IntentForResult is kept so its intent can be handed back to the hub.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(ResConfirmActivity.class.getName(), open.intent.getComponent().getClassName());
        Screens.start(open.intent);
        // Waiting for the confirm screen's own query first means the count below starts from a
        // settled number.
        assertTrue(Screens.waitFor(() -> request("initQuiklyAccept") != null, 5000));
        final int lists = count("queryResWorkItemList");
        // A cancelled result with no data must still trigger exactly one more list query.
        shadowOf(hub).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertTrue("a cancelled confirm still reloads the list", Screens.waitFor(
                () -> count("queryResWorkItemList") == lists + 1, 5000));
    }

    @Test
    public void jlHubAsksForWorkItemDetailsOpensOneAndUnlocksOnlyLockedOnes() throws Exception {
        Activity hub = hub("JL");
        // JL asks for the single 501/301 type.
        assertEquals("501/301", woTypes(listQuery()));
        ListView list = Screens.find(hub, "wo_list_view");
        SwipeMenuLayout row = (SwipeMenuLayout) list.getAdapter().getView(0, null, list);
        row.openMenu();
        // The first swipe item of a JL row unlocks, but this order is not locked, so only a toast
        // appears.
        row.getMenuView().getChildAt(0).performClick();
        assertEquals("该工单未锁定！", ShadowToast.getTextOfLatestToast());
        assertNull("an unlocked order is not sent", request("unLockResWorkItem"));
        // A JL row opens the work item detail instead of an assignment page.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals("com.talrivex.res.asgn.activity.ResWorkItemDetailActivity", next.getComponent().getClassName());
    }

    @Test
    public void jlClaimPageSearchesItsConfirmOrdersByNumberOrOrderNumber() throws Exception {
        final Activity hub = hub("JL");
        ((com.talrivex.res.asgn.activity.WorkOrderActivity) hub).setPageViewCurrentItem(1);
        // the claim page asks for its orders when it is made, beside the work list: its answer is in first
        final ListView claims = Screens.find(hub, "fetch_wo_list");
        // The claim list's answer must be in before searching, or it could overwrite the search's
        // results.
        assertTrue(Screens.waitFor(() -> claims.getAdapter().getCount() > 1, 5000));
        com.talrivex.ui.view.EditSearchView search = Screens.find(hub, "search_view");
        search.setText("04711000501");
        // Clicks the child view with that id inside the search view to run the search.
        search.findViewById(0x02000010).performClick();
        // each search's answer is in before the next search, which an answer still on its way would fill
        assertTrue(Screens.waitFor(() -> "04711000501".equals(listQuery().getJSONObject("ResWorkItem").getString("accNbr"))
                && claims.getAdapter().getCount() > 1, 5000));
        JSONObject item = listQuery().getJSONObject("ResWorkItem");
        // Claim searches are marked with operWoType resConfirm and keep the JL type.
        assertEquals("resConfirm", item.getString("operWoType"));
        assertEquals("501/301", woTypes(listQuery()));
        assertNull("JL sends no queryType", item.get("queryType"));
        // The query button switches the search to order numbers, whose label then shows.
        Screens.find(hub, "btn_search_query").performClick();
        assertTrue(Screens.shows(hub, "订单号"));
        search.setText("SO501");
        search.findViewById(0x02000010).performClick();
        assertTrue(Screens.waitFor(() -> "SO501".equals(listQuery().getJSONObject("ResWorkItem").getString("soNbr"))
                && claims.getAdapter().getCount() > 1, 5000));
        // An order-number search sends soNbr and drops the accNbr of the earlier search.
        assertNull(listQuery().getJSONObject("ResWorkItem").get("accNbr"));
        search.setText("SO999");
        search.findViewById(0x02000010).performClick();
        // The wait's result is not asserted; the count check below decides the test.
        Screens.waitFor(() -> "SO999".equals(listQuery()
                .getJSONObject("ResWorkItem").getString("soNbr")) && claims.getAdapter().getCount() <= 1, 5000);
        // A count of exactly one is the footer alone.
        assertEquals("an order number no order has lists nothing", 1, claims.getAdapter().getCount());
    }

    /** A claim search that finds nothing ends only the claim page's paging: the end of the work list still asks for its next page. */
    @Test
    public void jlWorkListLoadsItsNextPageAfterAClaimSearchFoundNothing() throws Exception {
        final Activity hub = hub("JL");
        ((com.talrivex.res.asgn.activity.WorkOrderActivity) hub).setPageViewCurrentItem(1);
        final ListView claims = Screens.find(hub, "fetch_wo_list");
        assertTrue(Screens.waitFor(() -> claims.getAdapter().getCount() > 1, 5000));
        com.talrivex.ui.view.EditSearchView search = Screens.find(hub, "search_view");
        search.setText("04711000999");
        search.findViewById(0x02000010).performClick();
        // A number with no orders leaves the claim list with only its footer.
        assertTrue(Screens.waitFor(() -> "04711000999".equals(listQuery().getJSONObject("ResWorkItem").getString("accNbr"))
                && claims.getAdapter().getCount() == 1, 5000));
        ((com.talrivex.res.asgn.activity.WorkOrderActivity) hub).setPageViewCurrentItem(0);
        final ListView list = Screens.find(hub, "wo_list_view");
        final int lists = count("queryResWorkItemList");
        // the work list, its rows all shown, comes to rest at its end
        ((com.talrivex.ui.layout.widget.ListView4C) list).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(Screens.waitFor(() -> count("queryResWorkItemList") == lists + 1, 5000));
        // The request after the first page asks for page 2, showing the claim search did not stop
        // the work list's paging.
        assertEquals(2, listQuery().getJSONObject("PageInfo").getIntValue("pageNo"));
    }

    @Test
    public void jlClaimPageCalcTabListsTheCalcOrdersAndOpensTheResourceCalc() throws Exception {
        final Activity hub = hub("JL");
        ((com.talrivex.res.asgn.activity.WorkOrderActivity) hub).setPageViewCurrentItem(1);
        // the claim page asks for its orders when it is made, beside the work list: its answer is in first
        final ListView claims = Screens.find(hub, "fetch_wo_list");
        assertTrue(Screens.waitFor(() -> claims.getAdapter().getCount() > 1, 5000));
        assertTrue(Screens.tap(hub, "测算"));
        // The calc tab sends type 201 with a comma-joined atomRsId, so woTypes prints
        // "201/1202,1203".
        assertTrue(Screens.waitFor(() -> "201/1202,1203".equals(woTypes(listQuery())) && Screens.shows(claims, "SO1202"), 5000));
        assertEquals("the calc order alone and the footer", 2, claims.getAdapter().getCount());
        claims.performItemClick(null, 0, 0);
        assertEquals("com.talrivex.res.asgn.activity.WoResCalcActivity",
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void nmClaimPageTabsOnlySayThatOrdersAreAlreadyDispatched() throws Exception {
        final Activity hub = hub("NM");
        ((com.talrivex.res.asgn.activity.WorkOrderActivity) hub).setPageViewCurrentItem(1);
        final int lists = count("queryResWorkItemList");
        android.view.View page = Screens.find(hub, "fetch_wo_list");
        android.view.ViewGroup root = (android.view.ViewGroup) page.getRootView();
        // The tab id is resolved by name at run time, since both pages' tabs share it and
        // findViewById would return only the first.
        int broad = RuntimeEnvironment.getApplication().getResources().getIdentifier("broad", "id",
                RuntimeEnvironment.getApplication().getPackageName());
        java.util.ArrayList<android.view.View> tabs = new java.util.ArrayList<>();
        // Walks the whole window from the root so both pages' tabs are found.
        collect(root, broad, tabs);
        assertEquals("the work list's and the claim page's broadband tabs", 2, tabs.size());
        // Index 1 is the claim page's tab, relying on collect visiting the work list's tab first.
        tabs.get(1).performClick();
        assertEquals("工单均已派单到人，无需领取!", ShadowToast.getTextOfLatestToast());
        // Unchanged list counts show the tab only shows a toast.
        assertEquals("nothing is queried", lists, count("queryResWorkItemList"));
    }

    /** The terminal-pickup menu code opens the same hub, asking only for pickups. */
    @Test
    public void sxTerminalPickupCodeListsOnlyPickupsAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "SX");
        Screens.start(Screens.login());
        // The terminal-pickup action is started directly instead of through the home menu.
        final Activity hub = Screens.start(new Intent("rms_res_terminal_receive"));
        final ListView list = Screens.find(hub, "wo_list_view");
        // Exactly two rows means one pickup order plus the footer.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        assertEquals("504/301", woTypes(listQuery()));
        assertEquals("fieldstaff", listQuery().getJSONObject("OrderAccept").getString("staffId"));
        // The pickup layout shows the ter view and hides the order view.
        assertTrue(Screens.find(hub, "ter").isShown());
        assertTrue(!Screens.find(hub, "order").isShown());
        list.performItemClick(null, 0, 0);
        assertEquals("com.talrivex.res.asgn.activity.TerminalReceiveActivity",
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The SX correction orders: each page lists its own orders, and a pending row shows that order, read-only. */
    @Test
    public void sxUpdateOrdersListPendingAndProcessedAndARowShowsItsOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "SX");
        Activity home = Screens.start(Screens.login("woclerk", "Wo#2026"));
        assertTrue(Screens.tap(home, "修正单列表"));
        final Activity screen = Screens.start(Screens.nextStarted(home, 2000));
        // The children of the view with that id are the two pages, each with its own list.
        android.view.ViewGroup pages = (android.view.ViewGroup) screen.findViewById(33554437);
        // Both pages' lists share the id lv, so each is found within its own page.
        int lv = app.getResources().getIdentifier("lv", "id", app.getPackageName());
        final ListView pending = pages.getChildAt(0).findViewById(lv);
        final ListView processed = pages.getChildAt(1).findViewById(lv);
        // Footers are subtracted, so the counts are the orders alone: two pending and one
        // processed.
        assertTrue(Screens.waitFor(() -> pending.getCount() - pending.getFooterViewsCount() == 2
                && processed.getCount() - processed.getFooterViewsCount() == 1, 5000));
        // The correction-order query sends the login name as applicantNbr.
        assertEquals("woclerk", request("qryResUpdateOrders").getJSONObject("qryResUpdateOrderREQ").getString("applicantNbr"));
        assertTrue(Screens.shows(screen, "处理结果： 已修正") && Screens.shows(screen, "设备名称： OBD-8"));
        // Clicks the second pending row; the detail must carry that row's device id.
        pending.performItemClick(null, 1, 1);
        Intent open = Screens.nextStarted(screen, 2000);
        assertEquals("com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity", open.getAction());
        assertEquals("D8", open.getStringExtra("deviceId"));
        final Activity detail = Screens.start(open);
        assertTrue(Screens.shows(detail, "修正工单详情"));
        assertTrue(Screens.shows(detail, "设备位置偏移") && Screens.shows(detail, "2026-12-14 16:05:00"));
        // The detail opens in show mode, so its commit button stays hidden.
        assertTrue("no commit in show mode", !Screens.find(detail, "btn_commit").isShown());
    }

    /**
     * Depth-first, pre-order: a matching view is added before its children, and children are
     * visited in index order, so found follows the layout's order.
     */
    private static void collect(android.view.View view, int id, java.util.List<android.view.View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
