/*
 * Turns one JSON layout description into a LayoutComp. The LayoutComp holds its own size, type,
 * orientation, properties and events, plus one Component for each entry of its "components" array.
 * Each child gets its size, type, node name, visibility, label, url, properties, events and
 * relations copied from its JSON object. Property and event strings are semicolon-separated
 * "name=value" pairs; a pair containing '@' is first run through ExpressionEvaluator against the
 * caller's variable space and then split. A child's "permission" property is rewritten to "Y" or
 * "N" by matching its code against the caller's permission list.
 */
package com.talrivex.ui.component.builder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.component.ComponentBuilder;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.entity.RelationComp;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Collection;
import java.util.List;

/**
 * ComponentBuilder for layout containers; it keeps no fields, so nothing carries over from one
 * build call to the next.
 */
public class LayoutComponentParser implements ComponentBuilder {

    /**
     * Only a child's "permission" property reads permissions, and only entries containing '@' read
     * variableSpace; with a null variableSpace those entries are parsed as literal text.
     */
    @Override
    public Component build(JSONObject component, List<String> permissions, Collection<Variable> variableSpace) {
        // Stays null unless component is non-null, and that null is what build returns for null
        // input.
        LayoutComp layoutComp = null;
        if (component != null) {
            layoutComp = new LayoutComp();
            int code = ValueConverter.toInt(ValueConverter.toTrimmedString(component.get("code")));
            layoutComp.setId(code);
            String width = ValueConverter.toTrimmedString(component.get("width"));
            // A width that ValueConverter.isBlank reports blank becomes "-1"; any other text, such
            // as "120", is kept as given.
            layoutComp.setWidth(ValueConverter.isBlank(width) ? String.valueOf(-1) : width);
            String height = ValueConverter.toTrimmedString(component.get("height"));
            // Height falls back to "-2" rather than the "-1" used for width, so a layout with
            // neither key ends up with width "-1" and height "-2".
            layoutComp.setHeight(ValueConverter.isBlank(height) ? String.valueOf(-2) : height);

            // Only "L" or "R", in either letter case, set the type; any other layoutType leaves
            // the type as LayoutComp starts it.
            if ("L".equalsIgnoreCase(ValueConverter.toTrimmedString(component.get("layoutType")))) {
                layoutComp.setType("L");
            } else if ("R".equalsIgnoreCase(ValueConverter.toTrimmedString(component.get("layoutType")))) {
                layoutComp.setType("R");
            }

            // Orientation is stored as an "orientation" property: 0 for "H" and 1 for "V", the
            // same values as LinearLayout.HORIZONTAL and LinearLayout.VERTICAL. Any other value
            // adds no property.
            String orientation = ValueConverter.toTrimmedString(component.get("layoutOrientation"));
            if ("H".equalsIgnoreCase(orientation)) {
                layoutComp.setProperty(new PropertyItem("orientation",0));
            } else if ("V".equalsIgnoreCase(orientation)) {
                layoutComp.setProperty(new PropertyItem("orientation",1));
            }
            //属性列表 属性名=属性值
            String propertys = ValueConverter.toTrimmedString(component.get("propertys"));
            // Each ';'-separated entry is handled on its own, so "textSize=14;gravity=center" adds
            // two properties in that order.
            if (propertys != null) {
                String[] propertyArr = propertys.split(";");
                if (propertyArr != null && propertyArr.length > 0) {
                    int l = propertyArr.length;
                    for (int j = 0; j < l; j++) {
                        // An entry containing '@' is evaluated as a whole before splitting, so
                        // both its name and its value can come from variables; this branch is
                        // taken only when variableSpace is non-null.
                        if(variableSpace != null && propertyArr[j].indexOf('@')>-1){
                            String temp = ExpressionEvaluator.evaluate(propertyArr[j],variableSpace).toString();
                            // After evaluation the text is split on every '=', and the first two
                            // pieces become the name and the value.
                            String[] prop = temp.split("=");
                            PropertyItem item = new PropertyItem();
                            item.setName(prop[0]);
                            item.setValue(prop[1]);
                            layoutComp.setProperty(item);
                        }else{
                            // Limit 2 splits at the first '=' only, so "filter=a=b" gives the name
                            // "filter" and the value "a=b".
                            String[] prop = propertyArr[j].split("=", 2);
                            // An entry with no '=', such as the empty piece in "a=1;;b=2", is
                            // skipped instead of being added.
                            if (prop.length < 2) {
                                continue;
                            }
                            PropertyItem item = new PropertyItem();
                            item.setName(prop[0]);
                            item.setValue(prop[1]);
                            layoutComp.setProperty(item);
                        }
                    }
                }
            }
            //事件列表 事件名=事件代码
            String events = ValueConverter.toTrimmedString(component.get("events"));
            // Events use the same "name=code" entries and the same '@' evaluation as the
            // properties above, but they are stored through setEvent.
            if (events != null) {
                String[] eventArr = events.split(";");
                if (eventArr != null && eventArr.length > 0) {
                    int l = eventArr.length;
                    for (int j = 0; j < l; j++) {
                        if(variableSpace != null && eventArr[j].indexOf('@')>-1){
                            String temp = ExpressionEvaluator.evaluate(eventArr[j],variableSpace).toString();
                            String[] evt = temp.split("=");
                            PropertyItem item = new PropertyItem();
                            item.setName(evt[0]);
                            item.setValue(evt[1]);
                            layoutComp.setEvent(item);
                        }else{
                            // Limit 2 keeps event code that itself contains '=' whole:
                            // "onClick=x=1" gives the name "onClick" and the code "x=1".
                            String[] evt = eventArr[j].split("=", 2);
                            PropertyItem item = new PropertyItem();
                            item.setName(evt[0]);
                            item.setValue(evt[1]);
                            layoutComp.setEvent(item);
                        }
                    }
                }
            }
            // Children are built in array order; a missing or empty "components" array leaves the
            // layout with no children.
            JSONArray comps = component.getJSONArray("components");
            if (comps != null && comps.size() > 0) {
                int size = comps.size();
                for (int i = 0; i < size; i++) {
                    JSONObject componentObject = (JSONObject) comps.get(i);
                    Component cp = new Component();
                    // Unlike the layout's own code, the child's code goes to toInt without passing
                    // through toTrimmedString first.
                    int id = ValueConverter.toInt(componentObject.get("code"));
                    cp.setId(id);
                    cp.setType(ValueConverter.toTrimmedString(componentObject.get("type")));
                    // These are the same defaults the layout itself uses: a blank width becomes
                    // "-1" and a blank height becomes "-2".
                    String w = ValueConverter.toTrimmedString(componentObject.get("width"));
                    if(ValueConverter.isBlank(w)){
                        w = String.valueOf(-1);
                    }
                    cp.setWidth(w);
                    String h = ValueConverter.toTrimmedString(componentObject.get("height"));
                    if(ValueConverter.isBlank(h)){
                        h = String.valueOf(-2);
                    }
                    cp.setHeight(h);
                    cp.setNodeName(ValueConverter.toTrimmedString(componentObject.get("nodeName")));
                    // isDisplay "Y" in either case shows the child. An '@' expression is
                    // evaluated, and it sets visibility only when the result is exactly "true" or
                    // "false"; any other result leaves setDisplay uncalled. Every other value,
                    // blank or "N" included, hides the child.
                    String display = ValueConverter.toTrimmedString(componentObject.get("isDisplay"));
                    if(!ValueConverter.isBlank(display) && "Y".equalsIgnoreCase(display)){
                        cp.setDisplay(true);
                    } else {

                        if(variableSpace != null && !ValueConverter.isBlank(display) && display.indexOf('@')>=0){
                            String temp = ExpressionEvaluator.evaluate(display,variableSpace).toString();
                            if("true".equals(temp)){
                                cp.setDisplay(true);
                            }else if("false".equals(temp)){
                                cp.setDisplay(false);
                            }
                        }else{
                            cp.setDisplay(false);
                        }
                    }
                    // Label and url are stored as ordinary properties named "label" and "url", and
                    // only when they are non-blank.
                    String label = ValueConverter.toTrimmedString(componentObject.get("label"));
                    if(!ValueConverter.isBlank(label)){
                        PropertyItem labelProperty = new PropertyItem();
                        labelProperty.setName("label");
                        labelProperty.setValue(label);
                        cp.setProperty(labelProperty);
                    }

                    String url = ValueConverter.toTrimmedString(componentObject.get("url"));
                    if(!ValueConverter.isBlank(url)){
                        PropertyItem urlProperty = new PropertyItem();
                        urlProperty.setName("url");
                        urlProperty.setValue(url);
                        cp.setProperty(urlProperty);
                    }

                    // Child properties are parsed like the layout's own, except that a
                    // "permission" entry is replaced by the result of a permission check.
                    String propertysc = ValueConverter.toTrimmedString(componentObject.get("propertys"));
                    if (propertysc != null) {
                        String[] propertyArrc = propertysc.split(";");
                        if (propertyArrc != null && propertyArrc.length > 0) {
                            int l = propertyArrc.length;
                            for (int j = 0; j < l; j++) {
                                if(variableSpace != null && propertyArrc[j].indexOf('@')>-1){
                                    String temp = ExpressionEvaluator.evaluate(propertyArrc[j],variableSpace).toString();
                                    String[] prop = temp.split("=");
                                    // A "permission" entry becomes permission=Y when its code
                                    // equals any entry of permissions, ignoring case; otherwise it
                                    // becomes N, which includes a null or empty permissions list.
                                    // With permissions ["ORDER_EDIT"], "permission=order_edit"
                                    // gives Y and "permission=order_view" gives N.
                                    if ("permission".equals(prop[0])) {
                                        String result = "N";
                                        String code1 = prop[1];
                                        // A code that StringUtil.isEmpty reports empty grants
                                        // access: the item is stored as Y and permissions is never
                                        // consulted.
                                        if (!StringUtil.isEmpty(code1)) {
                                            if (permissions != null && permissions.size() > 0) {
                                                for (int k = 0; k < permissions.size(); k++) {
                                                    if (code1.equalsIgnoreCase(permissions.get(k))) {
                                                        result = "Y";
                                                        break;
                                                    }
                                                }
                                            }
                                            PropertyItem item = new PropertyItem();
                                            item.setName("permission");
                                            item.setValue(result);
                                            cp.setProperty(item);
                                        } else {
                                            PropertyItem item = new PropertyItem();
                                            item.setName("permission");
                                            item.setValue("Y");
                                            cp.setProperty(item);
                                        }

                                    } else {
                                        PropertyItem item = new PropertyItem();
                                        item.setName(prop[0]);
                                        item.setValue(prop[1]);
                                        cp.setProperty(item);
                                    }
                                }else{
                                    String[] prop = propertyArrc[j].split("=", 2);
                                    // Same permission rule as in the evaluated branch, applied to
                                    // the literal text split at the first '='.
                                    if ("permission".equals(prop[0])) {
                                        String result = "N";
                                        String code1 = prop[1];
                                        // Here "permission=" splits into "permission" and "", so
                                        // such an entry yields permission=Y.
                                        if (!StringUtil.isEmpty(code1)) {
                                            if (permissions != null && permissions.size() > 0) {
                                                for (int k = 0; k < permissions.size(); k++) {
                                                    if (code1.equalsIgnoreCase(permissions.get(k))) {
                                                        result = "Y";
                                                        break;
                                                    }
                                                }
                                            }
                                            PropertyItem item = new PropertyItem();
                                            item.setName("permission");
                                            item.setValue(result);
                                            cp.setProperty(item);
                                        } else {
                                            PropertyItem item = new PropertyItem();
                                            item.setName("permission");
                                            item.setValue("Y");
                                            cp.setProperty(item);
                                        }

                                    } else {
                                        PropertyItem item = new PropertyItem();
                                        item.setName(prop[0]);
                                        item.setValue(prop[1]);
                                        cp.setProperty(item);
                                    }
                                }
                            }
                        }
                    }
                    // Child events are parsed exactly like the layout's events and attached to the
                    // child with setEvent.
                    String eventsc = ValueConverter.toTrimmedString(componentObject.get("events"));
                    if (eventsc != null) {
                        String[] eventArrc = eventsc.split(";");
                        if (eventArrc != null && eventArrc.length > 0) {
                            int l = eventArrc.length;
                            for (int j = 0; j < l; j++) {
                                if(variableSpace != null && eventArrc[j].indexOf('@')>-1){
                                    String temp = ExpressionEvaluator.evaluate(eventArrc[j],variableSpace).toString();
                                    String[] evt = temp.split("=");
                                    PropertyItem item = new PropertyItem();
                                    item.setName(evt[0]);
                                    item.setValue(evt[1]);
                                    cp.setEvent(item);
                                }else{
                                    String[] evt = eventArrc[j].split("=", 2);
                                    PropertyItem item = new PropertyItem();
                                    item.setName(evt[0]);
                                    item.setValue(evt[1]);
                                    cp.setEvent(item);
                                }
                            }
                        }
                    }

                    // Each non-null object in "componentRelation" becomes a RelationComp added to
                    // the child, and null entries are skipped. The JSON key "relComponentCode"
                    // fills relCompCode.
                    JSONArray cps = componentObject.getJSONArray("componentRelation");
                    if(cps != null && cps.size() > 0){
                        for(int k = 0; k < cps.size(); k++){
                            RelationComp relationComp = new RelationComp();
                            JSONObject r = (JSONObject)cps.get(k);
                            if(r != null){
                                relationComp.setRelType(ValueConverter.toTrimmedString(r.get("relType")));
                                relationComp.setRelUiCode(ValueConverter.toTrimmedString(r.get("relUiCode")));
                                relationComp.setRelUnitCode(ValueConverter.toTrimmedString(r.get("relUnitCode")));
                                relationComp.setRelCompCode(ValueConverter.toTrimmedString(r.get("relComponentCode")));
                                relationComp.setParams(ValueConverter.toTrimmedString(r.get("params")));
                                cp.setRelation(relationComp);
                            }
                        }
                    }
                    // The child is attached only after its fields, properties, events and
                    // relations are all set.
                    layoutComp.setComponent(cp);
                }
            }
        }
        return layoutComp;
    }
}
