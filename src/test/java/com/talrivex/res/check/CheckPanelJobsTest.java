/*
 * Drives the resource-check screens for panels, modules, connectors, shelves, cards, ports and
 * racks under Robolectric, against the backend server the base class holds as `server`. Each test
 * starts a screen from an intent, waits for its lists to fill from the server's answers, ticks
 * rows and taps buttons by their text, then checks the intent handed to the next screen, the
 * latest toast, or the request body the server recorded. Robolectric only records the screens an
 * activity starts, so tests start the next screen from the recorded intent themselves and feed
 * answers back with receiveResult. Helper methods walk the same click paths a user would,
 * asserting along the way, and logIn runs before each test.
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
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.EditSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The panel, port, connector and rack screens of the resource check. */
@RunWith(RobolectricTestRunner.class)
public class CheckPanelJobsTest extends WithBackendServer {

    /**
     * Runs before each test: the server code goes into the app's manifest meta data through
     * Robolectric's mutable package info before Screens.login is called, so login and every later
     * screen already see it. Tests that also set provinceCode do the same at their start, before
     * their first screen.
     */
    @Before
    public void logIn() throws Exception {
        // the panel footers of the 9.0 server
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("serverCode", "9.0");
        assertNotNull(Screens.login());
    }

    /** Waits until the list shows the text in one of its rows. */
    private static boolean listShows(AbsListView list, String text) throws Exception {
        // The adapter check comes first because rowWith reads getAdapter().getCount() with no null
        // check and would throw while the list has no adapter yet.
        return Screens.waitFor(() -> list.getAdapter() != null && rowWith(list, text) >= 0, 5000);
    }

    /** The position of the first row showing the text, or -1. */
    private static int rowWith(AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convert view, so the text search sees what the
            // adapter shows for its current data, not a recycled row.
            if (Screens.shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        // Callers test the result with >= 0 or < 0, so -1 is their not-found case; when several
        // rows show the text, the lowest position is returned.
        return -1;
    }

    /** Ticks the check box of the n-th row, as a user does to select it. */
    private static void tick(AbsListView list, int n) {
        View row = list.getAdapter().getView(n, null, list);
        // The check box id is looked up by its resource name at run time in the app's own package,
        // and the click goes through the box's own listener, so later button taps on the screen
        // see the row as selected.
        row.findViewById(row.getResources().getIdentifier("left_cb", "id", row.getContext().getPackageName())).performClick();
    }

    /** Clicks the view and returns the intent of the picker it starts for a result. */
    private static Intent picker(Activity activity, View view) {
        // Robolectric queues every activity started for a result; this loop, with an empty body,
        // pops them all so the read after the click returns the intent that click started and not
        // one left from earlier taps.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        view.performClick();
        // If the click starts nothing, the call returns null and reading .intent throws, failing
        // the test here.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The connector panel of module 1 of the ODF 7003, as a tap on the module in the device's panel opens it. */
    private Activity modulePanel() throws Exception {
        final Activity device = Screens.start(new Intent("com.talrivex.res.check.activity.DevicePanel4BigResActivity")
                .putExtra("deviceId", "7003").putExtra("resSpecId", "201201"));
        final ListView modules = Screens.find(device, "device_port_big_res_list");
        // The click comes only once the first row, module 1, is listed.
        assertTrue(listShows(modules, "1号盘"));
        // performItemClick with a null view, position 0 and id 0 calls the list's item click
        // listener as a tap on the first row would.
        modules.performItemClick(null, 0, 0);
        // The returned intent is only recorded, so the module screen is started from it explicitly
        // at the end.
        Intent module = Screens.nextStarted(device, 2000);
        // The module id is the device id with the suffix M1, while the device's own id and spec
        // ride along under the names ending in Dev.
        assertEquals("7003-M1", module.getStringExtra("deviceId"));
        assertEquals("7003", module.getStringExtra("deviceIdDev"));
        assertEquals("201201", module.getStringExtra("resSpecIdDev"));
        return Screens.start(module);
    }

    @Test
    public void modulePanelListsConnectorsAndOpensTheirEditScreens() throws Exception {
        final Activity panel = modulePanel();
        assertTrue(Screens.shows(panel, "端子信息"));
        final ListView rows = Screens.find(panel, "device_port_big_res_list");
        // The second row is read only after connector 02 is listed, since getView(1) below would
        // fail on a shorter list.
        assertTrue(listShows(rows, "1号盘/02"));
        // In this data the second connector is the occupied one, and its row shows that status.
        assertTrue(Screens.shows(rows.getAdapter().getView(1, null, rows), "占用"));

        // With no row ticked the edit button only shows a toast; after row 1 is ticked the same
        // tap opens the edit screen.
        assertTrue(Screens.tap(panel, "编辑"));
        assertEquals("请先选择端子!", ShadowToast.getTextOfLatestToast());
        tick(rows, 1);
        assertTrue(Screens.tap(panel, "编辑"));
        Intent edit = Screens.nextStarted(panel, 2000);
        assertEquals("com.talrivex.res.check.activity.ModifyConnectorActivity", edit.getAction());
        // Row 1 maps to connector number 2: the connector id is the module id followed by the
        // 1-based number, 7003-M1 plus 2. The device id 7003 is passed too, not the module id.
        assertEquals("7003-M1-2", edit.getStringExtra("connectorId"));
        assertEquals("7003", edit.getStringExtra("deviceId"));

        // The add button needs no ticked row.
        assertTrue(Screens.tap(panel, "加盘"));
        Intent add = Screens.nextStarted(panel, 2000);
        assertEquals("com.talrivex.res.check.activity.ConnectorAddBathActivity", add.getAction());
        // vStartNo is the number a new batch starts after: the batch add test below gets 3 here
        // and sends a start of 4, and after connectors 4 to 9 are added this value reads 9.
        assertEquals("3", add.getStringExtra("vStartNo"));

        // The drawing opens for the module itself, with the module's id under deviceId.
        assertTrue(Screens.tap(panel, "图形化"));
        Intent drawing = Screens.nextStarted(panel, 2000);
        assertEquals("com.talrivex.res.check.activity.DevPanelGraphingActivity", drawing.getAction());
        assertEquals("7003-M1", drawing.getStringExtra("deviceId"));
    }

    @Test
    public void panelDrawingOpensTheModuleDrawingWhoseConnectorIsEdited() throws Exception {
        // The drawing screen is started straight for device 7003, so its grid lists that device's
        // modules, one per cell.
        final Activity drawing = Screens.start(new Intent("com.talrivex.res.check.activity.DevPanelGraphingActivity")
                .putExtra("deviceId", "7003").putExtra("resSpecId", "201201"));
        final GridView panels = Screens.find(drawing, "device_gridview_panel");
        assertTrue(listShows(panels, "1号盘"));
        // The first cell, module 1, hands its id as deviceId and the device id as deviceIdDev, the
        // same extras the list panel passes.
        panels.performItemClick(null, 0, 0);
        Intent detail = Screens.nextStarted(drawing, 2000);
        assertEquals("com.talrivex.res.check.activity.DevicePanelDetailActivity", detail.getAction());
        assertEquals("7003-M1", detail.getStringExtra("deviceId"));
        assertEquals("7003", detail.getStringExtra("deviceIdDev"));
        final Activity module = Screens.start(detail);
        assertTrue(Screens.shows(module, "端子面板图"));
        final GridView connectors = Screens.find(module, "device_gridview_panel");
        assertTrue(listShows(connectors, "03"));
        // The long-click listener is called directly with position 2, the third cell labelled 03;
        // the edit screen gets connector 7003-M1-3, the module id plus number 3.
        connectors.getOnItemLongClickListener().onItemLongClick(connectors, null, 2, 2);
        Intent edit = Screens.nextStarted(module, 2000);
        assertEquals("com.talrivex.res.check.activity.ModifyConnectorActivity", edit.getAction());
        assertEquals("7003-M1-3", edit.getStringExtra("connectorId"));
    }

    @Test
    public void connectorEditSavesTheChosenBusinessStatus() throws Exception {
        // The edit screen gets device, spec, module and connector ids plus the shown name; the
        // connector's data then load from the server, which the wait on the text FC signals.
        final Activity edit = Screens.start(new Intent("com.talrivex.res.check.activity.ModifyConnectorActivity")
                .putExtra("deviceId", "7003").putExtra("resSpecId", "201201").putExtra("moduleId", "7003-M1")
                .putExtra("connectorId", "7003-M1-1").putExtra("connectorName", "1号盘/01"));
        assertTrue(Screens.waitFor(() -> Screens.shows(edit, "FC"), 5000));
        // Before the change the free status is shown.
        assertTrue(Screens.shows(edit, "空闲"));
        // The picker is started by clicking the first EditText inside the busi_sts view; its
        // intent names busiSts as the field the answer fills.
        Intent pick = picker(edit, Screens.first(Screens.find(edit, "connector_busi_sts"), EditText.class));
        assertEquals("busiSts", pick.getStringExtra("valueNodeName"));
        // The picker's answer is fed back by hand: RESULT_OK with the chosen status name and its
        // code 30.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("busiStsName", "预占").putExtra("busiSts", "30"));
        // Saving finishes the screen with result code 999 rather than RESULT_OK.
        assertTrue(Screens.tap(edit, "保存"));
        assertTrue(Screens.waitFor(edit::isFinishing, 5000));
        assertEquals(999, shadowOf(edit).getResultCode());
        // The generalConnectorSave body wraps the connector in connectorForJson; it keeps the
        // connector id, takes the picked code 30 and carries connectorType 2.
        JSONObject saved = Screens.lastBody(server, "generalConnectorSave").getJSONObject("connectorForJson");
        assertEquals("7003-M1-1", saved.getString("connectorId"));
        assertEquals("30", saved.getString("busiSts"));
        assertEquals("2", saved.getString("connectorType"));
        // opened again, the connector holds its new status
        final Activity again = Screens.start(edit.getIntent());
        // The second screen starts from the first one's own intent, so it asks the server for the
        // same connector, and what it shows comes from what the save stored.
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "FC"), 5000));
        // getValue on the spinner gives the stored code 30, while the shown text is the status
        // name.
        assertEquals("30", ((com.talrivex.ui.view.SpinnerSelectView) Screens.find(again, "connector_busi_sts")).getValue());
        assertTrue(Screens.shows(again, "预占"));
    }

    @Test
    public void connectorBatchAddSendsTheModuleAndItsStartNumber() throws Exception {
        // The batch-add screen gets the module's layout, 1 row by 3 columns, and vStartNo 3, the
        // extras the panel's add button hands over.
        final Activity add = Screens.start(new Intent("com.talrivex.res.check.activity.ConnectorAddBathActivity")
                .putExtra("deviceId", "7003").putExtra("resSpecId", "201201").putExtra("moduleId", "7003-M1")
                .putExtra("moduleName", "1号盘").putExtra("rowNum", "1").putExtra("colNum", "3")
                .putExtra("discLayout", "1").putExtra("vStartNo", "3"));
        assertTrue(Screens.shows(add, "端子加盘"));
        assertTrue(Screens.shows(add, "1号盘"));
        // Only the row count changes, from 1 to 2; with 3 columns that makes 2 × 3 = 6 connectors.
        Screens.first(add.getWindow().getDecorView().findViewWithTag("connectorRowNum"), EditText.class).setText("2");
        assertTrue(Screens.tap(add, "保存"));
        assertTrue(Screens.waitFor(add::isFinishing, 5000));
        assertEquals(999, shadowOf(add).getResultCode());
        JSONObject sent = Screens.lastBody(server, "connectorAddBath").getJSONObject("connectorAddBathReq");
        assertEquals("7003-M1", sent.getString("moduleId"));
        // The sent start number is vStartNo plus one, 3 + 1 = 4, with the column and row counts
        // sent as strings 3 and 2.
        assertEquals("4", sent.getString("connectorStartNo"));
        assertEquals("3", sent.getString("connectorColNum"));
        assertEquals("2", sent.getString("connectorRowNum"));
        // the module now lists the six connectors added, and a next batch would start after them
        final Activity panel = modulePanel();
        // Six connectors from 4 are numbered 4 to 9, so the last one listed is 1号盘/09.
        assertTrue(listShows(Screens.find(panel, "device_port_big_res_list"), "1号盘/09"));
        assertTrue(Screens.tap(panel, "加盘"));
        // The add button now hands vStartNo 9, the highest number, so a further batch would start
        // at 10.
        assertEquals("9", Screens.nextStarted(panel, 2000).getStringExtra("vStartNo"));
    }

    /** The shelves of rack 7001-R1, as its rack panel lists them. */
    private Activity shelves() throws Exception {
        // The shelf list is a rack panel for rack 7001-R1 of device 7001, with loadType case; the
        // rack's name travels along and the shelf screens show it.
        final Activity shelves = Screens.start(new Intent("com.talrivex.res.check.activity.DevicePanelInfoActivity")
                .putExtra("id", "7001-R1").putExtra("rackId", "7001-R1").putExtra("rackName", "1号机架")
                .putExtra("deviceId", "7001").putExtra("loadType", "case").putExtra("devComposeTemplate", "RSCP"));
        // Shelf 2 is the list's second row, the one cards clicks at position 1.
        assertTrue(listShows(Screens.find(shelves, "lv"), "2号机框"));
        return shelves;
    }

    /** The cards of shelf 2, opened by a tap on the shelf. */
    private Activity cards() throws Exception {
        Activity shelves = shelves();
        ListView rows = Screens.find(shelves, "lv");
        // Position 1 and id 1 stand for the second row, shelf 2; the intent it starts is read back
        // and started so the card list opens.
        rows.performItemClick(null, 1, 1);
        final Activity cards = Screens.start(Screens.nextStarted(shelves, 2000));
        assertTrue(listShows(Screens.find(cards, "lv"), "GPON板卡01"));
        return cards;
    }

    /** The ports of card GPON板卡01, opened by a tap on the card. */
    private Activity ports() throws Exception {
        Activity cards = cards();
        ((ListView) Screens.find(cards, "lv")).performItemClick(null, 0, 0);
        // Clicking card 0 starts a screen whose intent asks for loadType port, checked before it
        // is started.
        Intent next = Screens.nextStarted(cards, 2000);
        assertEquals("port", next.getStringExtra("loadType"));
        final Activity ports = Screens.start(next);
        assertTrue(listShows(Screens.find(ports, "lv"), "PON-2"));
        return ports;
    }

    @Test
    public void shelfIsShownThenEditedAndSaved() throws Exception {
        Activity shelves = shelves();
        // Viewing needs a ticked shelf: the first tap only shows a toast, and after row 1 is
        // ticked the same tap starts the shelf screen.
        assertTrue(Screens.tap(shelves, "查看机框"));
        assertEquals("请先选择需要查看的机框！", ShadowToast.getTextOfLatestToast());
        tick(Screens.find(shelves, "lv"), 1);
        assertTrue(Screens.tap(shelves, "查看机框"));
        final Activity shelf = Screens.start(Screens.nextStarted(shelves, 2000));
        assertTrue(Screens.shows(shelf, "机框信息"));
        // The rack's name shows only after the shelf detail has loaded, so the wait comes before
        // the other checks.
        assertTrue(Screens.waitFor(() -> Screens.shows(shelf, "1号机架"), 5000));
        assertTrue(Screens.shows(shelf, "2号机框"));
        assertTrue(Screens.tap(shelf, "编辑"));
        Screens.first(shelf.getWindow().getDecorView().findViewWithTag("name"), EditText.class).setText("2号机框(上)");
        assertTrue(Screens.tap(shelf, "保存"));
        // Saving in show mode keeps the screen open and reports by toast, unlike the add case
        // below which finishes the screen.
        assertTrue(Screens.waitFor(() -> "机框保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // addShelf serves editing too: here ShelfReq carries the existing shelf id 7001-S2 and the
        // typed text under code.
        JSONObject saved = Screens.lastBody(server, "addShelf").getJSONObject("ShelfReq");
        assertEquals("7001-S2", saved.getString("shelfId"));
        assertEquals("2号机框(上)", saved.getString("code"));
        // After the save the edit button is shown again.
        assertTrue(Screens.shows(shelf, "编辑"));
    }

    @Test
    public void shelfIsAddedToTheRack() throws Exception {
        Activity shelves = shelves();
        assertTrue(Screens.tap(shelves, "增加机框"));
        Intent add = Screens.nextStarted(shelves, 2000);
        // The add button passes action add, and the new shelf screen shows the name of the rack it
        // was opened for.
        assertEquals("add", add.getStringExtra("action"));
        final Activity shelf = Screens.start(add);
        assertTrue(Screens.shows(shelf, "增加机框"));
        assertTrue(Screens.shows(shelf, "1号机架"));
        Screens.first(shelf.getWindow().getDecorView().findViewWithTag("name"), EditText.class).setText("3号机框");
        assertTrue(Screens.tap(shelf, "保存"));
        assertTrue(Screens.waitFor(shelf::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(shelf).getResultCode());
        // The new shelf carries the rack id 7001-R1 and the typed name under name.
        JSONObject saved = Screens.lastBody(server, "addShelf").getJSONObject("ShelfReq");
        assertEquals("7001-R1", saved.getString("rackId"));
        assertEquals("3号机框", saved.getString("name"));
    }

    @Test
    public void cardIsShownFromTheShelfCardList() throws Exception {
        Activity cards = cards();
        // Card row 0 is ticked, then the view button opens that card's screen, which loads GPON-01
        // from the server.
        tick(Screens.find(cards, "lv"), 0);
        assertTrue(Screens.tap(cards, "查看板卡"));
        final Activity card = Screens.start(Screens.nextStarted(cards, 2000));
        assertTrue(Screens.shows(card, "板卡信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(card, "GPON-01"), 5000));
        assertTrue(Screens.shows(card, "2号机框"));
    }

    @Test
    public void portIsShownFromTheCardPortList() throws Exception {
        Activity ports = ports();
        tick(Screens.find(ports, "lv"), 0);
        assertTrue(Screens.tap(ports, "查看"));
        Intent detail = Screens.nextStarted(ports, 2000);
        // Ticked row 0 is port 7001-P1, passed under id.
        assertEquals("7001-P1", detail.getStringExtra("id"));
        final Activity port = Screens.start(detail);
        assertTrue(Screens.shows(port, "端口信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(port, "GPON板卡01"), 5000));
        assertTrue(Screens.shows(port, "PON-1"));
    }

    @Test
    public void portsAreModifiedTogether() throws Exception {
        Activity ports = ports();
        ListView rows = Screens.find(ports, "lv");
        // Two ticks select ports 0 and 1 together.
        tick(rows, 0);
        tick(rows, 1);
        // only one port at a time is shown
        assertTrue(Screens.tap(ports, "查看"));
        assertEquals("选择端口数大于1，无法进行修改！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.tap(ports, "编辑"));
        Intent modify = Screens.nextStarted(ports, 2000);
        // The ticked ports go as one comma-joined string in row order, 7001-P1 then 7001-P2.
        assertEquals("7001-P1,7001-P2", modify.getStringExtra("portIds"));
        // The batch screen starts from a copy of the recorded intent; the original, modify, is
        // what receiveResult hands back to the port list at the end.
        final Activity batch = Screens.start(new Intent(modify));
        assertTrue(Screens.shows(batch, "端口批量修改"));
        // each picker lists its own dictionary: the port's maintenance states, its business states
        Intent maintain = picker(batch, Screens.first(Screens.find(batch, "maintain_sts"), EditText.class));
        // The maintenance-state picker is started and must list its own dictionary's fault entry;
        // it is only looked at, not answered.
        assertTrue(listShows(Screens.first(Screens.start(maintain).getWindow().getDecorView(), ListView.class), "故障"));
        Intent pick = picker(batch, Screens.first(Screens.find(batch, "busi_sts"), EditText.class));
        // The business-state picker lists the states; clicking the row found for 预占 sets its
        // result.
        final Activity states = Screens.start(new Intent(pick));
        final ListView choices = Screens.first(states.getWindow().getDecorView(), ListView.class);
        assertTrue(listShows(choices, "预占"));
        // rowWith is called twice, for the row view and for the position, and both give the same
        // row since the adapter's data do not change in between.
        choices.performItemClick(choices.getAdapter().getView(rowWith(choices, "预占"), null, choices), rowWith(choices, "预占"), 0);
        // The picker's own result code and intent are handed back to the batch screen as the
        // framework would deliver them on return.
        shadowOf(batch).receiveResult(pick, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());
        assertTrue(Screens.tap(batch, "保存"));
        assertTrue(Screens.waitFor(batch::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(batch).getResultCode());
        // updatePortStatus gets both ports in one comma-joined portId and the picked code 30.
        JSONObject sent = Screens.lastBody(server, "updatePortStatus").getJSONObject("PortReq");
        assertEquals("7001-P1,7001-P2", sent.getString("portId"));
        assertEquals("30", sent.getString("busiSts"));
        // the port list loaded again shows the new status
        shadowOf(ports).receiveResult(modify, Activity.RESULT_OK, new Intent());
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > 1
                && Screens.shows(rows.getAdapter().getView(1, null, rows), "预占"), 5000));
    }

    @Test
    public void rackIsShownThenEditedAndSaved() throws Exception {
        // Action show opens rack 7001-R1 from its id; its code and station appear once the server
        // answers.
        final Activity rack = Screens.start(new Intent("com.talrivex.res.check.activity.FrameDetailActivity")
                .putExtra("id", "7001-R1").putExtra("action", "show"));
        assertTrue(Screens.shows(rack, "机架信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(rack, "JJ-7001-01"), 5000));
        assertTrue(Screens.shows(rack, "解放路局站"));
        assertTrue(Screens.tap(rack, "编辑"));
        Screens.first(rack.getWindow().getDecorView().findViewWithTag("name"), EditText.class).setText("1号机架(东)");
        assertTrue(Screens.tap(rack, "保存"));
        assertTrue(Screens.waitFor(() -> "机架保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // saveUpdateRack takes the rack under rackforjson with its id and the new name.
        JSONObject saved = Screens.lastBody(server, "saveUpdateRack").getJSONObject("rackforjson");
        assertEquals("7001-R1", saved.getString("rackId"));
        assertEquals("1号机架(东)", saved.getString("name"));
        // The screen stays open after the save, with the edit button back.
        assertTrue(Screens.shows(rack, "编辑"));
    }

    @Test
    public void rackIsAddedToTheDevice() throws Exception {
        // For action add the screen gets the upper device 7001 and the station and room by id and
        // name, but no rack id.
        final Activity rack = Screens.start(new Intent("com.talrivex.res.check.activity.FrameDetailActivity")
                .putExtra("action", "add").putExtra("upperId", "7001").putExtra("stationId", "S1")
                .putExtra("stationName", "解放路局站").putExtra("roomId", "S1-1").putExtra("roomName", "一楼机房"));
        assertTrue(Screens.shows(rack, "增加机架"));
        assertTrue(Screens.shows(rack, "一楼机房"));
        Screens.first(rack.getWindow().getDecorView().findViewWithTag("name"), EditText.class).setText("3号机架");
        assertTrue(Screens.tap(rack, "保存"));
        assertTrue(Screens.waitFor(rack::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(rack).getResultCode());
        JSONObject saved = Screens.lastBody(server, "saveUpdateRack").getJSONObject("rackforjson");
        // The upper id becomes the rack's deviceId, and the room id is sent along.
        assertEquals("7001", saved.getString("deviceId"));
        assertEquals("3号机架", saved.getString("name"));
        assertEquals("S1-1", saved.getString("roomId"));
        // the device lists the new rack, under which a shelf added is listed
        final Activity device = tjRacks();
        // The rack tab now lists the new rack beside 1号机架, which tjRacks already waited for.
        final ListView racks = Screens.find(device, "lv");
        assertTrue(listShows(racks, "3号机架"));
        // The new rack is clicked at the row where its name is found.
        racks.performItemClick(null, rowWith(racks, "3号机架"), 0);
        final Activity shelves = Screens.start(Screens.nextStarted(device, 2000));
        assertTrue(Screens.tap(shelves, "增加机框"));
        // Adding a shelf under this rack goes through the same add screen; started from a copy,
        // its recorded intent add is the one returned to the list.
        Intent add = Screens.nextStarted(shelves, 2000);
        final Activity shelf = Screens.start(new Intent(add));
        Screens.first(shelf.getWindow().getDecorView().findViewWithTag("name"), EditText.class).setText("31号机框");
        assertTrue(Screens.tap(shelf, "保存"));
        assertTrue(Screens.waitFor(shelf::isFinishing, 5000));
        // After the shelf list gets RESULT_OK for its add intent, it lists the new shelf.
        shadowOf(shelves).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertTrue(listShows(Screens.find(shelves, "lv"), "31号机框"));
    }

    /** The racks of 解放路OLT-01, as its TJ device detail lists them. */
    private static Activity tjRacks() throws Exception {
        Screens.province("TJ");
        // Device 7001 with spec 201011 opens in show mode; its racks appear in a list named lv
        // once the device's answer arrives.
        final Activity device = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceDetailActivity")
                .putExtra("deviceId", "7001").putExtra("resSpecId", "201011").putExtra("deviceSubTypeName", "光纤宽带设备")
                .putExtra("action", "show"));
        // the racks' tab comes with the device's answer
        assertTrue(Screens.waitFor(() -> Screens.find(device, "lv") != null, 5000));
        assertTrue(listShows(Screens.find(device, "lv"), "1号机架"));
        return device;
    }

    @Test
    public void rackSearchLinksTheChosenRackToTheDevice() throws Exception {
        final Activity query = Screens.start(new Intent("com.talrivex.res.check.activity.FrameQueryActivity")
                .putExtra("stationId", "S1").putExtra("deviceId", "7001"));
        assertTrue(Screens.shows(query, "关联机架"));
        EditSearchView search = Screens.find(query, "frame_qry_name");
        // The name filter is typed, then the first ImageView inside the search view is clicked to
        // run the query.
        search.setText("2号");
        Screens.first(search, ImageView.class).performClick();
        final ListView rows = Screens.find(query, "frame_lv");
        assertTrue(listShows(rows, "2号机架"));
        // The first result is not 1号机架, so the list follows the typed filter.
        assertFalse(Screens.shows(rows.getAdapter().getView(0, null, rows), "1号机架"));
        assertTrue(Screens.tap(query, "确定"));
        // Confirming with nothing ticked shows a toast and opens no dialog.
        assertEquals("请先选择需要关联的机架！", ShadowToast.getTextOfLatestToast());
        tick(rows, 0);
        assertTrue(Screens.tap(query, "确定"));
        // With a rack ticked, confirm opens a dialog, which the test waits for before pressing its
        // confirm button.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        CheckJobsTest.tapInDialog("确认");
        // The query screen is already finishing right after the dialog's confirm, with RESULT_OK,
        // and the link request has been recorded by then.
        assertTrue(query.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());
        JSONObject link = Screens.lastBody(server, "saveDeleteDeviceRack").getJSONObject("rackforjson");
        // saveDeleteDeviceRack gets the chosen rack S1-R2 and the device 7001 in rackforjson.
        assertEquals("S1-R2", link.getString("rackId"));
        assertEquals("7001", link.getString("deviceId"));
        // the device lists the linked rack until it is released
        final Activity device = tjRacks();
        final ListView racks = Screens.find(device, "lv");
        assertTrue(listShows(racks, "2号机架"));
        // The linked rack is ticked at its found row, then released through the release button and
        // its confirm dialog.
        tick(racks, rowWith(racks, "2号机架"));
        assertTrue(Screens.tap(device, "释放机架"));
        CheckJobsTest.tapInDialog("确认");
        assertTrue(Screens.waitFor(() -> "机架释放成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the release the list loads again: 1号机架 is back at row 0 and 2号机架 is gone.
        assertTrue(Screens.waitFor(() -> rowWith(racks, "1号机架") == 0 && rowWith(racks, "2号机架") < 0, 5000));
    }

    @Test
    public void splitterModuleListsItsTerminalsAndATerminalOpensItsObdInfo() throws Exception {
        // The splitter screen is started by explicit class name in the app's package rather than
        // by action, with its id and type under device_id and deviceType.
        final Activity splitter = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.DeviceInfoFragmentActivity").putExtra("device_id", "2001701").putExtra("deviceType", "20017"));
        final GridView panel = Screens.find(splitter, "gridView1");
        // The panel grid lists the modules; clicking the first starts the terminals screen with
        // moduleId 2001701-M1.
        assertTrue(listShows(panel, "1号分光模块"));
        panel.performItemClick(null, 0, 0);
        Intent module = Screens.nextStarted(splitter, 3000);
        assertEquals("2001701-M1", module.getStringExtra("moduleId"));
        final Activity terminals = Screens.start(module);
        assertTrue(Screens.shows(terminals, "端子信息"));
        // The terminal grid is looked up by a fixed numeric view id rather than by name.
        final GridView grid = (GridView) terminals.findViewById(40000064);
        assertTrue(listShows(grid, "解放路OBD-01/4"));
        grid.performItemClick(null, 0, 0);
        Intent obd = Screens.nextStarted(terminals, 3000);
        // The first terminal belongs to port 7001-P3, whose id goes under connector_id to the OBD
        // info screen.
        assertEquals("7001-P3", obd.getStringExtra("connector_id"));
        final Activity info = Screens.start(obd);
        assertTrue(Screens.shows(info, "OBD信息界面"));
        // The OBD's data arrive after the screen starts, so the wait is on its code.
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "OBD2001701-03"), 5000));
        // the customer block opens from its folded title
        assertFalse(Screens.shows(info, "张建国"));
        // Before the tap the customer's name is hidden; tapping the folded title shows it.
        assertTrue(Screens.tap(info, "客户信息"));
        assertTrue(Screens.shows(info, "张建国"));
    }

    /** Several ticked connectors get one status together, chosen from the status dictionary. */
    @Test
    public void tickedConnectorsGetTheChosenStatusTogether() throws Exception {
        final Activity panel = modulePanel();
        final ListView rows = Screens.find(panel, "device_port_big_res_list");
        assertTrue(listShows(rows, "1号盘/03"));
        // Rows 0 and 2 are ticked, connectors 1 and 3, leaving row 1 out.
        tick(rows, 0);
        tick(rows, 2);
        // With two rows ticked, edit opens a status dialog instead of the edit screen; the
        // dialog's list is looked up by its resource name.
        assertTrue(Screens.tap(panel, "编辑"));
        final int choicesId = panel.getResources().getIdentifier("lv_conn_batch_modify_dialog", "id", panel.getPackageName());
        // The wait checks for the list inside the dialog, not just any showing dialog.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(choicesId) != null, 5000));
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(choicesId);
        assertTrue(listShows(choices, "预占"));
        CheckJobsTest.tapInDialog("确定");
        // Confirming before a status is ticked shows a toast and sends nothing.
        assertEquals("请选择需要修改的状态!", ShadowToast.getTextOfLatestToast());
        // Ticking row 1 of the status list picks the state sent as code 30.
        tick(choices, 1);
        CheckJobsTest.tapInDialog("确定");
        assertTrue(Screens.waitFor(() -> "端子状态修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JSONObject sent = Screens.lastBody(server, "updateConnectors").getJSONObject("ConnectorReq");
        // Only the ticked connectors are sent, comma-joined in row order: rows 0 and 2 give
        // 7003-M1-1 and 7003-M1-3.
        assertEquals("7003-M1-1,7003-M1-3", sent.getString("connectorIds"));
        assertEquals("30", sent.getString("busiSts"));
        // the list loaded again shows both with the new status
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() > 2
                && Screens.shows(rows.getAdapter().getView(2, null, rows), "预占"), 5000));
        // Row 0 is checked after the wait, since the same reload refreshed it.
        assertTrue(Screens.shows(rows.getAdapter().getView(0, null, rows), "预占"));
    }

    /** In TJ the panel's edit and add need the user's operations; without them nothing opens. */
    @Test
    public void tjPanelRefusesEditAndAddWithoutPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // provinceCode TJ goes into the manifest meta data before the panel opens, so the panel
        // reads it when it starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "TJ");
        final Activity panel = modulePanel();
        // the connectors come with the module's answer
        assertTrue(listShows(Screens.find(panel, "device_port_big_res_list"), "1号盘/01"));
        tick(Screens.find(panel, "device_port_big_res_list"), 0);
        // In TJ both edit and add show the no-permission toast even with a row ticked.
        assertTrue(Screens.tap(panel, "编辑"));
        assertEquals("您没有权限,请联系管理员!", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.tap(panel, "加盘"));
        assertEquals("您没有权限,请联系管理员!", ShadowToast.getTextOfLatestToast());
        // The panel's own queue of started screens is empty, so neither tap started anything.
        assertEquals(null, shadowOf(panel).getNextStartedActivity());
    }

    /** An OLT's panel shows its ports but opens none. */
    @Test
    public void oltPanelOpensNoPort() throws Exception {
        // Device 6001 opens on the same info screen as the splitter; its grid is awaited until it
        // holds exactly 3 ports.
        final Activity olt = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.DeviceInfoFragmentActivity").putExtra("device_id", "6001").putExtra("deviceType", "6001"));
        final GridView panel = Screens.find(olt, "gridView1");
        assertTrue(Screens.waitFor(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 3, 5000));
        // Screens started earlier are drained so the null check below sees only what the click
        // starts.
        while (shadowOf(olt).getNextStartedActivity() != null) {
            // the screens started before this one
        }
        // Clicking the second port shows a toast saying OLT devices do not yet support viewing
        // port info.
        panel.performItemClick(null, 1, 1);
        assertEquals("OLT设备暂不支持查看端口信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(olt).getNextStartedActivity());
    }

    /** A free terminal opens its status history, and the list is loaded again, not doubled, when it returns. */
    @Test
    public void freeTerminalOpensItsStatusHistoryAndTheListIsReloadedOnReturn() throws Exception {
        // The terminals screen is started straight for module 2001701-M1 of device 2001701.
        final Activity terminals = Screens.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.talrivex.res.check.activity.ConnectorOrPortActivity")
                .putExtra("deviceId", "2001701").putExtra("moduleId", "2001701-M1").putExtra("deviceType", "20017"));
        final GridView grid = (GridView) terminals.findViewById(40000064);
        assertTrue(listShows(grid, "解放路OBD-01/4"));
        // Screens started for a result earlier are drained so the next read is the one the click
        // starts.
        while (shadowOf(terminals).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        // The second terminal, at position 1, opens the status history of port 7001-P4, started
        // for a result with request code 999.
        grid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult history = shadowOf(terminals).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.check.activity.PortStsModifyListActivity", history.intent.getComponent().getClassName());
        assertEquals("7001-P4", history.intent.getStringExtra("portId"));
        assertEquals(999, history.requestCode);
        // the answer of the reload hands the adapter its rows
        final boolean[] reloaded = {false};
        // A one-element array holds the flag because the anonymous observer can only use an
        // effectively final local; the observer sets it on any data change of the grid's adapter.
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Clearing the server's received requests before the result is delivered means a
        // queryConnector body found afterwards comes from the reload.
        server.received.clear();
        // Returning RESULT_OK for the history intent makes the terminals screen query its
        // connectors again.
        shadowOf(terminals).receiveResult(history.intent, Activity.RESULT_OK, new Intent());
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "queryConnector") != null, 5000));
        assertTrue(Screens.waitFor(() -> reloaded[0], 5000));
        // The reloaded grid holds 2 rows; had the answer been added to the rows already shown, the
        // count would be higher.
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** In SC the panel tab of a data device offers its drawing, a module delete that needs a chosen module, and the batch add. */
    @Test
    public void scDevicePanelTabOffersDrawingDeleteAndBatchAdd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // provinceCode SC is set before the device screen starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("provinceCode", "SC");
        final Activity device = Screens.start(new Intent("com.talrivex.res.check.activity.DeviceDetailActivity")
                .putExtra("deviceId", "7003").putExtra("resSpecId", "201201").putExtra("deviceSubTypeName", "数据设备")
                .putExtra("action", "show"));
        // Plain started screens are drained so the drawing intent read next is the one the tap
        // starts.
        while (shadowOf(device).getNextStartedActivity() != null) {
            // the screens started before this one
        }
        assertTrue(Screens.tap(device, "图形化"));
        Intent drawing = Screens.nextStarted(device, 2000);
        assertEquals("com.talrivex.res.check.activity.DevPanelGraphingActivity", drawing.getAction());
        assertEquals("7003", drawing.getStringExtra("deviceId"));
        // Delete needs a chosen module; with none it only shows a toast.
        assertTrue(Screens.tap(device, "删除"));
        assertEquals("请先选择面板模块!", ShadowToast.getTextOfLatestToast());
        // Screens started for a result are drained separately, as they sit in a queue of their
        // own.
        while (shadowOf(device).getNextStartedActivityForResult() != null) {
            // the screens started before this one
        }
        assertTrue(Screens.tap(device, "加框"));
        // The batch module add for device 7003 is started for a result with request code 999.
        ShadowActivity.IntentForResult add = shadowOf(device).getNextStartedActivityForResult();
        assertEquals("com.talrivex.res.check.activity.BatchAddDeviceModuleActivity", add.intent.getAction());
        assertEquals("7003", add.intent.getStringExtra("deviceId"));
        assertEquals(999, add.requestCode);
        // its extended attributes (the device's upper link, which comes with its answer) show on the device page
        assertTrue(Screens.shows(device, "扩展属性"));
        assertTrue(Screens.waitFor(() -> Screens.shows(device, "GJ01-01/03"), 5000));
        // modules added in rows 2 to 3 of column 1 are listed when the device is opened again
        final Activity batch = Screens.start(add.intent);
        // Rows 2 to 3 of column 1 make two modules, named row-column: 2-1号盘 and 3-1号盘. Each gets 1
        // row of 12 connectors numbered from 1, so the last is 3-1号盘/12.
        String[][] fields = {{"rowNoBegin", "2"}, {"rowNoEnd", "3"}, {"colNoBegin", "1"}, {"colNoEnd", "1"},
                {"connectorRowNum", "1"}, {"connectorColNum", "12"}, {"connectorStartNo", "1"}};
        // Each field is found by its tag in the batch screen and filled through
        // EditLabelText.setValue.
        for (String[] field : fields) {
            ((com.talrivex.ui.view.EditLabelText) batch.getWindow().getDecorView().findViewWithTag(field[0])).setValue(field[1]);
        }
        assertTrue(Screens.tap(batch, "保存"));
        assertTrue(Screens.waitFor(batch::isFinishing, 5000));
        // The device screen starts again from its first intent and its panel tab is opened, so the
        // module list comes fresh from the server.
        final Activity again = Screens.start(device.getIntent());
        assertTrue(Screens.tap(again, "面板信息"));
        final ListView modules = Screens.find(again, "device_panel_big_res_lv");
        assertTrue(listShows(modules, "3-1号盘"));
        // The existing module 1号盘 is listed along with both new ones.
        assertTrue(rowWith(modules, "1号盘") >= 0 && rowWith(modules, "2-1号盘") >= 0);
        // each new module holds the connectors asked for
        assertTrue(server.collection("rms90Business2MosService.connector").toJSONString().contains("3-1号盘/12"));
    }

    /** The module edit screen, as a panel hands a module on to it, loads the module and saves what is changed. */
    @Test
    public void moduleIsLoadedEditedAndSaved() throws Exception {
        // The module edit screen gets only the module id; the name field fills from the server,
        // which the wait on its text signals.
        final Activity edit = Screens.start(new Intent("com.talrivex.res.check.activity.AddDeviceModuleActivity")
                .putExtra("moduleId", "7003-M1"));
        assertTrue(Screens.shows(edit, "模块编辑"));
        final EditText name = Screens.first(edit.getWindow().getDecorView().findViewWithTag("name"), EditText.class);
        // getText returns an Editable, so the text is compared with contentEquals rather than
        // equals.
        assertTrue(Screens.waitFor(() -> "1号盘".contentEquals(name.getText()), 5000));
        name.setText("1号盘(东)");
        Intent pick = picker(edit, Screens.first(Screens.find(edit, "busi_sts"), EditText.class));
        // The business-status picker is titled 业务状态.
        assertEquals("业务状态", pick.getStringExtra("title"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("busiStsName", "预占").putExtra("busiSts", "30"));
        assertTrue(Screens.tap(edit, "保存"));
        assertTrue(Screens.waitFor(edit::isFinishing, 5000));
        assertEquals(999, shadowOf(edit).getResultCode());
        // The moduleEditSave body holds moduleInfo and staffInfo: the module keeps its code
        // MK-7003-01 and takes status 30, and the staff id sent is 10001.
        JSONObject saved = Screens.lastBody(server, "moduleEditSave").getJSONObject("moduleEditSaveReq");
        assertEquals("7003-M1", saved.getJSONObject("moduleInfo").getString("moduleId"));
        assertEquals("30", saved.getJSONObject("moduleInfo").getString("busiSts"));
        assertEquals("MK-7003-01", saved.getJSONObject("moduleInfo").getString("code"));
        assertEquals("10001", saved.getJSONObject("staffInfo").getString("staffId"));
        // The changed name is read from the second entry of the server's module collection; the
        // refused save below leaves that collection at one entry.
        JSONObject kept = (JSONObject) server.collection("rms90Business2MosService.module").get(1);
        assertEquals("1号盘(东)", kept.getString("name"));
    }

    /** A save the server refuses shows its reason and keeps the screen open. */
    @Test
    public void refusedModuleSaveShowsTheServersReason() throws Exception {
        final Activity edit = Screens.start(new Intent("com.talrivex.res.check.activity.AddDeviceModuleActivity")
                .putExtra("moduleId", "7003-M1"));
        final EditText name = Screens.first(edit.getWindow().getDecorView().findViewWithTag("name"), EditText.class);
        assertTrue(Screens.waitFor(() -> "1号盘".contentEquals(name.getText()), 5000));
        // The name is emptied, which the server refuses; its reason comes back in a dialog.
        name.setText("");
        assertTrue(Screens.tap(edit, "保存"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "模块名称不能为空"), 5000));
        // The screen stays open after the refusal, and the server's module collection still holds
        // a single entry, so nothing was stored.
        assertFalse(edit.isFinishing());
        assertEquals(1, server.collection("rms90Business2MosService.module").size());
    }
}
