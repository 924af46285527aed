/*
 * Draws a pie chart from a CategorySeries, sized to the view less its legend, and pushes
 * highlighted slices outward along their bisectors. While drawing, it records each slice's start
 * and sweep in a PieMapper, which later maps a tapped screen point back to a slice.
 * getCategorySeries exposes the dataset so that MosGraphicalView can compute percentages.
 */
package com.talrivex.res.report.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;

import org.achartengine.chart.PieMapper;
import org.achartengine.chart.RoundChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PieCharts extends RoundChart{
	/** The constant to identify this chart type. */
	public static final String TYPE = "Pie";
	/** The pie mapper used for the click detection. */
	private PieMapper mPieMapper = new PieMapper();
	/**
	 * The same dataset given to the superclass, kept for getCategorySeries.
	 */
	private CategorySeries dataset;
	
	public PieCharts(CategorySeries dataset, DefaultRenderer renderer) {
		super(dataset,renderer);
		this.dataset = dataset;
	}
	
	@Override
	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint){
		paint.setAntiAlias(mRenderer.isAntialiasing());
	    paint.setStyle(Paint.Style.FILL);
	    paint.setTextSize(mRenderer.getLabelsTextSize());
	    // By default, one fifth of the height is reserved for the legend.
	    int legendSize = getLegendSize(mRenderer, height / 5, 0);
	    int left = x;
	    int top = y;
	    int right = x + width;
	    int sLength = mDataset.getItemCount();
	    double total = 0;
	    String[] titles = new String[sLength];
	    for (int i = 0; i < sLength; i++) {
	      total += mDataset.getValue(i);
	      titles[i]=mDataset.getCategory(i);
	    }
	    
	    // When the legend must fit, the measuring call with true replaces that default before the
	    // pie area is worked out.
	    if (mRenderer.isFitLegend()) {
	      legendSize = drawLegend(canvas, mRenderer, titles, left, right, y, width, height, legendSize,
	          paint, true);
	    }
	    int bottom = y + height - legendSize;
	    drawBackground(mRenderer, canvas, x, y, width, height, paint, false, Color.TRANSPARENT);
	    float currentAngle = (float) mRenderer.getStartAngle();
	    
		
	    // For example, a width of 400 and a plot height of 240 give min 240 × 0.35 = 84 at scale
	    // 1.
	    int radius = (int) (Math.min(Math.abs(right - left), Math.abs(bottom - top)) * 0.35 * mRenderer
		    .getScale());
	    // The centre is computed only while still at the Integer.MAX_VALUE sentinel, so a centre
	    // set elsewhere is kept.
	    if (mCenterX == Integer.MAX_VALUE) {
	      mCenterX = (left + right) / 2;
	    }
	    if (mCenterY == Integer.MAX_VALUE) {
	      mCenterY = (bottom + top) / 2;
	    }
	    mPieMapper.setDimensions(radius, mCenterX, mCenterY);
	    // Segments are rebuilt only when the mapper lacks one for each item, so taps use the
	    // angles of the draw that recorded them.
	    boolean clearSeries = !mPieMapper.areAllSegmentPresent(sLength);
	    if (clearSeries) {
	      mPieMapper.clearPieSegments();
	    }
	    // Category labels are placed between 0.9 and 1.1 of the radius; value labels use half of
	    // those radii.
	    float shortRadius = radius * 0.9f;
	    float longRadius = radius * 1.1f;
	    RectF arcRectangle = new RectF(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
	    ArrayList<RectF> renderers = new ArrayList<RectF>();
	    for (int i = 0; i < sLength; i++) {
	      SimpleSeriesRenderer seriesRenderer = mRenderer.getSeriesRendererAt(i);
	      if (seriesRenderer.isGradientEnabled()) {
	        RadialGradient gradient = new RadialGradient(mCenterX, mCenterY, longRadius,
	            seriesRenderer.getGradientStartColor(), seriesRenderer.getGradientStopColor(),
	            Shader.TileMode.MIRROR);
	        paint.setShader(gradient);
	      } else {
	        paint.setColor(seriesRenderer.getColor());
	      }
	      float value = (float) mDataset.getValue(i);
	      // Each slice's sweep is its share of 360; for example, values 1 and 3 sweep 90 and 270
	      // degrees.
	      float angle = (float) ((value / total) * 360.0);
	      if (seriesRenderer.isHighlighted()) {
	    	  // The slice shifts by a tenth of the radius along its bisector; for example, a start
	    	  // of 0, a sweep of 90 and a radius of 100 move it about 7.07 right and 7.07 down,
	    	  // and it is moved back after drawing.
	    	  double halfRadian = Math.toRadians(90-(currentAngle+angle/2));
	    	  float xpos = (float) (radius * 0.1 * Math.sin(halfRadian));
	    	  float ypos = (float) (radius * 0.1 * Math.cos(halfRadian));
	    	 
	    	  arcRectangle.offset(xpos, ypos);
	    	  canvas.drawArc(arcRectangle, currentAngle, angle, true, paint);
	    	  arcRectangle.offset(-xpos, -ypos);
	      } else {
	    	  canvas.drawArc(arcRectangle, currentAngle, angle, true, paint);
	      }
	      // Colour is restored and the shader cleared after each slice, so that a gradient does
	      // not carry into the labels or the next slice.
	      paint.setColor(seriesRenderer.getColor());
	      paint.setShader(null);
	      drawLabel(canvas, mDataset.getCategory(i), mRenderer, renderers, mCenterX, mCenterY,
	          shortRadius, longRadius, currentAngle, angle, left, right, mRenderer.getLabelsColor(),
	          paint, true, false);
	      if (mRenderer.isDisplayValues()) {
	        drawLabel(canvas, getLabel(mRenderer.getSeriesRendererAt(i).getChartValuesFormat(),
	            mDataset.getValue(i)), mRenderer, renderers, mCenterX, mCenterY, shortRadius / 2,
	            longRadius / 2, currentAngle, angle, left, right, mRenderer.getLabelsColor(), paint,
	            false, true);
	      }
	      if (clearSeries) {
	        mPieMapper.addPieSegment(i, value, currentAngle, angle);
	      }
    	  currentAngle += angle;
	    }
	    renderers.clear();
	    drawLegend(canvas, mRenderer, titles, left, right, y, width, height, legendSize, paint, false);
	    drawTitle(canvas, x, y, width, paint);
    }
	
	/**
	 * Returns the constructor's dataset, which MosGraphicalView sums for slice percentages.
	 */
	protected CategorySeries getCategorySeries(){
		return this.dataset;
	}
	
	/**
	 * Matches only segments added by draw, so a tap finds a slice only after the chart has been
	 * drawn.
	 */
	@Override
	public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
	    return mPieMapper.getSeriesAndPointForScreenCoordinate(screenPoint);
	}
}
