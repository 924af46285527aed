/*
 * Extends BaseView with one call that clears cascade information for a selected index.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

public interface CascadeView  extends BaseView{
	
	public void clearCascadeInfo(int selectIndex);
}
