/*
 * Builds layout widgets from Component descriptions, then fills them with properties and event
 * bindings. createWidget maps the component type string to a widget class and configures the
 * view's layout params, tag, id and visibility. It returns null for types it does not build.
 * applyInitialValues and applyStringValues take a widget returned by createWidget and push
 * PropertyItem name/value pairs into it through setProperty and setEvent respectively.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.util.StringUtil;

import java.util.List;

public final class WidgetFactory {

    /**
     * Returns null without building a view when the type is time_picker, unrecognised, or null,
     * since a null type matches no branch. Callers must check the result before calling getWidget.
     */
    public static final LayoutWidget createWidget(Component component, Context context,
            Object viewStyle, String relativeLayout) {
        LayoutWidget widget = null;
        // Only this comparison is case-sensitive, so "BTN" builds nothing, while "TV" or "Tv"
        // builds a TextView4C.
        if ("btn".equals(component.getType())) {
            widget = new Button4C(context, viewStyle);
        } else if ("tv".equalsIgnoreCase(component.getType())) {
            widget = new TextView4C(context, viewStyle);
        } else if ("img_btn".equalsIgnoreCase(component.getType())) {
            widget = new ImageButton4C(context, viewStyle);
        } else if ("iv".equalsIgnoreCase(component.getType())) {
            widget = new ImageView4C(context, viewStyle);
        } else if ("chk_boX".equalsIgnoreCase(component.getType())) {
            widget = new CheckBox4C(context, viewStyle);
        } else if ("radio_btn".equalsIgnoreCase(component.getType())) {
            widget = new RadioButton4C(context, viewStyle);
        } else if ("date_picker".equalsIgnoreCase(component.getType())) {
            widget = new DatePickerView4C(context, viewStyle);
        } else if ("et".equalsIgnoreCase(component.getType())) {
            widget = new EditText4C(context, viewStyle);
        } else if ("time_picker".equalsIgnoreCase(component.getType())) {
            // 不支持时钟view
            return widget;
        } else if ("calendar_view".equalsIgnoreCase(component.getType())) {
            widget = new CalendarView4C(context, viewStyle);
        } else if ("edit_label_text".equalsIgnoreCase(component.getType())) {
            widget = new EditLabelText4C(context, viewStyle);
        } else if ("img_with_tips".equalsIgnoreCase(component.getType())) {
            widget = new ImageWithTips4C(context, viewStyle);
        } else if ("label_text".equalsIgnoreCase(component.getType())) {
            widget = new LabelText4C(context, viewStyle);
        } else if ("edit_search".equalsIgnoreCase(component.getType())) {
            widget = new EditSearchView4C(context, viewStyle);
        } else if ("scan_search".equalsIgnoreCase(component.getType())) {
            widget = new QrScanSearchView4C(context, viewStyle);
        } else if ("spinner_select".equalsIgnoreCase(component.getType())) {
            // The two spinner-select widgets are the only ones that also receive the component's
            // relations.
            widget = new SpinnerSelectView4C(context, viewStyle, component.getRelations());
        } else if ("location_search".equalsIgnoreCase(component.getType())) {
            widget = new LocationSearchView4C(context, viewStyle);
        }else if ("edit_ip".equalsIgnoreCase(component.getType())) {
            widget = new EditIPText4C(context, viewStyle);
        } else if ("spinner".equalsIgnoreCase(component.getType())) {
            widget = new SpinnerView4C(context, viewStyle);
        } else if ("qr_spinner_select".equalsIgnoreCase(component.getType())) {
            widget = new QrSpinnerSelectView4C(context, viewStyle, component.getRelations());
        } else {
            return widget;
        }
        // 设置宽高
        if ("R".equalsIgnoreCase(relativeLayout)) {
            // Width and height pass straight through, either as pixel sizes or as the platform's
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2). For example, 200 by -2 gives a view 200
            // pixels wide with wrapped height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    component.getWidth(),
                    component.getHeight());
            widget.getWidget().setLayoutParams(layoutParams);
        } else {
            // Any relativeLayout value other than "r" or "R", including null, falls back to
            // LinearLayout params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    component.getWidth(),
                    component.getHeight());
            widget.getWidget().setLayoutParams(layoutParams);
        }
        // 设置id和tag
        if (!StringUtil.isEmpty(component.getNodeName())) {
            // The tag is set only for a non-empty node name; otherwise the tag is left unchanged.
            widget.getWidget().setTag(component.getNodeName());
        }
        widget.getWidget().setId(component.getId());
        // 是否显示与隐藏
        if (!component.isDisplay()) {
            // Hidden widgets use GONE, so they take no layout space rather than only being
            // invisible.
            widget.getWidget().setVisibility(View.GONE);
        }
        return widget;
    }

    public static final void applyInitialValues(LayoutWidget widget,
            List<PropertyItem> initialValues) {
        // Every EditableWidget is switched to editable first, so each property below is applied
        // after editability is enabled.
        if (widget instanceof EditableWidget) {
            ((EditableWidget) widget).setEditable(true);
        }
        // 属性赋值
        if (initialValues != null && initialValues.size() > 0) {
            // Items are applied in list order. A null or empty list applies no properties, but
            // editability is still set above.
            for (PropertyItem item : initialValues) {
                widget.setProperty(item.getName(), item.getValue());
            }
        }
    }

    public static final void applyStringValues(LayoutWidget widget,
            List<PropertyItem> initialValues) {
        if (initialValues != null && initialValues.size() > 0) {
            for (PropertyItem item : initialValues) {
                // Each value is converted with toString, so a null value throws
                // NullPointerException. Unlike applyInitialValues, this leaves editability
                // unchanged.
                widget.setEvent(item.getName(), item.getValue().toString());
            }
        }
    }
}
