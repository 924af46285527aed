/*
 * Exercises the report module through its real screens against the backend test server: the report
 * list's left and right lists, the chart pager opened from the right list, a chart's detail
 * reached by touching the chart, entries of the statistics catalogue, and the completion canvas.
 * Each test logs in first through the @Before method. Navigation follows one pattern: click an
 * item, take the intent the screen started with Screens.nextStarted, and start it by hand with
 * Screens.start, because Robolectric only records the activities a screen launches. Server
 * requests are checked through Screens.lastBody on the inherited server.
 */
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
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrivex.res.report.activity.ChartDetailActivity;
import com.talrivex.res.report.activity.ListChartFragmentActivity;
import com.talrivex.res.report.chart.MosGraphicalView;
import com.talrivex.res.report.report.activity.CanvasActivity;
import com.talrivex.res.report.report.activity.CanvasView;
import com.talrivex.res.report.report.activity.ReportActivity;

import org.achartengine.model.CategorySeries;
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

    /**
     * Sends a down event and then an up event at point (20, 20) in the view's coordinates, 50 ms
     * apart, so the view's own touch handling runs rather than only a click listener.
     */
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
        // Position 1 of the left list switches the right list to another report group, shown by
        // its title; position 0 then switches it back, so both directions are checked before the
        // right list is used.
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "工单完成量"), 8000));
        // getChildAt only finds rows that are laid out, and rows 0 and 1 are visible at the top of
        // the list.
        left.performItemClick(left.getChildAt(0), 0, 0);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "端口占用率"), 8000));
        ListView right = Screens.find(list, "lv_report_list_right");
        right.performItemClick(right.getChildAt(0), 0, 0);
        Intent next = Screens.nextStarted(list, 2000);
        assertEquals(ListChartFragmentActivity.class.getName(), next.getComponent().getClassName());
        final Activity charts = Screens.start(next);
        final View pager = Screens.find(charts, "vPager_chart");
        // The chart view appears inside the pager only after its data arrives, so the test waits
        // until first() finds a MosGraphicalView there.
        assertTrue(Screens.waitFor(() -> first(pager, MosGraphicalView.class) != null, 8000));
        assertTrue(Screens.shows(charts, "城区"));
        // The touch on the first chart is what starts the detail screen.
        tapView(first(pager, MosGraphicalView.class));
        Intent detail = Screens.nextStarted(charts, 2000);
        assertEquals(ChartDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the chart's dataset as the Serializable extra "series"; its
        // first series must be titled as occupied, with first value 60.0 compared exactly (delta
        // 0.0).
        XYMultipleSeriesDataset data = (XYMultipleSeriesDataset) detail.getSerializableExtra("series");
        assertEquals("已占用", data.getSeriesAt(0).getTitle());
        assertEquals(60.0, data.getSeriesAt(0).getY(0), 0.0);
        Activity shown = Screens.start(detail);
        assertNotNull(first(shown.getWindow().getDecorView(), MosGraphicalView.class));
    }

    @Test
    public void pieReportDrawsASliceForEachArea() throws Exception {
        final Activity list = Screens.start(new Intent("rms_res_report"));
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "端口占用率"), 8000));
        ListView left = Screens.find(list, "lv_report_list_left");
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "工单完成量"), 8000));
        ListView right = Screens.find(list, "lv_report_list_right");
        right.performItemClick(right.getChildAt(0), 0, 0);
        final Activity charts = Screens.start(Screens.nextStarted(list, 2000));
        final View pager = Screens.find(charts, "vPager_chart");
        assertTrue(Screens.waitFor(() -> first(pager, MosGraphicalView.class) != null, 8000));
        // The values 42 and 18 appear in the chart page's table; 18 belongs to the second area,
        // the same value that slice 1 of the detail holds below.
        assertTrue(Screens.shows(charts, "42"));
        assertTrue("the table lists every area", Screens.shows(charts, "18"));
        tapView(first(pager, MosGraphicalView.class));
        Intent detail = Screens.nextStarted(charts, 2000);
        CategorySeries slices = (CategorySeries) detail.getSerializableExtra("series");
        // A pie detail carries a CategorySeries rather than an XY dataset: two slices, with index
        // 1 being the second area and its value 18.0.
        assertEquals(2, slices.getItemCount());
        assertEquals("郊区", slices.getCategory(1));
        assertEquals(18.0, slices.getValue(1), 0.0);
    }

    @Test
    public void statisticsCatalogueOpensTheCableResourceTable() throws Exception {
        // The catalogue is started with its class name as the intent action, and its entries are
        // the first ListView found in the window.
        Activity catalogue = Screens.start(new Intent(ReportActivity.class.getName()));
        ListView items = first(catalogue.getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getChildAt(0), 0, 0);
        final Activity table = Screens.start(Screens.nextStarted(catalogue, 2000));
        assertTrue(Screens.waitFor(() -> Screens.shows(table, "260"), 8000));
        // operation_type in the last request to asgnResinterface names the statistic the table
        // asked for, which ties catalogue entry 0 to the cable resource statistics.
        assertEquals("cable_resource_statistics", Screens.lastBody(server, "asgnResinterface").getString("operation_type"));
    }

    @Test
    public void statisticsCatalogueOpensTheInventoryTasksWithTheirBars() throws Exception {
        Activity catalogue = Screens.start(new Intent(ReportActivity.class.getName()));
        ListView items = first(catalogue.getWindow().getDecorView(), ListView.class);
        // Catalogue entry 2 opens the inventory task statistics; the test waits for a 75% value
        // before counting the bars.
        items.performItemClick(items.getChildAt(2), 2, 2);
        final Activity tasks = Screens.start(Screens.nextStarted(catalogue, 2000));
        assertTrue(Screens.waitFor(() -> Screens.shows(tasks, "75%"), 8000));
        assertEquals("task_inventory_statistics", Screens.lastBody(server, "asgnResinterface").getString("operation_type"));
        ListView bars = Screens.find(tasks, "bar_list");
        // The bar list's adapter must hold exactly two rows.
        assertEquals(2, bars.getAdapter().getCount());
    }

    @Test
    public void completionChartShowsItsFiveBars() throws Exception {
        Activity chart = Screens.start(new Intent(CanvasActivity.class.getName()));
        // The bars are counted as the children of the CanvasView's parent, so the count of 5
        // includes the canvas itself among its siblings.
        ViewGroup bars = (ViewGroup) first(chart.getWindow().getDecorView(), CanvasView.class).getParent();
        assertEquals(5, bars.getChildCount());
    }
}
