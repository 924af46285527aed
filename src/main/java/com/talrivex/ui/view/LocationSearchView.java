/*
 * Builds a search bar: a horizontal container holding a RelativeLayout, where a text button sits
 * at the left, an EditText stretches from the button to the right edge, a scan icon covers the
 * button's bottom-right corner, and a search icon sits over the right end of the EditText. All
 * children are built in initView, and their positions depend on the ids set there, because
 * RelativeLayout rules refer to siblings by id. Public methods forward to one child each. The
 * text, click and margin setters reach the EditText, the button, or an icon directly.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

public class LocationSearchView extends LinearLayout {

	private EditText editText;
	private ImageView searchIcon, scanIcon;
	private Button button;

	public LocationSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LocationSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LocationSearchView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.location_search_bg);
		RelativeLayout ltDown = new RelativeLayout(context);

		button = new Button(context);
		button.setGravity(Gravity.CENTER_HORIZONTAL);
		// Ids are set before any rule uses them; the EditText rule further down refers to the
		// button's id.
		button.setId(0x02000028);
		ltDown.setId(0x02000029);
		ltDown.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)); // 设置RelativeLayout布局参数
		ltDown.setBackgroundColor(Color.TRANSPARENT);
		addView(ltDown);
		// The last gravity call wins, so this replaces the CENTER_HORIZONTAL set above.
		button.setGravity(Gravity.CENTER_VERTICAL);

		editText = new EditText(context);
		editText.setId(0x0200000F);
		editText.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Pinned to the top and stretched between the button's right edge and the parent's right
		// edge.
		lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// This background resource replaces the transparent color set just above.
		editText.setBackgroundResource(R.drawable.bg70);
		lp1.addRule(RelativeLayout.RIGHT_OF, button.getId());
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// A raw 10 pixel bottom margin, not converted from dp.
		lp1.setMargins(0, 0, 0, 10);
		ltDown.addView(editText, lp1);

		button.setBackgroundResource(R.drawable.btn_transparent);
		button.setTextColor(getResources().getColor(R.color.value_color));
		// The transparent color replaces the drawable resource set just above.
		button.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Taking the EditText's top and bottom gives the button the same height as the text field.
		lp2.addRule(RelativeLayout.ALIGN_TOP, editText.getId());
		lp2.addRule(RelativeLayout.ALIGN_BOTTOM, editText.getId());
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp2.setMargins(ViewUtils.dpToPx(context,15), 0, 0, 0);
		ltDown.addView(button, lp2);
		// A fixed label; it is not read from a string resource.
		button.setText("测一测");

		scanIcon = new ImageView(context);
		scanIcon.setImageResource(R.drawable.gis_filter_bottom);
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Right and bottom edges match the button's, so the scan icon overlays its bottom-right
		// corner.
		lp3.addRule(RelativeLayout.ALIGN_RIGHT, button.getId());
		lp3.addRule(RelativeLayout.ALIGN_BOTTOM, button.getId());
		ltDown.addView(scanIcon, lp3);

		searchIcon = new ImageView(context);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// The icon shares the EditText's right edge, so it sits on top of the text field.
		lp4.addRule(RelativeLayout.ALIGN_RIGHT, editText.getId());
		lp4.addRule(RelativeLayout.ALIGN_BOTTOM, editText.getId()); 
		searchIcon.setImageResource(R.drawable.icon_search);
		
		// The 75dp right padding keeps typed text out from under the search icon at the field's
		// right end.
		editText.setPadding(ViewUtils.dpToPx(context, 8), 0, ViewUtils.dpToPx(context, 75), 0);
		// Added after the EditText, so it is drawn above it and gets the touch first.
		ltDown.addView(searchIcon, lp4);
	}

	public void setTextSize(float size) {
		editText.setTextSize(size);
	}

	public void setTextSize(int unit, float size) {
		editText.setTextSize(unit, size);
	}

	public void setTextColor(ColorStateList colors) {
		editText.setTextColor(colors);
	}

	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setText(CharSequence text, TextView.BufferType type) {
		editText.setText(text, type);
	}

	public void setText(CharSequence text) {
		// EDITABLE keeps getText returning the same Editable that the EditText holds.
		editText.setText(text, TextView.BufferType.EDITABLE);
	}

	public void setEtBackgroundResource(int resid) {
		editText.setBackgroundResource(resid);
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setEditTextPadding(int left, int top, int right, int bottom) {
		editText.setPadding(left, top, right, bottom);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		editText.setOnClickListener(listener);
	}

	public void setBtnOnClickListener(OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	public void setOnScanClickListener(OnClickListener listener) {
		scanIcon.setOnClickListener(listener);
	}

	public void setOnSearchClickListener(OnClickListener listener) {
		searchIcon.setOnClickListener(listener);
	}

	public void setEtEnabled(boolean enabled) {
		editText.setEnabled(enabled);
	}

	public void setSearchImgMargins(int left, int top, int right, int bottom) {
		ViewGroup.LayoutParams lp = searchIcon.getLayoutParams();
		// Values are raw pixels, and the change is made only when the icon has RelativeLayout
		// params, which initView always gives it.
		if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) searchIcon.getLayoutParams())
					.setMargins(left, top, right, bottom);
		}
	}

	public void setScanImgMargins(int left, int top, int right, int bottom) {
		ViewGroup.LayoutParams lp = scanIcon.getLayoutParams();
		if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) scanIcon.getLayoutParams())
					.setMargins(left, top, right, bottom);
		}
	}

	public void setTag(CharSequence text) {
		// Stores the string form on the button, not on this view; a null argument throws a
		// NullPointerException at toString.
		button.setTag(text.toString());
	}
}
