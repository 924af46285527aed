package com.esri.android.map.popup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;
import java.util.Set;

public class ArcGISPopupStyle implements PopupStyle {
	// default color ramp for pie charts -- can be overridden by a custom ramp
	private static final String[] defaultColorRamp = new String[] { "#FFB9D6F7","#FF284B70","#FFFBB7B5","#FF702828","#FFB8C0AC","#FF5F7143","#FFFDE79C","#FFF6BC0C","#FFA9A3BD","#FF382C6C","#FFB1A1B1","#FF50224F","#FF9DC2B3","#FF1D7554","#FFB5B5B5","#FF4C4C4C","#FF98C1DC","#FF0271AE","#FFC1C0AE","#FF706E41","#FFADBDC0","#FF446A73","#FF2F8CE2","#FF0C3E69","#FFDCDCDC","#FF757575","#FFF4F4F4","#FFB7B7B7","#FFF4F4F4","#FFA3A3A3" }; 
	
	
	interface IPopupStylable {
		void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT el);
		Set<STYLE_ELEMENT> getRegisteredStyle();
	}

	private ArrayList<IPopupStylable> stylables = new ArrayList<IPopupStylable>();

	public enum STYLE_ELEMENT {
		POPUP_BACKGROUND, POPUP_TITLE, FIELD_LABEL, SEPARATOR, EDIT_FIELD, FIELD_VALUE, MEDIA_CAPTION, MEDIA_VALUES, MEDIA_FULLSCREEN_CAPTION, MEDIA_FULLSCREEN_TITLE, MEDIA_FULLSCREEN_VALUES
	}

	private int popupBackgroundColor = Color.WHITE;
	private int popupTitleFontSize = 16;
	private Typeface popupTitleFontType = Typeface.SANS_SERIF;
	private int popupTitleFontStyle = Typeface.BOLD;
	private int popupTitleColor = Color.BLACK;

	private int fieldLabelFontSize = 14;
	private Typeface fieldLabelFontType = Typeface.SANS_SERIF;
	private int fieldLabelFontStyle = Typeface.BOLD;
	private int fieldLabelColor = Color.parseColor("#FF0099CC");

	private boolean showFieldSeparator = true;
	private int fieldSeparatorColor = Color.parseColor("#FF0099CC");
	private int fieldSeparatorWidth = 2;
	private View customFieldSeparator = null;

	private int fieldValueFontSize = 14;
	private Typeface fieldValueFontType = Typeface.SANS_SERIF;
	private int fieldValueFontStyle = Typeface.NORMAL;
	private int fieldValueColor = Color.BLACK;

	private int editFieldColor = Color.BLACK;

	private int mediaCaptionFontSize = 14;
	private Typeface mediaCaptionFontType = Typeface.SANS_SERIF;
	private int mediaCaptionFontStyle = Typeface.NORMAL;
	private int mediaCaptionColor = Color.BLACK;

	private int mediaFullScreenCaptionFontSize = 14;
	private Typeface mediaFullScreenCaptionFontType = Typeface.SANS_SERIF;
	private int mediaFullScreenCaptionFontStyle = Typeface.ITALIC;
	private int mediaFullScreenCaptionColor = Color.BLACK;

	private int mediaFullScreenTitleFontSize = 14;
	private Typeface mediaFullScreenTitleFontType = Typeface.SANS_SERIF;
	private int mediaFullScreenTitleFontStyle = Typeface.BOLD;
	private int mediaFullScreenTitleColor = Color.BLACK;

	private int mediaChartValuesFontSize = 14;
	private Typeface mediaChartValuesFontType = Typeface.SANS_SERIF;
	private int mediaChartValuesFontStyle = Typeface.NORMAL;
	private int mediaChartValuesColor = Color.BLACK;

	private String[] pieChartColors = defaultColorRamp;
	private int[] chartColors = null; // chart colors;


	private void notifyStylables(STYLE_ELEMENT el) {
		for (IPopupStylable s : stylables) {
			if (s.getRegisteredStyle().contains(el)) {
				s.applyStyle(this, el);
			}
		}
	}

	@Override
	public int getPopupBackgroundColor() {
		return popupBackgroundColor;
	}

	/**
	 * Defines the background color of the popup. Default is
	 * Color.WHITE.
	 * 
	 * @param popupBackgroundColor
	 */
	@Override
	public void setPopupBackgroundColor(int popupBackgroundColor) {
		this.popupBackgroundColor = popupBackgroundColor;
		notifyStylables(STYLE_ELEMENT.POPUP_BACKGROUND);
	}

	/**
	 * @return the popupTitleFontSize
	 */
	public int getPopupTitleFontSize() {
		return popupTitleFontSize;
	}

	/**
	 * After calling this set-method, the popup title view is immediately
	 * updated with the new font size.
	 * 
	 * @param popupTitleFontSize
	 *            the popupTitleFontSize to set
	 */
	public void setPopupTitleFontSize(int popupTitleFontSize) {
		this.popupTitleFontSize = popupTitleFontSize;
		notifyStylables(STYLE_ELEMENT.POPUP_TITLE);
	}

	/**
	 * @return the popupTitleFontType
	 */
	public Typeface getPopupTitleFontType() {
		return popupTitleFontType;
	}

	/**
	 * After calling this set-method, the popup title view is immediately
	 * updated with the new font type.
	 * 
	 * @param popupTitleFontType
	 *            the popupTitleFontType to set
	 */
	public void setPopupTitleFontType(Typeface popupTitleFontType) {
		this.popupTitleFontType = popupTitleFontType;
		notifyStylables(STYLE_ELEMENT.POPUP_TITLE);
	}

	/**
	 * @return the popupTitleFontStyle
	 */
	public int getPopupTitleFontStyle() {
		return popupTitleFontStyle;
	}

	/**
	 * @param popupTitleFontType
	 *            the popupTitleFontType to set
	 * @param popupTitleFontStyle
	 *            the popupTitleFontStyle to set
	 */
	public void setPopupTitleFontTypeAndStyle(Typeface popupTitleFontType,
			int popupTitleFontStyle) {
		this.popupTitleFontType = popupTitleFontType;
		this.popupTitleFontStyle = popupTitleFontStyle;
		notifyStylables(STYLE_ELEMENT.POPUP_TITLE);
	}

	/**
	 * @return the popupTitleColor
	 */
	public int getPopupTitleColor() {
		return popupTitleColor;
	}

	/**
	 * After calling this set-method, the popup title view is immediately
	 * updated with the new font color.
	 * 
	 * @param popupTitleColor
	 *            the popupTitleColor to set
	 */
	public void setPopupTitleColor(int popupTitleColor) {
		this.popupTitleColor = popupTitleColor;
		notifyStylables(STYLE_ELEMENT.POPUP_TITLE);
	}

	/**
	 * @return the fieldLabelFontSize
	 */
	public int getFieldLabelFontSize() {
		return fieldLabelFontSize;
	}

	/**
	 * After calling this set-method, the field labels are immediately updated
	 * with the new font size.
	 * 
	 * @param fieldLabelFontSize
	 *            the fieldLabelFontSize to set
	 */
	public void setFieldLabelFontSize(int fieldLabelFontSize) {
		this.fieldLabelFontSize = fieldLabelFontSize;
		notifyStylables(STYLE_ELEMENT.FIELD_LABEL);
	}

	/**
	 * @return the fieldLabelFontType
	 */
	public Typeface getFieldLabelFontType() {
		return fieldLabelFontType;
	}

	/**
	 * After calling this set-method, the field labels are immediately updated
	 * with the new font type.
	 * 
	 * @param fieldLabelFontType
	 *            the fieldLabelFontType to set
	 */
	public void setFieldLabelFontType(Typeface fieldLabelFontType) {
		this.fieldLabelFontType = fieldLabelFontType;
		notifyStylables(STYLE_ELEMENT.FIELD_LABEL);
	}

	/**
	 * @return the fieldLabelFontStyle
	 */
	public int getFieldLabelFontStyle() {
		return fieldLabelFontStyle;
	}

	/**
	 * @param fieldLabelFontType
	 *            the fieldLabelFontType to set
	 * @param fieldLabelFontStyle
	 *            the fieldLabelFontStyle to set
	 */
	public void setFieldLabelFontTypeAndStyle(Typeface fieldLabelFontType,
			int fieldLabelFontStyle) {
		this.fieldLabelFontType = fieldLabelFontType;
		this.fieldLabelFontStyle = fieldLabelFontStyle;
		notifyStylables(STYLE_ELEMENT.FIELD_LABEL);
	}

	/**
	 * @return the fieldLabelColor
	 */
	public int getFieldLabelColor() {
		return fieldLabelColor;
	}

	/**
	 * After calling this set-method, the field labels are immediately updated
	 * with the new font color.
	 * 
	 * @param fieldLabelColor
	 *            the fieldLabelColor to set
	 */
	public void setFieldLabelColor(int fieldLabelColor) {
		this.fieldLabelColor = fieldLabelColor;
		notifyStylables(STYLE_ELEMENT.FIELD_LABEL);
	}

	/**
	 * @return the showFieldSeparator
	 */
	public boolean isShowFieldSeparator() {
		return showFieldSeparator;
	}

	/**
	 * After calling this set-method, the field separator for all
	 * fields is immediately set to visible=true/false.
	 * 
	 * @param showFieldSeparator
	 *            the showFieldSeparator to set
	 */
	public void setShowFieldSeparator(boolean showFieldSeparator) {
		this.showFieldSeparator = showFieldSeparator;
		notifyStylables(STYLE_ELEMENT.SEPARATOR);
	}

	/**
	 * @return the fieldSeparatorColor
	 */
	public int getFieldSeparatorColor() {
		return fieldSeparatorColor;
	}

	/**
	 * After calling this set-method, the field separator for all
	 * fields is immediately updated with the new color.
	 * 
	 * @param fieldSeparatorColor
	 *            the fieldSeparatorColor to set
	 */
	public void setFieldSeparatorColor(int fieldSeparatorColor) {
		this.fieldSeparatorColor = fieldSeparatorColor;
		notifyStylables(STYLE_ELEMENT.SEPARATOR);
	}

	/**
	 * @return the fieldSeparatorWidth
	 */
	public int getFieldSeparatorWidth() {
		return fieldSeparatorWidth;
	}

	/**
	 * After calling this set-method, the field separator for all
	 * fields is immediately updated with the new width.
	 * 
	 * @param fieldSeparatorWidth
	 *            the fieldSeparatorWidth to set
	 */
	public void setFieldSeparatorWidth(int fieldSeparatorWidth) {
		this.fieldSeparatorWidth = fieldSeparatorWidth;
		notifyStylables(STYLE_ELEMENT.SEPARATOR);
	}

	/**
	 * @return the customFieldSeparator
	 */
	public View getCustomFieldSeparator() {
		return customFieldSeparator;
	}

	/**
	 * Sets a custom view used as field separator and notifies the field
	 * value stylables.
	 * 
	 * @param customFieldSeparator
	 *            the customFieldSeparator to set
	 */
	public void setCustomFieldSeparator(View customFieldSeparator) {
		this.customFieldSeparator = customFieldSeparator;
		notifyStylables(STYLE_ELEMENT.FIELD_VALUE);
	}

	/**
	 * @return the fieldValueFontSize
	 */
	public int getFieldValueFontSize() {
		return fieldValueFontSize;
	}

	/**
	 * After calling this set-method, the field values are immediately updated
	 * with the new font size.
	 * 
	 * @param fieldValueFontSize
	 *            the fieldValueFontSize to set
	 */
	public void setFieldValueFontSize(int fieldValueFontSize) {
		this.fieldValueFontSize = fieldValueFontSize;
		notifyStylables(STYLE_ELEMENT.FIELD_VALUE);
	}

	/**
	 * @return the fieldValueFontType
	 */
	public Typeface getFieldValueFontType() {
		return fieldValueFontType;
	}

	/**
	 * After calling this set-method, the field values are immediately updated
	 * with the new font type.
	 * 
	 * @param fieldValueFontType
	 *            the fieldValueFontType to set
	 */
	public void setFieldValueFontType(Typeface fieldValueFontType) {
		this.fieldValueFontType = fieldValueFontType;
		notifyStylables(STYLE_ELEMENT.FIELD_VALUE);
	}

	/**
	 * @return the fieldValueFontStyle
	 */
	public int getFieldValueFontStyle() {
		return fieldValueFontStyle;
	}

	/**
	 * After calling this set-method, the field values are immediately updated
	 * with the new {@link Typeface} font style settings.
	 * 
	 * @param fieldValueFontType
	 *            the fieldValueFontType to set
	 * @param fieldValueFontStyle
	 *            the fieldValueFontStyle to set
	 */
	public void setFieldValueFontTypeAndStyle(Typeface fieldValueFontType,
			int fieldValueFontStyle) {
		this.fieldValueFontType = fieldValueFontType;
		this.fieldValueFontStyle = fieldValueFontStyle;
		notifyStylables(STYLE_ELEMENT.FIELD_VALUE);

	}

	/**
	 * After calling this set-method, the field values are immediately updated
	 * with the new {@link Typeface} font style.
	 * 
	 * @param fieldValueFontStyle
	 *            the fieldValueFontStyle to set
	 */
	public void setFieldValueFontStyle(int fieldValueFontStyle) {
		this.fieldValueFontStyle = fieldValueFontStyle;
		notifyStylables(STYLE_ELEMENT.FIELD_VALUE);
	}

	/**
	 * @return the fieldValueColor
	 */
	public int getFieldValueColor() {
		return fieldValueColor;
	}

	/**
	 * After calling this set-method, the field values are immediately updated
	 * with the new font color.
	 * 
	 * @param fieldValueColor
	 *            the fieldValueColor to set
	 */
	public void setFieldValueColor(int fieldValueColor) {
		this.fieldValueColor = fieldValueColor;
		notifyStylables(STYLE_ELEMENT.FIELD_VALUE);
	}

	public int getEditFieldColor() {
		return editFieldColor;
	}

	/**
	 * After calling this set-method, the EditTexts are immediately updated with
	 * the new font color.
	 * 
	 * @param editFieldColor
	 */
	public void setEditFieldColor(int editFieldColor) {
		this.editFieldColor = editFieldColor;
		notifyStylables(STYLE_ELEMENT.EDIT_FIELD);
	}

	/**
	 * @return the mediaCaptionFontSize
	 */
	public int getMediaCaptionFontSize() {
		return mediaCaptionFontSize;
	}

	/**
	 * After calling this set-method, the captions in the media views are
	 * immediately updated with the new font size.
	 * 
	 * @param mediaCaptionFontSize
	 *            the mediaCaptionFontSize to set
	 */
	public void setMediaCaptionFontSize(int mediaCaptionFontSize) {
		this.mediaCaptionFontSize = mediaCaptionFontSize;
		notifyStylables(STYLE_ELEMENT.MEDIA_CAPTION);
	}

	/**
	 * @return the mediaCaptionFontType
	 */
	public Typeface getMediaCaptionFontType() {
		return mediaCaptionFontType;
	}

	/**
	 * After calling this set-method, the captions in the media views are
	 * immediately updated with the new font type.
	 * 
	 * @param mediaCaptionFontType
	 *            the mediaCaptionFontType to set
	 */
	public void setMediaCaptionFontType(Typeface mediaCaptionFontType) {
		this.mediaCaptionFontType = mediaCaptionFontType;
		notifyStylables(STYLE_ELEMENT.MEDIA_CAPTION);
	}

	/**
	 * @return the mediaCaptionFontStyle
	 */
	public int getMediaCaptionFontStyle() {
		return mediaCaptionFontStyle;
	}

	/**
	 * After calling this set-method, the captions in the media views are
	 * immediately updated with the new font {@link Typeface} style.
	 * 
	 * @param mediaCaptionFontStyle
	 *            the mediaCaptionFontStyle to set
	 */
	public void setMediaCaptionFontStyle(int mediaCaptionFontStyle) {
		this.mediaCaptionFontStyle = mediaCaptionFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_CAPTION);
	}

	/**
	 * @param mediaCaptionFontType
	 *            the mediaCaptionFontType to set
	 * @param mediaCaptionFontStyle
	 *            the mediaCaptionFontStyle to set
	 */
	public void setMediaCaptionFontTypeAndStyle(Typeface mediaCaptionFontType,
			int mediaCaptionFontStyle) {
		this.mediaCaptionFontType = mediaCaptionFontType;
		this.mediaCaptionFontStyle = mediaCaptionFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_CAPTION);
	}

	/**
	 * @return the mediaCaptionColor
	 */
	public int getMediaCaptionColor() {
		return mediaCaptionColor;
	}

	/**
	 * After calling this set-method, the captions in the media views are
	 * immediately updated with the new font color.
	 * 
	 * @param mediaCaptionColor
	 *            the mediaCaptionColor to set
	 */
	public void setMediaCaptionColor(int mediaCaptionColor) {
		this.mediaCaptionColor = mediaCaptionColor;
		notifyStylables(STYLE_ELEMENT.MEDIA_CAPTION);
	}

	/**
	 * @return the mediaFullScreenCaptionFontSize
	 */
	public int getMediaFullScreenCaptionFontSize() {
		return mediaFullScreenCaptionFontSize;
	}

	/**
	 * After calling this set-method, the captions in fullscreen mode are
	 * immediately updated with the new font size.
	 * 
	 * @param mediaFullScreenCaptionFontSize
	 *            the mediaFullScreenCaptionFontSize to set
	 */
	public void setMediaFullScreenCaptionFontSize(
			int mediaFullScreenCaptionFontSize) {
		this.mediaFullScreenCaptionFontSize = mediaFullScreenCaptionFontSize;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_CAPTION);
	}

	/**
	 * @return the mediaFullScreenCaptionFontType
	 */
	public Typeface getMediaFullScreenCaptionFontType() {
		return mediaFullScreenCaptionFontType;
	}

	/**
	 * After calling this set-method, the captions in fullscreen mode are
	 * immediately updated with the new font type.
	 * 
	 * @param mediaFullScreenCaptionFontType
	 *            the mediaFullScreenCaptionFontType to set
	 */
	public void setMediaFullScreenCaptionFontType(
			Typeface mediaFullScreenCaptionFontType) {
		this.mediaFullScreenCaptionFontType = mediaFullScreenCaptionFontType;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_CAPTION);
	}

	/**
	 * @return the mediaFullScreenCaptionFontStyle
	 */
	public int getMediaFullScreenCaptionFontStyle() {
		return mediaFullScreenCaptionFontStyle;
	}

	/**
	 * After calling this set-method, the captions in fullscreen mode are
	 * immediately updated with the new font {@link Typeface} style.
	 * 
	 * @param mediaFullScreenCaptionFontStyle
	 *            the mediaFullScreenCaptionFontStyle to set
	 */
	public void setMediaFullScreenCaptionFontStyle(
			int mediaFullScreenCaptionFontStyle) {
		this.mediaFullScreenCaptionFontStyle = mediaFullScreenCaptionFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_CAPTION);
	}

	/**
	 * @param mediaFullScreenCaptionFontType
	 *            the mediaFullScreenCaptionFontType to set
	 * @param mediaFullScreenCaptionFontStyle
	 *            the mediaFullScreenCaptionFontStyle to set
	 */
	public void setMediaFullScreenCaptionFontTypeAndStyle(
			Typeface mediaFullScreenCaptionFontType,
			int mediaFullScreenCaptionFontStyle) {
		this.mediaFullScreenCaptionFontType = mediaFullScreenCaptionFontType;
		this.mediaFullScreenCaptionFontStyle = mediaFullScreenCaptionFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_CAPTION);
	}

	/**
	 * @return the mediaFullScreenCaptionColor
	 */
	public int getMediaFullScreenCaptionColor() {
		return mediaFullScreenCaptionColor;
	}

	/**
	 * After calling this set-method, the captions in fullscreen mode are
	 * immediately updated with the new font color.
	 * 
	 * @param mediaFullScreenCaptionColor
	 *            the mediaFullScreenCaptionColor to set
	 */
	public void setMediaFullScreenCaptionColor(int mediaFullScreenCaptionColor) {
		this.mediaFullScreenCaptionColor = mediaFullScreenCaptionColor;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_CAPTION);
	}

	/**
	 * @return the mediaFullScreenTitleFontSize
	 */
	public int getMediaFullScreenTitleFontSize() {
		return mediaFullScreenTitleFontSize;
	}

	/**
	 * After calling this set-method, the titles in fullscreen mode are
	 * immediately updated with the new font size.
	 * 
	 * @param mediaFullScreenTitleFontSize
	 *            the mediaFullScreenTitleFontSize to set
	 */
	public void setMediaFullScreenTitleFontSize(int mediaFullScreenTitleFontSize) {
		this.mediaFullScreenTitleFontSize = mediaFullScreenTitleFontSize;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_TITLE);
	}

	/**
	 * @return the mediaFullScreenTitleFontType
	 */
	public Typeface getMediaFullScreenTitleFontType() {
		return mediaFullScreenTitleFontType;
	}

	/**
	 * After calling this set-method, the titles in fullscreen mode are
	 * immediately updated with the new font type.
	 * 
	 * @param mediaFullScreenTitleFontType
	 *            the mediaFullScreenTitleFontType to set
	 */
	public void setMediaFullScreenTitleFontType(
			Typeface mediaFullScreenTitleFontType) {
		this.mediaFullScreenTitleFontType = mediaFullScreenTitleFontType;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_TITLE);
	}

	/**
	 * @return the mediaFullScreenTitleFontStyle
	 */
	public int getMediaFullScreenTitleFontStyle() {
		return mediaFullScreenTitleFontStyle;
	}

	/**
	 * After calling this set-method, the titles in fullscreen mode are
	 * immediately updated with the new font {@link Typeface} style.
	 * 
	 * @param mediaFullScreenTitleFontStyle
	 *            the mediaFullScreenTitleFontStyle to set
	 */
	public void setMediaFullScreenTitleFontStyle(
			int mediaFullScreenTitleFontStyle) {
		this.mediaFullScreenTitleFontStyle = mediaFullScreenTitleFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_TITLE);
	}

	/**
	 * @param mediaFullScreenTitleFontType
	 *            the mediaFullScreenTitleFontType to set
	 * @param mediaFullScreenTitleFontStyle
	 *            the mediaFullScreenTitleFontStyle to set
	 */
	public void setMediaFullScreenTitleFontTypeAndStyle(
			Typeface mediaFullScreenTitleFontType,
			int mediaFullScreenTitleFontStyle) {
		this.mediaFullScreenTitleFontType = mediaFullScreenTitleFontType;
		this.mediaFullScreenTitleFontStyle = mediaFullScreenTitleFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_TITLE);
	}

	/**
	 * @return the mediaFullScreenTitleColor
	 */
	public int getMediaFullScreenTitleColor() {
		return mediaFullScreenTitleColor;
	}

	/**
	 * After calling this set-method, the titles in fullscreen mode are
	 * immediately updated with the new font color.
	 * 
	 * @param mediaFullScreenTitleColor
	 *            the mediaFullScreenTitleColor to set
	 */
	public void setMediaFullScreenTitleColor(int mediaFullScreenTitleColor) {
		this.mediaFullScreenTitleColor = mediaFullScreenTitleColor;
		notifyStylables(STYLE_ELEMENT.MEDIA_FULLSCREEN_TITLE);
	}

	/**
	 * @return the mediaChartValuesFontSize
	 */
	public int getMediaChartValuesFontSize() {
		return mediaChartValuesFontSize;
	}

	/**
	 * After calling this set-method, the values in the media views are
	 * immediately updated with the new font size.
	 * 
	 * @param mediaChartValuesFontSize
	 *            the mediaChartValuesFontSize to set
	 */
	public void setMediaChartValuesFontSize(int mediaChartValuesFontSize) {
		this.mediaChartValuesFontSize = mediaChartValuesFontSize;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	/**
	 * @return the mediaChartValuesFontType
	 */
	public Typeface getMediaChartValuesFontType() {
		return mediaChartValuesFontType;
	}

	/**
	 * After calling this set-method, the values in the media views are
	 * immediately updated with the new font type.
	 * 
	 * @param mediaChartValuesFontType
	 *            the mediaChartValuesFontType to set
	 */
	public void setMediaChartValuesFontType(Typeface mediaChartValuesFontType) {
		this.mediaChartValuesFontType = mediaChartValuesFontType;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	/**
	 * @return the mediaChartValuesFontStyle
	 */
	public int getMediaChartValuesFontStyle() {
		return mediaChartValuesFontStyle;
	}

	/**
	 * After calling this set-method, the values in the media views are
	 * immediately updated with the new font {@link Typeface} style.
	 * 
	 * @param mediaChartValuesFontStyle
	 *            the mediaChartValuesFontStyle to set
	 */
	public void setMediaChartValuesFontStyle(int mediaChartValuesFontStyle) {
		this.mediaChartValuesFontStyle = mediaChartValuesFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	/**
	 * @param mediaChartValuesFontType
	 *            the mediaChartValuesFontType to set
	 * @param mediaChartValuesFontStyle
	 *            the mediaChartValuesFontStyle to set
	 */
	public void setMediaChartValuesFontTypeAndStyle(
			Typeface mediaChartValuesFontType, int mediaChartValuesFontStyle) {
		this.mediaChartValuesFontType = mediaChartValuesFontType;
		this.mediaChartValuesFontStyle = mediaChartValuesFontStyle;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	/**
	 * @return the mediaChartValuesColor
	 */
	public int getMediaChartValuesColor() {
		return mediaChartValuesColor;
	}

	/**
	 * After calling this set-method, the values in the media views are
	 * immediately updated with the new font color.
	 * 
	 * @param mediaChartValuesColor
	 *            the mediaChartValuesColor to set
	 */
	public void setMediaChartValuesColor(int mediaChartValuesColor) {
		this.mediaChartValuesColor = mediaChartValuesColor;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	// Getters and Setters for pie chart colors
	public String[] getPieChartColors() {
		return pieChartColors;
	}

	public void setPieChartColors(String[] colors) {
		this.pieChartColors = colors;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	public int[] getColorRamp(int idx) {
		// make sure we are within range of the default color ramp
		if (idx >= (defaultColorRamp.length / 2)) // modulo using half default
													// ramp length
			idx = idx % (defaultColorRamp.length / 2);

		int[] ramp = new int[2];
		// check if we have a chart color ramp, if that color ramp is within the
		// range of chart colors
		if (chartColors != null && idx < (chartColors.length / 2)) {
			// this is where we overwrite default chart color ramp with
			// developer's own color ramp. Values are pairs (as in the default
			// ramp) and are taken from idx*2 and idx*2+1
			ramp[0] = chartColors[idx * 2];
			ramp[1] = chartColors[idx * 2 + 1];
		} else {
			// use the default color ramp
			ramp[0] = Color.parseColor(defaultColorRamp[idx * 2]);
			ramp[1] = Color.parseColor(defaultColorRamp[idx * 2 + 1]);
		}
		return ramp;
	}

	public int[] getChartColors() {
		return chartColors;
	}

	// the developer specifies an integer array containing pairs of
	// color pairs that need to be used on the pie chart. Ex., new int[] {
	// Color.BLACK, Color.RED, Color.BLUE, Color.WHITE};
	public void setChartColors(int[] chartColors) {
		this.chartColors = chartColors;
		notifyStylables(STYLE_ELEMENT.MEDIA_VALUES);
	}

	public void registerStylable(IPopupStylable s) {
		stylables.add(s);
	}

	public void unregisterStylable(IPopupStylable s) {
		if (stylables.contains(s)) {
			stylables.remove(s);
		}
	}
}
