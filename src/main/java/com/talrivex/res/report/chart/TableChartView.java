/*
 * Displays a table whose first row and first column stay fixed: a corner cell, a header row in a
 * horizontally scrolling ChartView, a ListView of row labels, and a ChartView wrapping a ListView
 * of data rows, all filled from a TableAdapter. The layout is rebuilt from the adapter whenever
 * onLayout reports a change, and columnWidths is shared with both row adapters so the cells line
 * up. dispatchTouchEvent takes every touch, locks it to one direction and forwards it to the
 * header and body together or to both lists together. A touch that never moves is resolved to a
 * cell and reported as a click or a long press.
 */
package com.talrivex.res.report.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.report.R;
import com.talrivex.res.report.adapter.TableAdapter;
import com.talrivex.res.report.renderer.Margins;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;

public class TableChartView extends RelativeLayout{
	Context context;
	private final int cornerId = 1;
	private final int headerId = 2;
	private final int listId = 3;
	/**
	 * Used as dimensions: getTop is the first column width, getLeft is the header height, getRight
	 * is the row height, and getBottom is the minimum width of the other columns.
	 */
	Margins renderer;
	private LinearLayout cornerLayout;
	ListView dataListView;
	private ListView rowListView;
	private ChartView headerView;
	private ChartView bodyView;
	private float lastTouchX;
	private float lastTouchY;
	TableAdapter adapter;
	/**
	 * Null until the current gesture moves more than 8 px; then true for horizontal and false for
	 * vertical.
	 */
	private Boolean scrollDirectionLocked;
	private TableDataObserver dataObserver;
	View footView;
	private TextView footText;
	boolean loadingMore = false;
	private ProgressBar footProgress;
	private LinearLayout footSpacer;
	private boolean footerEnabled = true;
	CompleteListener scrollListener;
	/**
	 * Kept even while no footer exists, so that onLayout can apply it to each newly built footer.
	 */
	FooterBarState footerState = FooterBarState.GONE_STATE;
	LinearLayout headerRow;
	/**
	 * Index 0 holds the label column width and index i holds the width of header column i; it is
	 * cleared and refilled on each rebuild.
	 */
	final ArrayList<Integer> columnWidths = new ArrayList<Integer>();

	public TableChartView(Context context, Margins renderer) {
		super(context, null);
		dataObserver = new TableDataObserver(this);
		this.renderer = renderer;
		this.context = context;
	}

	private void buildLayout() {
		if (adapter == null) {
			throw new RuntimeException("Adapter is not null");
		}
		// An adapter with no rows, or with no columns in row 0, leaves the table with no children.
		if (adapter.getRowCount() < 1 || adapter.getColumnCount(0) < 1) {
			return;
		}
		
		columnWidths.clear();
		//创建左上角角落布局
		cornerLayout = new LinearLayout(context);
		cornerLayout.setId(ValueConverter.toInt(cornerId));
		cornerLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		cornerLayout.setLayoutParams(lp);
        TextView cornerView = (TextView)adapter.getView(0, 0, null, cornerLayout);
        columnWidths.add(renderer.getTop());//设置第一列的宽带
        cornerView.setLayoutParams(new LinearLayout.LayoutParams(renderer.getTop(), renderer.getLeft()));
        cornerView.setGravity(Gravity.CENTER);
        cornerLayout.addView(cornerView);
		//将角落布局添加到表格布局中
		addView(cornerLayout);
		// 创建表头布局
		headerView = new ChartView(context);
		headerView.setId(ValueConverter.toInt(headerId));
		LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.RIGHT_OF, cornerId);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerView.setLayoutParams(headerParams);
		headerRow = new LinearLayout(context);
		headerRow.setOrientation(LinearLayout.HORIZONTAL);
		int columns = adapter.getColumnCount(0);  //列数
		int totalWidth = 0;
		int padding = 0;
		for (int i = 1; i < columns; i++) {
			TextView headView = (TextView)adapter.getView(0, i, null, headerRow);
			String text = (String)adapter.getItem(0, i);
		
			// Takes the larger of the header text's estimated width plus 10 px and the minimum
			// width: 4 characters at text size 30 give 130, which becomes 150 if getBottom is 150.
			int width = (int)Math.max(text.length() * headView.getTextSize() + 10, renderer.getBottom());
			totalWidth += width;
			columnWidths.add(width);
			headView.setLayoutParams(new LinearLayout.LayoutParams(width, renderer.getLeft()));
			// Treats the header as two lines when its estimated text width exceeds the column with
			// a remainder over 1, then centres that many lines in the row height using integer
			// division: a height of 40 with one line of 20 gives 10.
			padding = (int)(1 * (renderer.getRight() - headView.getLineHeight() * (headView.getTextSize() * headView.getText().length() % width > 1 && headView.getTextSize() * headView.getText().length() > width ? 2 : 1)) / 2 + 0.5);
			headView.setPadding(0, padding, 0, 0);
			headerRow.addView(headView);
		}
		// The header row and the data list get the same summed width, so they scroll over the same
		// horizontal range.
		headerRow.setLayoutParams(new ViewGroup.LayoutParams(totalWidth, LayoutParams.WRAP_CONTENT));
		headerView.addView(headerRow);
		addView(headerView);

		// 创建行标签布局
		rowListView = new ListView(context);
		rowListView.setId(ValueConverter.toInt(listId));
		LayoutParams rowListViewParams = new LayoutParams(renderer.getTop(), LayoutParams.WRAP_CONTENT);
		// A top margin equal to the header height puts the first label level with the first data
		// row.
		rowListViewParams.setMargins(0, renderer.getLeft(), 0, 0);
		rowListView.setLayoutParams(rowListViewParams);
		rowListView.setVerticalScrollBarEnabled(false);
		rowListView.setDivider(null);
		rowListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		rowListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		rowListView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		addView(rowListView);
		rowListView.setAdapter(new RowLabelAdapter(this));
		// 创建单元布局
		bodyView = new ChartView(context);
		LayoutParams bodyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Offset by the first column width and the header height, so the body sits below the
		// header and to the right of the labels.
		bodyParams.setMargins(renderer.getTop(), renderer.getLeft(), 0, 0);
		bodyView.setLayoutParams(bodyParams);
		bodyView.setOnScrollListener(new FootScrollListener(this));
		
		dataListView = new ListView(context);
		dataListView.setLayoutParams(new ViewGroup.LayoutParams(totalWidth, LayoutParams.WRAP_CONTENT));
		dataListView.setVerticalScrollBarEnabled(false);
		dataListView.setDivider(null);
		dataListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		dataListView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		bodyView.addView(dataListView);
		dataListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		dataListView.setAdapter(new DataRowAdapter(this));
		// Must run after both lists exist, because it adds footers to both.
		setFootView();
		dataListView.setOnScrollListener(new FooterScrollListener(this));

		addView(bodyView);
	}
	
	/*布局改变时，重新加载布局*/
	final void rebuild(boolean changed) {
		if (changed) {
			removeAllViews();
			buildLayout();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		synchronized (this.getClass()) {
			// Consumes touches without acting until buildLayout has created all four scrolling
			// parts.
			if (rowListView == null || dataListView == null || headerView == null || bodyView == null) {
				return true;
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
				return false;
			}
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();
			switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:{
					// The down event goes to all four parts so that each records the start point
					// for whichever direction is chosen later.
					rowListView.onInterceptTouchEvent(event);
					dataListView.onInterceptTouchEvent(event);
					headerView.onTouchEvent(event);
					bodyView.onTouchEvent(event);
					scrollDirectionLocked = null;
					lastTouchX = x;
					lastTouchY = y;
					break;
				}
				case MotionEvent.ACTION_MOVE:{
					int deltaX = (int)(lastTouchX - x);
					if (scrollDirectionLocked != null) lastTouchX = x;
					int deltaY = (int)(lastTouchY - y);
					if (scrollDirectionLocked != null) lastTouchY = y;
					if (scrollDirectionLocked == null) {
						// The threshold applies to the total movement since the down event. Vertical
						// is tested first, so a move over 8 px on both
						// axes locks vertical.
						if (Math.abs(deltaY) > 8) {
							scrollDirectionLocked = false;
						} else if (Math.abs(deltaX) > 8) {
							scrollDirectionLocked = true;
						}
					}
					
					if (scrollDirectionLocked != null) {
						// Horizontal moves stop the lists from intercepting and scroll the header
						// and body together; vertical moves stop the header and body from
						// intercepting and scroll both lists together.
						if (scrollDirectionLocked) {
							rowListView.requestDisallowInterceptTouchEvent(true);
							dataListView.requestDisallowInterceptTouchEvent(true);
							headerView.onTouchEvent(event);
							bodyView.onTouchEvent(event);
						}
						else {
							bodyView.requestDisallowInterceptTouchEvent(true);
							headerView.requestDisallowInterceptTouchEvent(true);
							dataListView.onTouchEvent(event);
							rowListView.onTouchEvent(event);
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP:{
					//未滑动时按点击处理
					if (scrollDirectionLocked == null) {
						int columnSelected = 0;
						int rowSelected = 0;
						if (rowListView != null && rowListView.getChildCount() > 0) {
							// Measures from the top of the first visible label, which is negative
							// when that label is partly scrolled off. With a header of 50, a row
							// height of 40, a first child top of -10 and y = 135, this gives 95;
							// 95/40 = 2, plus 1 for the remainder, plus first visible position 0,
							// gives row 3. Row 0 means the header.
							float rowTempSelected = y - renderer.getLeft() - rowListView.getChildAt(0).getTop();
							if (rowTempSelected > 0) {
								// 找出选中项
								int rowCnt = (int)(rowTempSelected / renderer.getRight());
								int rowMod = rowTempSelected % renderer.getRight() > 0 ? 1 : 0;
								rowSelected = rowCnt + rowMod + rowListView.getFirstVisiblePosition();
							}
						}
						// Adds the body's horizontal scroll, removes the label column, then
						// subtracts column widths until the rest is not positive. Widths 80, 100,
						// 120 with no scroll and x = 230 leave 150, then 50, then -70, selecting
						// column 2. A point past the last column leaves the column at 0.
						float columnTempSelected = bodyView.getScrollX() + x - renderer.getTop();
						if (columnTempSelected > 0) {
							// 找出选中项
							for (int i = 1; i < columnWidths.size(); i++) {
								columnTempSelected -= columnWidths.get(i);
								if (columnTempSelected <= 0) {
									columnSelected = i;
									break;
								}
							}
						}
						View v = null;
						// Row 0 or column 0 selects the matching fixed view; list children are
						// indexed relative to the first visible position.
						if (rowSelected == 0 && columnSelected == 0) {
							if (cornerLayout != null) {
								v = cornerLayout.getChildAt(rowSelected);
							}
						}
						else if (rowSelected == 0) {
							if (headerRow != null) {
								v = headerRow.getChildAt(columnSelected - 1);
							}
						}
						else if (columnSelected == 0) {
							if (rowListView != null) {
								v = rowListView.getChildAt(rowSelected - 1 - rowListView.getFirstVisiblePosition());
							}
						}
						else {
							if (dataListView != null && rowSelected < adapter.getRowCount()) {
								ViewGroup row = (ViewGroup)dataListView.getChildAt(rowSelected - 1 - dataListView.getFirstVisiblePosition());
                                v = row.getChildAt(columnSelected - 1);
							}
						}
						// Under 500 ms the row goes to the row listener; over 500 ms the cell view
						// goes to the long-click listener; exactly 500 ms reports neither. Rows at
						// or past the adapter's row count report nothing.
						final long longClickDuration = 500;
						long clickDuration = event.getEventTime() - event.getDownTime();
						if (rowSelected < adapter.getRowCount()) {
							if (rowClickListener != null && clickDuration < longClickDuration) {
								rowClickListener.onIndexChanged(rowSelected);
							}
							if (itemLongClickListener != null && v != null && clickDuration > longClickDuration){
								itemLongClickListener.onCellSelected(v, rowSelected, columnSelected);
							}
						}
					}
					else if (scrollDirectionLocked) {
						// The up event goes to the same pair that received the moves, so that pair
						// ends its scroll.
						rowListView.requestDisallowInterceptTouchEvent(true);
						dataListView.requestDisallowInterceptTouchEvent(true);
						headerView.onTouchEvent(event);
						bodyView.onTouchEvent(event);
					}
					else {
						bodyView.requestDisallowInterceptTouchEvent(true);
						headerView.requestDisallowInterceptTouchEvent(true);
						rowListView.onTouchEvent(event);
						dataListView.onTouchEvent(event);
					}
					break;
				}
				default:
					break;
			}
			// Every event is consumed, so children receive touches only as they are forwarded
			// above.
			return true;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
		
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		final int count = getChildCount();
		if (changed) {
			for (int i = 0; i < count; i++) {
				getChildAt(i).forceLayout();
			}
		}
		//首先将之前加过的布局全部移除，然后在加入到布局中
		rebuild(changed);
		// Reapplied because rebuilding creates a new footer, which setFootView starts hidden.
		setFooterBarState(footerState);
	}
	
	/**
	 * Moves the data observer from any previous adapter to the new one; the table itself is
	 * rebuilt only at the next changed layout.
	 */
	public void setAdapter(TableAdapter adapter) {
		if (this.adapter == null) {
			this.adapter = adapter;
			this.adapter.registerObserver(dataObserver);
		}
		else {
			this.adapter.unregisterObserver(dataObserver);
			this.adapter = adapter;
			this.adapter.registerObserver(dataObserver);
		}
	}
	
	public void setFootView() {
		LayoutInflater inflater =(LayoutInflater) this.getContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.foot_view_loading, this,false);
		footText = (TextView) footView.findViewById(R.id.foot_view_text);
		LinearLayout emptyLayout = (LinearLayout) footView.findViewById(R.id.empty_view);
		//宽度为表格宽度减去两倍首列宽度
		emptyLayout.getLayoutParams().width = this.getRight() - this.getLeft() - renderer.getTop() * 2;
		emptyLayout.getLayoutParams().height = 75;
		emptyLayout.setGravity(Gravity.CENTER);
		footProgress = (ProgressBar) footView.findViewById(R.id.foot_view_progressbar);
		footView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 75));
		footView.setVisibility(View.GONE);
		dataListView.addFooterView(footView);
		footSpacer = new LinearLayout(context);
		footSpacer.setOrientation(LinearLayout.HORIZONTAL);
		footSpacer.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 75));
		// A spacer with the footer's 75 px height keeps the label list the same scroll length as
		// the data list.
		rowListView.addFooterView(footSpacer);
		
	}
	
	
	/**
	 * 设置状态
	 */
	public void setFooterBarState(FooterBarState state) {
		// The state is stored even when no footer exists yet.
		footerState = state;
		if (footView != null) {
			// NORMAL_STATE and RESET_STATE give the same display; GONE_STATE hides both the footer
			// and its spacer.
			switch (state) {
				case NORMAL_STATE: {
					footText.setText(R.string.foot_bar_loading);
					footProgress.setVisibility(View.GONE);
					footView.setVisibility(View.VISIBLE);
					footSpacer.setVisibility(View.VISIBLE);
				}
				break;
				case LOADING_STATE: {
					footText.setText(R.string.loading);
					footProgress.setVisibility(View.VISIBLE);
					footView.setVisibility(View.VISIBLE);
					footSpacer.setVisibility(View.VISIBLE);
				}
				break;
				case GONE_STATE: {
					footText.setText(R.string.foot_bar_complete);
					footProgress.setVisibility(View.GONE);
					footView.setVisibility(View.GONE);
					footSpacer.setVisibility(View.GONE);
				}
				break;
				case RESET_STATE: {
					footText.setText(R.string.foot_bar_loading);
					footProgress.setVisibility(View.GONE);
					footView.setVisibility(View.VISIBLE);
					footSpacer.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
	
	/**
	 * The long-click listener receives the touched cell view with its row and column; the row
	 * listener receives only the row of a short tap.
	 */
	private OnCellSelectedListener itemLongClickListener;
	private OnIndexChangedListener rowClickListener;
	

	public void setOnItemLongClickListener(OnCellSelectedListener listener) {
		itemLongClickListener = listener;
	}
	public void setOnRowItemClickListener(OnIndexChangedListener listener) {
		rowClickListener = listener;
	}

	/**
	 * Takes effect at the next rebuild; existing views keep their sizes until then.
	 */
	public void setRenderer(Margins renderer) {
		this.renderer = renderer;
	}
	
	/**
	 * Stored in a package-visible field for other classes of the package; this class does not read
	 * it.
	 */
	public void setScrollListener(CompleteListener listener){
		scrollListener = listener;
	}

	public enum FooterBarState {
		/**
		 * 加载数据时的状态
		 */
		LOADING_STATE,
		
		/**
		 * 正常状态
		 */
		NORMAL_STATE,
		
		/**
		 * 隐藏FootBar的状态
		 */
		GONE_STATE,
		
		/**
		 * 重置状态
		 */
		RESET_STATE
	}
	
}
