/*
 * Shows a table whose corner cell and first column stay fixed while the header row and body scroll
 * sideways together, and whose first column and body scroll vertically together, all built from a
 * ChartAdapter. buildTable recreates every child through refresh(true) whenever layout changes
 * bounds or the adapter's data changes. dispatchTouchEvent handles touches itself: it locks each
 * drag to one axis, forwards it to both views on that axis, and hit-tests taps into row clicks or
 * long presses. A footer and a matching spacer show load-more state.
 */
package com.talrivex.ui.Chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;

public class TableChartView extends RelativeLayout {

    /**
     * Pixel width per table column. Index 0 is the first column (the header width) and index i is
     * data column i. buildTable rebuilds it, and both list adapters and the tap hit test read it.
     */
    final ArrayList<Integer> columnWidths = new ArrayList<Integer>();
    private final int cornerId = 1;
    private final int headerId = 2;
    private final int listId = 3;
    ChartAdapter adapter;
    /**
     * Null until a drag passes the 8 px threshold, then true for horizontal and false for vertical
     * scrolling; it is reset on every ACTION_DOWN.
     */
    private Boolean directionLocked;
    private float downX;
    private float downY;
    private LinearLayout footerSpacer;
    private ChartView headerChartView;
    LinearLayout headerRow;
    /**
     * Armed by FooterScrollListener after a first idle at the bottom; the next idle there triggers
     * the load-more callback.
     */
    boolean loadingMore = false;
    private ListView rowHeaderList;
    CellMetrics renderer;
    private ItemLongClickListener longClickListener;
    private RowItemClickListener rowItemClickListener;
    Context context;
    private ChartView contentScrollView;
    private LinearLayout cornerHeader;
    ListView contentList;
    /**
     * Last state given to setFooterBarState, kept so onLayout can reapply it to the footer views
     * that each rebuild creates.
     */
    TableChartView.FooterBarState footerState = FooterBarState.GONE_STATE;
    private boolean footerEnabled = true;
    private AdapterDataObserver dataObserver = new AdapterDataObserver(this);
    LoadMoreListener scrollListener;
    View footView;
    private TextView footText;
    private ProgressBar footProgress;

    /**
     * Children are only built at layout, and buildTable throws when no adapter is set, so
     * setAdapter must be called before the view is first laid out.
     */
    public TableChartView(Context context, CellMetrics renderer) {
        super(context, null);
        this.renderer = renderer;
        this.context = context;
    }

    /**
     * Precondition: an adapter is set. With no rows or an empty header row, the table is left
     * without children.
     */
    private void buildTable() {
        if (adapter == null)
            throw new RuntimeException("Adapter is not null");
        if (adapter.getRowCount() < 1 || adapter.getColumnCount(0) < 1)
            return;
        // Cleared so each rebuild refills widths from index 0; appending to the old values would
        // shift every column index.
        columnWidths.clear();

        cornerHeader = new LinearLayout(context);
        cornerHeader.setId(ValueConverter.toInt(cornerId));
        cornerHeader.setOrientation(LinearLayout.VERTICAL);
        cornerHeader.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Adapter cell (0, 0) becomes the corner. It is cast to TextView below, so the adapter
        // must return one.
        View corner = adapter.getView(0, 0, null, cornerHeader);
        columnWidths.add(renderer.getHeaderWidth());
        corner.setLayoutParams(new LinearLayout.LayoutParams(
                renderer.getHeaderWidth(), renderer.getHeaderHeight()));
        ((TextView) corner).setGravity(Gravity.CENTER);
        cornerHeader.addView(corner);
        addView(cornerHeader);
        headerChartView = new ChartView(context);
        headerChartView.setId(ValueConverter.toInt(headerId));
        LayoutParams headerLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerLayout.addRule(RIGHT_OF, cornerId);
        headerLayout.addRule(ALIGN_PARENT_TOP);
        headerChartView.setLayoutParams(headerLayout);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        int states = adapter.getColumnCount(0);
        int width = 0;
        TextView cell;
        int cellWidth;
        int indentSize;
        String cellText;
        for (int i = 1; i < states; i++) {
            cell = (TextView) adapter.getView(0, i, null, headerRow);
            Object txt = adapter.getItem(0, i);
            cellText = (String) txt;
            // The width estimate is text length times text size plus 10, but never less than the
            // minimum column width. For example, 5 characters at 30 px give 160, which is kept
            // over a 100 px minimum; null text gets the minimum.
            cellWidth = (int) Math.max(cellText == null ? 0
                    : cellText.length() * cell.getTextSize()
                    + 10, renderer.getMinColumnWidth());
            // Sum of the data column widths, used for both the header row and the content list so
            // that they span the same horizontal extent.
            width += cellWidth;
            columnWidths.add(cellWidth);
            cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth,
                    renderer.getHeaderHeight()));
            // Text that does not fit into one line takes two lines
            indentSize = cell.getTextSize() * cell.getText().length()
                    % cellWidth > 1
                    && cell.getTextSize() * cell.getText().length() > cellWidth ? 2
                    : 1;
            // Top padding centres indentSize lines in the row height, rounded: rowHeight 60,
            // lineHeight 25 and one line give 35 / 2 = 17 by integer division, plus 0.5, truncated
            // to 17.
            cell.setPadding(
                    0,
                    (int) ((renderer.getRowHeight() - indentSize
                                    * cell.getLineHeight()) / 2 + 0.5),
                    0, 0);
            headerRow.addView(cell);
        }
        headerRow.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerChartView.addView(headerRow);
        addView(headerChartView);
        // The first-column list is one header width wide and starts below the corner through a top
        // margin equal to the header height.
        rowHeaderList = new ListView(context);
        rowHeaderList.setId(ValueConverter.toInt(listId));
        LayoutParams firstColumnLayout = new LayoutParams(
                renderer.getHeaderWidth(), LayoutParams.WRAP_CONTENT);
        firstColumnLayout.setMargins(0, renderer.getHeaderHeight(), 0, 0);
        rowHeaderList.setLayoutParams(firstColumnLayout);
        rowHeaderList.setVerticalScrollBarEnabled(false);
        // With no dividers, every item is exactly one row height tall, which the tap hit test in
        // dispatchTouchEvent assumes.
        rowHeaderList.setDivider(null);
        rowHeaderList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        rowHeaderList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rowHeaderList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(rowHeaderList);
        rowHeaderList.setAdapter(new FirstColumnAdapter(this));

        // The body container is offset by the header width and height, so it fills the area to the
        // right of the first column and below the header.
        contentScrollView = new ChartView(context);
        LayoutParams contentScrollViewLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentScrollViewLayout.setMargins(renderer.getHeaderWidth(), renderer.getHeaderHeight(), 0, 0);
        contentScrollView.setLayoutParams(contentScrollViewLayout);
        contentScrollView
                .setOnScrollListener(new HeaderScrollSync(this));
        contentList = new ListView(context);
        contentList.setLayoutParams(new ViewGroup.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        contentList.setVerticalScrollBarEnabled(false);
        contentList.setDivider(null);
        contentList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        contentList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);


        contentScrollView.addView(contentList);
        contentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentList.setAdapter(new ContentAdapter(this));
        // Needs contentList and rowHeaderList to exist, since it adds a footer to each.
        setFootView();
        contentList.setOnScrollListener(new FooterScrollListener(this));

        addView(contentScrollView);
    }

    /**
     * With sync false nothing happens. With true, every child is removed and the table is rebuilt,
     * replacing all view references and scroll positions.
     */
    final void refresh(boolean sync) {
        if (sync) {
            removeAllViews();
            buildTable();
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        synchronized (getClass()) {
            // Before the first build, all touches are swallowed.
            if (rowHeaderList == null || contentList == null || headerChartView == null || contentScrollView == null) {
                return true;
            }
            // A down event carrying edge flags is not handled and returns false; every other event
            // goes through the switch and is consumed.
            if (event.getAction() != MotionEvent.ACTION_DOWN || event.getEdgeFlags() == 0) {
                int action = event.getAction();
                int pointId = (action & MotionEvent.ACTION_MASK);
                float x = event.getX();
                float y = event.getY();
                float dx, dy;
                switch (pointId) {
                    case MotionEvent.ACTION_DOWN:
                        // Every scroller sees the down event so each can track the gesture: the
                        // lists get it through onInterceptTouchEvent and the containers through
                        // onTouchEvent.
                        rowHeaderList.onInterceptTouchEvent(event);
                        contentList.onInterceptTouchEvent(event);
                        headerChartView.onTouchEvent(event);
                        contentScrollView.onTouchEvent(event);
                        directionLocked = null;
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The anchors stay at DOWN until the direction is locked, so the 8 px
                        // threshold applies to the total movement, not to one step.
                        dx = (int) (downX - x);
                        if (directionLocked != null) downX = x;
                        dy = (int) (downY - y);
                        if (directionLocked != null) downY = y;
                        // Lock the gesture to horizontal (true) or vertical (false) scrolling
                        if (directionLocked == null) {
                            // Vertical is tested first, so a move that passes both thresholds in
                            // one event, such as dx 10 and dy 9, locks vertical.
                            if (Math.abs(dy) > 8) {
                                directionLocked = false;
                            } else if (Math.abs(dx) > 8) {
                                directionLocked = true;
                            }
                        }
                        if (directionLocked != null) {
                            // Horizontal: the lists are told not to intercept, and both containers
                            // get the event, so header and body move sideways together. Vertical:
                            // both lists get the event, so the first column and body rows move
                            // together.
                            if (directionLocked) {
                                rowHeaderList.requestDisallowInterceptTouchEvent(true);
                                contentList.requestDisallowInterceptTouchEvent(true);
                                headerChartView.onTouchEvent(event);
                                contentScrollView.onTouchEvent(event);
                            } else {
                                contentScrollView.requestDisallowInterceptTouchEvent(true);
                                headerChartView.requestDisallowInterceptTouchEvent(true);
                                contentList.onTouchEvent(event);
                                rowHeaderList.onTouchEvent(event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (directionLocked == null) {
                            // No scrolling happened: find the touched cell
                            int contentTargetRow = 0;
                            if (rowHeaderList != null
                                    && rowHeaderList.getChildCount() > 0) {
                                // Row hit test: the distance below the header from the first
                                // visible row's top, rounded up to whole rows, plus the first
                                // visible position. Header 80, row 60, top 0, position 0 and y 150
                                // give dy 70, so row 1 + 1 = 2; taps in the header leave row 0.
                                dy = y - renderer.getHeaderHeight()
                                        - rowHeaderList.getChildAt(0).getTop();
                                if (dy > 0) {
                                    contentTargetRow = (int) (dy / renderer.getRowHeight()) + (dy % renderer.getRowHeight() > 0 ? 1
                                            : 0) + rowHeaderList.getFirstVisiblePosition();
                                }
                            }
                            int contentTargetColumn = 0;
                            // Column hit test: content x including horizontal scroll, minus the
                            // first column, then column widths are subtracted until none remain. A
                            // dx of 180 with widths 160 and 100 gives 20, then -80, so column 2.
                            // Past the last column it stays 0.
                            dx = contentScrollView.getScrollX() + x - renderer.getHeaderWidth();
                            if (dx > 0) {
                                for (int j = 1; j < columnWidths.size(); j++) {
                                    dx -= columnWidths.get(j);
                                    if (dx <= 0) {
                                        contentTargetColumn = j;
                                        break;
                                    }
                                }
                            }
                            View child = null;
                            // Picks the touched view: the corner, the header cell at column - 1,
                            // or a list child indexed relative to the first visible position. For
                            // example, row 5 with position 3 first visible is child 1.
                            if (contentTargetRow == 0
                                    && contentTargetColumn == 0) {
                                if (cornerHeader != null)
                                    child = cornerHeader
                                            .getChildAt(contentTargetRow);
                            } else if (contentTargetRow == 0) {
                                if (headerRow != null)
                                    child = headerRow
                                            .getChildAt(contentTargetColumn - 1);
                            } else if (contentTargetColumn == 0) {
                                if (rowHeaderList != null)
                                    child = rowHeaderList.getChildAt(contentTargetRow
                                            - 1 - rowHeaderList.getFirstVisiblePosition());
                            } else if (contentList != null
                                    && contentTargetRow < adapter.getRowCount())
                                child = ((ViewGroup) contentList.getChildAt(contentTargetRow
                                        - 1 - contentList.getFirstVisiblePosition()))
                                        .getChildAt(contentTargetColumn - 1);
                            // Press length is judged at release. Under 500 ms is a row click, over
                            // 500 ms is a long press when a view was found, and exactly 500 ms is
                            // neither; rows past the adapter's count are ignored.
                            long eventTime = event.getEventTime() - event.getDownTime();
                            if (contentTargetRow < adapter.getRowCount()) {
                                if (rowItemClickListener != null
                                        && eventTime < 500)
                                    rowItemClickListener.onRowItemClick(contentTargetRow);
                                if (longClickListener != null
                                        && child != null && eventTime > 500) {
                                    longClickListener.onItemLongClick(child, contentTargetRow, contentTargetColumn);
                                }
                            }
                        } else if (directionLocked) {
                            rowHeaderList.requestDisallowInterceptTouchEvent(true);
                            contentList.requestDisallowInterceptTouchEvent(true);
                            headerChartView.onTouchEvent(event);
                            contentScrollView.onTouchEvent(event);
                        } else {
                            contentScrollView.requestDisallowInterceptTouchEvent(true);
                            headerChartView.requestDisallowInterceptTouchEvent(true);
                            rowHeaderList.onTouchEvent(event);
                            contentList.onTouchEvent(event);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }

            return false;
        }
    }

    /**
     * Claims all events. Children receive touches only through the forwarding in
     * dispatchTouchEvent, which never calls the superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        // When bounds change, children are marked for layout and the table is rebuilt. The footer
        // state is then reapplied because each rebuild inflates a fresh footer that starts hidden.
        if (changed) {
            for (int i = 0; i < count; i++) {
                getChildAt(i).forceLayout();
            }
        }
        refresh(changed);
        setFooterBarState(footerState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Moves the observer from the old adapter to the new one so that only the current adapter's
     * changes rebuild the table; no rebuild happens here.
     */
    public void setAdapter(ChartAdapter adapter) {
        if (this.adapter == null) {
            this.adapter = adapter;
            this.adapter.registerObserver(dataObserver);
        } else {
            this.adapter.unregisterObserver(dataObserver);
            this.adapter = adapter;
            this.adapter.registerObserver(dataObserver);
        }
    }

    /**
     * Adds the load-more footer to contentList and a 75 px spacer to rowHeaderList, so both lists
     * gain the same extra height. The inner view's width is this view's width minus twice the
     * header width, so it depends on the current bounds.
     */
    public void setFootView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footView = inflater.inflate(R.layout.foot_view_loading, this, false);
        footText = (TextView) footView
                .findViewById(R.id.foot_view_text);
        LinearLayout pp = (LinearLayout) footView
                .findViewById(R.id.empty_view);
        pp.getLayoutParams().width = this.getRight() - this.getLeft()
                - renderer.getHeaderWidth() * 2;
        pp.getLayoutParams().height = 75;
        pp.setGravity(Gravity.CENTER);
        footProgress = (ProgressBar) footView
                .findViewById(R.id.foot_view_progressbar);
        footView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                75));
        footView.setVisibility(View.GONE);
        contentList.addFooterView(footView);

        footerSpacer = new LinearLayout(context);
        footerSpacer.setOrientation(LinearLayout.HORIZONTAL);
        footerSpacer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 75));
        rowHeaderList.addFooterView(footerSpacer);
    }

    /**
     * The state is stored even before a footer exists, so onLayout can apply it later. NORMAL and
     * RESET look the same. Only GONE hides the footer and spacer, and always together, so both
     * lists keep equal heights.
     */
    public void setFooterBarState(FooterBarState state) {
        footerState = state;
        if (footView != null) {
            switch (state) {
                case NORMAL_STATE:
                    footText.setText(R.string.foot_bar_loading);
                    footProgress.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                    footerSpacer.setVisibility(View.VISIBLE);
                    break;
                case LOADING_STATE:
                    footText.setText(R.string.loading);
                    footProgress.setVisibility(View.VISIBLE);
                    footView.setVisibility(View.VISIBLE);
                    footerSpacer.setVisibility(View.VISIBLE);
                    break;
                case GONE_STATE:
                    footText.setText(R.string.foot_bar_complete);
                    footProgress.setVisibility(View.GONE);
                    footView.setVisibility(View.GONE);
                    footerSpacer.setVisibility(View.GONE);
                    break;
                case RESET_STATE:
                    footText.setText(R.string.foot_bar_loading);
                    footProgress.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                    footerSpacer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    // Set the ItemLongClickListener to be invoked when a cell is long-pressed.
    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    // Set the OnRowItemClickListener to be invoked when a row item is clicked.
    public void setOnRowItemClickListener(RowItemClickListener listener) {
        this.rowItemClickListener = listener;
    }

    // Sets the CellMetrics which determine the size of the header, columns and rows.
    // @param renderer the renderer which will determines how to render the table.
    public void setRenderer(CellMetrics renderer) {
        // Sizes already applied stay until the next rebuild, while cells bound after this read the
        // new row height.
        this.renderer = renderer;
    }

    /**
     * Called by FooterScrollListener when scrolling settles at the bottom a second time, or while
     * position 0 is visible.
     */
    public void setScrollListener(LoadMoreListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Status of foot bar state
     */
    public static enum FooterBarState {
        /**
         * foot bar shows the progress bar while data is loading
         **/
        LOADING_STATE,
        /**
         * foot bar is shown, waiting to load more data
         **/
        NORMAL_STATE,
        /**
         * when Load all of the Data(Item),hide foot bar
         **/
        GONE_STATE,
        /**
         * foot bar is shown again, as in NORMAL_STATE
         **/
        RESET_STATE
    }

}
