package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.map.CodedValueDomain;
import com.esri.core.map.Domain;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.RangeDomain;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An abstract adapter that exposes the attributes of a Popup.
 * 
 * <p>
 * It internally keeps a list of attribute names and their values.
 * 
 * <p>
 * Modified attributes of editable and visible fields can be retrieved from
 * this adapter.
 * 
 */
public abstract class ArcGISAttributesAdapter implements Adapter {
	
	/**
	 * A helper class to retrieve field associated value, domain and field information
	 * for given attribute name
	 *
	 */
	public static class AttributeInfo {
		/** The attribute's field */
		public Field field;
		/** The attribute's domain if domain is defined */
		public Domain domain;
		/** The attribute's value */
		public Object value;
		/** The attribute's associated field information from Popup */
		public PopupFieldInfo fieldInfo;
		final ArcGISAttributesAdapter adapter;

		protected AttributeInfo(ArcGISAttributesAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/**
	 * Contains a layout resource id and the ids of the views in it that show
	 * the field label and the field value.
	 *
	 */
	public static class LayoutResource {
		public int mId;
		public int mLabelViewId;
		public int mValueViewId;
		final ArcGISAttributesAdapter adapter;

		public LayoutResource(ArcGISAttributesAdapter adapter, int resourceId, int idLabel, int idValue) {
			this.adapter = adapter;
			mId = resourceId;
			mLabelViewId = idLabel;
			mValueViewId = idValue;
		}

		/**
		 * layout associated to this resourceId or default when not positive. 
		 * 
		 * @return view
		 */
		public ViewGroup createLayout() {
			if (mId > 0) {
				return (ViewGroup) ((Activity) adapter.mContext)
						.getLayoutInflater().inflate(mId, null);
			}
			switch (mId) {
			case -2:
				return adapter.createDefaultLayout(FIELD_TYPE.CODED_VALUE_DOMAIN);
			case -3:
				return adapter.createDefaultLayout(FIELD_TYPE.RANGE_DOMAIN);
			case -4:
				return adapter.createDefaultLayout(FIELD_TYPE.DATE);
			default:
				return adapter.createDefaultLayout(FIELD_TYPE.TEXT);
			}
		}

	}

	/**
	 * Separates fields; styled by {@link ArcGISPopupStyle}
	 * 
	 *
	 */
	public static class SeparatorView extends View implements IPopupStylable {

		public SeparatorView(Context context, ArcGISPopupStyle style) {
			super(context);
			applyStyle(style,
					ArcGISPopupStyle.STYLE_ELEMENT.SEPARATOR);
			style.registerStylable(this);

		}

		@Override
		public void applyStyle(ArcGISPopupStyle style, ArcGISPopupStyle.STYLE_ELEMENT element) {
			setVisibility(style.isShowFieldSeparator() ? View.VISIBLE : View.GONE);
			if (style.getCustomFieldSeparator() != null){
				style.unregisterStylable(this);
				ViewGroup vg = (ViewGroup)getParent();
				if (vg != null){
					int index = vg.indexOfChild(this);
					vg.removeView(this);
					vg.addView(style.getCustomFieldSeparator(), index);
					vg.postInvalidate();
				}
				
			} else {
				setBackgroundColor(style.getFieldSeparatorColor());
				setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
						style.getFieldSeparatorWidth()));
			}
		}

		@Override
		public Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle() {
			return EnumSet
					.of(ArcGISPopupStyle.STYLE_ELEMENT.SEPARATOR);
		}

	}

	/**
	 * A view contains field label
	 *
	 */
	public static class FieldLabelView extends TextView implements
			IPopupStylable {

		public FieldLabelView(Context context, String text, ArcGISPopupStyle style) {
			super(context);
			setPadding(0,
					PopupUtil.convertDpInPixels(context, 15),
					PopupUtil.convertDpInPixels(context, 10),
					PopupUtil.convertDpInPixels(context, 5));
			applyStyle(style, STYLE_ELEMENT.FIELD_LABEL);
			setText(text);
			style.registerStylable(this);
		}

		@Override
		public Set<STYLE_ELEMENT> getRegisteredStyle() {
			return EnumSet.of(STYLE_ELEMENT.FIELD_LABEL);
		}

		@Override
		public void applyStyle(ArcGISPopupStyle style,
				STYLE_ELEMENT element) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFieldLabelFontSize());
			setTypeface(style.getFieldLabelFontType(), style.getFieldLabelFontStyle());
			setTextColor(style.getFieldLabelColor());

		}

	}

	/** 
	 * Kinds of attribute fields. The field type is used 
	 * to determine how to render the view control for that attribute name
	 */
	protected static enum FIELD_TYPE {
		CODED_VALUE_DOMAIN, RANGE_DOMAIN, DATE, TEXT, UNSUPPORTED
	};

	/** resource Id for views display default view for Coded Value domain */
	protected final static int DEFAULT_CODED_VALUE_LAYOUT = -2;

	/** resource Id for views display default view for Range domain */
	protected final static int DEFAULT_RANGE_VALUE_LAYOUT = -3;

	/** resource Id for views display default view for attributes contains Date */
	protected final static int DEFAULT_DATE_LAYOUT = -4;

	/** resource Id for views display default view for attributes contains simple text */
	protected final static int DEFAULT_EDIT_TEXT_LAYOUT = -5;
	
	/** Reference resource Id for some UI component that displays "field label" */
	protected final static int FIELD_LABEL_ID = 1;
	
	/** Reference resource Id for some UI component that displays "field value" */
	protected final static int FIELD_VALUE_ID = 2;

	private FIELD_TYPE fieldTypeFor(int fieldFormat) {
		FIELD_TYPE fieldType;

		switch (fieldFormat) {
		case 70:
		case 80:
		case 90:
		case 100:
		case 110:
		case 120:
		case 130:
			fieldType = FIELD_TYPE.UNSUPPORTED;
			break;
		case 50:
			fieldType = FIELD_TYPE.DATE;
			break;
		default:
			fieldType = FIELD_TYPE.TEXT;
			break;
		}
		return fieldType;
	}

	/**
	 * @return device pixels
	 */
	int getDefaultHeightPx() {
		return PopupUtil.convertDpInPixels(mContext, defaultHeightDp);
	}

	/** list of attribute names     */
	private ArrayList<String> attributeNames;

	private int defaultHeightDp = 48;
		
	protected int mDatePickerResourceId;
	protected LayoutResource mEditTextResource;
	protected LayoutResource mCodedValueResource;
	protected LayoutResource mRangeValueResource;
	protected LayoutResource mDateResource;

	protected Map<String, Object> mAttributes;
	protected Context mContext;
	protected FeatureType mFeatureType;

	protected Popup mPopup;

	protected ArcGISValueFormat mValueFormat;

	ArcGISAttributesAdapter(Context context, Popup popup) {
		mContext = context;
		mPopup = popup;
		mValueFormat = new ArcGISValueFormat(popup);
		reset();	
	}
	

	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Gets all modified attributes from current ArcGIS Popup
	 * 
	 * @return a HashMap of modified attribute names and values
	 */
	Map<String, Object> getModifiedAttributes() {
		Map<String, Object> rv = new HashMap<String, Object>();
		ArcGISPopupInfo popupInfo;
		if (!(mPopup.popupInfo instanceof ArcGISPopupInfo)) {
			popupInfo = new ArcGISPopupInfo(mPopup.popupInfo);
		} else {
			popupInfo = (ArcGISPopupInfo) mPopup.popupInfo;
		}
		for (String name : mAttributes.keySet()) {
			com.esri.core.map.Field field = popupInfo.getField(name);
			if (field != null) {
				FIELD_TYPE type = fieldTypeFor(field.getFieldType());
				if (type == FIELD_TYPE.UNSUPPORTED)
					continue;
			} else {
				continue;
			}
			PopupFieldInfo fieldInfo = popupInfo.getFieldInfo(name);
			if (fieldInfo == null || !fieldInfo.isEditable() || !fieldInfo.isVisible())
				continue;
			Object value = mAttributes.get(name);
			Object orgValue = mPopup.feature.getAttributeValue(name);
			if (value != null && !value.equals(orgValue) || value == null && orgValue != null && popupInfo.getField(name) != null && popupInfo.getField(name).isNullable()) {
				rv.put(name, value);
			}
		}
		return rv;
	}
	
	/**
	 * User can modify attributes
	 * 
	 * @return true when any attribute is modified
	 */
	boolean hasModifiedAttributes() {
		return !getModifiedAttributes().isEmpty();
	}
	
	/**
	 * return new view when there is no resource defined for attribute field type
	 * 
	 * @param fieldType
	 *            must be one of FIELD_TYPE and not FIELD_TYPE.UNSUPPORTED
	 * @return a view
	 */
	abstract protected ViewGroup createDefaultLayout(FIELD_TYPE fieldType);

	/**
	 * Determines which kind of view an attribute needs.
	 * 
	 * @param info
	 * @return code of FIELD_TYPE for an attribute
	 */
	protected FIELD_TYPE determineFieldType(AttributeInfo info) {
		FIELD_TYPE fieldType = FIELD_TYPE.TEXT;
		if (info.field == null)
			return fieldType;
		boolean appliedDomain = true;
		// check applyDomain
		if (mFeatureType != null) {
			ArcGISPopupInfo popupInfo;
			if (!(mPopup.popupInfo instanceof ArcGISPopupInfo)) {
				popupInfo = new ArcGISPopupInfo(mPopup.popupInfo);
			} else {
				popupInfo = (ArcGISPopupInfo) mPopup.popupInfo;
			}

			String fieldName = info.field.getName();
			if (fieldName != null
					&& !fieldName.equalsIgnoreCase(popupInfo.getTypeIdField())) {
				appliedDomain = mFeatureType.getDomains() != null
						&& !mFeatureType.getDomains().isEmpty();
			}
		}
		int esriFieldType = info.field.getFieldType();
		if (appliedDomain && info.domain != null
				&& info.domain instanceof CodedValueDomain) {
			fieldType = FIELD_TYPE.CODED_VALUE_DOMAIN;
		} else if (appliedDomain
				&& info.domain != null
				&& info.domain instanceof RangeDomain
				&& (esriFieldType == 10 || esriFieldType == 20)) {
			fieldType = FIELD_TYPE.RANGE_DOMAIN;
		} else {
			fieldType = fieldTypeFor(esriFieldType);
		}
		return fieldType;
	}

	/**
	 * Collects information of given field Index
	 * @param position
	 * @return AttributeInfo for given field Index
	 */
	protected AttributeInfo getAttributeInfo(int position) {
		PopupInfo popupInfo = mPopup.popupInfo;
		AttributeInfo attributeInfo = new AttributeInfo(this);
		String name = getAttributeName(position);

		if (popupInfo != null) {
			attributeInfo.fieldInfo = popupInfo.getFieldInfo(name);
			if (popupInfo instanceof ArcGISPopupInfo) {
				ArcGISPopupInfo arcGISPopupInfo = (ArcGISPopupInfo) popupInfo;
				attributeInfo.field = arcGISPopupInfo.getField(name);
				attributeInfo.domain = attributeInfo.fieldInfo == null ? 
						null : mValueFormat.getDomain(mFeatureType,	attributeInfo.fieldInfo, attributeInfo.field);
			}
		}
		
		attributeInfo.value = getAttributeValue(name);
		return attributeInfo;
	}

	/**
	 * 
	 * @param index
	 * @return attribute name at given index
	 */
	public String getAttributeName(int index) {
		return index >= getCount() ? null : attributeNames.get(index);
	}
	
	/**
	 * Return actual attribute value for given attribute name.
	 * 
	 * @param name attribute name
	 * 
	 * @return attribute value
	 */
	public Object getAttributeValue(String name) {
		return mAttributes == null ? null : mAttributes.get(name);
	}

	@Override
	public int getCount() {
		return attributeNames == null ? 0 : attributeNames.size();
	}
	
	@Override
	public Object getItem(int index) {
		return getAttributeValue(getAttributeName(index));
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * @param fieldType attribute type
	 * @return LayoutResource for attribute type
	 */
	protected LayoutResource getLayoutResource(FIELD_TYPE fieldType) {
		switch (fieldType) {
		case CODED_VALUE_DOMAIN:
			if (mCodedValueResource == null) {
				mCodedValueResource = new LayoutResource(this, DEFAULT_CODED_VALUE_LAYOUT, 
						FIELD_LABEL_ID, FIELD_VALUE_ID);
			}
			return mCodedValueResource;
		case RANGE_DOMAIN:
			if (mRangeValueResource == null) {
				mRangeValueResource = new LayoutResource(this, DEFAULT_RANGE_VALUE_LAYOUT, 
						FIELD_LABEL_ID, FIELD_VALUE_ID);
			}
			return mRangeValueResource;
		case DATE:
			if (mDateResource == null) {
				mDateResource = new LayoutResource(this, DEFAULT_DATE_LAYOUT, 
						FIELD_LABEL_ID, FIELD_VALUE_ID);
			}
			return mDateResource;
		default:
			if (mEditTextResource == null) {
				mEditTextResource = new LayoutResource(this, DEFAULT_EDIT_TEXT_LAYOUT, 
						FIELD_LABEL_ID, FIELD_VALUE_ID);
			}
			return mEditTextResource;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}
	
	public boolean isEnabled(int position) {
		return true;
	}

	 /**
	 * Refresh view component with the current attributes.
	 */
	public abstract void refresh();

	public void reset() {
		if (mPopup.popupInfo != null) {
			@SuppressWarnings({ "unchecked" })
			LinkedHashMap<String, PopupFieldInfo> fieldInfos = (LinkedHashMap<String, PopupFieldInfo>) mPopup.popupInfo.getFieldInfos();
			if (fieldInfos != null && !fieldInfos.isEmpty()) {
				attributeNames = new ArrayList<String>(
						fieldInfos.keySet());
			}
		}
		if (mPopup.feature != null && mPopup.feature.getAttributes() != null) {
			if (attributeNames == null)
				attributeNames = new ArrayList<String>(mPopup.feature.getAttributes().keySet());
			if (attributeNames != null) {
				mAttributes = new LinkedHashMap<String, Object>(attributeNames.size()); 
				for (String name : attributeNames) {
					mAttributes.put(name, mPopup.feature.getAttributeValue(name));
				}
			} else {
				mAttributes = new LinkedHashMap<String, Object>(0);
			}
		}
		// look up the feature type from the type id field
		if (mPopup.popupInfo != null && (mPopup.popupInfo instanceof ArcGISPopupInfo)) {
			ArcGISPopupInfo arcGISPopupInfo = (ArcGISPopupInfo)mPopup.popupInfo;
			String idField = arcGISPopupInfo.getTypeIdField();
			if (idField != null && !idField.isEmpty()) {
				mFeatureType = arcGISPopupInfo.getType(String.valueOf(getAttributeValue(idField)));
			}
		}
	}

	/**
	 * Provides layout resource id and ids of view component for given CodedValue domain 
	 * 
	 * @param resourceId
	 *            resource Id; the default layout is used when not positive
	 * @param labelViewId
	 *            view Id of UI component that displays field (column) name
	 * @param valueViewId
	 *            view Id of UI component that displays attribute value
	 */
	public void setCodedValueLayoutResourceId(int resourceId, int labelViewId,
			int valueViewId) {
		mCodedValueResource = new LayoutResource(this, resourceId,
				labelViewId, valueViewId);
	}

	/**
	 * Provides layout resource id and ids of view component for a date field 
	 * 
	 * @param resourceId
	 *            resource Id; the default layout is used when not positive
	 * @param labelViewId
	 *            view Id of UI component that displays field (column) name
	 * @param valueViewId
	 *            view Id of UI component that displays attribute value
	 */
	public void setDateLayoutResourceId(int resourceId, int labelViewId,
			int valueViewId) {
		mDateResource = new LayoutResource(this, resourceId,
				labelViewId, valueViewId);
	}

	/**
	 * Provides layout resource id of Date picker.
	 * 
	 * @param resourceId Id
	 */
	public void setDatePickerLayoutResourceId(int resourceId) {
		mDatePickerResourceId = resourceId;
	}
	
	/**
	 * Provides layout resource id and ids of view component for a simple text field 
	 * 
	 * @param resourceId
	 *            resource Id; the default layout is used when not positive
	 * @param labelViewId
	 *            view Id of UI component that displays field (column) name
	 * @param valueViewId
	 *            view Id of UI component that displays attribute value
	 */
	public void setEditTextLayoutResourceId(int resourceId, int labelViewId,
			int valueViewId) {
		mEditTextResource = new LayoutResource(this, resourceId,
				labelViewId, valueViewId);
	}

	/**
	 * Provides layout resource id and ids of view component for given Range domain 
	 * 
	 * @param resourceId
	 *            resource Id; the default layout is used when not positive
	 * @param labelViewId
	 *            view Id of UI component that displays field (column) name
	 * @param valueViewId
	 *            view Id of UI component that displays attribute value
	 */
	public void setRangeValueLayoutResourceId(int resourceId, int labelViewId,
			int valueViewId) {
		mRangeValueResource = new LayoutResource(this, resourceId,
				labelViewId, valueViewId);
	}
	
	private final DataSetObservable dataSetObservable = new DataSetObservable();
	
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}
	
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
	}

	public void notifyDataSetInvalidated() {
		dataSetObservable.notifyInvalidated();
	}


}
