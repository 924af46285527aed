/*
 * Drives the community-operation screens under Robolectric against the backend server. Each test
 * logs in first, starts a screen from its menu or notice intent and waits for the dashboard grid
 * or the H5 WebView to load. It then checks the Robolectric WebView shadow: the URL loaded, the
 * JavaScript bridges, the scripts evaluated and the WebView and Chrome clients. The position tests
 * deliver GPS fixes and read back what the page was given, either through the refresh bridge or as
 * a getCurrentPosition script that positionAnswer parses.
 */
package com.talrivex.res.communityoperation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.Screens.shows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Community operation: the dashboard (rms_res_community_operation) and the H5 screens of the community menus. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends WithBackendServer {

    @Before
    public void logIn() throws Exception {
        // Every test runs as this account, and the page bind data later must report this same
        // login name.
        assertNotNull(Screens.login("commoper", "Comm#2026"));
    }

    @Test
    public void dashboardShowsTheStaffsCommunityFiguresAndHandsTheChartsToThePages() throws Exception {
        final Activity main = Screens.start(new Intent("rms_res_community_operation"));
        final GridView grid = Screens.find(main, "community_gridview");
        // The grid is filled after start returns, so the test polls for up to 8000 ms until the
        // adapter holds all six tiles before reading any of them.
        assertTrue(Screens.waitFor(() -> grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 6, 8000));
        // Asking the adapter for the view of position 0 gives the first tile's text without the
        // grid having to lay itself out.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertTrue(shows(tile, "小区数量"));
        assertTrue(shows(tile, "12"));
        WebView source = Screens.find(main, "source_webview");
        // The source chart is a page from the app's assets, and the page reaches the app through
        // the object registered under the name mobile.
        assertEquals("file:///android_asset/echarts/html/sourceEchart.html", shadowOf(source).getLastLoadedUrl());
        WebInterface bridge = (WebInterface) shadowOf(source).getJavascriptInterface("mobile");
        assertEquals("85%", JSONObject.parseObject(bridge.getResourceData()).getString("portHandleNum"));
        // The option is parsed rather than compared as text: element 2 of the first series' data
        // array must be 150.
        assertEquals(150, JSONObject.parseObject(bridge.getBussinessNewOption())
                .getJSONArray("series").getJSONObject(0).getJSONArray("data").getIntValue(2));
        // The reports query must carry the logged-in staff's id in its request body.
        assertEquals("10002", Screens.lastBody(server, "queryReports").getString("staffId"));
    }

    @Test
    public void fieldManageMenuOpensItsMenuUrl() throws Exception {
        Activity h5 = Screens.start(new Intent("rms_res_fie_manage"));
        final WebView web = Screens.find(h5, "web_view");
        // The menu page may not be loaded when start returns, so the test polls until any URL has
        // been loaded.
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        assertEquals("https://h5.invalid/h5web/commoper/fieldmanage/index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A link of the menu's site opens in the page; an outside site goes to the browser, and only the menu's site gets the position. */
    @Test
    public void onlyTheMenusSiteOpensInThePageAndGetsThePosition() throws Exception {
        Activity h5 = Screens.start(new Intent("rms_res_fie_manage"));
        final WebView web = Screens.find(h5, "web_view");
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        // Calling the WebViewClient directly simulates the page following a link; a link on the
        // menu's host is loaded into the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.invalid/h5web/commoper/fieldmanage/list.html");
        assertEquals("https://h5.invalid/h5web/commoper/fieldmanage/list.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.invalid/page.html");
        // The outside link leaves the last loaded URL unchanged and is handed to an ACTION_VIEW
        // intent instead.
        assertEquals("https://h5.invalid/h5web/commoper/fieldmanage/list.html", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outside.invalid/page.html", browser.getDataString());

        // The callback stores each origin's allow flag, so the map ends holding one decision per
        // origin prompted.
        final java.util.Map<String, Boolean> granted = new java.util.HashMap<>();
        for (String origin : new String[] {"https://h5.invalid/", "https://outside.invalid/"}) {
            shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> granted.put(o, allow));
        }
        assertEquals(true, granted.get("https://h5.invalid/"));
        assertEquals(false, granted.get("https://outside.invalid/"));
    }

    @Test
    public void noticeOpensTheDetailPageBesideTheMenuUrl() throws Exception {
        // A notice carries reqType and relSheetId; installwill and 5001 turn into the installwill
        // notice details page with id=5001 under the same h5web/commoper base.
        Intent notice = new Intent("rms_res_ass_int_coll").putExtra("reqType", "installwill").putExtra("relSheetId", "5001");
        Activity h5 = Screens.start(notice);
        final WebView web = Screens.find(h5, "web_view");
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        assertEquals("https://h5.invalid/h5web/commoper/installwill/installwillNotice-details.html?id=5001",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageGetsTheStaffAndItsBaiduPositionFromTheApp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the screen starts, so the screen can listen
        // for fixes.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity h5 = Screens.start(new Intent("rms_res_fie_manage"));
        final WebView web = Screens.find(h5, "web_view");
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.7560);
        fix.setLongitude(113.6640);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5);
        // The GPS provider is enabled before the simulated fix, so the fix reaches the screen's
        // listeners.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        // The object registered as refresh answers JsBack with JSON whose bindData holds the staff
        // and the position.
        final AssemblyCollActivity.JsInteration page = (AssemblyCollActivity.JsInteration) shadowOf(web).getJavascriptInterface("refresh");
        // The latitude appears in bindData only once the fix has been handled, so JsBack is polled
        // for up to 4000 ms.
        assertTrue(Screens.waitFor(() -> JSONObject.parseObject(page.JsBack()).getJSONObject("bindData").getString("latitude") != null, 4000));
        JSONObject bind = JSONObject.parseObject(page.JsBack()).getJSONObject("bindData");
        assertEquals("10002", bind.getString("staffId"));
        assertEquals("commoper", bind.getString("loginName"));
        // the fix comes back in Baidu coordinates, a few hundred metres from the GPS one
        assertEquals(34.7560, bind.getDoubleValue("latitude"), 0.01);
        assertEquals(113.6640, bind.getDoubleValue("longitude"), 0.02);
        // The exact inequality proves the longitude was converted rather than passed on as the raw
        // GPS value.
        assertTrue(bind.getDoubleValue("longitude") != 113.6640);
    }

    /** The page's answer to getCurrentPosition, as the app evaluates it in the page. */
    static JSONObject positionAnswer(WebView web) {
        // For a script like javascript:getCurrentPosition('{...}'), the text between the first ('
        // and the last ') is parsed as JSON; any other script, or none, gives null, so callers can
        // poll on it.
        String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        return js.startsWith("javascript:getCurrentPosition('")
                ? JSONObject.parseObject(js.substring(js.indexOf("('") + 2, js.lastIndexOf("')"))) : null;
    }

    /** A page asking for its position gets the fix the location service sends after the ask. */
    @Test
    public void pageAskingItsPositionGetsTheFixThatFollows() throws Exception {
        Activity h5 = Screens.start(new Intent("rms_res_fie_manage"));
        final WebView web = Screens.find(h5, "web_view");
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "getcurrentpostion://second=0");
        Screens.gpsFix(34.8012, 113.7034);
        assertTrue(Screens.waitFor(() -> positionAnswer(web) != null, 4000));
        // Code 0 is the success answer, and it carries the fix's raw coordinates as strings.
        assertEquals("0", positionAnswer(web).getString("resultCode"));
        assertEquals("34.8012", positionAnswer(web).getJSONObject("data").getString("lat"));
        assertEquals("113.7034", positionAnswer(web).getJSONObject("data").getString("lng"));
    }

    /** Each time a page asks its position within a time and no fix comes, it gets the failure from the main thread. */
    @Test
    public void pageAskingItsPositionInATimeGetsTheFailureEachTimeNoFixComes() throws Exception {
        Activity h5 = Screens.start(new Intent("rms_res_fie_manage"));
        final WebView web = Screens.find(h5, "web_view");
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        // Two rounds show the failure answer comes on every timed ask, not only the first.
        for (int ask = 0; ask < 2; ask++) {
            // Evaluating an empty script resets the last evaluated script, so positionAnswer stays
            // null until a new answer is evaluated.
            web.evaluateJavascript("", null);
            // second=1 gives the ask a time limit; no fix is sent, so the limit passes during the
            // 1500 ms sleep.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "getcurrentpostion://second=1");
            Thread.sleep(1500);
            // the WebView takes calls on the main thread only (a device throws on the timer's thread)
            assertEquals("", shadowOf(web).getLastEvaluatedJavascript());
            assertTrue(Screens.waitFor(() -> positionAnswer(web) != null, 2000));
            // Code 1 is the failure answer.
            assertEquals("1", positionAnswer(web).getString("resultCode"));
        }
    }
}
