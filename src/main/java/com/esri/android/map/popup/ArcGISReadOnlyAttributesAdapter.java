/*
 * Shows a popup's attributes as read-only rows, or as one HTML description. When the popup info
 * has a description (not null and not the text "null") and the context is an Activity, the
 * constructor queues a DescriptionView for the UI thread. Once that view exists, getCount reports
 * 1, createDefaultLayout returns null and getView hands back the web view. Otherwise each row gets
 * a label, a separator and a value view, and getView fills in the label and the formatted value.
 * Every styled view registers with the shared ArcGISPopupStyle, so later setter calls restyle it
 * through applyStyle.
 */
package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.map.popup.PopupInfo;

import java.util.EnumSet;
import java.util.Set;

public class ArcGISReadOnlyAttributesAdapter extends ArcGISAttributesAdapter {

	public static class FieldValueView extends TextView implements
			ArcGISPopupStyle.IPopupStylable {
		/**
		 * Applies the current style first, then registers, so later FIELD_VALUE changes to the
		 * style restyle this view too.
		 */
		public FieldValueView(Context context, String value, ArcGISPopupStyle layoutStyle) {
			super(context);

			// Padding is given in dp and converted to pixels: left 0, top 13, right 10, bottom 5.
			setPadding(0, PopupUtil.convertDpInPixels(context, 13), PopupUtil.convertDpInPixels(context, 10), PopupUtil.convertDpInPixels(context, 5));

			applyStyle(layoutStyle, STYLE_ELEMENT.FIELD_VALUE);
			setText(value);
			// Web URLs in the value become clickable links.
			setAutoLinkMask(Linkify.WEB_URLS);
			setGravity(Gravity.CENTER_VERTICAL);
			
			layoutStyle.registerStylable(this);
		}

		@Override
		public Set<STYLE_ELEMENT> getRegisteredStyle() {
			return EnumSet.of(STYLE_ELEMENT.FIELD_VALUE);
		}

		@Override
		public void applyStyle(ArcGISPopupStyle layoutStyle, STYLE_ELEMENT el) {
			if (layoutStyle != null) {
				// Apply the custom style to the field value text view
				this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layoutStyle.getFieldValueFontSize());
				this.setTypeface(layoutStyle.getFieldValueFontType(),
						layoutStyle.getFieldValueFontStyle());
				this.setTextColor(layoutStyle.getFieldValueColor());
			}
		}
	}

	public static class DescriptionView extends WebView implements
			ArcGISPopupStyle.IPopupStylable {

		final ArcGISReadOnlyAttributesAdapter adapter;
		String description;

		public DescriptionView(ArcGISReadOnlyAttributesAdapter adapter, Context context, PopupInfo info) {
			super(context);
			this.adapter = adapter;

			// The raw description goes through the adapter's value formatter with no field info;
			// null info gives an empty string.
			description = (info == null) ? "" : adapter.mValueFormat.formatValue(adapter.mFeatureType, info.getDescription(), null);
			
			// The popup layout's style must be an ArcGISPopupStyle, or the cast throws
			// ClassCastException.
			ArcGISPopupStyle layoutStyle = (ArcGISPopupStyle) adapter.mPopup.getLayout().getStyle();
			layoutStyle.registerStylable(this);
			// Registering only reacts to later changes, so both registered elements are applied
			// once here.
			applyStyle(layoutStyle, STYLE_ELEMENT.POPUP_BACKGROUND);
			applyStyle(layoutStyle, STYLE_ELEMENT.FIELD_VALUE);
		}

		@Override
		public Set<STYLE_ELEMENT> getRegisteredStyle() {
			return EnumSet.of(STYLE_ELEMENT.POPUP_BACKGROUND, STYLE_ELEMENT.FIELD_VALUE);
		}
		
		@Override
		public void applyStyle(ArcGISPopupStyle layoutStyle, STYLE_ELEMENT el) {
			if (layoutStyle == null)
				return;

			if (STYLE_ELEMENT.POPUP_BACKGROUND.equals(el)) {
				// Apply a background color
				setBackgroundColor(layoutStyle.getPopupBackgroundColor());
			} else if (STYLE_ELEMENT.FIELD_VALUE.equals(el)) {
				// An empty description loads nothing, so the web view stays blank.
				if (description != null && !"".equals(description)) {
					// Masking keeps only the RGB bits for the HTML font color, e.g. 0xFF0099CC
					// becomes "#0099CC".
					loadDataWithBaseURL(null,
							"<font color='"
									+ String.format(
											"#%06X",
											0xFFFFFF & layoutStyle
													.getFieldValueColor())
									+ "'>" + description + "</font>",
							"text/html", "utf-8", null);
				}
			}
		}
	}

	public ArcGISReadOnlyAttributesAdapter(Context context, Popup popup) {
		super(context, popup);
		final PopupInfo popupInfo = mPopup.popupInfo;
		if (popupInfo != null && popupInfo.getDescription() != null &&
			!popupInfo.getDescription().equalsIgnoreCase("null")) {
			// Without an Activity context no description view is made, so the normal attribute
			// rows are used. Because the view is built on the UI thread later, getCount may switch
			// from the attribute count to 1 once it runs.
			if (context instanceof Activity) {
				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ArcGISReadOnlyAttributesAdapter.this.descriptionView = new DescriptionView(ArcGISReadOnlyAttributesAdapter.this, mContext, popupInfo);
					}
				});
				
			}
		}
	}

	WebView descriptionView;

	// Return null when we use a web-based view.
	@Override
	protected ViewGroup createDefaultLayout(FIELD_TYPE fieldType) {
		ViewGroup localLayout = null;
		// No row layouts are built while the description view replaces the attribute list.
		if (descriptionView != null)
			return localLayout;

		// Layout for a field label, field separator and field content
		LinearLayout fieldContainer = new LinearLayout(mContext);
		fieldContainer.setOrientation(LinearLayout.VERTICAL);

		ArcGISPopupStyle layoutStyle = (ArcGISPopupStyle) mPopup.getLayout()
				.getStyle();

		// Add a label view to the layout and assign an id, so it may be located
		// later during getView().
		FieldLabelView lab = new FieldLabelView(mContext, "", layoutStyle);
		// getView finds the label by its id and the value by its id, so these ids must match the
		// layout resource's ids.
		lab.setId(1);
		fieldContainer.addView(lab);

		// Separator between the label and the single field value:

		// Add the separator view to the layout
		fieldContainer
				.addView(layoutStyle.getCustomFieldSeparator() != null ? layoutStyle
						.getCustomFieldSeparator() : new SeparatorView(
						mContext, layoutStyle));

		FieldValueView fie = new FieldValueView(mContext, "", layoutStyle);
		fie.setId(2);
		fieldContainer.addView(fie);

		localLayout = fieldContainer;
		return localLayout;
	}

	@Override
	public int getCount() {
		// The special case is that there is no attribute information but just
		// description information.
		return (descriptionView != null) ? 1 : super.getCount();
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View view = null;
		if (descriptionView != null) {
			// Each touch is copied and handed to the parent, so the list still gets the gesture;
			// the copy is recycled afterwards. Move events are kept from the web view (false), and
			// other actions go to it.
			descriptionView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MotionEvent copy = MotionEvent.obtain(event);
					parent.onTouchEvent(copy);
					copy.recycle();
					
					return event.getAction() != MotionEvent.ACTION_MOVE ? descriptionView.onTouchEvent(event) : false;
				}
			});
			view = descriptionView;
		}
		else {
			AttributeInfo attributeInfo = getAttributeInfo(position);
			// A field marked not visible yields no row view.
			if (attributeInfo.fieldInfo != null
					&& !attributeInfo.fieldInfo.isVisible()) {
				return null;
			}

			FIELD_TYPE fieldType = determineFieldType(attributeInfo);
			if (fieldType == FIELD_TYPE.UNSUPPORTED) {
				return null;
			}

			// Based on the field type, prepare the layout and populate it
			LayoutResource layoutRes = getLayoutResource(fieldType);

			view = layoutRes.createLayout();

			// Obtain the field label, falling back to the attribute name
			String fieldName = (attributeInfo.fieldInfo == null) ? getAttributeName(position)
					: attributeInfo.fieldInfo.getLabel();

			TextView fieldLabelView = (TextView) view
					.findViewById(layoutRes.mLabelViewId);
			fieldLabelView.setText(fieldName);

			// Format the field value with the value formatter
			String fieldValue = mValueFormat.formatValue(mFeatureType,
					attributeInfo.value, attributeInfo.fieldInfo);

			TextView fieldValueView = (TextView) view
					.findViewById(layoutRes.mValueViewId);
			fieldValueView.setText(fieldValue);
		} // end of else
		return view;
	}	

	/**
	 * Nothing here is editable, so there is nothing to refresh.
	 */
	@Override
	public void refresh() {
		// No editable attributes
	}
}
