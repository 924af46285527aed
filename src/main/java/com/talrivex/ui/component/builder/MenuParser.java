/*
 * Builds one MenuComp from the "menus" array of a component JSON object, and returns null when
 * that array is missing or empty. Each entry's code, name, selection flag, select event, icon and
 * icon position are written onto that same MenuComp, so after the loop it holds the last entry's
 * values. The component-level "propertys" and "events" strings are split on ';' into name/value
 * PropertyItems. Segments that contain '@' are first passed through ExpressionEvaluator with the
 * supplied variables.
 */
package com.talrivex.ui.component.builder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.component.ComponentBuilder;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.MenuComp;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.ValueConverter;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述(Description)： <br>
 * 用于解析 Menu 组件<br>
 */
public class MenuParser implements ComponentBuilder {

    @Override
    public Component build(JSONObject jsobj, List<String> path, Collection<Variable> vars) {
        MenuComp menu = null;
        JSONArray lablist = jsobj.getJSONArray("menus");
        // The MenuComp is created only inside this check, so a missing or empty list returns null
        // rather than an empty menu.
        if (lablist != null && lablist.size() > 0) {
            menu = new MenuComp();
            int labNum = lablist.size();
            for (int i = 0; i < labNum; i++) {
                // Each element is cast to JSONObject. With two entries, the setters below run
                // twice and the second entry's values replace the first's.
                JSONObject lab = (JSONObject) lablist.get(i);
                menu.setType("M");
                menu.setId(ValueConverter.toInt(lab.get("code")));
                menu.setName(ValueConverter.toTrimmedString(lab.get("name")));
                menu.setIsSelected(ValueConverter.toTrimmedString(lab.get("isSelected")));
                menu.setSelectEvent(ValueConverter.toTrimmedString(lab.get("selectedEvent")));
                menu.setIcon(ValueConverter.toTrimmedString(lab.get("icon")));
                menu.setIconPosition(ValueConverter.toTrimmedString(lab.get("iconPosition")));
                // 解析属性
                String props = ValueConverter.toTrimmedString(jsobj.get("propertys"));
                // 解析事件
                String evnts = ValueConverter.toTrimmedString(jsobj.get("events"));

                // 属性解析
                if (props != null) {
                    // props and evnts are read from jsobj, not from lab, so the same strings are
                    // split and handed to setProperty or setEvent on every pass of the outer loop.
                    // For "a=1" and three menu entries, setProperty is called three times.
                    String[] arr = props.split(";");
                    if (arr != null && arr.length > 0) {
                        int pl = arr.length;
                        for (int j = 0; j < pl; j++) {
                            // A segment is evaluated only when vars is non-null and the segment
                            // contains '@'. The evaluated text is then split on every '=', so
                            // item[1] is the text between the first and second '='.
                            if (vars != null && arr[j].indexOf('@') > -1) {
                                String v = ExpressionEvaluator.evaluate(arr[j], vars).toString();
                                String[] item = v.split("=");
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                menu.setProperty(pi);
                            } else {
                                // Limit 2 keeps any later '=' in the value, so "url=a=b" gives
                                // name "url" and value "a=b".
                                String[] item = arr[j].split("=", 2);
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                menu.setProperty(pi);
                            }

                        }
                    }
                }
                // 事件解析
                if (evnts != null) {
                    // Events are split and evaluated by the same rules as properties, but they are
                    // passed to setEvent.
                    String[] arr = evnts.split(";");
                    if (arr != null && arr.length > 0) {
                        int pl = arr.length;
                        for (int j = 0; j < pl; j++) {
                            if (vars != null && arr[j].indexOf('@') > -1) {
                                String v = ExpressionEvaluator.evaluate(arr[j], vars).toString();
                                String[] item = v.split("=");
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                menu.setEvent(pi);
                            } else {
                                String[] item = arr[j].split("=", 2);
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                menu.setEvent(pi);
                            }
                        }
                    }
                }
            }
        }
        return menu;
    }
}
