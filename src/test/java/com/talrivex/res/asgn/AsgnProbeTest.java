package com.talrivex.res.asgn;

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
        for (String l : Screens.screen(a)) System.out.println(l);
        for (Object[] r : server.received) System.out.println("REQ " + r[0] + " " + r[1]);
        com.talrivex.ui.layout.widget.ListView4C list = Screens.find(a, "wo_list_view");
        System.out.println("LIST " + list.getAdapter().getCount());
        for (int i = 4; i < 5; i++) {
            list.performItemClick(null, i, 0);
            android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            System.out.println("NEXT " + i + " " + next);
            if (next == null) continue;
            try {
                Activity b = Screens.start(next);
                Screens.waitFor(() -> false, 1500);
                for (String l : Screens.screen(b)) System.out.println(l);
                System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                for (Object[] r : server.received) System.out.println("REQ2 " + r[1]);
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }
}
