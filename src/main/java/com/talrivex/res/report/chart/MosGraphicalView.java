/*
 * Extends an achartengine chart view so that a tap on a line, bar or pie chart shows a popup
 * listing the values at that point. The constructor takes the renderer from the chart and picks a
 * touch handler by SDK level. On a near-stationary release, onTouchEvent either hands the chart
 * and renderer to a configured listener or runs findSelection, collectSelectionData,
 * highlightSelection and showPopup in that order. These steps share state through fields:
 * findSelection sets chartType and the plot bounds, collectSelectionData fills selectionData, and
 * showPopup reads all of them to place the popup. Multi-touch goes to the touch handler, and the
 * popup is dismissed on each new press and whenever window visibility changes.
 */
package com.talrivex.res.report.chart;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.talrivex.res.report.renderer.MosXYMultipleSeriesRenderer;
import com.talrivex.res.report.renderer.XYPieChartRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.ITouchHandler;
import org.achartengine.TouchHandler;
import org.achartengine.TouchHandlerOld;
import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.util.IndexXYMap;

public class MosGraphicalView extends GraphicalView {

    private ChartPopup popup;
    private Context context;
    /**
     * Press position is kept from ACTION_DOWN so that ACTION_UP can tell a tap from a drag.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    /**
     * Plot bounds in view pixels, set by findSelection for XY charts only; while plotRight or
     * plotBottom is 0, showPopup places the popup at the tap point without flipping it.
     */
    private int plotLeft = 0;
    private int plotRight = 0;
    private int plotTop = 0;
    private int plotBottom = 0;
    private AbstractChart chart;
    private DefaultRenderer renderer;
    private ITouchHandler touchHandler;
    /**
     * Popup rows, reused across taps: collectSelectionData clears and refills this list and
     * showPopup reads it; each row maps "color", "valueLabel" and "value".
     */
    private List<Map<String, Object>> selectionData = new ArrayList<Map<String, Object>>();
    /**
     * Set by findSelection to the XY chart's own type or to "Pie"; it decides how data is
     * collected, highlighted and titled.
     */
    private String chartType = "";
    /**
     * Index of the pie slice raised by the last tap, or -1 before any, so that the next tap can
     * lower it first.
     */
    private int selectedIndex = -1;
    private String selectedChartType = "";
    /**
     * When set, a tap calls this instead of selecting a point and showing the popup.
     */
    ChartConfigurer selectionListener;

    public MosGraphicalView(Context context, AbstractChart chart) {
        super(context, chart);
        this.context = context;
        this.popup = ChartPopup.getInstance(this.context);
        this.chart = chart;
        // Any chart that is not an XYChart is cast to RoundChart here, so the renderer always
        // comes from the chart itself.
        if (this.chart instanceof XYChart) {
            XYChart rchart = (XYChart) this.chart;
            renderer = rchart.getRenderer();
        } else {
            RoundChart rchart = (RoundChart) this.chart;
            renderer = rchart.getRenderer();
        }
        // Build.VERSION.SDK is a string; if it fails to parse, sdk stays 7 and the newer
        // TouchHandler is chosen.
        int sdk = 7;
        try {
            sdk = Integer.valueOf(Build.VERSION.SDK);
        } catch (Exception e) {//ignore
        }
        if (sdk < 7) {
            touchHandler = new TouchHandlerOld(this, this.chart);
        } else {
            touchHandler = new TouchHandler(this, this.chart);
        }
    }

    /**
     * 找到所在点的数据
     *
     * @param x
     * @param y
     * @return
     */
    private SeriesSelection findSelection(int x, int y) {
        SeriesSelection seriesSelection = null;
        if (chart instanceof XYChart) {
            // Margins are read as top, left, bottom, right; for example, with a height of 500, a
            // shown legend of height 0 (default 500/5 = 100) and a bottom margin of 20, plotBottom
            // is 380.
            int margins[] = renderer.getMargins();
            int left = margins[1];
            int rght = margins[3];
            int top = margins[0];
            int bottom = margins[2];

            plotLeft = left;
            plotRight = (getWidth() - rght);
            plotTop = top;
            int height = getHeight();
            plotBottom = getHeight()
                    - getLegendSize(renderer, height / 5)
                    - bottom;

            // A tap outside the plot returns null and leaves chartType as the last hit set it.
            if ((plotRight == 0 || x <= plotRight) && x >= plotLeft
                    && (plotRight == 0 || y <= plotBottom) && y >= plotTop) {
                XYChart xychart = ((XYChart) this.chart);
                chartType = xychart.getChartType();
                seriesSelection = chart
                        .getSeriesAndPointForScreenCoordinate(new Point(x, y));
            }
        } else if (chart instanceof PieCharts) {
            // Pie taps are not bounds-checked; the pie mapper alone decides whether the point
            // falls on a slice.
            Point p = new Point(x, y);
            seriesSelection = chart.getSeriesAndPointForScreenCoordinate(p);
            chartType = "Pie";
        }

        return seriesSelection;
    }

    /**
     * 展示弹出数据内容
     *
     * @param x
     * @param y
     * @param selection 选中点数据
     */
    private void showPopup(int x, int y, SeriesSelection selection) {
        if (selection != null) {
            // The popup origin is the tap point moved into the parent's coordinates, less the
            // horizontal scroll of a ChartView parent and the vertical scroll of the nearest
            // ScrollView ancestor.
            int parentTop = 0;
            int parentLeft = 0;
            int offsetx = 0;
            int offsety = 0;
            View chartView = (View)this.getParent();
            if (chartView instanceof ChartView) {
                parentTop = chartView.getTop();
                parentLeft = chartView.getLeft();
                offsetx = chartView.getScrollX();
            } else {
                parentTop = getTop();
                parentLeft = getLeft();
            }
            View target = (View) getParent();
            View targetParent = null;
            // Climbs the view tree until a ScrollView is found or a parent is not a View.
            while (targetParent == null && target != null) {
                if (target instanceof ScrollView) {
                    targetParent = target;
                } else {
                    if (target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    } else {
                        target = null;
                    }
                }
            }
            if (targetParent != null && targetParent instanceof ScrollView) {
                offsety = ((ScrollView) targetParent).getScrollY();
            }
            // For example, a tap at (50,40) with parentLeft 10, parentTop 300, no horizontal
            // scroll and a ScrollView scrolled by 120 gives (60,220).
            int popupX = x + parentLeft-offsetx;
            int popupY = y + parentTop-offsety;
            if (popup==null) {
                popup = ChartPopup.getInstance(context);
            }
            String popupTitle;
            // Line and bar popups are titled with the x label from the renderer's callback, and
            // with no callback no popup is shown at all.
            if ("Line".equalsIgnoreCase(chartType) || "Bar".equalsIgnoreCase(chartType)) {
                MosXYMultipleSeriesRenderer  mosRenderer= (MosXYMultipleSeriesRenderer) this.renderer;
                if (mosRenderer.labelNameChangedCallback == null) {
                    return;
                }
                popupTitle = ((MosXYMultipleSeriesRenderer) this.renderer).labelNameChangedCallback.getXLabelsName(selection.getXValue());
            } else {
                popupTitle = this.renderer.getChartTitle();
            }
            // Content is built and applied even for an empty list, but it is shown only when there
            // is at least one row.
            View view = popup.createContent(selectionData, popupTitle);
            popup.applyContent(view);
            if (null != selectionData && selectionData.size() > 0) {
                // Zero bounds mean no XY plot was measured, as with a pie, so no edge check is
                // made.
                if (plotBottom == 0||plotRight==0){
                    popup.showAt(this, 0, popupX, popupY);
                }else {
                    // The popup flips left past plotRight and flips up past the plot bottom, both
                    // converted into the same parent coordinates.
                    if ((popupY + popup.getPopupHeight()) > (parentTop + plotBottom-offsety)
                            && popupX + popup.getPopupWidth() > (parentLeft + plotRight-offsetx)) {

                        // For example, with a popup width of 200, popupX 500 and a plot right edge
                        // of 600 in the same coordinates, 700 > 600, so the popup opens at x 300.
                        popup.showAt(this, 0,
                                popupX - popup.getPopupWidth(), popupY
                                        - popup.getPopupHeight());
                    } else if (popupX + popup.getPopupWidth() > parentLeft + plotRight-offsetx) {
                        popup.showAt(this, 0,
                                popupX - popup.getPopupWidth(), popupY);
                    } else if (popupY + popup.getPopupHeight() > parentTop
                            + plotBottom-offsety) {
                        popup.showAt(this, 0, popupX, popupY
                                - popup.getPopupHeight());
                    } else {
                        popup.showAt(this, 0,
                                popupX, popupY);
                    }
                }
            }
        }
    }

    /**
     * 设置高亮显示对应的点
     *
     * @param selection
     * @param chartType
     */
    private void highlightSelection(SeriesSelection selection, String chartType) {
        // Only pie slices are highlighted: the slice from the last tap is lowered, the tapped one
        // is raised, and invalidate redraws so that PieCharts offsets it.
        if ("Pie".equalsIgnoreCase(chartType)) {
            XYPieChartRenderer prenderer = (XYPieChartRenderer) renderer;
            if (-1 != selectedIndex) {
                prenderer.getSeriesRendererAt(selectedIndex).setHighlighted(false);
            }
            int index = -1;
            if (selection != null) {
                // A pie selection's point index is the slice index, which matches the renderer
                // index.
                index = Integer.valueOf(selection.getPointIndex());
                prenderer.getSeriesRendererAt(index).setHighlighted(true);
                selectedIndex = index;
                selectedChartType = chartType;
            }
            this.invalidate();
        }
    }

    /**
     * 收集要显示的数据内容
     *
     * @param selection 选中点所在数据
     * @param chartType 类型
     * @return
     */
    private List<Map<String, Object>> collectSelectionData(SeriesSelection selection, String chartType) {
        // Clearing first means a miss leaves no rows, so no popup is shown.
        selectionData.clear();
        if (selection == null) {
            return selectionData;
        }
        if ("Line".equalsIgnoreCase(chartType) || "Bar".equalsIgnoreCase(chartType)) {
            XYChart xychart = (XYChart) chart;
            int seriesNum = xychart
                    .getDataset().getSeries().length;
            XYSeries series[] = xychart.getDataset().getSeries();
            Map<String, Object> showData;
            // Each series gives one row, with the series renderers indexed in parallel. A series
            // without the selected x value gives no row.
            for (int i = 0; i < seriesNum; i++) {
                showData = new HashMap<String, Object>();
                IndexXYMap<Double, Double> xymap = series[i].getXYMap();

                int color = renderer.getSeriesRenderers()[i].getColor();
                showData.put("color", color);
                showData.put("valueLabel", ((XYMultipleSeriesRenderer) renderer).getYTitle());
                int index = selection.getPointIndex();
                // The y value is looked up by the selection's exact x value, not by point index.
                Double ysele = xymap.get(selection.getXValue());
                if (ysele == null) {
                    continue;
                }
                // Values show two decimals; for example, 3.14159 becomes "3.14".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String yString = decimalFormat.format(ysele);
                showData.put("value", yString);
                selectionData.add(showData);
            }
        } else if ("Pie".equalsIgnoreCase(chartType)) {
            Map<String, Object> pieMap = new HashMap<String, Object>();
            PieCharts pchart = (PieCharts) chart;
            CategorySeries dataset = pchart.getCategorySeries();
            // The share is the slice value over the sum of all values; for example, values 30, 10
            // and 60 with a tap on 30 give "30.0(30.00%)".
            double total = 0;
            for (int i = 0; i < dataset.getItemCount(); i++) {
                total += dataset.getValue(i);
            }
            double s = selection.getValue();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String yString = decimalFormat.format((s / total) * 100);
            pieMap.put("value", s + "(" + yString + "%)");
            pieMap.put("color", renderer.getSeriesRenderers()[selection
                    .getPointIndex()].getColor());
            pieMap.put("valueLabel", dataset.getCategory(selection
                    .getPointIndex()));
            selectionData.add(pieMap);
        }
        return selectionData;
    }

    /**
     * Height reserved under an XY plot: the renderer's legend height, or defaultSize for a shown
     * legend of height 0. With the legend hidden but labels shown, it reserves room for labels and
     * the axis title instead; for example, label size 12 and axis title size 12 give 4*12/3+12 =
     * 28.
     */
    protected int getLegendSize(DefaultRenderer renderer, int defaultSize) {
        int legendHeight = renderer.getLegendHeight();
        int size = legendHeight;
        if (renderer.isShowLegend() && legendHeight == 0) {
            size = defaultSize;
        }
        if (!renderer.isShowLegend() && renderer.isShowLabels()
                && renderer instanceof XYMultipleSeriesRenderer) {
            size = (int) (4 * renderer.getLabelsTextSize() / 3 + ((XYMultipleSeriesRenderer) renderer)
                    .getAxisTitleTextSize());
        }
        return size;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercepted;
        // With panning off, the event goes straight to onTouchEvent and is reported as handled, so
        // the superclass dispatch is skipped.
        if (renderer.isPanEnabled()) {
            intercepted = super.dispatchTouchEvent(ev);
        } else {
            onTouchEvent(ev);
            intercepted = true;
        }
        return intercepted;
    }

    @Override
    protected RectF getZoomRectangle() {
        return super.getZoomRectangle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final int numPointers = event.getPointerCount();
        // For two or more pointers, the parent is asked not to intercept, so a pinch reaches the
        // touch handler and skips tap handling.
        if (numPointers > 1) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
                touchHandler.handleTouch(event);
                return true;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                if (popup != null) {
                    popup.dismiss();
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                //判断在误差范围内
                if (Math.abs(downX - upX) < 8
                        && Math.abs(upY - downY) < 8) {
                    if (selectionListener != null) {
                        selectionListener.onConfigure(chart, renderer);
                    } else {

                        // The order matters: findSelection sets chartType and the plot bounds, and
                        // collectSelectionData must fill selectionData before showPopup reads it.
                        SeriesSelection selection = findSelection(upX, upY);
                        collectSelectionData(selection, chartType);
                        // 载入选择
                        highlightSelection(selection, chartType);

                        showPopup(upX, upY, selection);
                    }
                }
                break;
        }
        // With panning on, the superclass also receives the event so that it can pan or zoom; with
        // panning off, the event counts as consumed without it.
        boolean ret = !renderer.isPanEnabled() || super.onTouchEvent(event);
        return ret;
    }

    /**
     * 窗口可见性变化时关闭popup框
     *
     * @param visibility
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Passing null brings back the default select-and-popup behaviour.
     */
    public void setOnSelectionListener(ChartConfigurer selectionListener) {
        this.selectionListener = selectionListener;
    }
}
