/*
 * A vertical LinearLayout that puts an inflated header above its ListView child and turns downward
 * drags at the top of the list into pull-to-refresh. The header is hidden by a negative top margin
 * equal to its height. onTouch moves that margin by half the drag distance and switches between
 * the pull and release states. On lift, onTouch starts RefreshTask or PullBackTask, and those
 * tasks and RefreshHandler share the package-private headerParams, hiddenMargin, state, listener
 * and handler fields. The last update time is kept in default SharedPreferences under "updated_at"
 * plus the refresh id and shown as elapsed-time text.
 */
package com.talrivex.res.asgn.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

/**
 * 自定义刷新控件
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	/**
	 * 下拉状态
	 */
	public static final int STATUS_PULL_TO_REFRESH = 0;

	/**
	 * 释放立即刷新状态
	 */
	public static final int STATUS_RELEASE_TO_REFRESH = 1;

	/**
	 * 刷新中状态
	 */
	public static final int STATUS_REFRESHING = 2;

	/**
	 * 刷新完成或未刷新状态
	 */
	public static final int STATUS_REFRESH_FINISHED = 3;

	/**
	 * 下拉头部回滚的速度
	 */
	public static final int SCROLL_SPEED = -20;

	/**
	 * 一分钟的毫秒值，用于判断上次的更新时间
	 */
	public static final long ONE_MINUTE = 60 * 1000;

	/**
	 * 一小时的毫秒值，用于判断上次的更新时间
	 */
	public static final long ONE_HOUR = 60 * ONE_MINUTE;

	/**
	 * 一天的毫秒值，用于判断上次的更新时间
	 */
	public static final long ONE_DAY = 24 * ONE_HOUR;

	/**
	 * 一月的毫秒值，用于判断上次的更新时间
	 */
	public static final long ONE_MONTH = 30 * ONE_DAY;

	/**
	 * 一年的毫秒值，用于判断上次的更新时间
	 */
	public static final long ONE_YEAR = 12 * ONE_MONTH;

	/**
	 * 上次更新时间的字符串常量，用于作为SharedPreferences的键值
	 */
	private static final String UPDATED_AT = "updated_at";

	/**
	 * 下拉刷新的回调接口
	 */
	OnRefreshListener listener;

	/**
	 * 用于存储上次更新时间
	 */
	private SharedPreferences prefs;

	/**
	 * 下拉头部的布局
	 */
	View headerView;

	/**
	 * 需要去下拉刷新的ListView
	 */
	private ListView listView;

	/**
	 * 刷新时显示的进度条
	 */
	private ProgressBar progressBar;

	/**
	 * 指示下拉和释放的箭头
	 */
	private ImageView arrowView;

	/**
	 * 指示下拉和释放的提示信息的
	 */
	private TextView descriptionView;

	/**
	 * 上次更新时间的文字描述
	 */
	private TextView updatedAtView;

	/**
	 * 为了防止不同界面的下拉刷新在上次更新时间上互相有冲突，使用id来做区分
	 */
	private int refreshId = -1;

	/**
	 * 下拉头部的布局参数
	 */
	ViewGroup.MarginLayoutParams headerParams;

	/**
	 * 下拉头部隐藏时的topMargin（头部高度的负值）
	 */
	int hiddenMargin;

	/**
	 * 上次下拉状态的执行状态
	 */
	private int lastState = STATUS_REFRESH_FINISHED;

	/**
	 * 当前下拉状态的执行状态
	 */
	int state = STATUS_REFRESH_FINISHED;

	/**
	 * 是否已加载过一次layout，这里onLayout中的初始化只需加载一次
	 */
	private boolean initialized;

	/**
	 * 手指按下时的屏幕纵坐标
	 */
	private float touchStartY;

	/**
	 * 上次更新时间
	 */
	private long lastUpdateTime;

	/**
	 * 当前是否可以下拉
	 */
	private boolean ableToPull;

	/**
	 * 下拉动作的处理Handler
	 */
	Handler handler = new RefreshHandler(this);
	
	/**
	 * Minimum downward drag in pixels, taken from the system's scaled touch slop, before a move
	 * counts as a pull.
	 */
	private int touchSlop;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The header is inflated without a parent and added at index 0 at the end of the
		// constructor, which is why onLayout expects the ListView at child index 1.
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
		arrowView = (ImageView) headerView.findViewById(R.id.arrow);
		descriptionView = (TextView) headerView.findViewById(R.id.description);
		updatedAtView = (TextView) headerView.findViewById(R.id.updated_at);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		//上次刷新文字
		updateLastUpdatedText();
		//垂直布局
		setOrientation(VERTICAL);
		//添加到容器中的0位置
		addView(headerView, 0);
	}

	/**
	 * 根据下拉状态来刷新显示的文字，执行相应的动画
	 */
	final void refreshHeaderState() {
		// Redraws only when the state differs from lastState, which onTouch stores after each
		// call, so repeated moves in one state do not restart the arrow animation.
		if (lastState != state) {
			if (state == STATUS_PULL_TO_REFRESH) {
				descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == STATUS_RELEASE_TO_REFRESH) {
				descriptionView.setText(getResources().getString(R.string.release_to_refresh));
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == STATUS_REFRESHING) {
				descriptionView.setText(getResources().getString(R.string.refreshing));
				progressBar.setVisibility(View.VISIBLE);
				//arrowView和progressBar同一位置
				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);
			}
			updateLastUpdatedText();
		}
	}

	/**
	 * 完成刷新：保存本次更新时间，再收起下拉头（PullBackTask结束时置为完成状态）
	 */
	final void finishRefresh() {
		// Stores the finish time under this view's key so later header text counts from now. The
		// header then collapses asynchronously, and state becomes finished only when PullBackTask
		// ends.
		prefs.edit().putLong(UPDATED_AT + refreshId, System.currentTimeMillis()).commit();
		new PullBackTask(this).execute(new Void[] {});
	}

	/**
	 * Called from the tasks' background threads to pace each 10 ms animation step; an interruption
	 * is printed and the step goes on.
	 */
	final void sleep(int offset) {
		try {
			Thread.sleep(offset);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据当前的状态来旋转箭头。
	 */
	private void rotateArrow() {
		//旋转中心为中间
		float pivotX = arrowView.getWidth() / 2f;
		// Pull state turns the arrow 180 to 360 degrees and release state 0 to 180, so each switch
		// flips it half a turn from where fill-after left it; any other state rotates 0 to 0.
		float pivotY = arrowView.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		if (state == STATUS_PULL_TO_REFRESH) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (state == STATUS_RELEASE_TO_REFRESH) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
	    RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
	    anim.setDuration(100);
	    //执行完后结束保持状态，但View状态未动
	    anim.setFillAfter(true);
	    arrowView.startAnimation(anim);
	}

	/**
	 * 刷新下拉头中上次更新时间的文字描述。
	 */
	private void updateLastUpdatedText() {
		// Key is UPDATED_AT followed by refreshId, e.g. "updated_at3" for id 3, or "updated_at-1"
		// before setOnRefreshListener runs. A missing key yields the -1 default.
		lastUpdateTime = prefs.getLong(UPDATED_AT+refreshId, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		long timeIntoFormat;
		String updateAtValue;
		// The never-updated case is tested first. A negative gap, where the clock reads earlier
		// than the stored time, gets the time-error text.
		if (lastUpdateTime == -1) {
			updateAtValue = getResources().getString(R.string.not_updated_yet);
		} else if (timePassed < 0) {
			updateAtValue = getResources().getString(R.string.time_error);
		} else if (timePassed < ONE_MINUTE) {
			updateAtValue = getResources().getString(R.string.updated_just_now);
		} else if (timePassed < ONE_HOUR) {
			timeIntoFormat = timePassed / ONE_MINUTE;
			String value = timeIntoFormat + "分钟";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else if (timePassed < ONE_DAY) {
			// Units are tried smallest first and divided with truncation, e.g. 9,000,000 ms (150
			// minutes) fails the hour test and shows 9,000,000 / 3,600,000 = 2 hours.
			timeIntoFormat = timePassed / ONE_HOUR;
			String value = timeIntoFormat + "小时";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else if (timePassed < ONE_MONTH) {
			timeIntoFormat = timePassed / ONE_DAY;
			String value = timeIntoFormat + "天";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else if (timePassed < ONE_YEAR) {
			// A month counts as 30 days and a year as 12 such months (360 days), so 200 days shows
			// as 200 / 30 = 6 months.
			timeIntoFormat = timePassed / ONE_MONTH;
			String value = timeIntoFormat + "个月";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else {
			timeIntoFormat = timePassed / ONE_YEAR;
			String value = timeIntoFormat + "年";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		}
		updatedAtView.setText(updateAtValue);
	}

	/**
	 * 根据当前ListView的滚动状态来设定 {@link #ableToPull}的值，每次都需要在onTouch中第一个执行，
	 * 这样可以判断出当前应该是滚动ListView，还是应该进行下拉。
	 * 
	 * @param event
	 *            相应控件的TouchEvent
	 */
	private void setIsAbleToPull(MotionEvent event) {
		// The list counts as at the top when position 0 is first visible and its top edge sits at
		// 0. touchStartY is reset only on the change into the pullable state, so a drag already
		// under way keeps its origin.
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			//为0则已滚动到顶部
			int firstVisiblePos = listView.getFirstVisiblePosition();
			if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
				//初始tuoch的话赋一个初始值
				if (!ableToPull) {
					touchStartY = event.getRawY();
				}
				ableToPull = true;
			} else {
				//把headerView隐藏掉
				if (headerParams.topMargin != hiddenMargin) {
					// Once the list is scrolled away from the top, the header snaps hidden at
					// once, without animation.
					headerParams.topMargin = hiddenMargin;
					headerView.setLayoutParams(headerParams);
				}
				ableToPull = false;
			}
		} else {
			// 如果ListView中没有元素，也应该允许下拉刷新
			ableToPull = true;
		}
	}

	/**
	 * 这个方法是根据结果的宽和高，决定放置子视图的位置
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once, on the first layout that changed, when the header has a measured height; e.g.
		// a 60 px header gives hiddenMargin -60. The cast of child 1 to ListView throws if that
		// child is another type.
		if (changed && !initialized) {
			//把headerView隐藏掉(getHeight要显示时才可获取)
			hiddenMargin = -headerView.getHeight();
			headerParams = (MarginLayoutParams) headerView.getLayoutParams();
			headerParams.topMargin = hiddenMargin;
			//headerview在0下标
			listView = (ListView) getChildAt(1);
			//设置触摸处理
			listView.setOnTouchListener(this);
			initialized = true;
		}
	}

	/**
	 * 当ListView被触摸时调用，其中处理了各种下拉刷新的具体逻辑。
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//判断当前listview是否滑动到顶部
		setIsAbleToPull(event);
		//只有滑动到顶部才处理下拉
		if (ableToPull) {
			// DOWN records the drag origin, MOVE positions the header, and every other action
			// counts as a release.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				//拖动距离
				int offsetY = (int) (event.getRawY() - touchStartY);
				// The && binds before the ||, so the move goes to the list when the drag is upward
				// with the header already hidden, or when the drag is still below touchSlop.
				if (offsetY <= 0 && headerParams.topMargin <= hiddenMargin || offsetY < touchSlop) {
					return false;
				}
				// While refreshing, the header stays where it is. State is then neither pull nor
				// release, so the event falls through to the list.
				if (state != STATUS_REFRESHING) {
					//当前处于margin>0时显示准备刷新信息，小于0时显示下拉刷新
					if (headerParams.topMargin > 0) {
						state = STATUS_RELEASE_TO_REFRESH;
					} else {
						state = STATUS_PULL_TO_REFRESH;
					}
					// 变动margin,显示方式变更
					headerParams.topMargin = (offsetY / 2) + hiddenMargin;
					// The state above comes from the margin before this move. With a 60 px header,
					// a 100 px drag sets -60 + 50 = -10, and a 160 px drag sets 20, so the next
					// move switches to release.
					headerView.setLayoutParams(headerParams);
				}
				break;
			// Cancel and any other unhandled action end the gesture the same way a lift does.
			case MotionEvent.ACTION_UP:
			default:
				//释放后发现当前处于准备可刷新状态，则进行刷新
				if (state == STATUS_RELEASE_TO_REFRESH) {
					// RefreshTask scrolls the header to margin 0 and marks it refreshing. It then
					// posts message 1 for the listener, and finishRefresh collapses the header.
					new RefreshTask(this).execute(new Void[] {});
				} else if (state == STATUS_PULL_TO_REFRESH) {
					// 由下拉刷新状态，到完成状态。
					// headerView隐藏(margin移除一段距离即可)
					new PullBackTask(this).execute(new Void[] {});
				}
				break;
			}
			// While in pull or release state, the event is consumed and the list's pressed and
			// focus state is cleared. After a lift in pull state, this holds until PullBackTask
			// sets state to finished.
			if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH) {
				// 时时刷新下拉头信息
				refreshHeaderState();
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				lastState = state;
				// 让ListView没有处理事件的机会
				return true;
			}
		}
		// Returning false lets the ListView scroll and handle clicks normally.
		return false;
	}

	/**
	 * 给下拉刷新控件注册一个监听器。
	 * 
	 * @param listener
	 *            监听器的实现。
	 * @param id
	 *            用于区分不同RefreshableView的上次更新时间。
	 */
	public void setOnRefreshListener(OnRefreshListener listener, int id) {
		// The id keeps the stored time separate per view. Text shown at construction used id -1
		// and is refreshed on the next state change.
		this.listener = listener;
		refreshId = id;
	}
}
