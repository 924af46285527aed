/*
 * Builds a search bar inside a RelativeLayout that is added to this horizontal LinearLayout. The
 * bar is one edit field with a scan icon laid over its left end, a search icon at its right end
 * and a clear icon that starts hidden. init creates every child. Only the two-argument
 * constructor, the one used when inflating from a layout, then applies QrScanSearchViewStyler with
 * R.style.qrScanSearchStyle. Clicks on the clear icon go to ClearTextClickListener and text edits
 * go to SearchTextWatcher, both given this view; the public methods pass settings straight to the
 * icons or the edit field.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.style.QrScanSearchViewStyler;
import com.talrivex.ui.util.ViewUtils;

public class QrScanSearchView extends LinearLayout {
	/**
	 * Package-visible, like deleteImage and textChangedListener, so same-package classes such as
	 * the two listener objects created in init can reach them.
	 */
	EditText editText;
	private ImageView scanImage;
	private ImageView searchImage;
	ImageView deleteImage;
	InputCallback textChangedListener;
	
	public QrScanSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		QrScanSearchViewStyler styler = new QrScanSearchViewStyler(R.style.qrScanSearchStyle);
		styler.applyStyle(this);
	}

	public QrScanSearchView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}	 

	public QrScanSearchView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){

		//　左、中、右结构
		this.setOrientation(HORIZONTAL);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setGravity(Gravity.CENTER);

		RelativeLayout mainLayout = new RelativeLayout(context);
		mainLayout.setId(1000000001);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
		this.addView(mainLayout);
		
		editText = new EditText(context);
		editText.setId(33554447);
		editText.setTextColor(Color.BLACK);
		editText.setBackgroundResource(R.drawable.text_view_background);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// The 68 dp left padding clears the scan icon (15 dp margin plus 50 dp width = 65 dp). The
		// 75 dp right padding leaves room for the search and clear icons, so typed text does not
		// run under them.
		editText.setPadding(ViewUtils.dpToPx(context, 68), 0, ViewUtils.dpToPx(context, 75), 0);
		mainLayout.addView(editText, params);
		
		scanImage = new ImageView(context);
		// Aligned to the edit field's top, left and bottom, so the icon matches the field's height
		// and sits over its left edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 50), LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, editText.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, editText.getId());
		layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, editText.getId());
		layoutParams.setMargins(ViewUtils.dpToPx(context, 15), 0, 0, 0);
		
		scanImage.setImageResource(R.drawable.icon_scan);
		mainLayout.addView(scanImage, layoutParams);
		
		searchImage = new ImageView(context);
		RelativeLayout.LayoutParams layoutParams_right = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams_right.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// The top follows the parent while the bottom follows the edit field, so the icon spans
		// the field's height at the right end.
		layoutParams_right.addRule(RelativeLayout.ALIGN_BOTTOM, editText.getId());
		searchImage.setImageResource(R.drawable.icon_search);
		mainLayout.addView(searchImage,layoutParams_right);
		
		
		deleteImage = new ImageView(context);
		deleteImage.setId(33554449);
		RelativeLayout.LayoutParams layoutParams_delete = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams_delete.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams_delete.addRule(RelativeLayout.LEFT_OF,searchImage.getId());
		layoutParams_delete.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// The 75 dp right margin matches the edit field's right padding, so the clear icon sits
		// just where the text area ends.
		layoutParams_delete.setMargins(0,0,ViewUtils.dpToPx(context, 75),0);
		deleteImage.setImageResource(R.drawable.delete);
		// Hidden at start; no method in this class makes it visible.
		deleteImage.setVisibility(View.GONE);
		mainLayout.addView(deleteImage, layoutParams_delete);
		deleteImage.setOnClickListener(new ClearTextClickListener(this));
		
		editText.addTextChangedListener(new SearchTextWatcher(this));
	}
	
//  图标---------------------------------------
    public void setSearchImgMargins(int eft, int top, int right, int bottom){
    	ViewGroup.LayoutParams layoutParams = searchImage.getLayoutParams();
    	// Margins are applied only when the icon's params are RelativeLayout params, as init sets
    	// them; the instanceof test also fails on null.
    	if(layoutParams!=null && layoutParams instanceof RelativeLayout.LayoutParams)
    		((RelativeLayout.LayoutParams)searchImage.getLayoutParams()).setMargins(eft, top, right, bottom);  	
	}
	
	public void setScanImgMargins(int eft, int top, int right, int bottom){
    	ViewGroup.LayoutParams layoutParams = scanImage.getLayoutParams();
    	if(layoutParams!=null && layoutParams instanceof RelativeLayout.LayoutParams)
    		((RelativeLayout.LayoutParams)scanImage.getLayoutParams()).setMargins(eft, top, right, bottom);  	
	}
	
	public void setLeftImg(int resId){
		scanImage.setImageResource(resId);
	}

	public void setOnScanClickListener(OnClickListener listener) {
		scanImage.setOnClickListener(listener);
	}
	
	public void setOnSearchClickListener(OnClickListener listener) {
		searchImage.setOnClickListener(listener);
	}

// 中--------------------------------------------------	

	public void setEtEnabled(boolean enabled) {
		editText.setEnabled(enabled);
	}
	
	public void setEtBackgroundResource(int backgroundResId){
		editText.setBackgroundResource(backgroundResId);
	}

	public void setTextSize(float size) {
		editText.setTextSize(size);
	}
	public void setTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}
	
	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setTextColor(ColorStateList colors) {
		editText.setTextColor(colors);
	}
	
	public void setText(CharSequence text) {
		// The EDITABLE buffer keeps getText returning an Editable. The text is set on editText, so
		// the watcher added in init sees the change.
		editText.setText(text, TextView.BufferType.EDITABLE);
	}
	
	public void setText(CharSequence text, TextView.BufferType type) {
		editText.setText(text, type);
	}
	public void setHint(String hintText) {
		editText.setHint(hintText);
	}

	public void setSingleLine(boolean singleLine) {
		editText.setSingleLine(singleLine);
	}
	
	public void setHintTextColor(int color) {
		editText.setHintTextColor(color);
	}

	public void setEditTextPadding(int left, int top, int right, int bottom){
		editText.setPadding(left, top, right, bottom);
	}

	public Editable getText() {
		return this.editText.getText();
	}
	
	public void setTextChangedListener(InputCallback callback) {
		// Only stores the callback; no method in this class calls it.
		this.textChangedListener = callback;
	}

}
