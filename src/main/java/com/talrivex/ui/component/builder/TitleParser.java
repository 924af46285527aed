/*
 * Builds a TitleComp from the first element of a component's "title" array, and returns null when
 * the array is missing or empty. The element's code and name become the id and title. Its button
 * image and button event become the properties "rightButtonImg" and "rightButtonOnClick" when they
 * are non-empty. Width and height fall back to -1 and -2 when blank. The element's "propertys" and
 * "events" strings are then split into name/value items, with '@' segments evaluated against the
 * supplied variables.
 */
package com.talrivex.ui.component.builder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.component.ComponentBuilder;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.entity.TitleComp;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述(Description)： <br>
 * 用于解析 Title 组件<br>
 */
public class TitleParser implements ComponentBuilder {


    @Override
    public Component build(JSONObject jsobj, List<String> path, Collection<Variable> vars) {
        TitleComp title = new TitleComp();
        JSONArray titles = jsobj.getJSONArray("title");
        // Only index 0 is read, and any further elements in the array are ignored.
        if (titles != null && titles.size() > 0) {
            JSONObject titobj = titles.getJSONObject(0);
            // A null first element leaves a TitleComp with no id, type, title or size set, and
            // that empty component is still returned.
            if (titobj != null) {
                title.setId(ValueConverter.toInt(titobj.get("code")));
                title.setType("T");
                title.setTitle(ValueConverter.toTrimmedString(titobj.get("name")));
                // 右上角图片
                String rightImgPath = ValueConverter.toTrimmedString(titobj.get("btnImage"));
                // 右上角点击事件
                String rightPicEvetn = ValueConverter.toTrimmedString(titobj.get("btnEvent"));
                // The button entries are set before the "propertys" pairs are parsed below.
                if (!StringUtil.isEmpty(rightImgPath)) {
                    title.setProperty(new PropertyItem("rightButtonImg", rightImgPath));
                }
                if (!StringUtil.isEmpty(rightPicEvetn)) {//判断点击事件
                    title.setProperty(new PropertyItem("rightButtonOnClick", rightPicEvetn));
                }
                // 解析组件宽高
                String width = ValueConverter.toTrimmedString(titobj.get("width"));
                // A blank width becomes the string "-1" and a blank height becomes "-2".
                title.setWidth(ValueConverter.isBlank(width) ? String.valueOf(-1) : width);
                String height = ValueConverter.toTrimmedString(titobj.get("height"));
                title.setHeight(ValueConverter.isBlank(height) ? String.valueOf(-2) : height);
                // 解析属性
                String props = ValueConverter.toTrimmedString(titobj.get("propertys"));

                // 属性解析
                if (props != null) {
                    // Pairs are "name=value" separated by ';', e.g. "color=red;size=16" gives two
                    // items. In segments without '@', a missing '=' gives an empty value and
                    // "a=b=c" keeps "b=c".
                    String[] arr = props.split(";");
                    if (arr != null && arr.length > 0) {
                        int pl = arr.length;
                        for (int i = 0; i < pl; i++) {
                            // '@' segments are evaluated only when vars is non-null. The evaluated
                            // text is split on every '=', so "a=b=c" there yields value "b".
                            if (vars != null && arr[i].indexOf('@') > -1) {
                                String v = ExpressionEvaluator.evaluate(arr[i], vars).toString();
                                String[] item = v.split("=");
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                title.setProperty(pi);
                            } else {
                                String[] item = arr[i].split("=", 2);
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item.length > 1 ? item[1] : "");
                                // 放进集合
                                title.setProperty(pi);
                            }

                        }
                    }
                }
                // 解析事件
                String evnts = ValueConverter.toTrimmedString(titobj.get("events"));
                // Events use the same splitting as properties, including the empty value for a
                // segment without '=', and are passed to setEvent.
                if (evnts != null) {
                    String[] arr = evnts.split(";");
                    if (arr != null && arr.length > 0) {
                        int pl = arr.length;
                        for (int i = 0; i < pl; i++) {
                            if (vars != null && arr[i].indexOf('@') > -1) {
                                String v = ExpressionEvaluator.evaluate(arr[i], vars).toString();
                                String[] item = v.split("=");
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                title.setEvent(pi);
                            } else {
                                String[] item = arr[i].split("=", 2);
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item.length > 1 ? item[1] : "");
                                // 放进集合
                                title.setEvent(pi);
                            }
                        }
                    }
                }
            }
        } else {
            title = null;
        }


        return title;
    }
}
