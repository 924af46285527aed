/*
 * Save-button handler for PlantFragment. It collects the form's values into dataLst through
 * ResMoveFragmentActivity.getDateLst and stops if that returns null. It then calls addPlant or
 * modifyPlant depending on isAddPlant.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.R;

import java.util.ArrayList;

class PlantSaveListener implements View.OnClickListener {
	final PlantFragment fragment;

	PlantSaveListener(PlantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.res_save) {
			if(fragment.dataLst == null){
				fragment.dataLst = new ArrayList<>();
			}
			// The list is emptied before it is refilled, so old values are not saved again.
			fragment.dataLst.clear();
			fragment.dataLst = ((ResMoveFragmentActivity) fragment.getActivity())
					.getDateLst(this.fragment.layout, this.fragment.dataLst);
			// A null list from getDateLst cancels the save.
			if (this.fragment.dataLst == null) {
				return;
			}
			if (fragment.isAddPlant) {
				fragment.addPlant();
			} else {
				fragment.modifyPlant();
			}
		}
	}
}
