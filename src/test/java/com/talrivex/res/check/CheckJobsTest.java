package com.talrivex.res.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.QrScanSearchView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Screens;
import standin.server.BackendServer;

/** The resource check (menu rms_res_check): type picker, device and circuit lists, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class CheckJobsTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in and opens the picker from the menu code, its types and the first type's subtypes loaded. */
    private Activity picker() throws Exception {
        assertNotNull(Screens.login());
        final Activity picker = Screens.start(new Intent("rms_res_check"));
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光交接箱"), 5000));
        return picker;
    }

    /** Clicks the n-th row of a list as a user does and returns the intent of the screen it opens. */
    private static Intent click(Activity activity, ListView list, int n) throws Exception {
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        return Screens.nextStarted(activity, 3000);
    }

    /** Whether a view inside the group shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the type inside the view. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text in the dialog shown last. */
    static void tapInDialog(String text) {
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The record with the id that the server holds in the collection. */
    JSONObject held(String collection, String id) {
        for (Object o : server.collection(collection)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The search icon of a scan-and-search box. */
    private static View searchButton(QrScanSearchView search) throws Exception {
        Field icon = QrScanSearchView.class.getDeclaredField("searchImage");
        icon.setAccessible(true);
        return (View) icon.get(search);
    }

    private static void dump(Activity a, BackendServer s) {
        for (String l : Screens.screen(a)) System.out.println(l);
        for (Object[] r : s.received) System.out.println("REQ " + r[0] + " " + r[1]);
    }

    @Test
    public void pickerListsTypesAndOpensTheScreenOfTheChosenSubtype() throws Exception {
        final Activity picker = picker();
        assertTrue(Screens.shows(picker, "传输线路"));
        ListView left = Screens.find(picker, "lv_device_type_left");
        ListView right = Screens.find(picker, "device_type_right_lv");
        Intent check = click(picker, right, 0);
        assertEquals("com.talrivex.res.check.activity.DeviceCheckActivity", check.getComponent().getClassName());
        assertEquals("20041", check.getStringExtra("deviceType"));
        Intent query = click(picker, right, 1);
        assertEquals("com.talrivex.res.check.activity.DeviceQueryActivity", query.getAction());

        left.performItemClick(null, 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "光纤宽带设备"), 5000));
        Intent list = click(picker, right, 0);
        assertEquals("com.talrivex.res.check.activity.DeviceListActivity", list.getAction());
        assertEquals("201011", list.getStringExtra("subType"));

        left.performItemClick(null, 2, 2);
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "数字电路"), 5000));
        Intent circuits = click(picker, right, 0);
        assertEquals("com.talrivex.res.check.activity.CircuitListManagerActivity", circuits.getAction());
    }

    @Test
    public void deviceCheckSearchesByNameAndOpensTheDetail() throws Exception {
        Activity picker = picker();
        final Activity check = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        dump(check, server);
        QrScanSearchView search = (QrScanSearchView) check.findViewById(40000006);
        search.setText("人民路光交02");
        searchButton(search).performClick();
        final ListView rows = (ListView) check.findViewById(40000040);
        assertTrue(Screens.waitFor(() -> shows(rows, "人民路光交02"), 5000));
        dump(check, server);
        assertFalse(shows(rows, "解放路光交01"));
        Intent detail = click(check, rows, 0);
        assertEquals("com.talrivex.res.check.activity.DeviceInfoFragmentActivity", detail.getComponent().getClassName());
        assertEquals("6002", detail.getStringExtra("device_id"));
        server.received.clear();
        final Activity info = Screens.start(detail);
        Screens.waitFor(() -> false, 1500);
        dump(info, server);
        assertTrue(Screens.waitFor(() -> Screens.shows(info, "人民路8号"), 5000));
        assertTrue(Screens.tap(info, "编辑"));
        first(info.findViewById(40002129), EditText.class).setText("人民路10号");
        assertTrue(Screens.tap(info, "保存"));
        tapInDialog("确认");
        assertTrue(Screens.waitFor(() -> "人民路10号".equals(held("rms2MosService.generaldevice", "6002").getString("address")), 5000));
    }

    @Test
    public void deviceListShowsTheDevicesOfItsSubtype() throws Exception {
        Activity picker = picker();
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, 1, 1);
        Screens.waitFor(() -> Screens.shows(picker, "光纤宽带设备"), 5000);
        final Activity list = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        QrScanSearchView search = Screens.find(list, "device_list_activity_search_view");
        search.setText("人民路OLT-02");
        searchButton(search).performClick();
        final ListView rows = Screens.find(list, "device_list");
        assertTrue(Screens.waitFor(() -> shows(rows, "人民路OLT-02"), 5000));
        assertFalse(shows(rows, "解放路OLT-01"));
    }

    @Test
    public void circuitListShowsTheCircuitsOfItsSpec() throws Exception {
        Activity picker = picker();
        ((ListView) Screens.find(picker, "lv_device_type_left")).performItemClick(null, 2, 2);
        Screens.waitFor(() -> Screens.shows(picker, "数字电路"), 5000);
        final Activity list = Screens.start(click(picker, Screens.find(picker, "device_type_right_lv"), 0));
        final ListView rows = Screens.find(list, "circuit_list_manager_list");
        assertTrue(Screens.waitFor(() -> shows(rows, "城区-郊区数字电路01"), 5000));
        assertFalse(shows(rows, "解放路OLT-01"));
    }
}
