/*
 * Turns a layout template JSON string into a list of UI components. buildComponents parses the
 * template and loads the granted operation codes stored under the template's id. It then hands
 * each entry of the units array to createComponent, which picks a builder by the entry's
 * layoutType and runs it with the same permissions and variables. Entries whose type matches no
 * builder produce null and are left out, so the returned list keeps the units' order without them.
 */
package com.talrivex.ui.component;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.component.builder.GridComponentBuilder;
import com.talrivex.ui.component.builder.LayoutComponentParser;
import com.talrivex.ui.component.builder.ListViewComponentParser;
import com.talrivex.ui.component.builder.MenuParser;
import com.talrivex.ui.component.builder.TabParser;
import com.talrivex.ui.component.builder.TitleParser;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 组件构造工厂
 * 
 */
public class ComponentFactory {
	
	/**
	 * 创建一个组件对象
	 * 
	 * @param type			组件类型
	 * @param source		组件数据源
	 * @param permissions	权限资源列表
	 * @param variables		变量集合
	 * @return				组件对象
	 * @throws UIException
	 */
	public static Component createComponent(String type,
                                            JSONObject source,
                                            List<String> permissions,
                                            Collection<Variable> variables) throws UIException {
        // Stays null when the type matches none of the branches, a null type included, since
        // equalsIgnoreCase(null) is false; callers must handle a null return.
        Component component = null;
        // Type matching ignores case, so "tab" and "Tab" both reach the tab builder; a new builder
        // is created per call, so no builder state carries over between components.
        if("TAB".equalsIgnoreCase(type)) {
            TabParser tabParser = new TabParser();
            component = tabParser.build(source, permissions, variables);
        } else if("LIST".equalsIgnoreCase(type)) {
            ComponentBuilder builder = new ListViewComponentParser();
            component = builder.build(source, permissions, variables);
        } else if("L".equalsIgnoreCase(type)
                || "R".equalsIgnoreCase(type)) {
            // "L" and "R" share the same layout builder here.
            ComponentBuilder builder = new LayoutComponentParser();
            component = builder.build(source, permissions, variables);
        } else if("T".equalsIgnoreCase(type)) {
            ComponentBuilder builder = new TitleParser();
            component = builder.build(source, permissions, variables);
        } else if("M".equalsIgnoreCase(type)) {
            ComponentBuilder builder = new MenuParser();
            component = builder.build(source, permissions, variables);
        } else if("GRID".equalsIgnoreCase(type)) {
            ComponentBuilder builder = new GridComponentBuilder();
            component = builder.build(source, permissions, variables);
        }
        
        return component;
    }
	
	/**
	 * 构造流程UI的组件
	 * @param layoutTemplate	流程UI模板的JSON字符串
	 * @return					UI组件集合
	 */
	public static List<Component> buildComponents(String layoutTemplate,
                                                  Collection<Variable> variables) throws UIException {
		List<Component> components = new ArrayList<Component>();
		
		JSONObject source = JSONObject.parseObject(layoutTemplate);
		String id = ValueConverter.toTrimmedString(source.get("id"));
		// Permissions stay null when the template has no id, but become an empty list when an id
		// exists and nothing is stored for it; the grid builder treats both as granting no codes.
		List<String> permissions = null;
		if(!StringUtil.isBlank(id)) {
			PreferenceStore permissionStore = new PreferenceStore("com.talrivex.rms.permission");
			// The stored value is a JSON object whose "operate" array lists the granted codes;
			// e.g. {"operate":["edit",""]} yields ["edit"], because blank codes are skipped.
			String jsonStr = permissionStore.get(id, String.class);
			permissions = new ArrayList<String>();
			if(!StringUtil.isBlank(jsonStr)) {
				JSONObject jsonObj = JSONObject.parseObject(jsonStr);
				JSONArray operateArray = jsonObj.getJSONArray("operate");
				for(int i=0; i<operateArray.size(); i++) {
					String operate = ValueConverter.toTrimmedString(operateArray.get(i));
					if(!StringUtil.isBlank(operate))
						permissions.add(operate);
				}
			}
		}
		
		// Each unit becomes one top-level component: its layoutType picks the builder, and the
		// whole unit object is passed as that builder's source.
		JSONArray units = source.getJSONArray("units");
		if(units != null && units.size() > 0) {
			JSONObject unit = null;
			Component component = null;
			String type = null;
			
			for(int i=0, len=units.size(); i<len; i++) {
				unit = units.getJSONObject(i);
				type = ValueConverter.toTrimmedString(unit.get("layoutType"));
				component = createComponent(type, unit, permissions, variables);
				if(component != null)
					components.add(component);
			}
		}
		// Empty when the template has no units or none of them has a known type.
		return components;
	}
	
}
