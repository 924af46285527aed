/*
 * Pairs popup settings, passed on to the ArcGISPopupInfo constructor, with a feature table that
 * getTable later returns as stored.
 */
package com.esri.android.map.popup;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.table.FeatureTable;

public class FeatureTablePopupInfo extends ArcGISPopupInfo {

	private FeatureTable table;

	public FeatureTablePopupInfo(PopupInfo popupInfo, FeatureTable table){
		super(popupInfo);
		// The table is stored without any check, so a null table stays null.
		this.table = table;
	}

	public FeatureTable getTable() {
		return table;
	}
}
