package com.esri.android.map.popup;

import android.view.View;
import android.widget.TextView;

/**
 * Opens a date and time picker for one date attribute, bounded by mMin and mMax, and writes the
 * chosen time back into the adapter's attributes.
 */
public class ArcGISEditAttributesAdapter$DateButtonOnClickListener implements
		View.OnClickListener {
	protected ArcGISAttributesAdapter$AttributeInfo mAttributeInfo;
	protected long mMin, mMax, mDate;

	public ArcGISEditAttributesAdapter$DateTimePickerDialog dateTimeDialog;


	final ArcGISEditAttributesAdapter adapter;

	public ArcGISEditAttributesAdapter$DateButtonOnClickListener(
			ArcGISEditAttributesAdapter adapter,
			final ArcGISAttributesAdapter$AttributeInfo attributeInfo,
			final long min, final long max) {
		this.adapter = adapter;

		mAttributeInfo = attributeInfo;
		mMin = min;
		mMax = max;
	}

	@Deprecated
	public ArcGISEditAttributesAdapter$DateButtonOnClickListener(
			ArcGISEditAttributesAdapter adapter,
			final ArcGISAttributesAdapter$AttributeInfo attributeInfo,
			final long date, final long min, final long max) {
		this.adapter = adapter;
		mAttributeInfo = attributeInfo;
		mDate = date;
		mMin = min;
		mMax = max;
	}

	@Override
	public void onClick(final View view) {

		// The dialog is built on the first click and reused afterwards, so the min and max bounds
		// are applied only once.
		if (dateTimeDialog == null) {
			dateTimeDialog = new ArcGISEditAttributesAdapter$DateTimePickerDialog(adapter, adapter.mContext,
					mAttributeInfo.fieldInfo.getLabel());
			dateTimeDialog.setMinDate(mMin);
			dateTimeDialog.setMaxDate(mMax);
			dateTimeDialog.setOkOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					long newTime = dateTimeDialog.getTime();
					// The old value is read before put, so the popup listener hears of a change
					// only when the time actually differs.
					long time = adapter.parseTimeMillis(adapter.getAttributeValue(mAttributeInfo.fieldInfo
							.getFieldName()));

					adapter.mAttributes.put(
							mAttributeInfo.fieldInfo.getFieldName(), newTime);
					((TextView) view).setText(adapter.mValueFormat.formatValue(adapter.mFeatureType,
							newTime, adapter.mPopup.popupInfo
									.getFieldInfo(mAttributeInfo.fieldInfo
											.getFieldName())));
					if (adapter.mPopup.getPopupListener() != null
							&& newTime != time)
						adapter.mPopup.getPopupListener().onPopupModified();

					dateTimeDialog.dismiss();
				}
			});
			dateTimeDialog
					.setCancelOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dateTimeDialog.dismiss();
						}
					});
		}

		// show() must come before setTime. The first show() runs the dialog's onCreate, which
		// creates the pickers that setTime writes to.
		dateTimeDialog.show();
		long time = adapter.parseTimeMillis(adapter.getAttributeValue(mAttributeInfo.fieldInfo
				.getFieldName()));
		dateTimeDialog.setTime(time);

	}
}
