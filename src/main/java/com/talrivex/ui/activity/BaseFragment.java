/*
 * A base fragment with helpers for forms built from custom input views. It copies the host
 * activity's intent extras into mBundle, which is never null after onCreate, tracks the
 * user-visible hint, and offers refreshData overloads for subclasses to override. The helpers walk
 * a view tree recursively to clear inputs, switch editability, or fill inputs from a JSON object
 * by matching lowercased keys to view tags.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment {
	protected final HashMap<String, Object> data = new HashMap<String, Object>();
	public JSONObject jsonData = new JSONObject();

	protected Bundle mBundle = null;
	protected boolean mIsVisibleToUser = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBundle = getActivity().getIntent().getExtras();
		if (mBundle == null) {
			mBundle = new Bundle();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 刷新界面数据（子类需要扩展的话，在子类实现）
	 */
	public void refreshData(JSONObject json) {
		// A null json keeps the previous jsonData.
		if (json != null) {
			jsonData = json;
		}
	}
	
	/**
	 * 刷新界面数据
	 */
	public void refreshData(HashMap<String, Object> map) {
	}
	
	public void refreshData(ArrayList list) {
	}

	/**
	 * 
	 * 重置所有的自定义View
	 */
	protected void resetAllView(ViewGroup current) {
        if (current == null 
        		|| current.getChildCount() == 0) {
            return;
        }
        View child = null;
        
        for (int i = 0; i < current.getChildCount(); i++) {
            child = current.getChildAt(i);
            // Every ValueInput except SpinnerSelectView is cleared with an empty string, and other
            // view groups are searched deeper.
            if (child instanceof ValueInput 
            		&& !(child instanceof SpinnerSelectView)) {
                ((ValueInput) child).setValue2("");
            } else if(child instanceof ViewGroup) {
            	resetAllView((ViewGroup)child);
            }
        }
    }
	
	/**
	 * 设置是否可编辑
	 * 
	 * @param current
	 * @param editable
	 */
	public void setEditable(ViewGroup current, boolean editable) {
		View child = null;
		for (int i = 0; i < current.getChildCount(); i++) {
			child = current.getChildAt(i);
			// An EditableWidget is set as a whole, and its own children are not visited.
			if (child instanceof EditableWidget) {
				((EditableWidget) child).setEditable(editable);
			} else if (child instanceof ViewGroup) {
				setEditable((ViewGroup) child, editable);
			} 
		}
	}
	
	/**
	 * 设置每个UI元素的值
	 * 
	 * @param root
	 * @param data
	 */
	protected void setValues(View root, JSONObject data) {
		if (data != null) {
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				// Nested JSONObject values are flattened: their keys are matched against the same
				// root, so nesting in the data needs no matching view groups.
				if (entry.getValue() instanceof JSONObject) {
					setValues(root, (JSONObject) entry.getValue());
				} else {
					// Keys are lowercased to find the tag, so key ADDR_NAME fills the view tagged
					// addr_name; keys with no matching ValueInput view are ignored.
					View view = root.findViewWithTag(entry.getKey()
							.toLowerCase());
					if (view != null && view instanceof ValueInput) {
						((ValueInput) view).setValue2(entry.getValue());
					}
				}
			}
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		mIsVisibleToUser = isVisibleToUser;
	}
}
