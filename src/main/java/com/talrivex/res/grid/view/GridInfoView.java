/*
 * View contract that GridInfoPresenter refreshes with the argument map copied from its intent.
 */
package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;

import java.util.HashMap;

public interface GridInfoView extends BaseView {

	void refresh(HashMap<String,Object> params);

}
