/*
 * Robolectric tests drive the maintenance query screens through their real views and check two
 * things: what each screen shows, and the JSON bodies the backend received for each service. Each
 * test logs in, starts a screen by its intent action, then types, taps or picks values. Picker
 * screens are started for result. A test either runs the picker and hands its result back, or
 * builds a result Intent and passes it to onActivityResult by reflection. hbResources and sxResult
 * bring a screen to a loaded state, so a saved change can be checked on a fresh screen that
 * queries the server again.
 */
package com.talrivex.res.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.province;
import static host.Screens.setField;
import static host.Screens.tapField;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.activity.InfoResultActivity;
import com.talrivex.ui.layout.widget.EditSearchView4C;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.SpinnerSelectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The resource query screens of maintenance: the SX information query, the HB resource maintenance and the LOID query. */
@RunWith(RobolectricTestRunner.class)
public class MaintainQueryJobsTest extends WithBackendServer {

    /**
     * Runs before every test, so each screen starts with a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        Screens.login();
    }

    /**
     * Only the Enter key-down is sent here. enterKeyPressQueriesTheNumberOnce adds the matching up
     * event and checks that the search still fires once.
     */
    private static void enter(EditSearchView4C search, String text) {
        search.setText(text);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** An SX user's maintenance menu opens the information query, which shows the customer of a number. */
    @Test
    public void sxMaintainMenuQueriesANumbersCustomer() throws Exception {
        // The province is set before the menu intent is started, so the maintenance menu leads to
        // the SX information query.
        province("SX");
        // The menu action opens an intermediate screen that starts the next one; that next
        // intent's action is the result page's class name.
        Activity transfer = Screens.start(new Intent("rms_res_maintain"));
        Intent next = Screens.nextStarted(transfer, 2000);
        assertEquals(InfoResultActivity.class.getName(), next.getAction());
        final Activity screen = Screens.start(next);
        // The search box is found by its numeric view id and is cast to the concrete search view
        // the page uses.
        EditSearchView4C search = (EditSearchView4C) screen.findViewById(40004697);
        // An empty number must be rejected on the screen with a prompt toast, and no resQuery body
        // may reach the server.
        enter(search, "");
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "resQuery"));
        enter(search, "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "李娜"), 5000));
        // The query is nested under RES_INFO_REQ: the number goes as ACC_NBR, next to a FROM value
        // of rms.
        JSONObject query = Screens.lastBody(server, "resQuery").getJSONObject("RES_INFO_REQ");
        assertEquals("02787654321", query.getString("ACC_NBR"));
        assertEquals("rms", query.getString("FROM"));
    }

    /** The resource query finds a line's resources by its logical id (LOID) and shows them. */
    @Test
    public void resourceQueryShowsTheResourcesOfALogicalId() throws Exception {
        final Activity screen = Screens.start(new Intent("com.talrivex.res.maintain.activity.ResQueryInfoActivity"));
        // The search button is the third child of the search view's first child group; the same
        // click is repeated after the id is typed.
        QrScanSearchView search = Screens.find(screen, "qr_scan_search_view");
        ((ViewGroup) search.getChildAt(0)).getChildAt(2).performClick();
        // The first click has no logical id typed, so the screen must only show the prompt toast
        // and send no request.
        assertEquals("请输入逻辑ID后进行查询!", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastBody(server, "resQuery"));
        search.setText("LOID-5501");
        ((ViewGroup) search.getChildAt(0)).getChildAt(2).performClick();
        // Both expected values from the resource answer must be on screen; the first is waited
        // for, because the answer arrives after the click.
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "光谷OLT-01"), 3000));
        assertTrue(Screens.shows(screen, "HWTC0A1B2C3"));
        // Unlike the SX query, the logical id is sent at the top level of the body as loId.
        assertEquals("LOID-5501", Screens.lastBody(server, "resQuery").getString("loId"));
    }

    /** The HB resource maintenance screen (its menu code is its class name) with a number's resources shown. */
    private Activity hbResources() throws Exception {
        // The HB screen is started with its class name as the intent action.
        final Activity screen = Screens.start(new Intent("com.talrivex.res.maintain.activity.hb.ResQueryActivity"));
        EditSearchView search = Screens.find(screen, "res_quer_search_view");
        search.setText("02787654321");
        // The view with id 0x02000010 inside the search view starts the query; sxResult clicks the
        // same id.
        search.findViewById(0x02000010).performClick();
        // The request is waited for before its body is read, because lastBody gives null until a
        // resQueryRequest arrives.
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "resQueryRequest") != null, 3000));
        assertEquals("02787654321", Screens.lastBody(server, "resQueryRequest").getString("nbr"));
        // The pickers in later tests are given the device and port ids from this answer, so the
        // helper waits until the resources tab shows a port entry.
        assertTrue(Screens.tap(screen, "资源信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "语音口1"), 3000));
        return screen;
    }

    /** The HB customer and number tabs show the searched number's customer and product; another number shows its own. */
    @Test
    public void hbResourceShowsTheNumbersCustomerAndProduct() throws Exception {
        final Activity screen = hbResources();
        // The customer and number tabs each load their content when tapped, so each one is waited
        // for separately.
        assertTrue(Screens.tap(screen, "客户信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "阳光新村3栋102"), 3000));
        assertTrue(Screens.tap(screen, "号码信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "固定电话"), 3000));
        EditSearchView search = Screens.find(screen, "res_quer_search_view");
        // Searching a second number must replace the customer shown, so the customer tab must not
        // keep the first answer.
        search.setText("02787661234");
        search.findViewById(0x02000010).performClick();
        assertTrue(Screens.tap(screen, "客户信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "阳光花园2栋301"), 3000));
    }

    /** Hands the picker's result to the screen (and so to the fragment that asked for it). */
    private static void returnResult(Activity screen, Activity picker) {
        // The request code of the screen's last startActivityForResult is what lets the activity
        // route the result back to the fragment that started the picker.
        int request = shadowOf(screen).getNextStartedActivityForResult().requestCode;
        // onActivityResult is protected, so it is called by reflection with RESULT_OK and the
        // Intent the picker set as its result.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult",
                ClassParameter.from(int.class, request), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, shadowOf(picker).getResultIntent()));
    }

    /** The EID of the port in use is picked from the EIDs the ONU's device holds. */
    @Test
    public void hbResourceGetsAnEidPickedFromItsDevice() throws Exception {
        Activity screen = hbResources();
        SpinnerSelectView eid = Screens.find(screen, "voice_device_eid");
        tapField(eid);
        // Tapping the EID field must open the EID picker dialog activity, and no other screen.
        Intent pick = Screens.nextStarted(screen, 1000);
        assertEquals("com.talrivex.res.maintain.activity.hb.EidQueryDialogActivity", pick.getAction());
        final Activity dialog = Screens.start(pick);
        final ListView list = Screens.find(dialog, "list_view");
        // The list carries header or footer views, so rows are counted on the wrapped adapter; the
        // device holds two EIDs.
        assertTrue(Screens.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2, 3000));
        // The EID lookup is keyed by the ONU device id that came with the loaded resources.
        assertEquals("D-5512", Screens.lastBody(server, "eidDetailQuery").getJSONObject("eidDetailQueryForJsonReq").getString("onuDeviceId"));
        // Position 1 picks the second EID. The field then shows the display name EID-9号, while
        // getValue holds the bare id EID-9.
        list.performItemClick(null, 1, 1);
        returnResult(screen, dialog);
        assertEquals("EID-9号", valueOf(eid));
        assertEquals("EID-9", eid.getValue());
    }

    /**
     * The HB resource maintenance: a number's resources load, a VLAN is picked for the port in use from the
     * device's VLANs, and the change is saved and found again.
     */
    @Test
    public void hbResourceGetsAVlanPickedAndSaved() throws Exception {
        final Activity screen = hbResources();
        SpinnerSelectView vlan = Screens.find(screen, "sVlan");
        tapField(vlan);
        Intent pick = Screens.nextStarted(screen, 1000);
        // The VLAN picker is given the device id and port id of the port in use, both taken from
        // the loaded resources.
        assertEquals("D-5512", pick.getStringExtra("deviceId"));
        assertEquals("P-5512-1", pick.getStringExtra("portId"));
        final Activity dialog = Screens.start(pick);
        final ListView list = Screens.find(dialog, "list_view");
        assertTrue(Screens.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2, 3000));
        // Picking a row finishes the dialog by itself, so its result is already set when it is
        // handed back.
        list.performItemClick(null, 0, 0);
        assertTrue(dialog.isFinishing());
        returnResult(screen, dialog);
        assertEquals("1024", valueOf(vlan));

        // Saving sends resChangeRequest. Its portInfo is a JSON string, parsed again before it is
        // checked for the chosen VLAN.
        assertTrue(Screens.tap(screen, "保存"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "resChangeRequest") != null, 3000));
        JSONObject port = JSONObject.parseObject(Screens.lastBody(server, "resChangeRequest").getString("portInfo"));
        assertTrue(port.toJSONString(), port.toJSONString().contains("1024"));
        assertEquals("02787654321", Screens.lastBody(server, "resChangeRequest").getJSONObject("nbrInfo").getString("accNbr"));
        // hbResources opens a new screen and queries again, so finding 1024 there shows the change
        // was stored on the server and not only on the old screen.
        assertEquals("1024", valueOf(Screens.find(hbResources(), "sVlan")));
    }

    /** On the SX result page's device tab, the port in use is changed through the port picker, saved and found again. */
    @Test
    public void sxDevicePortIsChangedAndSaved() throws Exception {
        province("SX");
        final Activity screen = Screens.start(new Intent(InfoResultActivity.class.getName()));
        enter((EditSearchView4C) screen.findViewById(40004697), "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "李娜"), 5000));
        assertTrue(Screens.tap(screen, "设备信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "关山交换机"), 3000));
        // The id lookup is limited to the view tagged voiceInfo, which selects the port field of
        // that section of the device tab.
        View port = screen.getWindow().getDecorView().findViewWithTag("voiceInfo").findViewById(40000236);
        // tapArrow clicks the field's arrow image, and that click opens the port picker.
        tapArrow(port);
        Intent pick = Screens.nextStarted(screen, 1000);
        assertEquals("com.talrivex.ui.activity.PortOrConnectorDialogActivity", pick.getAction());
        // The port picker is asked for type 3, and the test checks this extra.
        assertEquals("3", pick.getStringExtra("port_or_ctr_type"));
        // The result is sent with result code 14, not RESULT_OK. It carries the new port's display
        // name and its id.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult",
                ClassParameter.from(int.class, shadowOf(screen).getNextStartedActivityForResult().requestCode),
                ClassParameter.from(int.class, 14), ClassParameter.from(Intent.class,
                        new Intent().putExtra("port_name", "1-1-2").putExtra("port_id", "PT-2")));
        assertTrue(Screens.tap(screen, "保存"));
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "resChange") != null, 3000));
        JSONObject change = Screens.lastBody(server, "resChange").getJSONObject("RES_CHANGE_REQ");
        // The old port comes from the loaded device data and the new one from the pick; the device
        // and number are sent with them.
        assertEquals("PT-3", change.getString("OLD_PORT"));
        assertEquals("PT-2", change.getString("NEW_PORT"));
        assertEquals("D-2001", change.getString("DEVICE_ID"));
        assertEquals("02787654321", change.getString("ACC_NBR"));
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // A new result page is queried through its search icon and turned to the device tab; it
        // must show the saved port name.
        assertTrue(Screens.shows(sxResult("02787654321", "李娜", "设备信息"), "1-1-2"));
    }

    /** One press of the Enter key (down, then up) in the SX result page's search box queries the number once. */
    @Test
    public void enterKeyPressQueriesTheNumberOnce() throws Exception {
        province("SX");
        final Activity screen = Screens.start(new Intent(InfoResultActivity.class.getName()));
        EditSearchView4C search = (EditSearchView4C) screen.findViewById(40004697);
        enter(search, "02787654321");
        // This up event follows the down event that enter sent, together making one full key
        // press.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "李娜"), 5000));
        // The condition never holds, so this is a fixed 300 ms wait that gives a second query time
        // to arrive before counting.
        Screens.waitFor(() -> false, 300);
        int queries = 0;
        // The received list is locked while it is walked, so the server cannot add entries during
        // the loop.
        synchronized (server.received) {
            for (Object[] call : server.received) {
                // The quotes around the service name keep other services, such as resQueryRequest,
                // from being counted as resQuery.
                queries += String.valueOf(call[1]).contains("\"resQuery\"") ? 1 : 0;
            }
        }
        assertEquals(1, queries);
    }

    /** A new SX result page queried for the number (by its search icon), showing its customer, turned to the tab. */
    private Activity sxResult(String number, String customer, String tab) throws Exception {
        final Activity screen = Screens.start(new Intent(InfoResultActivity.class.getName()));
        ((EditSearchView4C) screen.findViewById(40004697)).setText(number);
        // This helper starts the query by the search icon instead of the Enter key, so both ways
        // of searching are exercised.
        screen.findViewById(40004697).findViewById(0x02000010).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, customer), 5000));
        assertTrue(Screens.tap(screen, tab));
        // A fixed 300 ms wait lets the chosen tab load its content before the caller reads the
        // screen.
        Screens.waitFor(() -> false, 300);
        return screen;
    }

    /**
     * On the SX result page's line tab, the terminal of the distribution box is changed through the port picker (a tap
     * on its text box opens it, as on its arrow), saved and found again.
     */
    @Test
    public void sxLineTerminalIsChangedAndSaved() throws Exception {
        province("SX");
        final Activity screen = Screens.start(new Intent(InfoResultActivity.class.getName()));
        enter((EditSearchView4C) screen.findViewById(40004697), "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "李娜"), 5000));
        assertTrue(Screens.tap(screen, "线路信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "分线盒端子11"), 3000));
        // The terminal field is tapped on its text box (tapField) rather than its arrow, inside
        // the view tagged DP_CONN.
        tapField(screen.getWindow().getDecorView().findViewWithTag("DP_CONN").findViewById(40000275));
        Intent pick = Screens.nextStarted(screen, 1000);
        assertEquals("com.talrivex.ui.activity.PortInfoDialogActivity", pick.getAction());
        // The terminal picker is given the distribution box's device id, taken from the loaded
        // line data.
        assertEquals("DP-3001", pick.getStringExtra("device_id"));
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult",
                ClassParameter.from(int.class, shadowOf(screen).getNextStartedActivityForResult().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class,
                        new Intent().putExtra("name", "分线盒端子12").putExtra("id", "CN-12")));
        assertTrue(Screens.tap(screen, "保存"));
        // The line tab saves under the service name reschange, not resChange as on the device tab.
        assertTrue(Screens.waitFor(() -> Screens.lastBody(server, "reschange") != null, 3000));
        JSONObject change = Screens.lastBody(server, "reschange").getJSONObject("RES_CHANGE_REQ");
        assertEquals("CN-11", change.getString("OLD_CONN"));
        assertEquals("CN-12", change.getString("NEW_CONN"));
        assertEquals("DP-3001", change.getString("DEVICE_ID"));
        // The change also names the box's device, the link type and the number, next to the old
        // and new connector ids.
        assertEquals("1", change.getString("LINK_TYPE"));
        assertEquals("02787654321", change.getString("ACC_NBR"));
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(Screens.shows(sxResult("02787654321", "李娜", "线路信息"), "分线盒端子12"));
    }

    /**
     * A second tap on the line tab's terminal with the change unsaved asks whether to save it, in a dialog that holds
     * the tap until it is answered: 取消 puts the old terminal back and saves nothing, 确定 saves the change.
     */
    @Test
    public void unsavedTerminalChangeIsUndoneOrSavedByTheDialog() throws Exception {
        final Activity screen = Screens.start(new Intent(InfoResultActivity.class.getName()));
        enter((EditSearchView4C) screen.findViewById(40004697), "02787654321");
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "李娜"), 5000));
        assertTrue(Screens.tap(screen, "线路信息"));
        assertTrue(Screens.waitFor(() -> Screens.shows(screen, "分线盒端子11"), 3000));
        View terminal = screen.getWindow().getDecorView().findViewWithTag("DP_CONN").findViewById(40000275);
        // The first round answers with the cancel button: the field must show the old terminal
        // again, and no reschange body may be sent.
        changeTerminalAndAnswer(screen, terminal, "取消");
        assertTrue(Screens.shows(terminal, "分线盒端子11"));
        assertNull(Screens.lastBody(server, "reschange"));
        // The confirm round still reports CN-11 as the old connector, because the cancel round put
        // the old terminal back.
        changeTerminalAndAnswer(screen, terminal, "确定");
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        JSONObject change = Screens.lastBody(server, "reschange").getJSONObject("RES_CHANGE_REQ");
        assertEquals("CN-11", change.getString("OLD_CONN"));
        assertEquals("CN-12", change.getString("NEW_CONN"));
        assertTrue(Screens.shows(sxResult("02787654321", "李娜", "线路信息"), "分线盒端子12"));
    }

    /** Picks 分线盒端子12 for the terminal, then taps it again and answers the dialog that asks to save the change. */
    private static void changeTerminalAndAnswer(Activity screen, View terminal, String answer) throws Exception {
        // The picker intent is only taken from the queue and never started; the result is
        // delivered directly with the new name and id.
        tapField(terminal);
        Screens.nextStarted(screen, 1000);
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult",
                ClassParameter.from(int.class, shadowOf(screen).getNextStartedActivityForResult().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class,
                        new Intent().putExtra("name", "分线盒端子12").putExtra("id", "CN-12")));
        // Before the second tap, the new terminal is shown on the field but not yet saved.
        assertTrue(Screens.shows(terminal, "分线盒端子12"));
        // The answer is set up before the second tap that raises the dialog, because that tap does
        // not return until the dialog is answered. The supplier gives the latest dialog's decor
        // view only while that dialog is showing, and null otherwise.
        Screens.answerHeldDialog(answer, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        }, () -> { });
        tapField(terminal);
    }

    /** The information query sends the number and hands its customer on to the result page. */
    @Test
    public void infoQueryOpensTheResultPageWithTheCustomer() throws Exception {
        Activity query = Screens.start(new Intent("com.talrivex.res.maintain.activity.InfoQueryActivity"));
        // The number field is found by its tag num and filled with setField.
        setField(query.getWindow().getDecorView().findViewWithTag("num"), "02787654321");
        assertTrue(Screens.tap(query, "查询"));
        // The result page is started by its component class. The number is a plain extra, and the
        // customer is passed as text under CUSTOMER_INFO.
        Intent result = Screens.nextStarted(query, 3000);
        assertEquals(InfoResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("02787654321", result.getStringExtra("num"));
        assertTrue(result.getStringExtra("CUSTOMER_INFO").contains("李娜"));
        assertEquals("02787654321", Screens.lastBody(server, "resQuery").getJSONObject("RES_INFO_REQ").getString("ACC_NBR"));
        final Activity page = Screens.start(result);
        assertTrue(Screens.waitFor(() -> Screens.shows(page, "阳光新村3栋102"), 3000));

        // A second query from the same screen must pass on the new number's customer, not the
        // first number's.
        setField(query.getWindow().getDecorView().findViewWithTag("num"), "02787661234");
        assertTrue(Screens.tap(query, "查询"));
        assertTrue(Screens.nextStarted(query, 3000).getStringExtra("CUSTOMER_INFO").contains("陈刚"));
    }

    /** Taps the arrow image at the right of a picker field. */
    private static void tapArrow(View view) {
        // The walk goes through every child, so each ImageView with a click listener anywhere in
        // the tree is clicked. The return only stops the walk from going further into a view that
        // matched.
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) {
            view.performClick();
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapArrow(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Returns the text of the first EditText found depth-first, or null when there is none; picker
     * fields keep their text box nested inside a layout.
     */
    private static String valueOf(View view) {
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString();
        }
        // The loop runs only when the view is a ViewGroup; for any other non-EditText view it runs
        // zero times and the method gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = valueOf(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The port in use is picked from the free ports of the number's device, through the port picker. */
    @Test
    public void hbResourceGetsAPortPickedFromItsDevice() throws Exception {
        Activity screen = hbResources();
        // The field tapped is the one with the resource name use_port, and the picker must be
        // given the device's id.
        tapField(Screens.find(screen, "use_port"));
        Intent pick = Screens.nextStarted(screen, 1000);
        assertEquals("D-5512", pick.getStringExtra("deviceId"));
        final Activity dialog = Screens.start(pick);
        final ListView list = Screens.find(dialog, "list_view");
        // Ten free ports are listed for the device; the count comes from the wrapped adapter, so
        // header and footer views are not counted.
        assertTrue(Screens.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10, 3000));
        // Position 0 picks the first free port, and the field must then show its name.
        list.performItemClick(null, 0, 0);
        returnResult(screen, dialog);
        assertEquals("LAN口1", valueOf(Screens.find(screen, "use_port")));
    }
}
