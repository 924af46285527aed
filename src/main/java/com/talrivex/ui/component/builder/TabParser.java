/*
 * Builds a TabComp of type "TAB" from a component JSON object, and returns a component even when
 * no tabs are listed. Width and height come from the object, with -1 and -2 used when blank, and
 * the component-level "propertys" string becomes PropertyItems. Each "tabs" entry becomes a
 * TabItem. When an entry's subPageType is "page", the class named by subPage is loaded by
 * reflection and must be a Fragment. Each tab's own properties and events use the same
 * '@'-evaluation rule, but they are added to the TabComp rather than to the TabItem.
 */
package com.talrivex.ui.component.builder;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.component.ComponentBuilder;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.entity.TabComp;
import com.talrivex.ui.entity.TabItem;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.ValueConverter;

import java.util.Collection;
import java.util.List;

/**
 * 功能描述(Description)： <br>
 * 用于解析 Tab 组件<br>
 */
public class TabParser implements ComponentBuilder {

    @Override
    public Component build(JSONObject jsobj, List<String> path, Collection<Variable> vars) throws UIException {
        TabComp tabTemp = new TabComp();
        tabTemp.setType("TAB");
        // 解析组件宽高
        String width = ValueConverter.toTrimmedString(jsobj.get("width"));
        // isBlank decides the fallback, so a blank width becomes the string "-1" and a blank
        // height becomes "-2". Non-blank values pass through unchanged as strings.
        tabTemp.setWidth(ValueConverter.isBlank(width) ? String.valueOf(-1) : width);
        String height = ValueConverter.toTrimmedString(jsobj.get("height"));
        tabTemp.setHeight(ValueConverter.isBlank(height) ? String.valueOf(-2) : height);
        // 解析属性
        String props = ValueConverter.toTrimmedString(jsobj.get("propertys"));
        // 属性解析
        if (props != null) {
            String[] arr = props.split(";");
            if (arr != null && arr.length > 0) {
                int pl = arr.length;
                for (int i = 0; i < pl; i++) {
                    // When vars is non-null, segments holding '@' are evaluated against vars. The
                    // result is split on every '=', and its second piece becomes the value.
                    if (vars != null && arr[i].indexOf('@') > -1) {
                        String v = ExpressionEvaluator.evaluate(arr[i], vars).toString();
                        String[] item = v.split("=");
                        PropertyItem pi = new PropertyItem();
                        pi.setName(item[0]);
                        pi.setValue(item[1]);
                        // 放进集合
                        tabTemp.setProperty(pi);
                    } else {
                        // A negative limit keeps every piece, trailing empty ones included. So
                        // "a=" gives value "", and "a=b=c" gives value "b" with "c" dropped.
                        String[] item = arr[i].split("=", -1);
                        PropertyItem pi = new PropertyItem();
                        pi.setName(item[0]);
                        pi.setValue(item[1]);
                        // 放进集合
                        tabTemp.setProperty(pi);
                    }

                }
            }
        }
        // 解析Tab
        JSONArray tabItems = jsobj.getJSONArray("tabs");
        // A missing or empty "tabs" array leaves the TabComp with only its type, size and
        // component-level properties.
        if (tabItems != null && tabItems.size() > 0) {
            int tbsize = tabItems.size();
            for (int i = 0; i < tbsize; i++) {
                TabItem ti = new TabItem();
                JSONObject tobj = tabItems.getJSONObject(i);
                // code is read as an Integer and then turned into a string id.
                ti.setId(ValueConverter.toTrimmedString(tobj.getInteger("code")));
                ti.setTitle(ValueConverter.toTrimmedString(tobj.get("name")));
                ti.setIcon(ValueConverter.toTrimmedString(tobj.get("icon")));
                ti.setIconPosition(ValueConverter.toTrimmedString(tobj.get("iconPosition")));
                // 当前是否选中
                ti.setDelSel(ValueConverter.toBoolean(tobj.get("isSelected")));
                // 页面类型
                String subPageType = ValueConverter.toTrimmedString(tobj.get("subPageType"));
                String subPage = ValueConverter.toTrimmedString(tobj.get("subPage"));

                // The match ignores case, so "Page" or "PAGE" also load a fragment. Any other
                // subPageType leaves pageType, pageUrl and fragment unset.
                if ("page".equalsIgnoreCase(subPageType)) {
                    // 当前是fragment
                    try {
                        // subPage must be a fully qualified class name with an accessible
                        // no-argument constructor, because newInstance calls that constructor. A
                        // new instance is created for each such tab on every build call.
                        Class<?> c = Class.forName(subPage);
                        Object obj = c.newInstance();
                        // The page fields are set only after the type check passes, so a rejected
                        // class leaves the TabItem without them.
                        if (obj instanceof Fragment) {
                            ti.setPageType(subPageType);
                            ti.setPageUrl(subPage);
                            ti.setFragment((Fragment) obj);
                        } else {
                            // The UIException clause below catches this exception and throws it
                            // again with code "1002" and the same message, so callers see "1002"
                            // rather than "1001".
                            throw new UIException("1001", "对象类型不是Fragment类型，请核查！");
                        }
                    } catch (InstantiationException e) {
                        // Load and instantiation failures are only printed. The loop continues,
                        // and the tab is still added without a fragment.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (UIException e) {
                        throw new UIException("1002", e.getMessage());
                    }
                }
                // Every tab gets a fixed width of -1 and height of "50", whatever its JSON holds.
                ti.setWidth(String.valueOf(-1));
                ti.setHeight("50");

                // 解析属性
                String prop = ValueConverter.toTrimmedString(tobj.get("propertys"));
                // 属性解析
                if (prop != null) {
                    // Tab-level properties are added to tabTemp, so they join the component-level
                    // ones parsed above and are not kept per tab. Outside '@' segments, limit 2
                    // keeps any later '=' in the value.
                    String[] arr = prop.split(";");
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
                                tabTemp.setProperty(pi);
                            } else {
                                String[] item = arr[j].split("=", 2);
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                tabTemp.setProperty(pi);
                            }
                        }
                    }
                }
                // 解析事件
                String evnts = ValueConverter.toTrimmedString(tobj.containsKey("events") ? tobj.get("events") : tobj.get("evnets"));
                // The event string is taken from "events" whenever that key exists, even if its
                // value is null, and otherwise from "evnets".
                if (evnts != null) {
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
                                tabTemp.setEvent(pi);
                            } else {
                                String[] item = arr[j].split("=", 2);
                                PropertyItem pi = new PropertyItem();
                                pi.setName(item[0]);
                                pi.setValue(item[1]);
                                // 放进集合
                                tabTemp.setEvent(pi);
                            }
                        }
                    }
                }

                // The item is added only after all of its fields are set. Its events were already
                // passed to tabTemp through setEvent, not stored on the item.
                tabTemp.setItem(ti);
            }
        }
        return tabTemp;
    }
}
