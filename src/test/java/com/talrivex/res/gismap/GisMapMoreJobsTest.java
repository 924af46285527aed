/*
 * Drives, under Robolectric, the map tools in the home menu of the map account, each against the
 * backend server that the base class runs as server. fromMenu logs that account in, taps a menu
 * cell and starts the screen the tap asked for. The tests then act on that screen and check what
 * it shows, the body the server last received for a service and method, the map's centre and
 * markers, and the GPS and marker listeners that are gone once the screen is destroyed. Two tests
 * clear the location tracker's static instance before the screen starts.
 */
package com.talrivex.res.gismap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.ui.view.RmsMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import host.Screens;
import host.WithBackendServer;

/** The map screens that only the server's menu starts (user mapdesk): marked resources, resource types, ArcGIS nearby, my location. */
@RunWith(RobolectricTestRunner.class)
public class GisMapMoreJobsTest extends WithBackendServer {

    /** Logs in as the user whose menu holds the map tools and opens the tool of the menu cell. */
    private static Activity fromMenu(String cell) throws Exception {
        // The login yields an intent, which is started as the home screen; that home screen's menu
        // holds the map cells.
        Activity home = Screens.start(Screens.login("mapdesk", "Map#2026"));
        // The cell text doubles as the assertion message, so a failing run names the missing cell.
        assertTrue(cell, Screens.tap(home, cell));
        // A tap only asks for a start: the intent it fired is taken, waiting at most 2000 ms, and
        // started here.
        return Screens.start(Screens.nextStarted(home, 2000));
    }

    /** Taps the row of the list that shows the text. */
    private static boolean tapRow(AbsListView list, String text) {
        // Only attached children are searched, so the row must be laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), text)) {
                // The child index is turned into an adapter position by adding the first visible
                // position: child 2, with item 5 first visible, is item 7.
                return list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
            }
        }
        // False when no visible row shows the text, so callers can assert on the result.
        return false;
    }

    @Test
    public void markedResourcesOfTheChosenTypeAreFoundByNameAndShownOnTheMap() throws Exception {
        final Activity gis = fromMenu("标注图");
        ((ViewGroup) Screens.find(gis, "func_panel")).getChildAt(1).performClick();
        // The second child of func_panel opens the type popup. Among the shown dialogs, the last
        // one holding a list is kept, and popup stays null when none holds one.
        Dialog popup = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            popup = Screens.first(shown.getWindow().getDecorView(), AbsListView.class) != null ? shown : popup;
        }
        final Dialog types = popup;
        final AbsListView grid = Screens.first(types.getWindow().getDecorView(), AbsListView.class);
        // Waits up to 4000 ms until the grid has laid out exactly two type cells.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 2, 4000));
        assertTrue(tapRow(grid, "设备"));
        // Choosing a type closes the popup, so the search below runs with that type set.
        assertFalse(types.isShowing());
        ((EditText) Screens.find(gis, "search_keyword_edit_text")).setText("光交箱-002");
        Screens.find(gis, "title_search_btn").performClick();
        // The search result shows the device code.
        assertTrue(Screens.waitFor(() -> Screens.shows(gis, "GJ9002"), 4000));
        // The other cabinet's name is absent, so the typed name filtered the result.
        assertFalse(Screens.shows(gis, "城区光交箱-001"));
        // The last mapResQuery body sent to rms2MosService holds the typed name and the chosen
        // type, sent as 4.
        JSONObject query = Screens.lastBody(server, "rms2MosService", "mapResQuery").getJSONObject("MapInfoReq");
        assertEquals("光交箱-002", query.getString("name"));
        assertEquals(4, query.getIntValue("type"));
        final RmsMapView map = Screens.find(gis, "gis_map");
        // The map is recentred on the found resource. The wait runs until the target exists and
        // its latitude is exactly 34.758, and the longitude is checked after.
        assertTrue(Screens.waitFor(() -> map.getBaiduMap().getMapStatus().target != null
                && map.getBaiduMap().getMapStatus().target.latitude == 34.758, 2000));
        LatLng centre = map.getBaiduMap().getMapStatus().target;
        assertEquals(113.666, centre.longitude, 1e-9);
        // the result card opens the detail of the device it marks
        assertTrue(Screens.tap(gis, "GJ9002"));
        // The card tap starts the detail screen, which then loads the device's address and full
        // name.
        final Activity detail = Screens.start(Screens.nextStarted(gis, 2000));
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "文化路30号"), 4000));
        assertTrue(Screens.shows(detail, "城区光交箱-002"));
    }

    @Test
    public void resourceTypePickerReturnsTheTypeOfTheChosenCategory() throws Exception {
        // Logs in with the default account; the picker is started by its action name, not from a
        // menu.
        Screens.login();
        final Activity picker = Screens.start(new Intent("com.talrivex.res.gismap.activity.common.TypeQueryActivity"));
        // Before any category is tapped, the right list shows a default category's types, 分纤箱
        // among them.
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "分纤箱"), 4000));
        assertTrue(tapRow(Screens.find(picker, "lv_device_left"), "管线"));
        final ListView right = Screens.find(picker, "lv_device_right");
        // The right list is replaced by the chosen category's types, so 分纤箱 must be gone and 管道
        // shown.
        assertTrue(Screens.waitFor(() -> Screens.shows(picker, "管道") && !Screens.shows(picker, "分纤箱"), 4000));
        assertTrue(tapRow(right, "管道"));
        // Picking a type finishes the picker at once, with no confirm step.
        assertTrue(picker.isFinishing());
        // The result intent carries the shown title and the type code 20031.
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("管道", chosen.getStringExtra("title"));
        assertEquals("20031", chosen.getStringExtra("type"));
    }

    @Test
    public void arcgisNearbySearchAroundTheGpsFixListsTheResourcesAndAMarkerTapOpensItsDetail() throws Exception {
        final Activity nearby = fromMenu("附近资源");
        final ArcGisMapView map = Screens.find(nearby, "gis_map");
        // Waits up to 8000 ms, because the centre and screen-point checks below need a loaded map.
        assertTrue(Screens.waitFor(() -> map.isLoaded(), 8000));
        // nothing within 50 m of this fix: the map shows the fix
        Screens.gpsFix(34.7000, 113.6000);
        // The never-true condition only lets 100 ms pass, so the fix reaches the screen before the
        // search.
        Screens.waitFor(() -> false, 100);
        Screens.find(nearby, "search_btn").performClick();
        // With no resource in range, the screen reports this by toast instead of a list.
        assertTrue(Screens.waitFor(() -> "没有更多的数据了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 4000));
        // The centre is in longitude/latitude order: x is the fix's 113.6 and y is its 34.7.
        assertEquals(113.6000, map.getCenter().getX(), 1e-6);
        assertEquals(34.7000, map.getCenter().getY(), 1e-6);

        // A second fix, followed by the same pause and search as above.
        Screens.gpsFix(34.7560, 113.6640);
        Screens.waitFor(() -> false, 100);
        Screens.find(nearby, "search_btn").performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(nearby, "城区光交箱-001"), 4000));
        // The range query sends the fix as lat and lng, with the default radius r of 50.
        JSONObject query = Screens.lastBody(server, "rms2MosService", "queryRangeRes").getJSONObject("MapInfoReq");
        assertEquals(34.7560, query.getDoubleValue("lat"), 1e-9);
        assertEquals(113.6640, query.getDoubleValue("lng"), 1e-9);
        assertEquals(50, query.getIntValue("r"));
        // the user's position and the one resource within 50 m
        assertEquals(2, map.getGraphicsLayer().getGraphicIDs().length);

        // The filter opens a popup window; its 500米 entry widens the radius before the next
        // search.
        Screens.find(nearby, "filter_view").performClick();
        Screens.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "500米").performClick();
        Screens.find(nearby, "search_btn").performClick();
        // Three graphics: the position and both cabinets.
        assertTrue(Screens.waitFor(() -> map.getGraphicsLayer().getGraphicIDs().length == 3, 4000));
        // a tap on the farther resource's marker shows its card, whose tap opens the device's detail
        com.esri.core.geometry.Point marker = map.toScreenPoint(new com.esri.core.geometry.Point(113.666, 34.758));
        // A down and an up at the same screen point, 50 ms apart, make a tap on the marker.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, (float) marker.getX(), (float) marker.getY(), 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, (float) marker.getX(), (float) marker.getY(), 0));
        // Idling the main looper for 500 ms runs the tap handling that was posted or delayed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        android.support.v4.view.ViewPager pager = Screens.find(nearby, "info_panel");
        // The marker tap turns the info pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        android.view.View card = Screens.withText(pager, "城区光交箱-002");
        // The card's text view has no click listener of its own, so the walk climbs parents to the
        // view that has one.
        while (!card.hasOnClickListeners()) {
            card = (android.view.View) card.getParent();
        }
        card.performClick();
        // The started intent carries the device id and its type code as extras.
        Intent detail = Screens.nextStarted(nearby, 2000);
        assertEquals("9002", detail.getStringExtra("device_id"));
        assertEquals("20017", detail.getStringExtra("deviceType"));
    }

    @Test
    public void myLocationShowsTheGpsFix() throws Exception {
        // Clears the tracker's static instance so none is carried over from an earlier test into
        // this screen.
        ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        final Activity location = fromMenu("我的坐标");
        // The screen reports GPS as on before any fix arrives.
        assertTrue(Screens.shows(location, "GPS已开启"));
        // The fix carries both the wall clock and the elapsed-realtime clock, as a platform
        // location does.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow location manager hands the fix to the listeners registered for GPS.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Both coordinates must show within 2000 ms.
        assertTrue(Screens.waitFor(() -> Screens.shows(location, "34.75") && Screens.shows(location, "113.62"), 2000));
    }

    @Test
    public void myLocationStopsLocatingWhenLeft() throws Exception {
        ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        Activity home = Screens.start(Screens.login("mapdesk", "Map#2026"));
        assertTrue(Screens.tap(home, "我的坐标"));
        Intent open = Screens.nextStarted(home, 2000);
        // Built by controller rather than Screens.start, so the test can drive it through pause,
        // stop and destroy; setup runs create, start and resume.
        ActivityController<? extends Activity> location = Robolectric.buildActivity(Screens.activityClass(open), open).setup();
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // While shown, the screen holds a GPS update listener.
        assertFalse(shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        location.pause().stop().destroy();
        // After destroy, no GPS listener is left.
        assertTrue(shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /** Closing the marked-resources map destroys its inner map: its marker taps are no longer listened to. */
    @Test
    public void markedResourcesMapIsReleasedWhenClosed() throws Exception {
        Activity home = Screens.start(Screens.login("mapdesk", "Map#2026"));
        assertTrue(Screens.tap(home, "标注图"));
        Intent open = Screens.nextStarted(home, 2000);
        // Built by controller so it can be destroyed below.
        ActivityController<? extends Activity> gis = Robolectric.buildActivity(Screens.activityClass(open), open).setup();
        RmsMapView map = Screens.find(gis.get(), "gis_map");
        // The inner map's private markerClickListener field is read by reflection; it is set while
        // the screen lives.
        assertTrue(ReflectionHelpers.getField(map.getBaiduMap(), "markerClickListener") != null);
        gis.pause().stop().destroy();
        // Destroying the screen cleared that field.
        assertTrue(ReflectionHelpers.getField(map.getBaiduMap(), "markerClickListener") == null);
    }
}
