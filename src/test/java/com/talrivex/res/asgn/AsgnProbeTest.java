package com.talrivex.res.asgn;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AsgnProbeTest {
    private BackendServer server;

    @Before
    public void up() throws Exception { server = Screens.startServer(0); }

    @After
    public void down() { server.stop(); }

    @Test
    public void probe() throws Exception {
        Screens.login();
        Activity a = Screens.start(new Intent("rms_res_asgn"));
        Screens.waitFor(() -> false, 1500);
        ListView list = Screens.find(a, "wo_list_view");
        int row = Integer.getInteger("row", 4);
        list.performItemClick(null, row, 0);
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity b = Screens.start(next);
        Screens.waitFor(() -> false, 4000);
        for (String l : Screens.screen(b)) System.out.println(l);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ListView lv = Screens.find(b, "lv_res_cover");
        if (lv != null) System.out.println("COUNT " + lv.getAdapter().getCount() + " " + lv.getAdapter());
        for (Object[] r : server.received) System.out.println("REQ " + r[1]);
    }
}
