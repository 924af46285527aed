/*
 * Drives the position-collection screen in Robolectric. Each test logs in, starts the screen from
 * its menu action and answers the pickers it launches by feeding result intents back through
 * shadowOf(...).receiveResult. It then taps 保存 and checks either what the backend server stored
 * under rms2MosService.positioncollect or that nothing was stored. The map screen is either
 * started for real and fed fixes through gpsFix, or skipped by handing back latitude and longitude
 * extras directly. The save and the server's record arrive asynchronously, so checks go through
 * Screens.waitFor with a timeout.
 */
package com.talrivex.res.locationcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.editIn;
import static host.Screens.gpsFix;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.locationcollect.activity.CurrentPosMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Position collection (menu rms_res_locationcollect): a resource, its own point picked on the map, saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationCollectJobsTest extends WithBackendServer {

    /**
     * The full manual path: the type comes from the query dialog, the name is typed, the point is
     * taken on the real map screen, and the saved record must carry both the typed name and that
     * point.
     */
    @Test
    public void manualResourceIsSavedWithThePointCollectedOnTheMap() throws Exception {
        Screens.login();
        Activity collect = Screens.start(new Intent("rms_res_locationcollect"));
        editIn(Screens.find(collect, "res_type")).performClick();
        // nextStarted waits up to 2000 ms for the intent the field's click launches; it is kept
        // because receiveResult must be handed that same intent to route the answer back.
        Intent typePick = Screens.nextStarted(collect, 2000);
        assertEquals("com.talrivex.ui.activity.SVOQueryDialogActivity", typePick.getAction());
        shadowOf(collect).receiveResult(typePick, Activity.RESULT_OK,
                new Intent().putExtra("resType", "303").putExtra("resTypeName", "人工录入"));
        editIn(Screens.find(collect, "res_namee")).setText("文化路临时机箱");

        editIn(Screens.find(collect, "res_current")).performClick();
        Intent mapPick = Screens.nextStarted(collect, 2000);
        Activity map = Screens.start(mapPick);
        assertTrue(map instanceof CurrentPosMapActivity);
        gpsFix(34.7561, 113.6642);
        // The condition is never true, so this only lets 100 ms pass before the collect tap.
        Screens.waitFor(() -> false, 100);
        Screens.find(map, "tv_collection_current_pos_map").performClick();
        assertEquals("采集成功！", ShadowToast.getTextOfLatestToast());
        Screens.find(map, "titlebar_img_btn_left").performClick();
        assertTrue(map.isFinishing());
        // The map's own result code and intent are relayed to the collect screen, as the system
        // would do once the map finishes.
        shadowOf(collect).receiveResult(mapPick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Shown as longitude,latitude with eight decimals: the fix 34.7561, 113.6642 becomes
        // 113.66420000,34.75610000.
        assertEquals("113.66420000,34.75610000", ((TextView) Screens.find(collect, "gps")).getText().toString());

        assertTrue(Screens.tap(collect, "保存"));
        // Exactly one record is required, so a second submit would fail this wait.
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.positioncollect") != null
                && server.collection("rms2MosService.positioncollect").size() == 1, 8000));
        JSONObject saved = server.collection("rms2MosService.positioncollect").getJSONObject(0);
        assertEquals("文化路临时机箱", saved.getString("resName"));
        assertEquals("303", saved.getString("resType"));
        assertEquals("34.75610000", saved.getString("gpsSelfLatitude"));
        assertEquals("10001", saved.getString("staffId"));
        assertTrue(Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 4000));
    }

    /**
     * Here the resource's own point comes straight back as latitude and longitude string extras,
     * so only the range picker runs on the real map screen.
     */
    @Test
    public void coverageRangePointsAreSavedAsAListOfPoints() throws Exception {
        Screens.login();
        Activity collect = Screens.start(new Intent("rms_res_locationcollect"));
        editIn(Screens.find(collect, "res_type")).performClick();
        Intent typePick = Screens.nextStarted(collect, 2000);
        shadowOf(collect).receiveResult(typePick, Activity.RESULT_OK,
                new Intent().putExtra("resType", "303").putExtra("resTypeName", "人工录入"));
        editIn(Screens.find(collect, "res_namee")).setText("文化路覆盖区");
        editIn(Screens.find(collect, "res_current")).performClick();
        Intent selfPick = Screens.nextStarted(collect, 2000);
        shadowOf(collect).receiveResult(selfPick, Activity.RESULT_OK,
                new Intent().putExtra("latitude", "34.7561").putExtra("longitude", "113.6642"));

        editIn(Screens.find(collect, "res_range")).performClick();
        Intent rangePick = Screens.nextStarted(collect, 2000);
        Activity map = Screens.start(rangePick);
        // Each pass reports a fix, waits 100 ms and taps collect, so the range gets two points in
        // this order.
        for (double[] point : new double[][]{{34.7570, 113.6650}, {34.7580, 113.6660}}) {
            gpsFix(point[0], point[1]);
            Screens.waitFor(() -> false, 100);
            Screens.find(map, "tv_collection_current_pos_map").performClick();
        }
        Screens.find(map, "titlebar_img_btn_left").performClick();
        shadowOf(collect).receiveResult(rangePick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        assertTrue(Screens.tap(collect, "保存"));
        assertTrue(Screens.waitFor(() -> server.collection("rms2MosService.positioncollect") != null
                && server.collection("rms2MosService.positioncollect").size() == 1, 8000));
        com.alibaba.fastjson.JSONArray points = server.collection("rms2MosService.positioncollect").getJSONObject(0).getJSONArray("position");
        assertEquals(2, points.size());
        // Points keep their collection order: index 1 is the second fix, 34.7580, stored as
        // 34.75800000 with seq 2, so seq counts from 1.
        assertEquals("34.75800000", points.getJSONObject(1).getString("gpsLatitude"));
        assertEquals("2", points.getJSONObject(1).getString("seq"));
    }

    /** In HB 当前位置 opens the coordinate screen: left before the first fix and come back to, it locates again and shows the fix. */
    @Test
    public void hbCoordinateScreenLeftBeforeTheFirstFixLocatesAgainOnReturn() throws Exception {
        // The province is set before login so the session runs the HB path.
        Screens.province("HB");
        Screens.login();
        // the app's location service, as MosApp starts it, with a tracker of this test's LocationManager
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        org.robolectric.Robolectric.buildService(com.talrivex.ui.service.LocationService.class).create();
        Activity collect = Screens.start(new Intent("rms_res_locationcollect"));
        editIn(Screens.find(collect, "res_current")).performClick();
        Intent mapPick = Screens.nextStarted(collect, 2000);
        // A controller is built instead of using Screens.start, so the test can drive the map
        // screen's lifecycle step by step.
        final org.robolectric.android.controller.ActivityController<? extends Activity> map =
                org.robolectric.Robolectric.buildActivity(Screens.activityClass(mapPick), mapPick).setup();
        // The screen is left before any fix has been reported; the 200 ms waits let queued work
        // run between lifecycle steps.
        map.pause().stop();
        Screens.waitFor(() -> false, 200);
        map.restart().resume();
        Screens.waitFor(() -> false, 200);
        // The fix comes only after the screen has resumed, so showing 34.756 proves that the
        // return started locating again.
        Screens.gpsReports(34.7560, 113.6640);
        assertTrue(Screens.waitFor(() -> Screens.shows(map.get(), "34.756"), 4000));
    }

    @Test
    public void saveWithoutAResourceIsRefused() throws Exception {
        Screens.login();
        Activity collect = Screens.start(new Intent("rms_res_locationcollect"));
        // With neither type nor name chosen, the save is refused at once with a toast.
        assertTrue(Screens.tap(collect, "保存"));
        assertEquals("资源信息不能为空", ShadowToast.getTextOfLatestToast());
        // The pause gives any request time to land; a null collection means no record was ever
        // created.
        Screens.waitFor(() -> false, 300);
        assertNull(server.collection("rms2MosService.positioncollect"));
    }

    @Test
    public void saveWithOnlyAResourceTypeIsRefused() throws Exception {
        Screens.login();
        Activity collect = Screens.start(new Intent("rms_res_locationcollect"));
        editIn(Screens.find(collect, "res_type")).performClick();
        // Only the type is answered and the name is left empty, which is refused with the same
        // toast.
        shadowOf(collect).receiveResult(Screens.nextStarted(collect, 2000), Activity.RESULT_OK,
                new Intent().putExtra("resType", "104").putExtra("resTypeName", "光交接箱"));
        assertTrue(Screens.tap(collect, "保存"));
        assertEquals("资源信息不能为空", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> false, 300);
        assertNull(server.collection("rms2MosService.positioncollect"));
    }
}
