package com.talrivex.res.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.activity.ServManageActivity;
import com.talrivex.ui.view.QrScanSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screens;
import standin.server.BackendServer;

/** The resource maintenance jobs, started from the home menu code as the app does. */
@RunWith(RobolectricTestRunner.class)
public class MaintainJobsTest {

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

    private JSONObject lastCall(String method) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            JSONObject param = ((JSONObject) server.received.get(i)[1]).getJSONObject("mobileParam");
            if (param != null && method.equals(param.getString("methodName"))) {
                return ((JSONObject) server.received.get(i)[1]).getJSONObject("mobileBody");
            }
        }
        return null;
    }

    /** The menu code routes through TransferActivity to the maintenance screen. */
    private Activity maintenanceScreen() throws Exception {
        Activity transfer = Screens.start(new Intent("rms_res_maintain"));
        Activity screen = Screens.start(Screens.nextStarted(transfer, 2000));
        assertTrue(screen instanceof ServManageActivity);
        return screen;
    }

    private static void search(Activity screen, String text) {
        QrScanSearchView search = Screens.find(screen, "search_view");
        search.setText(text);
        ((ViewGroup) search.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void maintainMenuShowsTheResourcesOfAnAccessNumber() throws Exception {
        final Activity screen = maintenanceScreen();
        assertTrue(Screens.shows(screen, "资源维护"));
        search(screen, "02787654321");
        assertTrue("资源信息", shown(screen, "资源信息", 5000));
        assertFalse(Screens.shows(screen, "宽带信息"));
        Screens.find(screen, "load_more").performClick();
        assertTrue(Screens.shows(screen, "宽带信息"));
        assertTrue(Screens.shows(screen, "语音信息"));
        JSONObject query = lastCall("resourceQuery");
        assertEquals("02787654321", query.getString("accNbr"));
        assertEquals("4101", query.getString("areaId"));
        assertEquals("02787654321", screen.getIntent().getStringExtra("keyName"));
    }

    @Test
    public void lineArrangementProbe() throws Exception {
        Intent intent = new Intent("com.talrivex.res.maintain.activity.LineArrangeActivity");
        intent.putExtra("sub_type", "20017");
        intent.putExtra("deviceName", "阳光花园OBD-07");
        intent.putExtra("deviceId", "900701");
        final Activity screen = Screens.start(intent);
        shown(screen, "no such text", 1500);
        Screens.tap(screen, "在线用户");
        shown(screen, "no such text", 1500);
    }

    @Test
    public void blankAccessNumberIsRefusedWithoutARequest() throws Exception {
        Activity screen = maintenanceScreen();
        search(screen, "");
        Screens.waitFor(() -> false, 300);
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("resourceQuery"));
    }

    private boolean shown(Activity screen, String text, long millis) throws Exception {
        if (Screens.waitFor(() -> Screens.shows(screen, text), millis)) {
            return true;
        }
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast());
        for (String line : Screens.screen(screen)) System.out.println("DBG " + line);
        for (Object[] r : server.received) System.out.println("DBG RECV " + r[1]);
        return false;
    }
}
