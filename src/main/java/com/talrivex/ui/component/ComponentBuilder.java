package com.talrivex.ui.component;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;

import java.util.Collection;
import java.util.List;

/**
 * 组件构造接口
 * 
 */
public interface ComponentBuilder {
	/**
	 * 构造组件
	 * @param source		组件数据源
	 * @param permissions	权限资源列表
	 * @param variables		数据变量集合
	 * @return				组件对象
	 * @throws UIException
	 */
	public Component build(JSONObject source,
                           List<String> permissions,
                           Collection<Variable> variables) throws UIException;
	
}
