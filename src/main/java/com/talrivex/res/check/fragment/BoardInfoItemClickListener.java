/*
 * Forwards a tap on a board list row to the owning fragment's presenter by casting it to
 * DeviceListener and calling openDevicePanel with the row position. A presenter that does not
 * implement DeviceListener makes the cast throw ClassCastException. The row id and views are not
 * used.
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.presenter.DeviceListener;

// ----------------------------------------
// Class Declaration
// ----------------------------------------
class BoardInfoItemClickListener implements AdapterView.OnItemClickListener{

	// ----------------------------------------
	// Domain Attributes
	// ----------------------------------------
	final BoardInfoFragment fragment;
	
	// ----------------------------------------
	// Class Constructors
	// ----------------------------------------
	BoardInfoItemClickListener(BoardInfoFragment fragment){
		this.fragment = fragment;
	}
	
	// ----------------------------------------
	// Business Accessors
	// ----------------------------------------
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((DeviceListener)fragment.mPresenter).openDevicePanel(position);
	}
	
}
