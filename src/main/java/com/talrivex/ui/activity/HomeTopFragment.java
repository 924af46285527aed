/*
 * Builds the home header in code: a left-aligned row with the user photo and three text lines,
 * plus a knot icon pinned to the right. The text lines show the area name, the name stored under
 * the "name" preference, and a welcome line with the package name. The row's layout rules align it
 * to that icon, which is added for every province except SHAAN_XI.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ViewUtils;

public class HomeTopFragment extends Fragment {
	private TextView handerWorkOrder;
	private ImageView headImg;
	private TextView workerName;
	private TextView temperText;
	private TextView scoreText;
	private TextView totalWorkOrder;
	private ImageView weatherImg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout relativeLayout1 = new RelativeLayout(getActivity());
		// The root stays blue behind its children; the row's yellow background set next is
		// replaced by white a few lines later.
		relativeLayout1.setBackgroundColor(Color.BLUE);
		relativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setBackgroundColor(Color.YELLOW);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setPadding(ViewUtils.dpToPx(getActivity(), 15F), 0, 0, 0);
		String uid  = null;
		// Reads the user name from the com.talrivex.rms.default store; it is shown as the second
		// text line.
		PreferenceStore ps = new PreferenceStore("com.talrivex.rms.default");
		uid = ps.get("name", String.class);
		headImg = new ImageView(getActivity());
		headImg.setImageResource(R.drawable.user_photo);
		LinearLayout textLayout = new LinearLayout(getActivity());
		textLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(headImg);
		textLayout.setPadding(ViewUtils.dpToPx(getActivity(), 15F), 0, 0, 0);
		TextView txt = new TextView(getActivity());
		txt.setText(SysUser.getAreaName());
		txt.setTextColor(getResources().getColor(R.color.value_color));
		textLayout.addView(txt);
		workerName = new TextView(getActivity());
		workerName.setText(uid);
		workerName.setTextColor(getResources().getColor(R.color.value_color));
		ImageView imageView = new ImageView(getActivity());
		// The id must be set before params1 reads it, since the row's alignment rules reference
		// the icon by this id.
		imageView.setId(40100000);

		TextView text = new TextView(getActivity());
		text.setText("欢迎使用" + SysUser.getCnPackageName());
		text.setTextColor(getResources().getColor(R.color.value_color));
		textLayout.addView(workerName);
		textLayout.addView(text);
		linearLayout.addView(textLayout);

		// The row spans the width, starts at the left edge and takes its top, bottom and left from
		// the knot icon.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params1.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
		params1.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
		params1.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
		relativeLayout1.addView(linearLayout, params1);

		// params2 pins the icon to the right edge; the icon's height sets the row's vertical
		// extent through the ALIGN_TOP and ALIGN_BOTTOM rules.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		imageView.setImageResource(R.drawable.knot);

		if(!"SHAAN_XI".equalsIgnoreCase(SysUser.getProvinceCode())){
			//陕西没有右上角人头
			relativeLayout1.addView(imageView, params2);
		}
		
		return relativeLayout1;
	}

	
}
