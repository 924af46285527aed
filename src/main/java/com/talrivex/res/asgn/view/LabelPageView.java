/*
 * Builds a filter panel: a horizontal bar of title buttons, one per map passed to setData, above a
 * ListView showing the options of the selected title. Each title's options come from a
 * string-array resource whose entries split on ':' or '|' into a value (field 0, returned by
 * getSelectedValues) and a label (field 1, shown in the list). The adapter and both click
 * listeners share this object's package-private fields, chiefly currentIndex, checkStates and
 * currentChecks. setData must run before getRootView, and selectTitle must set currentIndex before
 * the adapter, the item listener or getSelectedValues use it.
 */
package com.talrivex.res.asgn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 描述：自定义标签列表页面
 */
public class LabelPageView {
	
	/**
	 * Shown and hidden by title clicks and collapseAll; collapseAll also finds the title views
	 * through its parent.
	 */
	ListView listView;
	private View rootView;
	LabelPageAdapter adapter;
	Context context;
	private int itemCount;
	/**
	 * Each map must hold titleName, on, off, weight and isRadio; selectIndex defaults to -1 in
	 * setData, and arrayDate holds the string-array resource id read by selectTitle and
	 * getSelectedValues.
	 */
	ArrayList<Map<String, Object>> dataList;	
	/**
	 * Index of the last title passed to selectTitle; stays -1 until then.
	 */
	int currentIndex = -1;
	boolean[] titleExpanded;
	ActionBarHidingListener actionBarHidingListener;
	SelectedListener selectedListener;
	
	//数据源（选中状态）
	final ArrayList<ArrayList<Boolean>> checkStates = new ArrayList<>();
	//选中状态列表
	ArrayList<Boolean> currentChecks;
	
	/**
	 * 当前选中下标（用于单选）
	 * 默认值-1
	 */
	int[] selectedPositions;
	
	//自定义标签列表的每一项标签数据源
	public ArrayList<String> dateLabels = new ArrayList<String>();
	
	//构造方法
	public LabelPageView(Context context) {
		// The adapter is created here but attached to listView only in getRootView.
		this.context = context;
		listView = createListView();
		adapter = new LabelPageAdapter(this);
	}
	
	/**
	 * 方法描述：添加标题栏头标签
	 */
	private View createTitleView(int weight, int position, int padding){

		//最外层视图
		TextView tvTitle = new TextView(context);
		tvTitle.setBackgroundResource(R.drawable.feed_back_contact);
		Drawable drawable = context.getResources().getDrawable(R.drawable.lable_page_img_bg);
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		tvTitle.setPadding(padding*4, 0, padding*2, 0);
		tvTitle.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		tvTitle.setTextColor(Color.BLACK);

		// Zero width with a weight lets titles share the bar in proportion to their weight values.
		LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp.weight = weight;
		// Positions run from 0 to itemCount-1, so this holds for every title except the first;
		// with three titles, titles 1 and 2 get a left gap.
		if(position%itemCount>0){
			lp.setMargins(padding, 0, 0, 0);
		}
		tvTitle.setLayoutParams(lp);
		
		return tvTitle;
	}
	
	/**
	 * 方法描述：从":"或"|"处拆分字符串，返回指定位置的字段
	 */
	private String splitField(String string, int location){
	    // Inside the character class '|' is literal, and '+' makes a run of separators count as
	    // one, so "a:b|c" splits into a, b and c; a location past the last field throws
	    // ArrayIndexOutOfBoundsException.
	    Pattern pattern = Pattern.compile("[:|]+");
	    String[] stringArray = pattern.split(string);	   
		return stringArray[location];
	}
	
	/**
	 * 方法描述：更新选中状态
	 * 参数描述：@param position
	 */
	void updateCheckImage(ImageView imageView, int position){
		
		int onImage;
		int offImage;
		// on and off hold drawable resource ids, with -1 meaning no image; a checked row whose on
		// is -1 falls through to the off image, and when off is also -1 the icon is left as it
		// was.
		onImage = (Integer) dataList.get(currentIndex).get("on");
		offImage = (Integer) dataList.get(currentIndex).get("off");
		if(currentChecks.get(position) && onImage!=-1){
			imageView.setImageDrawable(context.getResources().getDrawable(onImage));
		}else if(offImage!=-1){
			imageView.setImageDrawable(context.getResources().getDrawable(offImage));
		}
	}
	
	/**
	 * 方法描述: 获取手机分辨率信息
	 */
	@SuppressWarnings("deprecation")
	private DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metric);
		return metric;
	}
	
	private void buildView() {

		//最外层视图
		LinearLayout rootLayout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rootLayout.setLayoutParams(params);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		//获取动态计算的子视图之间的间隔
		//动态计算间隔px
		int titleMargin = 0;
		// The gap grows with the number of titles; for density 2.0 and three titles it is 2.0 * 5
		// + 1.5 = 11.5, truncated to 11 px.
		titleMargin = (int) (getDisplayMetrics().density*(itemCount+2)+1.5f);
		
		//内容视图
		LinearLayout contentLayout = createVerticalLayout();
		LinearLayout contentExceptListview = createTitleBarLayout();
		contentExceptListview.setPadding(titleMargin, titleMargin, titleMargin, titleMargin);
		
		//随着自定义标签数量的改变而改变
		for (int i = 0; i < itemCount; i++) {
			//获取自定义标签内容
			String titleName = (String) dataList.get(i).get("titleName");
			View vTitle = createTitleView((Integer) dataList.get(i).get("weight"), i, titleMargin);
			((TextView)vTitle).setText(titleName);
			//设置id
			vTitle.setId(ValueConverter.toInt(i));
			
			vTitle.setOnClickListener(titleClickListener);
			contentExceptListview.addView(vTitle);
			titleExpanded[i] = false;
		}
		contentLayout.addView(contentExceptListview);
		
		contentLayout.addView(listView);
		listView.setOnItemClickListener(itemClickListener);	
		contentLayout.setBackgroundColor(Color.WHITE);
		rootLayout.addView(contentLayout);		
		
		rootView = rootLayout;
	}


	
	/**
     * 方法描述：创建垂直布局
     */
    private LinearLayout createVerticalLayout(){
    	LinearLayout layout = new LinearLayout(context);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * 参数描述：@return 标签列表标题
     */
    private LinearLayout createTitleBarLayout(){
    	LinearLayout layout = new LinearLayout(context);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setBackgroundResource(R.drawable.title_bar_bg);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }
    
    /**
     * 方法描述：自定义标签列表
     * 参数描述：@return
     */
    private ListView createListView(){
    	ListView lv = new ListView(context);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv.setLayoutParams(params);

        return lv;
    }
    
    /**
     * 方法描述：获取根视图（首次调用时创建）
     */
	public View getRootView() {
		// The view tree is built once and cached, but the adapter is set again on every call.
		if (rootView == null) {
			buildView();
		}
		listView.setAdapter(adapter);
		return rootView;
	}
	
	/**
	 * 方法描述：确定标签所属日期数组，并设置单选默认值
	 * 参数描述：@param position
	 */
	public void selectTitle(int position){
		
		//点击标签后，日期列表先清空
		dateLabels.clear();
		//获取当前选中下标
		currentIndex = position;
		//动态获取字符串数组资源
		String[] stringArray = context.getResources().getStringArray((Integer) dataList.get(currentIndex).get("arrayDate"));
		for (int i = 0; i < stringArray.length; i++) {
			//第二个字段是标签
			dateLabels.add(splitField(stringArray[i], 1));
		}
		//获取标签对应的默认值
		int selectIndex = (Integer) dataList.get(position).get("selectIndex");
		// Flags are filled only on a title's first selection, so later calls keep the user's
		// choices; with four entries and selectIndex 2 they become [false, false, true, false] and
		// selectedPositions records 2, while selectIndex -1 leaves all false and the position at
		// -1.
		ArrayList<Boolean> currentCheck = checkStates.get(position);
		if (currentCheck.size() < 1) {
			for (int j = 0; j < dateLabels.size(); j++) {
				if (j == selectIndex) {
					currentCheck.add(true);
					selectedPositions[currentIndex] = j;
				} else {
					currentCheck.add(false);
				}
			}
		}	
	}
	
	//接口方法（隐藏标签日期列表）
	public void setActionBarHidingListener(ActionBarHidingListener actionBarHidingListener) {
		this.actionBarHidingListener  = actionBarHidingListener;
	}
	//接口方法（标签日期列表选中日期）
	public void setSelectedListener(SelectedListener selectedListener) {
		this.selectedListener  = selectedListener;
	}
	
	/**
	 * 方法描述：供调用函数时配置参数
	 * 参数描述：@param data 标签的所有参数
	 */
	public void setData(ArrayList<Map<String, Object>> data){
		
		// Null or empty input, and any map missing a required key, are reported as
		// NullPointerException.
		if (data == null || data.size()==0) {
			throw new NullPointerException();
		} else {
			itemCount = data.size();
			//初始化单选状态
			selectedPositions = new int[itemCount];
			dataList = data;	
			for (int i = 0; i < itemCount; i++) {
				//默认值-1
				selectedPositions[i] = -1;
				if (dataList.get(i).get("titleName") == null) {
					throw new NullPointerException();
				}
	
				if (dataList.get(i).get("off") == null||
					dataList.get(i).get("on") == null) {
						throw new NullPointerException();
				}
	
				if (dataList.get(i).get("weight") == null) {
					throw new NullPointerException();
				}
	
				if(dataList.get(i).get("isRadio")==null){
					throw new NullPointerException();
				}
	
				if(dataList.get(i).get("selectIndex")==null){
					// Missing selectIndex is stored as -1 in the caller's map, meaning no option
					// starts checked.
					dataList.get(i).put("selectIndex", -1);
				}
			}
			// One empty check list per title; selectTitle fills each when its title is first
			// chosen.
			for(int i = 0; i< itemCount; i++) {
				ArrayList<Boolean> temp = new ArrayList<>();
				checkStates.add(temp);
			}
			//默认值为false
			titleExpanded = new boolean[itemCount];
		}
	}
	
	//重置标签栏状态，关闭日期列表时使用
	public void collapseAll() {
		//不可见
		listView.setVisibility(View.GONE);
	
		// Needs getRootView to have attached listView to its parent; titles not found by id are
		// skipped.
		for (int i = 0; i < titleExpanded.length; i++) {
			
			titleExpanded[i] = false;
			TextView textView = (TextView) ((View) listView.getParent()).findViewById(i);
			if(textView!=null){
				Drawable drawable = context.getResources().getDrawable(R.drawable.lable_page_img_bg);
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}
		}
	}
	//判断是否至少选中一个日期按钮
	public boolean hasSelection(int index){
		boolean hasVisibleItem = false;
		ArrayList<Boolean> currentCheck = null;
		// An index outside 0..itemCount-1, or a title never selected and so still holding an empty
		// list, gives false; for itemCount 3, index 3 returns false.
		if (index >= 0 && index <= itemCount-1) {
			currentCheck = checkStates.get(index);
		}
		if (index < 0 || index > itemCount-1 || currentCheck==null || currentCheck.size()==0) {
			hasVisibleItem = false;
		} else {
			for (int i = 0; i < currentCheck.size(); i++) {
				if (currentCheck.get(i)) {
					hasVisibleItem = true;
					break;
				}
			}
		}
		return hasVisibleItem;
	}
	/**
	 * 方法描述  ：	返回当前标签下选中项的第一个字段
	 * 参数：	
	 * @return	当前标签下标与选中项的对应关系
	 */
	public Map<Integer, ArrayList<String>> getSelectedValues() {
		
		//存放选中项的字段
		ArrayList<String> visibleValues = new ArrayList<String>();
		//获取当前标签的选项数组
		String[] stringArray = context.getResources().getStringArray((Integer) dataList.get(currentIndex).get("arrayDate"));
		//若至少选择一个，放入visibleValues 列表
		for (int i = 0; i < checkStates.get(currentIndex).size(); i++) {
			//若用户选中了某一个标签，则在visibleValues 列表添加相应的字段
			if (checkStates.get(currentIndex).get(i)) {
				//将拼接在一起的字符串从":"或"|"处拆开，取第一个字段
				visibleValues.add(splitField(stringArray[i], 0));
			}
		}	
		//将当前选中的标签下标和选中项序列存入map集合
		Map<Integer, ArrayList<String>> map = new HashMap<Integer, ArrayList<String>>();
		// The result holds one entry, keyed by currentIndex, listing field 0 of every checked
		// entry in array order; flag i pairs with array entry i because selectTitle built the
		// flags from the same resource.
		map.put(currentIndex, visibleValues);
		return map;
		
	}
	//标签点击监听
	View.OnClickListener titleClickListener = new TitleClickListener(this);
	//标签日期列表点击监听
	AdapterView.OnItemClickListener itemClickListener = new FiltrateItemClickListener(this);
}
