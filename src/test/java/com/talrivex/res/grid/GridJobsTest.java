package com.talrivex.res.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.activity.Addr6BDActivity;
import com.talrivex.res.grid.activity.Addr6DetailFragmentActivity;
import com.talrivex.ui.service.LocationService;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import standin.server.BackendServer;

/** The grid (community address) jobs, started from the home menu code as the app does. */
@RunWith(RobolectricTestRunner.class)
public class GridJobsTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer(0);
        Screens.login();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The body of the last request the server received for the method, or null. */
    private JSONObject lastCall(String method) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            JSONObject request = (JSONObject) server.received.get(i)[1];
            JSONObject param = request.getJSONObject("mobileParam");
            if (param != null && method.equals(param.getString("methodName"))) {
                return request.getJSONObject("mobileBody");
            }
        }
        return null;
    }

    private static void search(Activity screen, String idName, String text) {
        QrScanSearchView search = Screens.find(screen, idName);
        search.setText(text);
        ((ViewGroup) search.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void gridMenuFindsCommunitiesAndOpensTheChosenOne() throws Exception {
        final Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        assertTrue(Screens.shows(list, "小区管理"));
        search(list, "addr6_list_manager_search", "阳光");
        final ListView rows = Screens.find(list, "addr6_list_manager_list");
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "城区阳光新村小区"), 5000));
        JSONObject query = lastCall("addrQuery4CPN").getJSONObject("ADDR_QUERY_REQ");
        assertEquals("阳光", query.getString("ADDR_INFO"));
        assertEquals("4101", query.getString("AREA_ID"));

        rows.performItemClick(null, 1, 1);
        Intent detail = Screens.nextStarted(list, 2000);
        assertEquals("600102", detail.getStringExtra("id"));
        assertTrue(Screens.start(detail) instanceof Addr6DetailFragmentActivity);
    }

    @Test
    public void blankCommunitySearchIsRefusedWithoutARequest() throws Exception {
        Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        search(list, "addr6_list_manager_search", "");
        Screens.waitFor(() -> false, 300);
        assertEquals("地址名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastCall("addrQuery4CPN"));
    }

    @Test
    public void mapShowsCommunitiesAroundTheGpsFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("MosApp starts the location service", service);
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity list = Screens.start(new Intent("rms_res_interactive_grid"));
        assertTrue(Screens.tap(list, "地图"));
        final Activity map = Screens.start(Screens.nextStarted(list, 2000));
        assertTrue(map instanceof Addr6BDActivity);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5002);
        fix.setLongitude(114.3002);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        Screens.waitFor(() -> false, 200);
        ((EditText) Screens.find(map, "search_edit_text")).setText("阳光");
        Screens.find(map, "search_btn").performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(map, "阳光花园"), 5000));
        JSONObject req = lastCall("mapResourceQuery").getJSONObject("MapInfoReq");
        assertEquals("阳光", req.getString("name"));
        assertEquals(30.5002, req.getJSONObject("area").getDoubleValue("maxLat"), 0.01);
    }

    @Test
    public void mapSearchWithoutAFixAsksToWait() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity map = Screens.start(new Intent(Addr6BDActivity.class.getName()));
        Screens.find(map, "search_btn").performClick();
        Screens.waitFor(() -> false, 300);
        assertEquals(null, lastCall("mapResourceQuery"));
        assertTrue(Screens.waitFor(() -> Screens.shows(map, "自身坐标定位失败,请稍后进行查询!")
                || shadowOf(RuntimeEnvironment.getApplication()).getLatestDialog() != null, 1000));
    }

    @Test
    public void resCoverLoginActionLoadsTheOrderAddress() throws Exception {
        Intent intent = new Intent("ResCoverBatchActivity");
        intent.putExtra("ADDRID", "700301");
        intent.putExtra("EXTSONBR", "SO-2026-0001");
        final Activity cover = Screens.start(intent);
        assertTrue(Screens.waitFor(() -> lastCall("asgnResInterface") != null, 3000));
        assertEquals("700301", lastCall("findAddressByBean").getJSONObject("AddressQueryReq")
                .getJSONObject("addr").getString("addrId"));
        assertEquals("700301", lastCall("asgnResInterface").getString("id0"));
        assertTrue(Screens.waitFor(() -> Screens.shows(cover, "城区阳光花园3栋"), 3000));
    }

    @Test
    public void removeIdentificationMenuOpensMaintenanceAndLineArrangement() throws Exception {
        Activity menu = Screens.start(new Intent("rms_res_remove_identificatioin"));
        assertTrue(Screens.tap(menu, "资源维护"));
        assertEquals("com.talrivex.res.maintain.activity.ServManageActivity", Screens.nextStarted(menu, 1000).getAction());
        assertTrue(Screens.tap(menu, "线路整治"));
        assertEquals("com.talrivex.ui.activity.DeviceListManagerActivity", Screens.nextStarted(menu, 1000).getAction());
        assertFalse(menu.isFinishing());
    }
}
