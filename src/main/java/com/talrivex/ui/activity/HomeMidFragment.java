/*
 * Inflates the mid_fragment layout and, only when the province code is SHAAN_XI, replaces the
 * picture in its img view with the gd drawable; other provinces keep the layout's own image.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;

public class HomeMidFragment extends Fragment {
	private ImageView mainImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mid_fragment, container, false);
		if("SHAAN_XI".equalsIgnoreCase(SysUser.getProvinceCode())){
			mainImage = (ImageView) view.findViewById(R.id.img);
			mainImage.setImageResource(R.drawable.gd);
		}
		
		return view;
	}
}
