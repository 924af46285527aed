/*
 * Builds achartengine-based chart views: bar and line charts from an XYMultipleSeriesDataset, and
 * pie charts from a CategorySeries. Each method first checks that the data and renderer are
 * non-null and matched in count, throwing IllegalArgumentException if not. It then wraps the chart
 * object in a MosGraphicalView sized by the renderer's chart width and height. Bar and line views
 * are placed inside a ChartView with wrap-content layout parameters, while the pie view is
 * returned without a wrapper.
 */
package com.talrivex.res.report.chartbuilder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.report.chart.BarCharts;
import com.talrivex.res.report.chart.ChartView;
import com.talrivex.res.report.chart.LineCharts;
import com.talrivex.res.report.chart.MosGraphicalView;
import com.talrivex.res.report.chart.PieCharts;
import com.talrivex.res.report.renderer.MosXYMultipleSeriesRenderer;
import com.talrivex.res.report.renderer.XYBarChartRenderer;
import com.talrivex.res.report.renderer.XYLineChartRenderer;
import com.talrivex.res.report.renderer.XYPieChartRenderer;

import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;

/**
 * ChartViewFactory
 * 
 * Factory to create picture chart.
 * 
 */
public class ChartViewFactory {

    /**
     * 
     * 画柱状图
     * 
     * @param context
     *            context
     * @param dataSet
     *            X,Y series data set.
     * @param multiRenderer
     *            Bar chart renderer.
     * @param type
     *            bar chart type.
     * @return view
     */
    public static final ChartView createBarChart(Context context,
            XYMultipleSeriesDataset dataSet, XYBarChartRenderer multiRenderer,
            Type type) {
        ChartView mChartView;
        // Validation runs before anything is built, so a mismatch fails without creating a chart
        // or a view. For example, 2 series against 3 series renderers throws here.
        validateXYDataset(dataSet, multiRenderer);
        BarCharts barCharts = new BarCharts(dataSet, multiRenderer, type);

        MosGraphicalView graphicalView = new MosGraphicalView(context,
                barCharts);
        // The renderer's chart width and height become the inner view's layout size. LayoutParams
        // reads them as pixels, or as the MATCH_PARENT and WRAP_CONTENT constants.
        graphicalView.setLayoutParams(new ViewGroup.LayoutParams(multiRenderer
                .getChartWidth(), multiRenderer.getChartHeight()));

        mChartView = new ChartView(context);
        // The outer ChartView wraps its content, so it takes the size of the graphical view set
        // above. LinearLayout parameters suit a LinearLayout parent.
        mChartView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mChartView.addView(graphicalView);
        return mChartView;
    }

    /**
     * 画折线图
     * 
     * @param context
     *            context
     * @param dataSet
     *            X,Y series data set.
     * @param multiRenderer
     *            Line chart renderer.
     * @return ChartView
     */
    public static final ChartView createLineChart(Context context,
            XYMultipleSeriesDataset dataSet, XYLineChartRenderer multiRenderer) {
        ChartView mChartView;
        // Same check as for the bar chart: the series count must equal the series renderer count.
        validateXYDataset(dataSet, multiRenderer);
        LineCharts chart = new LineCharts(dataSet, multiRenderer);

        MosGraphicalView graphicalView = new MosGraphicalView(context, chart);
        graphicalView
                .setLayoutParams(new ViewGroup.LayoutParams(multiRenderer
                        .getChartWidth(), multiRenderer.getChartHeight()));

        mChartView = new ChartView(context);
        mChartView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mChartView.addView(graphicalView);
        return mChartView;
    }

    /**
     * 画饼图.
     * 
     * @param context
     *            context
     * @param categorySeries
     *            category series data set.
     * @param multiRenderer
     *            Pie chart renderer.
     * @return MosGraphicalView
     */
    public static final MosGraphicalView createPieChart(Context context,
            CategorySeries categorySeries, XYPieChartRenderer multiRenderer) {
        MosGraphicalView graphicalView;
        // For a pie chart, each item of the series needs its own series renderer, so 4 slices
        // require exactly 4 renderers.
        validateCategorySeries(categorySeries, multiRenderer);
        PieCharts pieChart = new PieCharts(categorySeries, multiRenderer);
        graphicalView = new MosGraphicalView(context, pieChart);
        graphicalView
                .setLayoutParams(new ViewGroup.LayoutParams(multiRenderer
                        .getChartWidth(), multiRenderer.getChartHeight()));

        return graphicalView;
    }

    /**
     * 检验饼图参数
     * 
     * @param categorySeries
     *            category series data set.
     * @param multiRenderer
     *            Pie chart renderer.
     */
    private static void validateCategorySeries(CategorySeries categorySeries,
            DefaultRenderer multiRenderer) {
        // Takes the base DefaultRenderer type, so any renderer subtype is accepted. The count
        // compared here is the number of items, not the number of series.
        if (categorySeries == null || multiRenderer == null
                || categorySeries.getItemCount() != multiRenderer
                        .getSeriesRendererCount()) {
            throw new IllegalArgumentException(
                    "Dataset and renderer should be not null and the dataset number of items should be equal to the number of series renderers");
        }
    }

    /**
     * 检验图表数据和参数
     * 
     * @param dataset
     *            X,Y multiple series data set.
     * @param multiRenderer
     *            X,Y MosXYMultipleSeriesRenderer.
     */
    private static void validateXYDataset(XYMultipleSeriesDataset dataset,
            MosXYMultipleSeriesRenderer multiRenderer) {
        // Series and renderers are matched only by count, not by order or type, so a dataset with
        // 3 series passes with any 3 series renderers.
        if (dataset == null || multiRenderer == null
                || dataset.getSeriesCount() != multiRenderer
                        .getSeriesRendererCount()) {
            throw new IllegalArgumentException(
                    "Dataset and renderer should be not null and should have the same number of series");
        }
    }

}
