package com.talrivex.res.gismap.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;

/**
 * 搜索组件头部
 */
public class SearchTitleBarView extends RelativeLayout {
	private View leftButton;
	private Button searchButton;
	private EditText keywordEdit;

	public SearchTitleBarView(Context context) {
		super(context);
		init(context);
	}

	public SearchTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchTitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public SearchTitleBarView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, inflate returns this view itself, so the cast to RelativeLayout
		// holds.
		RelativeLayout mainView = (RelativeLayout) inflater.inflate(
				R.layout.search_title_bar_view, this);

		this.leftButton = mainView.findViewById(R.id.titlebar_img_btn_left);
		this.keywordEdit = (EditText) mainView
				.findViewById(R.id.search_keyword_edit_text);
		this.keywordEdit.setHintTextColor(getResources().getColor(R.color.dialog_list_line_color));
		this.searchButton = (Button) mainView.findViewById(R.id.title_search_btn);
		
		// Default hint until setHint replaces it.
		keywordEdit.setHint("请先选择查询类型");
	}

	public String getText() {
		// Converted with StringUtil.toText and not trimmed, unlike RangeSearchView.getValue.
		return StringUtil.toText(this.keywordEdit.getText());
	}
	
	public void setEtClickListener(OnClickListener listener){
		// The listener goes on the keyword field itself, not on the search button.
		keywordEdit.setOnClickListener(listener);
	}

	public void setHint(String text){
		// Adds a prefix to the text; for example, setHint("pipe") shows "搜索类型: pipe".
		this.keywordEdit.setHint("搜索类型: "+text);
	}
	
	/**
	 * Sets the hint with no prefix and replaces the hint color set in init.
	 */
	public void setHint(String hintText, int textColor){
		this.keywordEdit.setHint(hintText);
		this.keywordEdit.setHintTextColor(textColor);
	}

	public void setOnBackPressed(final Activity ctx) {
		this.leftButton.setOnClickListener(new TitleBackListener(this, ctx));
	}

	public void setRightBtnClickListener(OnClickListener listener) {

		this.searchButton.setOnClickListener(listener);

	}

	public void setRightBtnVisible(int visible) {
		// Takes a View visibility constant such as View.GONE.
		this.searchButton.setVisibility(visible);
	}

	public void setText(String text) {
		this.keywordEdit.setText(text);
	}

}
