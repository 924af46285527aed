/*
 * Clears or sets the text of one widget found by tag under a parent view, choosing the setter by
 * the widget's concrete type. Both methods do nothing when the parent is null, no descendant
 * carries the tag, or the widget matches none of the listed types. The checks run in a fixed order
 * and the first match wins, so for a widget that matches more than one type the order decides
 * which setter runs.
 */
package com.talrivex.res.asgn.util;

import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;

/**
 * 界面控件文本内容设置工具类
 */
public class ViewTextHelper {
	/**
	 * 清空控件文本内容
	 */
	public static void clearViewText(View pView,String viewId){
		if(pView!=null){
			// findViewWithTag checks pView itself and then its descendants for an equal tag, and
			// returns the first match.
			View view = pView.findViewWithTag(viewId);
			if(view!=null){
				if(view instanceof EditLabelText4C){
					EditLabelText4C elt4c = (EditLabelText4C) view;
					elt4c.setValue("");
				}else if(view instanceof LabelText4C){
					LabelText4C lt4c = (LabelText4C)view;
					lt4c.setValue("");
				}else if(view instanceof EditText4C){
					EditText et = (EditText)view;
					et.setText("");
				}else if(view instanceof TextView4C){
					TextView4C v = (TextView4C)view;
					v.setText("");
				}else if(view instanceof SpinnerSelectView4C){
					SpinnerSelectView4C v = (SpinnerSelectView4C)view;
					// A spinner holds a value and displayed text separately, so both are reset to
					// empty.
					v.setValue("");
					v.setText("");
				}
			}
		}
	}
	
	/**
	 * 设置控件的文本内容
	 */
	public static void setViewText(View pView,String viewId,String text){
		if(pView!=null){
			View view = pView.findViewWithTag(viewId);
			if(view!=null){
				if(view instanceof EditLabelText4C){
					EditLabelText4C elt4c = (EditLabelText4C) view;
					// Every branch turns a null text into an empty string, so null never reaches a
					// setter.
					elt4c.setValue(text == null ? "" : text);
				}else if(view instanceof LabelText4C){
					LabelText4C lt4c = (LabelText4C)view;
					lt4c.setValue(text == null ? "" : text);
				}else if(view instanceof EditText4C){
					EditText et = (EditText)view;
					et.setText(text == null ? "" : text);
				}else if(view instanceof TextView4C){
					TextView4C v = (TextView4C)view;
					v.setText(text == null ? "" : text);
				}
			}
		}
	}
}
