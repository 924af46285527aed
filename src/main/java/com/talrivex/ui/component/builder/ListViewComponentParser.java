/*
 * Turns one JSON list description into a ListViewComp whose children are row LayoutComps, each
 * holding the Components of one "listItem". Width and height come from the top object; everything
 * else is read from the entries of its "listview" array. Rows from every entry go onto the same
 * ListViewComp. Each later entry overwrites the id, layout type, item height and paging, and
 * overwrites the orientation whenever it gives "H" or "V", while properties and events keep
 * accumulating. A component's "permission" property becomes "Y" or "N" by matching the caller's
 * permission list, and each object is attached to its parent only after it is filled.
 */
package com.talrivex.ui.component.builder;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.component.ComponentBuilder;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.entity.ListViewComp;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Collection;
import java.util.List;

/**
 * desc   : ListView组件
 */
public class ListViewComponentParser implements ComponentBuilder {


    /**
     * Only component "permission" properties read permissions, and a null variableSpace makes
     * entries containing '@' be parsed as literal text.
     */
    @Override
    public Component build(JSONObject component, List<String> permissions, Collection<Variable> variableSpace) {
        ListViewComp listViewComp = new ListViewComp();
        listViewComp.setType("LIST");//list与layout通过type相区别
        String width = ValueConverter.toTrimmedString(component.get("width"));
        // A blank width becomes "-1" and a blank height becomes "-2", the same defaults the layout
        // parser uses for its container.
        listViewComp.setWidth(ValueConverter.isBlank(width) ? String.valueOf(-1) : width);
        String height = ValueConverter.toTrimmedString(component.get("height"));
        listViewComp.setHeight(ValueConverter.isBlank(height) ? String.valueOf(-2) : height);
        JSONArray listViews = component.getJSONArray("listview");
        // With no "listview" entries the result carries only its type, width and height.
        if (listViews == null || listViews.size() <= 0){
            return listViewComp;
        }
        // All entries feed one ListViewComp. With two entries coded 3 and 7, the list ends with id
        // 7, and the rows from both entries are kept.
        for (int i = 0; i < listViews.size(); i++) {
            JSONObject listView  = (JSONObject) listViews.get(i);
            int id = ValueConverter.toInt(listView.get("code"));
            listViewComp.setId(id);
            // Orientation is set on the list itself using the LinearLayout constants, rather than
            // as an "orientation" property the way rows store it below.
            if("H".equalsIgnoreCase(ValueConverter.toTrimmedString(listView.get("layoutOrientation")))){
                listViewComp.setOrientation(LinearLayout.HORIZONTAL);
            }else if("V".equalsIgnoreCase(ValueConverter.toTrimmedString(listView.get("layoutOrientation")))){
                listViewComp.setOrientation(LinearLayout.VERTICAL);
            }
            listViewComp.setLayoutType(ValueConverter.toTrimmedString(listView.get("layoutType")));
            String iHeight = ValueConverter.toTrimmedString(listView.get("itemHeight"));
            // An item height that StringUtil.isEmpty reports empty falls back to
            // StringUtil.valueOf(-2). This check uses isEmpty, whereas width and height use
            // isBlank.
            if(StringUtil.isEmpty(iHeight)){
                listViewComp.setItemHeight(StringUtil.valueOf(-2));
            }else
                listViewComp.setItemHeight(iHeight);
            // isPage is passed through as trimmed text, with no Y/N conversion.
            listViewComp.setPage(ValueConverter.toTrimmedString(listView.get("isPage")));

            //属性列表 属性名=属性值
            String listview_propertys = ValueConverter.toTrimmedString(listView.get("propertys"));
            // Each ';'-separated entry adds one list property. Literal entries split at the first
            // '=' only, so "format=a=b" keeps "a=b" as the value.
            if (listview_propertys != null) {
                String[] propertyArr = listview_propertys.split(";");
                if (propertyArr != null && propertyArr.length > 0) {
                    int l = propertyArr.length;
                    for (int k = 0; k < l; k++) {
                        if(variableSpace != null && propertyArr[k].indexOf('@')>-1){
                            String temp = ExpressionEvaluator.evaluate(propertyArr[k],variableSpace).toString();
                            // After evaluation the text is split on every '=', and the first two
                            // pieces become the name and the value.
                            String[] prop = temp.split("=");
                            PropertyItem item = new PropertyItem();
                            item.setName(prop[0]);
                            item.setValue(prop[1]);
                            listViewComp.setProperty(item);
                        }else{
                            String[] prop = propertyArr[k].split("=", 2);
                            PropertyItem item = new PropertyItem();
                            item.setName(prop[0]);
                            item.setValue(prop[1]);
                            listViewComp.setProperty(item);
                        }

                    }
                }
            }
            //事件列表 事件名=事件代码
            String listview_events = ValueConverter.toTrimmedString(listView.get("events"));
            // List events use the same entry format and the same '@' handling as list properties,
            // and they are stored through setEvent.
            if (listview_events != null) {
                String[] eventArr = listview_events.split(";");
                if (eventArr != null && eventArr.length > 0) {
                    int l = eventArr.length;
                    for (int k = 0; k < l; k++) {
                        if(variableSpace != null && eventArr[k].indexOf('@')>-1){
                            String temp = ExpressionEvaluator.evaluate(eventArr[k],variableSpace).toString();
                            String[] evt = temp.split("=");
                            PropertyItem item = new PropertyItem();
                            item.setName(evt[0]);
                            item.setValue(evt[1]);
                            listViewComp.setEvent(item);
                        }else{
                            String[] evt = eventArr[k].split("=", 2);
                            PropertyItem item = new PropertyItem();
                            item.setName(evt[0]);
                            item.setValue(evt[1]);
                            listViewComp.setEvent(item);
                        }
                    }
                }
            }
            // An entry with no "listItem" rows still contributes its id, settings, properties and
            // events before the loop moves on.
            JSONArray listItems = listView.getJSONArray("listItem");
            if (listItems == null || listItems.size() <= 0) {
                continue;
            }
            int size = listItems.size();
            for (int j = 0; j < size; j++) {
                JSONObject listItem = listItems.getJSONObject(j);
                LayoutComp layoutComp = new LayoutComp();
                // Each row always gets width and height -2, whatever the JSON says.
                layoutComp.setWidth(ValueConverter.toTrimmedString(-2));
                layoutComp.setHeight(ValueConverter.toTrimmedString(-2));
                int id2 = ValueConverter.toInt(listItem.get("code"));
                layoutComp.setId(id2);
                layoutComp.setNodeName(ValueConverter.toTrimmedString(listItem.get("nodeName")));
                // The row type is the raw trimmed layoutType, with no restriction to "L" or "R".
                layoutComp.setType(ValueConverter.toTrimmedString(listItem.get("layoutType")));
                String orientation = ValueConverter.toTrimmedString(listItem.get("layoutOrientation"));
                String propertys = ValueConverter.toTrimmedString(listItem.get("propertys"));
                // Row orientation becomes an "orientation" property, 0 for "H" and 1 for "V", and
                // it is added before the row's own properties.
                if("H".equalsIgnoreCase(orientation)){
                    layoutComp.setProperty(new PropertyItem("orientation",0));
                }else if("V".equalsIgnoreCase(orientation)){
                    layoutComp.setProperty(new PropertyItem("orientation",1));
                }
                // Row properties use the same parsing with no permission handling, and a row reads
                // no "events".
                if (propertys != null) {
                    String[] propertyArrc = propertys.split(";");
                    if (propertyArrc != null && propertyArrc.length > 0) {
                        int l = propertyArrc.length;
                        for (int k = 0; k < l; k++) {
                            if(variableSpace != null && propertyArrc[k].indexOf('@')>-1){
                                String temp = ExpressionEvaluator.evaluate(propertyArrc[k],variableSpace).toString();
                                String[] prop = temp.split("=");
                                PropertyItem item = new PropertyItem();
                                item.setName(prop[0]);
                                item.setValue(prop[1]);
                                layoutComp.setProperty(item);
                            }else{
                                String[] prop = propertyArrc[k].split("=", 2);
                                PropertyItem item = new PropertyItem();
                                item.setName(prop[0]);
                                item.setValue(prop[1]);
                                layoutComp.setProperty(item);
                            }
                        }
                    }
                }
                // A row's components are added in array order; a row without components is still
                // attached to the list.
                JSONArray listComp = listItem.getJSONArray("components");
                if (listComp != null && listComp.size() > 0) {
                    int size2 = listComp.size();
                    for (int x = 0; x < size2; x++) {
                        JSONObject compClomp = (JSONObject) listComp.get(x);
                        Component compCpClomp = new Component();
                        int id3 = ValueConverter.toInt(compClomp.get("code"));
                        compCpClomp.setId(id3);
                        compCpClomp.setType(ValueConverter.toTrimmedString(compClomp.get("type")));
                        // A blank component width defaults to "-2" here, whereas in the layout
                        // parser a child's blank width becomes "-1".
                        String cWidth = ValueConverter.toTrimmedString(compClomp.get("width"));
                        if(ValueConverter.isBlank(cWidth)){
                            cWidth = String.valueOf(-2);
                        }
                        compCpClomp.setWidth(cWidth);
                        String cHeight = ValueConverter.toTrimmedString(compClomp.get("height"));
                        if(ValueConverter.isBlank(cHeight)){
                            cHeight = String.valueOf(-2);
                        }
                        compCpClomp.setHeight(cHeight);
                        compCpClomp.setNodeName(ValueConverter.toTrimmedString(compClomp.get("nodeName")));

                        // "Y" in either case shows the component. With a variable space, an '@'
                        // expression shows or hides it only when it evaluates to exactly "true" or
                        // "false"; any other result leaves display unset. Every other value, blank
                        // included, hides it.
                        String display = ValueConverter.toTrimmedString(compClomp.get("isDisplay"));
                        if(!ValueConverter.isBlank(display) && "Y".equalsIgnoreCase(display)){
                            compCpClomp.setDisplay(true);
                        }else{

                            if(variableSpace != null && !ValueConverter.isBlank(display) && display.indexOf('@')>=0){
                                String temp = ExpressionEvaluator.evaluate(display,variableSpace).toString();
                                if("true".equals(temp)){
                                    compCpClomp.setDisplay(true);
                                }else if("false".equals(temp)){
                                    compCpClomp.setDisplay(false);
                                }
                            }else{
                                compCpClomp.setDisplay(false);
                            }
                        }
                        // A non-blank label and url become properties named "label" and "url",
                        // added ahead of the parsed properties.
                        String label = ValueConverter.toTrimmedString(compClomp.get("label"));
                        if(!ValueConverter.isBlank(label)){
                            PropertyItem labelProperty = new PropertyItem();
                            labelProperty.setName("label");
                            labelProperty.setValue(label);
                            compCpClomp.setProperty(labelProperty);
                        }

                        String url = ValueConverter.toTrimmedString(compClomp.get("url"));
                        if(!ValueConverter.isBlank(url)){
                            PropertyItem urlProperty = new PropertyItem();
                            urlProperty.setName("url");
                            urlProperty.setValue(url);
                            compCpClomp.setProperty(urlProperty);
                        }


                        // Component properties are parsed like the list's, except that a
                        // "permission" entry becomes a computed Y or N.
                        String properties_c = ValueConverter.toTrimmedString(compClomp.get("propertys"));
                        if (properties_c != null) {
                            String[] propertyArrc_c = properties_c.split(";");
                            if (propertyArrc_c != null && propertyArrc_c.length > 0) {
                                int l = propertyArrc_c.length;
                                for (int k = 0; k < l; k++) {
                                    if(variableSpace != null && propertyArrc_c[k].indexOf('@')>-1){
                                        String temp = ExpressionEvaluator.evaluate(propertyArrc_c[k],variableSpace).toString();
                                        String[] prop = temp.split("=");
                                        // With permissions ["report_read"],
                                        // "permission=REPORT_READ" gives Y because matching
                                        // ignores case. "permission=report_write" gives N, and so
                                        // does any code when permissions is null or empty.
                                        if ("permission".equals(prop[0])) {
                                            String result = "N";
                                            String code = prop[1];
                                            // A code that StringUtil.isEmpty reports empty grants
                                            // access without looking at permissions.
                                            if (!StringUtil.isEmpty(code)) {
                                                if (permissions != null && permissions.size() > 0) {
                                                    for (int p = 0; p < permissions.size(); p++) {
                                                        if (code.equalsIgnoreCase(permissions.get(p))) {
                                                            result = "Y";
                                                            break;
                                                        }
                                                    }
                                                }
                                                PropertyItem item = new PropertyItem();
                                                item.setName("permission");
                                                item.setValue(result);
                                                compCpClomp.setProperty(item);
                                            } else {
                                                PropertyItem item = new PropertyItem();
                                                item.setName("permission");
                                                item.setValue("Y");
                                                compCpClomp.setProperty(item);
                                            }

                                        } else {
                                            PropertyItem item = new PropertyItem();
                                            item.setName(prop[0]);
                                            item.setValue(prop[1]);
                                            compCpClomp.setProperty(item);
                                        }

                                    }else{

                                        String[] prop = propertyArrc_c[k].split("=", 2);
                                        // Literal entries split at the first '=', so "permission="
                                        // yields an empty code and therefore permission=Y.
                                        if ("permission".equals(prop[0])) {
                                            String result = "N";
                                            String code = prop[1];
                                            if (!StringUtil.isEmpty(code)) {
                                                if (permissions != null && permissions.size() > 0) {
                                                    for (int p = 0; p < permissions.size(); p++) {
                                                        if (code.equalsIgnoreCase(permissions.get(p))) {
                                                            result = "Y";
                                                            break;
                                                        }
                                                    }
                                                }
                                                PropertyItem item = new PropertyItem();
                                                item.setName("permission");
                                                item.setValue(result);
                                                compCpClomp.setProperty(item);
                                            } else {
                                                PropertyItem item = new PropertyItem();
                                                item.setName("permission");
                                                item.setValue("Y");
                                                compCpClomp.setProperty(item);
                                            }

                                        } else {
                                            PropertyItem item = new PropertyItem();
                                            item.setName(prop[0]);
                                            item.setValue(prop[1]);
                                            compCpClomp.setProperty(item);
                                        }
                                    }

                                }
                            }
                        }
                        // Component events are parsed like the list's events and attached with
                        // setEvent; unlike the layout parser, components here read no
                        // "componentRelation".
                        String events_c = ValueConverter.toTrimmedString(compClomp.get("events"));
                        if (events_c != null) {
                            String[] eventArrc_c = events_c.split(";");
                            if (eventArrc_c != null && eventArrc_c.length > 0) {
                                int l = eventArrc_c.length;
                                for (int k = 0; k < l; k++) {
                                    if(variableSpace != null && eventArrc_c[k].indexOf('@')>-1){

                                        String temp = ExpressionEvaluator.evaluate(eventArrc_c[k],variableSpace).toString();
                                        String[] evt = temp.split("=");
                                        PropertyItem item = new PropertyItem();
                                        item.setName(evt[0]);
                                        item.setValue(evt[1]);
                                        compCpClomp.setEvent(item);
                                    }else{
                                        String[] evt = eventArrc_c[k].split("=", 2);
                                        PropertyItem item = new PropertyItem();
                                        item.setName(evt[0]);
                                        item.setValue(evt[1]);
                                        compCpClomp.setEvent(item);
                                    }
                                }
                            }
                        }
                        // The component joins its row only after all of its fields are set.
                        layoutComp.setComponent(compCpClomp);
                    }
                }
                // A row is attached after its components, so the list's children follow listItem
                // order within each listview entry, one entry after another.
                listViewComp.setComponent(layoutComp);
            }
        }
        return listViewComp;
    }
}
