/*
 * Exercises the two map screens under Robolectric against the backend server, which records each
 * request it receives. The nearby-resource tests reach the Baidu-map screen through a forwarding
 * menu activity or a pick intent and feed it a GPS fix. They then check the recorded queryRangeRes
 * bodies, the list rows, the returned choice and the navigation intent. The ArcGIS tests wait for
 * the map and its tools dialog, pick layers, search and tap the map, and check which map-service
 * paths were requested. The calibration tests recreate the location service and its tracker, and
 * the last one resets the static calibrated location for the tests after it.
 */
package com.talrivex.res.gismap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static host.Screens.gpsFix;
import static host.Screens.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity;
import com.talrivex.res.gismap.arcgis.activity.ArcgisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** The map jobs: nearby resources on the Baidu map (menu rms_res_near) and the ArcGIS resource map (rms_res_arcgis). */
@RunWith(RobolectricTestRunner.class)
public class GisMapJobsTest extends WithBackendServer {

    /** Whether the server got a plain GET for the path (a map service's description). */
    static boolean asked(BackendServer server, String path) {
        // The scan holds the server's monitor while it walks received. A record matches when
        // element 0 equals the path exactly, whatever else it holds.
        synchronized (server) {
            for (Object[] r : server.received) {
                if (path.equals(r[0])) {
                    return true;
                }
            }
        }
        // False also when no request at all was recorded.
        return false;
    }

    private Activity nearbyScreen() throws Exception {
        // Logs in with the helper's default account.
        Screens.login();
        Activity forwarder = Screens.start(new Intent("rms_res_near"));
        // The menu activity only forwards: it must start the next screen within 2000 ms and finish
        // itself.
        Intent next = Screens.nextStarted(forwarder, 2000);
        assertTrue(forwarder.isFinishing());
        // Robolectric records started intents without launching them, so the forwarded intent is
        // started by hand.
        Activity nearby = Screens.start(next);
        assertTrue(nearby instanceof NearbyResourceActivity);
        return nearby;
    }

    @Test
    public void nearbySearchAroundTheGpsFixListsTheResources() throws Exception {
        final Activity nearby = nearbyScreen();
        gpsFix(34.7560, 113.6640);
        // The condition never holds and the result is ignored, so this is only a 100 ms pause that
        // lets the fix reach the screen before the search.
        Screens.waitFor(() -> false, 100);
        Screens.find(nearby, "search_btn").performClick();
        final ListView list = Screens.find(nearby, "extend_list_view");
        // within the 50 m asked for: one of the resources
        assertTrue(Screens.waitFor(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1, 8000));
        // The last queryRangeRes body nests its query under MapInfoReq.
        JSONObject query = Screens.lastBody(server, "rms2MosService", "queryRangeRes").getJSONObject("MapInfoReq");
        assertEquals(34.7560, query.getDoubleValue("lat"), 1e-9);
        assertEquals(113.6640, query.getDoubleValue("lng"), 1e-9);
        // Before any range is chosen the search radius is 50 m.
        assertEquals(50, query.getIntValue("r"));
        ListAdapter adapter = list.getAdapter();
        android.view.View row = adapter.getView(0, null, list);
        assertNotNull(withText(row, "城区光交箱-001"));
        assertNotNull(withText(row, "43 米"));

        // within 1000 m, by part of the name: the two boxes near by, one page; the list's end asks for page 2, which is empty
        Screens.find(nearby, "filter_view").performClick();
        // Clicking the filter opens a popup window, and the 1000 m option is clicked inside the
        // latest popup's content view.
        Screens.withText(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "1000米").performClick();
        ((EditText) Screens.find(nearby, "search_edit_text")).setText("光交箱-00");
        Screens.find(nearby, "search_btn").performClick();
        // The same wrapped adapter is kept so the later count checks see whether rows were added
        // to it.
        final android.widget.HeaderViewListAdapter rows = (android.widget.HeaderViewListAdapter) list.getAdapter();
        assertTrue(Screens.waitFor(() -> rows.getWrappedAdapter().getCount() == 2, 8000));
        // scrolled past the first row, the list loads on its second stop at the end
        ((com.talrivex.ui.view.RmsListView) list).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ((com.talrivex.ui.view.RmsListView) list).onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second idle stop at the end triggers the page-2 load, and an empty page brings the
        // end-of-data toast.
        assertTrue(Screens.waitFor(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The page request asked for pageNo 2.
        assertEquals(2, Screens.lastBody(server, "rms2MosService", "queryRangeRes").getJSONObject("MapInfoReq").getJSONObject("pageInfo").getIntValue("pageNo"));
        // Still two rows: the empty page appended nothing and removed nothing.
        assertEquals(2, rows.getWrappedAdapter().getCount());
    }

    @Test
    public void nearbySearchWithoutAFixAsksForTheLocation() throws Exception {
        Activity nearby = nearbyScreen();
        Screens.find(nearby, "search_btn").performClick();
        // A 300 ms pause gives the click time to show its toast.
        Screens.waitFor(() -> false, 300);
        assertEquals("没有获取到您的位置信息", ShadowToast.getTextOfLatestToast());
        // Without a fix no range query is sent at all.
        assertEquals(null, Screens.lastBody(server, "rms2MosService", "queryRangeRes"));
    }

    @Test
    public void resourceMapOffersTheServerLayersAndCapsTheRangeWithStations() throws Exception {
        Screens.login();
        Activity map = Screens.start(new Intent("rms_res_arcgis"));
        // The menu intent opens the ArcGIS screen directly, without a forwarding step.
        assertTrue(map instanceof ArcgisActivity);
        // the tools dialog lists the layers of the answer; the screen's requests show their loading dialogs before it,
        // and the business map service's address comes with the other answer, the map information's
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "光交箱") != null
                && org.robolectric.util.ReflectionHelpers.getField(map, "serviceUrl") != null, 8000));
        Dialog tools = ShadowDialog.getLatestDialog();
        EditText range = tools.findViewById(map.getResources().getIdentifier("et_range", "id", map.getPackageName()));
        // The range field starts at 1000.
        assertEquals("1000", range.getText().toString());
        assertTrue(tapIn(tools, "局站"));
        range.setText("1500");
        assertTrue(tapIn(tools, "光交箱"));
        // Picking the box layer puts 1000 back into the range field, even though 1500 had been
        // typed after the station layer was picked.
        assertEquals("1000", range.getText().toString());
        // closing the tools shows the chosen layers of the business map service
        tools.dismiss();
        // Closing the dialog makes the screen request the business map service description.
        assertTrue(Screens.waitFor(() -> asked(server, "arcgis/rest/services/res/MapServer"), 4000));
    }

    /** A finger down and up at the map point (WGS84) on the map, and the double-tap wait that confirms a single tap. */
    private static void tapMap(com.esri.android.map.MapView map, double lng, double lat) {
        // toScreenPoint turns the longitude and latitude into view pixels, so both events land
        // where that point is drawn.
        com.esri.core.geometry.Point at = map.toScreenPoint(new com.esri.core.geometry.Point(lng, lat));
        long now = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, (float) at.getX(), (float) at.getY(), 0));
        // The up event is stamped 50 ms after the down event at the same spot, which makes a short
        // tap rather than a drag.
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, (float) at.getX(), (float) at.getY(), 0));
        // Idling the main looper for 500 ms runs the delayed handlers, including the one that
        // confirms a single tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void resourceMapIdentifiesTheTappedBoxOpensItsDetailAndFindsBoxesByLabel() throws Exception {
        Screens.login();
        final ArcgisActivity map = (ArcgisActivity) Screens.start(new Intent("rms_res_arcgis"));
        final com.talrivex.res.gismap.view.ArcGisMapView view = Screens.find(map, "arcgis_map_view");
        // the tools dialog lists the layers of the answer; the screen's requests show their loading dialogs before it
        assertTrue(Screens.waitFor(() -> view.isLoaded() && ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "光交箱") != null, 8000));
        // A positive height shows the map view has been laid out before taps are aimed at
        // converted points.
        assertTrue(view.getHeight() > 0);
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(tapIn(tools, "光交箱"));
        tools.dismiss();
        // the map shows the range (1000 m) around its centre
        assertTrue(Screens.waitFor(() -> Math.abs(view.getExtent().calculateLength2D() / 4 - 2 * 1000 / 111000.0) < 0.01, 4000));

        // a search marks the boxes whose label holds the text, in the shown part of the map
        ((EditText) Screens.find(map, "search_keyword_edit_text")).setText("-002");
        Screens.find(map, "title_search_btn").performClick();
        // Exactly one graphic marks the match for -002.
        assertTrue(Screens.waitFor(() -> view.getGraphicsLayer().getGraphicIDs().length == 1, 8000));
        com.esri.core.geometry.Point marked = (com.esri.core.geometry.Point) view.getGraphicsLayer()
                .getGraphic(view.getGraphicsLayer().getGraphicIDs()[0]).getGeometry();
        // The marked box sits at longitude 113.666.
        assertEquals(113.666, marked.getX(), 1e-9);

        // The tap is aimed near box 001, so the identify answer must name 001 and not 002.
        tapMap(view, 113.6643, 34.7563);
        assertTrue(Screens.waitFor(() -> Screens.withText(view, "光交箱: 城区光交箱-001") != null, 8000));
        // The tap went through the map service's identify path.
        assertTrue(asked(server, "arcgis/rest/services/res/MapServer/identify"));
        assertEquals(null, Screens.withText(view, "光交箱: 城区光交箱-002"));
        // Clicking the identified label opens the device detail.
        Screens.withText(view, "光交箱: 城区光交箱-001").performClick();
        Intent detail = Screens.nextStarted(map, 2000);
        assertEquals("com.talrivex.res.check.activity.DeviceInfoFragmentActivity", detail.getComponent().getClassName());
        // The detail intent carries the box's device id and its device type.
        assertEquals("9001", detail.getStringExtra("device_id"));
        assertEquals("20017", detail.getStringExtra("deviceType"));
    }

    @Test
    public void resourceMapOfAGivenDeviceCentresOnIt() throws Exception {
        Screens.login();
        // as the device detail's map button asks for it
        Intent given = new Intent("rms_res_arcgis").putExtra("isShowInRes", true).putExtra("resIds", new String[]{"8801"})
                .putExtra("resLayer", "4").putExtra("showLayers", new int[]{4}).putExtra("resSpecId", "201204");
        final ArcgisActivity map = (ArcgisActivity) Screens.start(given);
        final com.talrivex.res.gismap.view.ArcGisMapView view = Screens.find(map, "arcgis_map_view");
        // The map must load and centre on longitude 113.67, to within 1e-6.
        assertTrue(Screens.waitFor(() -> view.isLoaded() && Math.abs(view.getCenter().getX() - 113.67) < 1e-6, 8000));
        assertEquals(34.76, view.getCenter().getY(), 1e-6);
        // In this mode no tools dialog is left showing: either none was ever created or the latest
        // one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The info card of the first result, as the user sees it in the pager. */
    private static android.view.View firstCard(Activity nearby) {
        // Climbs from the name view to the first ancestor with a click listener, which is the
        // card; gives null when the name view is missing or no ancestor is clickable.
        android.view.View view = Screens.find(nearby, "map_res_name");
        while (view != null && !view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        return view;
    }

    private void searchAround(final Activity nearby, double lat, double lng, int found) throws Exception {
        // Sends the fix, pauses 100 ms so the screen takes it, then searches.
        gpsFix(lat, lng);
        Screens.waitFor(() -> false, 100);
        Screens.find(nearby, "search_btn").performClick();
        final ListView list = Screens.find(nearby, "extend_list_view");
        // The row count must reach exactly found within 8000 ms.
        assertTrue(Screens.waitFor(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == found, 8000));
        // The card views are built separately from the list rows, so the test also waits for a
        // name view before any card is used.
        assertTrue(Screens.waitFor(() -> Screens.find(nearby, "map_res_name") != null, 4000));
    }

    @Test
    public void pickModeReturnsTheChosenResourceToTheWorkOrder() throws Exception {
        Screens.login();
        // A pick intent asks the screen to return its choice, with the result keys named by
        // keyNodeName and valueNodeName.
        Intent pick = new Intent("com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity")
                .putExtra("isBDMapQuery", true).putExtra("returnType", true).putExtra("isWoLocationQueryRes", false)
                .putExtra("keyNodeName", "obdId").putExtra("valueNodeName", "obdName");
        Activity nearby = Screens.start(pick);
        searchAround(nearby, 34.7560, 113.6640, 2);
        // In this mode the search radius is 500 m rather than the menu's 50 m, which is why two
        // resources are found here.
        assertEquals(500, Screens.lastBody(server, "rms2MosService", "queryRangeRes").getJSONObject("MapInfoReq").getIntValue("r"));
        firstCard(nearby).performClick();
        assertTrue(nearby.isFinishing());
        // A card click in pick mode finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(nearby).getResultCode());
        Intent chosen = org.robolectric.Shadows.shadowOf(nearby).getResultIntent();
        // The id and name come back under the keys the intent named, together with the outdoor
        // address.
        assertEquals("9001", chosen.getStringExtra("obdId"));
        assertEquals("城区光交箱-001", chosen.getStringExtra("obdName"));
        assertEquals("文化路12号", chosen.getStringExtra("outdoorsAddress"));
    }

    @Test
    public void navigationDrivesFromTheFixToTheResourceInTheMapApp() throws Exception {
        Activity nearby = nearbyScreen();
        searchAround(nearby, 34.7560, 113.6640, 1);
        android.view.View card = firstCard(nearby);
        card.findViewById(nearby.getResources().getIdentifier("btn_navigation", "id", nearby.getPackageName())).performClick();
        Intent navigation = Screens.nextStarted(nearby, 2000);
        // Navigation is handed to the Baidu map app by package.
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        String uri = navigation.getDataString();
        // The destination is the resource's own coordinates, written into the URI as they stand.
        assertTrue(uri, uri.contains("destination=34.761177,113.676891"));
        // Captures the origin's latitude and longitude from the URI.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("origin=([0-9.]+),([0-9.]+)").matcher(uri);
        assertTrue(uri, m.find());
        // the fix (WGS84) is shown in Baidu coordinates: some hundred metres to the north-east
        assertTrue(Double.parseDouble(m.group(1)) > 34.7560 && Double.parseDouble(m.group(1)) < 34.7660);
        assertTrue(Double.parseDouble(m.group(2)) > 113.6640 && Double.parseDouble(m.group(2)) < 113.6840);
    }

    @Test
    public void calibrationKeepsTheFirstFixAsTheCalibratedPosition() throws Exception {
        Screens.login();
        // the app's location service, as MosApp starts it, with a tracker of this test's LocationManager
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        org.robolectric.Robolectric.buildService(com.talrivex.ui.service.LocationService.class).create();
        final int[] requests = new int[1];
        // Counts each LocationRequest broadcast; more than 10 fails the test.
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                // the screen asks for locating once or twice; a service that restarts the tracker asks on and on
                if (++requests[0] > 10) {
                    throw new AssertionError("locating is asked for again and again");
                }
            }
        }, new android.content.IntentFilter("LocationRequest"), android.content.Context.RECEIVER_NOT_EXPORTED);
        Screens.start(new Intent("com.talrivex.res.gismap.activity.arcgis.TJShowMyLocationActivity"));
        // the map configuration's answer starts locating
        Screens.waitFor(() -> Screens.lastBody(server, "rms90Business2MosService", "asgnResInterface") != null && requests[0] > 0, 4000);
        Screens.waitFor(() -> false, 200);
        // Locating was asked for at least once.
        assertTrue(requests[0] > 0);
        // The reports are sent only after locating was requested, so the tracker has a listener to
        // deliver them to.
        Screens.gpsReports(34.7560, 113.6640);
        assertTrue(Screens.waitFor(() -> "纠偏位置保存成功".equals(ShadowToast.getTextOfLatestToast()), 4000));
        // The stored calibrated position equals the raw first fix, not a converted one.
        android.location.Location calibrated = com.talrivex.ui.cache.MosApp.getInstance().lastLocation;
        assertEquals(34.7560, calibrated.getLatitude(), 1e-9);
        assertEquals(113.6640, calibrated.getLongitude(), 1e-9);
    }

    /** Calibration left before the first fix and come back to: locating starts again and the fix is calibrated. */
    @Test
    public void calibrationLeftBeforeTheFirstFixLocatesAgainOnReturn() throws Exception {
        Screens.login();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talrivex.ui.util.LocationTracker.class, "instance", null);
        org.robolectric.Robolectric.buildService(com.talrivex.ui.service.LocationService.class).create();
        Intent open = new Intent("com.talrivex.res.gismap.activity.arcgis.TJShowMyLocationActivity");
        // The controller is kept so the test can drive the screen through pause, stop, restart and
        // resume.
        org.robolectric.android.controller.ActivityController<? extends Activity> map =
                org.robolectric.Robolectric.buildActivity(Screens.activityClass(open), open).setup();
        Screens.waitFor(() -> Screens.lastBody(server, "rms90Business2MosService", "asgnResInterface") != null, 4000);
        Screens.waitFor(() -> false, 200);
        // The screen is left before any fix is sent.
        map.pause().stop();
        Screens.waitFor(() -> false, 200);
        // Coming back must ask for locating again, or the reports below would never be calibrated.
        map.restart().resume();
        Screens.waitFor(() -> false, 200);
        Screens.gpsReports(34.7560, 113.6640);
        try {
            assertTrue(Screens.waitFor(() -> "纠偏位置保存成功".equals(ShadowToast.getTextOfLatestToast()), 4000));
        } finally {
            // the calibrated position is kept in a static field: the other tests start without one
            com.talrivex.ui.cache.MosApp.lastLocation = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        }
    }

    /**
     * Finds the view showing the text in the dialog's window and clicks it; gives false when no
     * view has that text or the click reports no listener.
     */
    private static boolean tapIn(Dialog dialog, String text) {
        android.view.View view = withText(dialog.getWindow().getDecorView(), text);
        return view != null && view.performClick();
    }
}
