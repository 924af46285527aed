package com.talrivex.res.gismap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity;
import com.talrivex.res.gismap.arcgis.activity.ArcgisActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import standin.server.BackendServer;

/** The map jobs: nearby resources on the Baidu map (menu rms_res_near) and the ArcGIS resource map (rms_res_arcgis). */
@RunWith(RobolectricTestRunner.class)
public class GisMapJobsTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The last request the server received for serviceName/methodName, or null. */
    static JSONObject lastRequest(BackendServer server, String service, String method) {
        synchronized (server) {
            for (int i = server.received.size() - 1; i >= 0; i--) {
                JSONObject request = (JSONObject) server.received.get(i)[1];
                JSONObject param = request.getJSONObject("mobileParam");
                if (param != null && service.equals(param.getString("serviceName"))
                        && method.equals(param.getString("methodName"))) {
                    return request.getJSONObject("mobileBody");
                }
            }
        }
        return null;
    }

    /** What the app's LocationService broadcasts on a GPS fix. */
    static void gpsFix(double lat, double lng) {
        Intent fix = new Intent("LocationResponse");
        fix.putExtra("errCode", 200);
        fix.putExtra("latitude", lat);
        fix.putExtra("longitude", lng);
        RuntimeEnvironment.getApplication().sendBroadcast(fix);
    }

    private Activity nearbyScreen() throws Exception {
        Screens.login();
        Activity forwarder = Screens.start(new Intent("rms_res_near"));
        Intent next = Screens.nextStarted(forwarder, 2000);
        assertTrue(forwarder.isFinishing());
        Activity nearby = Screens.start(next);
        assertTrue(nearby instanceof NearbyResourceActivity);
        return nearby;
    }

    @Test
    public void nearbySearchAroundTheGpsFixListsTheResources() throws Exception {
        final Activity nearby = nearbyScreen();
        gpsFix(34.7560, 113.6640);
        Screens.waitFor(() -> false, 100);
        Screens.find(nearby, "search_btn").performClick();
        final ListView list = Screens.find(nearby, "extend_list_view");
        assertTrue(Screens.waitFor(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2, 8000));
        JSONObject query = lastRequest(server, "rms2MosService", "queryRangeRes").getJSONObject("MapInfoReq");
        assertEquals(34.7560, query.getDoubleValue("lat"), 1e-9);
        assertEquals(113.6640, query.getDoubleValue("lng"), 1e-9);
        assertEquals(50, query.getIntValue("r"));
        ListAdapter adapter = list.getAdapter();
        android.view.View row = adapter.getView(0, null, list);
        assertNotNull(findText(row, "城区光交箱-001"));
        assertNotNull(findText(row, "35 米"));
    }

    @Test
    public void nearbySearchWithoutAFixAsksForTheLocation() throws Exception {
        Activity nearby = nearbyScreen();
        Screens.find(nearby, "search_btn").performClick();
        Screens.waitFor(() -> false, 300);
        assertEquals("没有获取到您的位置信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastRequest(server, "rms2MosService", "queryRangeRes"));
    }

    @Test
    public void resourceMapOffersTheServerLayersAndCapsTheRangeWithStations() throws Exception {
        Screens.login();
        Activity map = Screens.start(new Intent("rms_res_arcgis"));
        assertTrue(map instanceof ArcgisActivity);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000));
        Dialog tools = ShadowDialog.getLatestDialog();
        EditText range = tools.findViewById(map.getResources().getIdentifier("et_range", "id", map.getPackageName()));
        assertEquals("1000", range.getText().toString());
        assertTrue(tapIn(tools, "局站"));
        range.setText("1500");
        assertTrue(tapIn(tools, "光交箱"));
        assertEquals("1000", range.getText().toString());
        assertNotNull(lastRequest(server, "rms90Business2MosService", "asgnResInterface"));
    }

    private static boolean tapIn(Dialog dialog, String text) {
        android.view.View view = findText(dialog.getWindow().getDecorView(), text);
        return view != null && view.performClick();
    }

    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
