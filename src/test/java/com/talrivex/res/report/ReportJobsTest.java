package com.talrivex.res.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static host.Screens.first;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.talrivex.res.report.activity.ChartDetailActivity;
import com.talrivex.res.report.activity.ListChartFragmentActivity;
import com.talrivex.res.report.chart.MosGraphicalView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import host.WithBackendServer;
import standin.server.BackendServer;

/** Reports (menu rms_res_report): the report list, its charts, a chart's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends WithBackendServer {

    @Before
    public void logIn() throws Exception {
        Screens.login();
    }

    static void tapView(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    @Test
    public void reportListOpensChartsAndAChartsDetail() throws Exception {
        final Activity list = Screens.start(new Intent("rms_res_report"));
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "端口占用率"), 8000));
        ListView left = Screens.find(list, "lv_report_list_left");
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "工单完成量"), 8000));
        left.performItemClick(left.getChildAt(0), 0, 0);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "端口占用率"), 8000));
        ListView right = Screens.find(list, "lv_report_list_right");
        right.performItemClick(right.getChildAt(0), 0, 0);
        Intent next = Screens.nextStarted(list, 2000);
        assertEquals(ListChartFragmentActivity.class.getName(), next.getComponent().getClassName());
        final Activity charts = Screens.start(next);
        final View pager = Screens.find(charts, "vPager_chart");
        assertTrue(Screens.waitFor(() -> first(pager, MosGraphicalView.class) != null, 8000));
        assertTrue(Screens.shows(charts, "城区"));
        tapView(first(pager, MosGraphicalView.class));
        Intent detail = Screens.nextStarted(charts, 2000);
        assertEquals(ChartDetailActivity.class.getName(), detail.getComponent().getClassName());
        XYMultipleSeriesDataset data = (XYMultipleSeriesDataset) detail.getSerializableExtra("series");
        assertEquals("已占用", data.getSeriesAt(0).getTitle());
        assertEquals(60.0, data.getSeriesAt(0).getY(0), 0.0);
        Activity shown = Screens.start(detail);
        assertNotNull(first(shown.getWindow().getDecorView(), MosGraphicalView.class));
    }
}
