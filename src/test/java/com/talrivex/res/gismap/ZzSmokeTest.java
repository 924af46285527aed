package com.talrivex.res.gismap;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeTest {
    private BackendServer server;
    @Before public void s() throws Exception { server = Screens.startServer(0); }
    @After public void t() { server.stop(); }

    @Test public void all() throws Exception {
        Screens.login();
        String[] actions = System.getProperty("smoke.actions", "rms_res_near,com.talrivex.res.gismap.activity.baidu.NearbyResourceActivity,rms_res_arcgis,rms_res_manage,rms_res_cover,rms_res_add_resource,rms_res_locationcollect,rms_res_community_operation,rms_res_community,rms_res_fie_manage,com.talrivex.res.manage.resCover.AddrCoverDevListActivity,com.talrivex.res.manage.activity.assistant.ResourceCoverageActivity,com.talrivex.res.gismap.activity.arcgis.TJShowMyLocationActivity").split(",");
        for (String a : actions) {
            System.out.println("##### " + a);
            try {
                Activity act = Screens.start(new Intent(a));
                Screens.waitFor(() -> false, 1500);
                for (String l : Screens.screen(act)) System.out.println(l);
                Intent next = org.robolectric.Shadows.shadowOf(act).getNextStartedActivity();
                System.out.println("next: " + next + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            } catch (Throwable e) {
                System.out.println("FAIL " + a);
                e.printStackTrace(System.out);
            }
        }
        for (Object[] r : server.received) System.out.println("REQ " + r[0] + " " + r[1]);
    }
}
