/*
 * Horizontal search bar that combines a text field, a search button, a back button and a
 * FilterView for choosing a search distance. init inflates range_search_view into this layout,
 * wires the back button to RangeBackListener and fills the filter from the search_distance array
 * with a starting label. Callers attach their own search and filter listeners and read the typed
 * text through getValue.
 */
package com.talrivex.res.gismap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.res.gismap.R;
import com.talrivex.ui.view.FilterItemSelectCallback;
import com.talrivex.ui.view.FilterView;

/**
 * 范围查询
 */
public class RangeSearchView extends LinearLayout{
	
	private FilterView filterView;
	private EditText searchEdit;
	private View searchButton;
	/**
	 * Package-visible so RangeBackListener can check whether it is an Activity.
	 */
	Context context;
	/**
	 * Starting filter label, replaced by setLabel when an entry matches.
	 */
	private String distanceLabel = "50米";
	
	public RangeSearchView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public RangeSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context){
		this.context = context;
		this.setBackgroundResource(R.drawable.edit_label_text_bg);
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's children to it, so the
		// findViewById calls below find them.
		inflater.inflate(R.layout.range_search_view, this);
		findViewById(R.id.back_btn).setOnClickListener(new RangeBackListener(this));
		searchButton = findViewById(R.id.search_btn);
		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		filterView = (FilterView)findViewById(R.id.filter_view);
		filterView.setLabelAndItems(distanceLabel, R.array.search_distance);
	}
	
	/**
	 * 返回输入的文本
	 * 
	 * @return
	 */
	
	public String getValue(){
		
		return StringUtil.getTrimmedText(searchEdit.getText());
	}
	
	/**
	 * 绑定筛选项监听
	 * @param filterItemSelectCallback
	 */
	public void setFilterSelectListener(FilterItemSelectCallback filterItemSelectCallback) {
		filterView.setOnSelectListener(filterItemSelectCallback);
	}


	/**
	 * 设置提示字符串
	 * @param hint
	 */
	public void setHint(String hint) {
		this.searchEdit.setHint(hint);
	}
	
	
	/**
	 * 设置范围单位
	 * 
	 * @param label
	 */
	public void setLabel(String label) {
		// Each array entry is read as label:value, and entries that don't split into exactly two
		// parts are skipped; an entry "x:y" matched by label "Y" (case ignored) shows "x". If
		// several entries match, the last one wins.
		String[] distances = getResources().getStringArray(R.array.search_distance);
		for(int i=0; i<distances.length; i++){
			String[] name = distances[i].split(":");
			if(2 == name.length && name[1].equalsIgnoreCase(label)){
				distanceLabel = name[0];
				filterView.setLabelText(distanceLabel);
			}
		}
	}
	
	/**
	 * 绑定查询按钮监听
	 * @param listener
	 */
	public void setOnSearchBtnClick(OnClickListener listener) {
		searchButton.setOnClickListener(listener);
	}

}
