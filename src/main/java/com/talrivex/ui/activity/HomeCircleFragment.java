/*
 * Shows the circle items passed in the "circleList" argument as a Gallery. Both the adapter's
 * selected position and the gallery's selection start at the middle index, and
 * CircleSelectListener receives the adapter so selection changes can update it.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.talrivex.ui.R;
import com.talrivex.ui.util.DeviceInfo;
import com.talrivex.ui.util.SerializableList;

import java.util.List;
import java.util.Map;

public class HomeCircleFragment extends Fragment {
	private int screenWidth = DeviceInfo.getScreenWidth();	
	private int galleryCenterX;
	
	float selectedCircleR = 78.0F;

	private List<Map<String,String>> list;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.home_circle_fragment, container, false);
		Gallery gallery = (Gallery)inflate.findViewById(R.id.gallery);
		
		Bundle args = getArguments();
		if(null != args){
			// Arguments carrying a SerializableList under "circleList" are required; without them
			// list stays null and the size calls below fail.
			SerializableList serializableList = (SerializableList) args.getSerializable("circleList");
			list =   serializableList.getList();
		}
		CircleGalleryAdapter circleGalleryAdapter = new CircleGalleryAdapter(this,this.getActivity(), list);
		// Integer division picks the middle: 3 items give index 1, and 4 items give index 2.
		circleGalleryAdapter.setSelectedPosition(list.size()/2);
		gallery.setAdapter(circleGalleryAdapter);
		gallery.setSelection(list.size()/2);
		gallery.setOnItemSelectedListener(new CircleSelectListener(this,circleGalleryAdapter));
		return inflate;    
	}
	
}
