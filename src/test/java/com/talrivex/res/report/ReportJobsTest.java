package com.talrivex.res.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talrivex.res.report.activity.ListChartFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import standin.server.BackendServer;

/** Reports (menu rms_res_report): the report list, its charts, a chart's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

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

    @Test
    public void reportListOpensChartsOfTheReport() throws Exception {
        final Activity list = Screens.start(new Intent("rms_res_report"));
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "端口占用率"), 8000));
        assertTrue(Screens.tap(list, "端口占用率"));
        Intent next = Screens.nextStarted(list, 2000);
        assertEquals(ListChartFragmentActivity.class.getName(), next.getComponent().getClassName());
        final Activity charts = Screens.start(next);
        assertTrue(Screens.waitFor(() -> Screens.shows(charts, "城区"), 8000));
        System.out.println(String.join("\n", Screens.screen(charts)));
    }
}
