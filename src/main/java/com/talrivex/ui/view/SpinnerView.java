/*
 * A single-choice picker row whose data rows are maps, inflated from a layout with a label, a key
 * text, a value text and a state icon. addData appends rows, collectKeys rebuilds keyList from
 * each row's entry named by the key view's tag, and the popup is refreshed with those keys
 * starting at position 0. setupPopup hands the same keyList object to the SpinnerWindow and to its
 * selection listener. A SpinnerViewClickListener holding this view handles clicks on the row, and
 * getValue and getData read the value text.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpinnerView extends LinearLayout implements ValueInput {
	
	TextView4C keyView;
	TextView4C valueView;
	private TextView labelView;
	int index;
	protected String parameter;
	protected SpinnerWindow spinnerPopup;
	protected ImageView rightImage;
	protected TextChangeListener listener;
	ItemDataProvider dataCallback;
	public boolean editable=true;
	/**
	 * addData appends rows here, and nothing in this class removes them.
	 */
	ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	/**
	 * The same list object goes to the popup and the selection listener, so collectKeys clears and
	 * refills it in place rather than replacing it.
	 */
	ArrayList<String> keyList = new ArrayList<String>();
	/**
	 * setupPopup reads this field, which is why every constructor assigns it before calling
	 * initViews.
	 */
	private Context context;
	
	public SpinnerView(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}
	
	public SpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}

	public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context){
		setOrientation(HORIZONTAL);
		
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));		

		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflating with a null root drops the layout's own root params; addView then gives
		// default ones.
		View spinnerView = mInflater.inflate(R.layout.spinner_view,null);
		labelView = (TextView) spinnerView.findViewById(R.id.tv_label);
		keyView = (TextView4C) spinnerView.findViewById(R.id.tv_key);
		valueView = (TextView4C) spinnerView.findViewById(R.id.tv_value);
		rightImage = (ImageView)spinnerView.findViewById(R.id.img_state);

		// The popup starts with the empty keyList and is filled later by addData.
		setupPopup(keyList);
		addView(spinnerView);
		setOnClickListener(new SpinnerViewClickListener(this));
			
	}

	@Override
	public void setValue2(Object value) {
		setValue(StringUtil.toSafeString(value));
	}

	public void addData(List<Map<String,Object>> data) { 		
		// setTag4Key must be called first, because collectKeys looks up each row by that tag.
		dataList.addAll(data); 
		collectKeys(); 
		spinnerPopup.setItems(keyList,0);
	}
	
	protected void setupPopup(final List<String> data) {
		spinnerPopup = new SpinnerWindow(context);
		spinnerPopup.setItems(data,0);	
		spinnerPopup.setOnItemSelectListener(new SpinnerItemSelectListener(this, data));
	}
	
	 /**
	  * <pre>Describe：收集key放入keyList中
	  * @return
	  */
	 public ArrayList<String> collectKeys() {
		// Walks all of dataList and rebuilds keyList from it, so keys stay in step with rows.
		keyList.clear();
		for (int i = 0; i < dataList.size(); i++) { 	
			Map<String, Object> dic = dataList.get(i); 				
			// Every row must hold a non-null entry under the key tag, or toString throws. Example:
			// with tag "name", rows {name=A} and {name=B} give keyList [A, B].
			keyList.add(dic.get(getTag4Key()).toString()); 		
		}
		return keyList; 	
	} 
	
	@Override
	public String getData() {
		return getValue();
	}

	/**
	 * <pre>Describe：获取Key值
	 * @return
	 */
	public String getKeyValue() {
		return StringUtil.toSafeString(keyView.getText());
	}
	
	public String getLabel() {
		return StringUtil.toSafeString(labelView.getText());
	}

	public String getParameter() {
		return parameter;
	}

	public String getTag4Key() {
		// The tag as a string; collectKeys uses it as the map key.
		return StringUtil.toSafeString(keyView.getTag());
	}
	
	public String getTag4Value() {
		return StringUtil.toSafeString(valueView.getTag());
	}

	public String getValue() {
		return StringUtil.toSafeString(valueView.getText());
	}
	
	/**
	 * <pre>Describe：设置Key值
	 * @param key
	 */
	public void setKeyValue(String key) {
		keyView.setText(key);
	}
	
	/**
	 * <pre>Describe：设置label文字值
	 * @param label
	 */
	public void setLabel(String label){
		labelView.setText(label);
	}
	
	public void setLabelTextColor(int labelTextColor){
		labelView.setTextColor(labelTextColor);
	}
	
	public void setLabelTextSize(int labelTextSize){
		labelView.setTextSize(labelTextSize);
	}
	
	@Override
	public void setOnTextChangedListener(TextChangeListener l) {
		this.listener = l;
		// key text change listener
		keyView.addTextChangedListener(new SpinnerKeyTextWatcher(SpinnerView.this));
		// value text change listener
		valueView.addTextChangedListener(new SpinnerValueTextWatcher(SpinnerView.this));
		
	}
	
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	
	public void setSpinnerDataCallback(ItemDataProvider callback) {
		this.dataCallback = callback;
	}
	
	public void setTag4Key(String tag) {
		keyView.setTag(tag);
	}
	
	public void setTag4Value(String tag) {
		valueView.setTag(tag);
	}

	public void setValue(String value){
		valueView.setText(value);
	}
	
}
