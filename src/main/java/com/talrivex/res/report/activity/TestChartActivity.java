/*
 * Rebuilds a full-size chart from extras. chartType picks pie, line or bar, and the series and
 * renderer are read from the same keys the chart click listeners write. Unlike the small charts,
 * the pie and bar views here turn on zooming and panning.
 */
package com.talrivex.res.report.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.report.R;
import com.talrivex.res.report.chart.ChartView;
import com.talrivex.res.report.chartbuilder.ChartViewFactory;
import com.talrivex.res.report.renderer.AxisLabelNameProvider;
import com.talrivex.res.report.renderer.XYBarChartRenderer;
import com.talrivex.res.report.renderer.XYLineChartRenderer;
import com.talrivex.res.report.renderer.XYPieChartRenderer;

import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;

public class TestChartActivity extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.chart_test);
            LinearLayout itemCountLayout = (LinearLayout)findViewById(R.id.form2_layout);
            
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // With no extras, or a chartType other than Pie, Line or Bar, the layout stays empty.
            if (bundle != null) {
                    String chartType = bundle.getString("chartType");
                    if ("Pie".equalsIgnoreCase(chartType)) {
                            CategorySeries series = (CategorySeries)bundle.getSerializable("series");
                            // Each branch casts the renderer to its own chart's renderer class. A
                            // renderer of another class under that chartType throws
                            // ClassCastException.
                            XYPieChartRenderer renderer = (XYPieChartRenderer)bundle.getSerializable("renderer");
                            renderer.setZoomEnabled(true);  //开启缩放
                            renderer.setPanEnabled(true);  //开启移动
                            View view = ChartViewFactory.createPieChart(this, series, renderer);
                            itemCountLayout.addView(view);
                    } else if ("Line".equalsIgnoreCase(chartType)) {
                    		XYMultipleSeriesDataset dataSet = (XYMultipleSeriesDataset)bundle.getSerializable("series");
                    		XYLineChartRenderer renderer = (XYLineChartRenderer)bundle.getSerializable("renderer");
                    		// Line and bar renderers get their label callback back from the
                    		// callBack extra before the view is built.
                    		renderer.setLabelNameChangedCallback((AxisLabelNameProvider)bundle.getSerializable("callBack"));
                    		View view = ChartViewFactory.createLineChart(this, dataSet, renderer);
                    		itemCountLayout.addView(view);
                    } else if ("Bar".equalsIgnoreCase(chartType)) {
                    		XYMultipleSeriesDataset dataSet = (XYMultipleSeriesDataset)bundle.getSerializable("series");
                    		XYBarChartRenderer renderer = (XYBarChartRenderer)bundle.getSerializable("renderer");
                    		renderer.setLabelNameChangedCallback((AxisLabelNameProvider)bundle.getSerializable("callBack"));
                    		// The two flags are X then Y, so bars zoom and pan horizontally only.
                    		renderer.setZoomEnabled(true, false); //开启缩放
                    		renderer.setPanEnabled(true, false);  //开启移动
                    		// The bar subtype comes from the barChartType extra, which the bar
                    		// click listener sets to DEFAULT. The view's own pan flag is also
                    		// turned on.
                    		ChartView view = ChartViewFactory.createBarChart(this, dataSet, renderer,(Type)bundle.get("barChartType"));
                    		view.setPanEnabled(true);  //开启移动
                    		itemCountLayout.addView(view);
                    	
                    }
            }
    }

}
