/*
 * Builds a grid component from a JSON source. It first sets the grid's own size, then reads each
 * entry of the gridview array for orientation, column count, spacing, properties and events,
 * followed by one layout cell per griditem, each holding the child components listed under it.
 * Property and event strings share one format, "name=value" pairs split on ';', and any pair
 * containing '@' is first passed to ExpressionEvaluator with the caller's variables. Child
 * properties named permission are resolved against the granted codes to "Y" or "N".
 */
package com.talrivex.ui.component.builder;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.component.ComponentBuilder;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.GridComp;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.entity.PropertyItem;
import com.talrivex.ui.expression.ExpressionEvaluator;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.Collection;
import java.util.List;

/**
 * 九宫格组件构造器
 * 
 */
public class GridComponentBuilder implements ComponentBuilder {
	
	@Override
	public Component build(JSONObject source,
                           List<String> permissions,
                           Collection<Variable> variables) {
		GridComp gridComp = new GridComp();
		gridComp.setType("GRID");
		
		// A missing or blank width falls back to MATCH_PARENT, and a missing or blank height to
		// WRAP_CONTENT, each stored as its numeric string ("-1" and "-2" in Android).
		String width = ValueConverter.toTrimmedString(source.get("width"));
		gridComp.setWidth(ValueConverter.isBlank(width) ? String.valueOf(ViewGroup.LayoutParams.MATCH_PARENT) : width);
		
		String height = ValueConverter.toTrimmedString(source.get("height"));
		gridComp.setHeight(ValueConverter.isBlank(height) ? String.valueOf(ViewGroup.LayoutParams.WRAP_CONTENT) : height);
		
		JSONArray gridViewArray = source.getJSONArray("gridview");
		if(gridViewArray != null && gridViewArray.size() > 0) {
			JSONObject gridViewTemp = null;
			
			for(int i=0, m=gridViewArray.size(); i<m; i++) {
				gridViewTemp = gridViewArray.getJSONObject(i);
				
				// Code, orientation and column count are set on the grid itself, so with several
				// gridview entries each entry is applied in turn to the same object.
				gridComp.setId(ValueConverter.toInt(gridViewTemp.get("code")));
				
				String layoutOrientation = ValueConverter.toTrimmedString(gridViewTemp.get("layoutOrientation"));
				// Only "H" or "V", in any case, sets an orientation; any other value leaves the
				// grid's orientation as it was.
				if("H".equalsIgnoreCase(layoutOrientation))
					gridComp.setOrientation(android.widget.LinearLayout.HORIZONTAL);
				else if("V".equalsIgnoreCase(layoutOrientation))
					gridComp.setOrientation(android.widget.LinearLayout.VERTICAL);
				
				gridComp.setNumColumns(ValueConverter.toInteger(gridViewTemp.get("numColumns")));
				
				Integer horizontalSpacingValue = ValueConverter.toInteger(gridViewTemp.get("horizontalSpacing"));
				// Spacing becomes a property only when it is positive; zero, negative or missing
				// values add nothing.
				if(horizontalSpacingValue != null && horizontalSpacingValue.intValue() > 0) {
					PropertyItem property = new PropertyItem("horizontalSpacing", horizontalSpacingValue);
					gridComp.setProperty(property);
				}
				
				Integer verticalSpacingValue = ValueConverter.toInteger(gridViewTemp.get("verticalSpacing"));
				if(verticalSpacingValue != null && verticalSpacingValue.intValue() > 0) {
					PropertyItem property = new PropertyItem("verticalSpacing", verticalSpacingValue);
					gridComp.setProperty(property);
				}
				
				String propertysStr = ValueConverter.toTrimmedString(gridViewTemp.get("propertys"));
				if(propertysStr != null) {
					// The format is "name=value;name=value". Each entry must contain '='. Without '@',
					// "a=b=c" gives name "a" and value "b=c"; an evaluated entry keeps only "b".
					String[] propertys = propertysStr.split(";");
					if(propertys != null && propertys.length > 0) {
						for(int s=0, len=propertys.length; s<len; s++) {
							if(propertys[s].indexOf('@') > -1) {
								// An entry containing '@' is evaluated as a whole, and the text of
								// the result is split on '='; e.g. a result of "text=Hello" gives
								// name "text" and value "Hello".
								String expressionValue = ExpressionEvaluator.evaluate(propertys[s], variables).toString();
								String[] extendTemps = expressionValue.split("=");
								PropertyItem property = new PropertyItem();
								property.setName(extendTemps[0]);
								property.setValue(extendTemps[1]);
								gridComp.setProperty(property);
							} else {
								// The limit of 2 splits at the first '=' only; e.g.
								// "gravity=center" gives name gravity and value center.
								String[] temps = propertys[s].split("=", 2);
								PropertyItem property = new PropertyItem();
								property.setName(temps[0]);
								property.setValue(temps[1]);
								gridComp.setProperty(property);
							}
						}
					}
				}
				
				// Events use the same name=value format and '@' rule as properties but are stored
				// through setEvent.
				String eventsStr = ValueConverter.toTrimmedString(gridViewTemp.get("events"));
				if(eventsStr != null) {
					String[] events = eventsStr.split(";");
					if(events != null && events.length > 0) {
						for(int s=0, len=events.length; s<len; s++) {
							if(events[s].indexOf('@') > -1) {
								String expressionValue = ExpressionEvaluator.evaluate(events[s], variables).toString();
								String[] extendTemps = expressionValue.split("=");
								PropertyItem property = new PropertyItem();
								property.setName(extendTemps[0]);
								property.setValue(extendTemps[1]);
								gridComp.setEvent(property);
							} else {
								String[] temps = events[s].split("=", 2);
								PropertyItem property = new PropertyItem();
								property.setName(temps[0]);
								property.setValue(temps[1]);
								gridComp.setEvent(property);
							}
						}
					}
				}
				
				// Each griditem becomes one LayoutComp cell sized WRAP_CONTENT, with its code as
				// id and its layoutType as type.
				JSONArray gridItems = gridViewTemp.getJSONArray("griditem");
				if(gridItems != null && gridItems.size() > 0) {
					JSONObject gridItemTemp = null;
					
					for(int j=0, n=gridItems.size(); j<n; j++) {
						gridItemTemp = gridItems.getJSONObject(j);
						LayoutComp layoutComp = new LayoutComp();
						layoutComp.setWidth(ValueConverter.toTrimmedString(ViewGroup.LayoutParams.WRAP_CONTENT));
						layoutComp.setHeight(ValueConverter.toTrimmedString(ViewGroup.LayoutParams.WRAP_CONTENT));
						layoutComp.setId(ValueConverter.toInt(gridItemTemp.get("code")));
						layoutComp.setType(ValueConverter.toTrimmedString(gridItemTemp.get("layoutType")));
						
						String layoutItemOrientation =  ValueConverter.toTrimmedString(gridItemTemp.get("layoutOrientation"));
						// Unlike the grid, a cell records orientation as an "orientation" property
						// holding the LinearLayout constant.
						if("H".equalsIgnoreCase(layoutItemOrientation)) {
							PropertyItem property = new PropertyItem("orientation", Integer.valueOf(android.widget.LinearLayout.HORIZONTAL));
							layoutComp.setProperty(property);
						} else if("V".equalsIgnoreCase(layoutItemOrientation)) {
							PropertyItem property = new PropertyItem("orientation", Integer.valueOf(android.widget.LinearLayout.VERTICAL));
							layoutComp.setProperty(property);
						}
						
						// Cell properties follow the same format and '@' rule as the grid's own
						// properties.
						String propertys = ValueConverter.toTrimmedString(gridItemTemp.get("propertys"));
						if(propertys != null) {
							String[] propertyArray = propertys.split(";");
							if(propertyArray != null && propertyArray.length > 0) {
								for(int s=0, len=propertyArray.length; s<len; s++) {
									if(propertyArray[s].indexOf('@') > -1) {
										String expressionValue = ExpressionEvaluator.evaluate(propertyArray[s], variables).toString();
										String[] extendTemps = expressionValue.split("=");
										PropertyItem property = new PropertyItem();
										property.setName(extendTemps[0]);
										property.setValue(extendTemps[1]);
										layoutComp.setProperty(property);
									} else {
										String[] temps = propertyArray[s].split("=", 2);
										PropertyItem property = new PropertyItem();
										property.setName(temps[0]);
										property.setValue(temps[1]);
										layoutComp.setProperty(property);
									}
								}
							}
						}
						
						// Each entry becomes a child Component of this cell; a missing or blank
						// width or height falls back to WRAP_CONTENT.
						JSONArray components = gridItemTemp.getJSONArray("components");
						if(components != null && components.size() > 0) {
							JSONObject componentTemp = null;
							
							for(int k=0, p=components.size(); k<p; k++) {
								componentTemp =(JSONObject) components.get(k);
								Component component = new Component();
								
								component.setId(ValueConverter.toInt(componentTemp.get("code")));
								component.setType(ValueConverter.toTrimmedString(componentTemp.get("type")));
								
								String innerWidth = ValueConverter.toTrimmedString(componentTemp.get("width"));
								if(ValueConverter.isBlank(innerWidth))
									innerWidth = String.valueOf(ViewGroup.LayoutParams.WRAP_CONTENT);
								component.setWidth(innerWidth);
								
								String innerHeight = ValueConverter.toTrimmedString(componentTemp.get("height"));
								if(ValueConverter.isBlank(innerHeight))
									innerHeight = String.valueOf(ViewGroup.LayoutParams.WRAP_CONTENT);
								component.setHeight(innerHeight);
								
								component.setNodeName(ValueConverter.toTrimmedString(componentTemp.get("nodeName")));
								
								// Display is true for "Y" in any case. With '@' the evaluated text
								// decides: only "true" or "false" sets it, and any other result
								// leaves display unset here. Any other value, blank included, sets
								// it to false.
								String isDisplay = ValueConverter.toTrimmedString(componentTemp.get("isDisplay"));
								if(!ValueConverter.isBlank(isDisplay) && "Y".equalsIgnoreCase(isDisplay)) {
									component.setDisplay(true);
								} else if(!ValueConverter.isBlank(isDisplay) && isDisplay.indexOf('@') >= 0) {
									String displayValue = ExpressionEvaluator.evaluate(isDisplay, variables).toString();
									if("true".equals(displayValue))
										component.setDisplay(true);
									else if("false".equals(displayValue))
										component.setDisplay(false);
								} else {
									component.setDisplay(false);
								}
								
								// Label and url are copied into properties only when they are not
								// blank.
								String label = ValueConverter.toTrimmedString(componentTemp.get("label"));
								if(!ValueConverter.isBlank(label)) {
									PropertyItem property = new PropertyItem();
									property.setName("label");
									property.setValue(label);
									component.setProperty(property);
								}
								
								String url = ValueConverter.toTrimmedString(componentTemp.get("url"));
								if(!ValueConverter.isBlank(url)) {
									PropertyItem property = new PropertyItem();
									property.setName("url");
									property.setValue(url);
									component.setProperty(property);
								}
								
								String innerPropertys = ValueConverter.toTrimmedString(componentTemp.get("propertys"));
								if(innerPropertys != null) {
									String[] innerPropertyArray = innerPropertys.split(";");
									if(innerPropertyArray != null && innerPropertyArray.length > 0) {
										for(int s=0, len=innerPropertyArray.length; s<len; s++) {
											if(innerPropertyArray[s].indexOf('@') > -1) {
												String expressionValue = ExpressionEvaluator.evaluate(innerPropertyArray[s], variables).toString();
												String[] extendTemps = expressionValue.split("=");
												// A "permission=code" entry becomes permission "Y"
												// or "N". It is "Y" when the code matches a granted
												// code ignoring case, e.g. "edit" against ["EDIT"],
												// and "N" otherwise, a null or empty grant list
												// included.
												if("permission".equals(extendTemps[0])) {
													String permissionValue = extendTemps[1];
													if(!StringUtil.isBlank(permissionValue)) {
														String permissionResValue = "N";
														if(permissions != null && permissions.size() > 0) {
															for(int x=0; x<permissions.size(); x++) {
																if(permissionValue.equalsIgnoreCase(permissions.get(x))) {
																	permissionResValue = "Y";
																	break;
																}
															}
														}
														PropertyItem property = new PropertyItem();
														property.setName("permission");
														property.setValue(permissionResValue);
														component.setProperty(property);
													} else {
														PropertyItem property = new PropertyItem();
														property.setName("permission");
														property.setValue("Y");
														component.setProperty(property);
													}
												} else {
													// Any other evaluated entry is stored with its
													// evaluated name and value.
													PropertyItem property = new PropertyItem();
													property.setName(extendTemps[0]);
													property.setValue(extendTemps[1]);
													component.setProperty(property);
												}
												
											} else {
												String[] temps = innerPropertyArray[s].split("=", 2);
												// Same permission rule as the evaluated branch,
												// applied to the raw entry; here "permission=" has
												// an empty code and so yields "Y".
												if("permission".equals(temps[0])) {
													String permissionValue = temps[1];
													if(!StringUtil.isBlank(permissionValue)) {
														String permissionResValue = "N";
														if(permissions != null && permissions.size() > 0) {
															for(int x=0; x<permissions.size(); x++) {
																if(permissionValue.equalsIgnoreCase(permissions.get(x))) {
																	permissionResValue = "Y";
																	break;
																}
															}
														}
														PropertyItem property = new PropertyItem();
														property.setName("permission");
														property.setValue(permissionResValue);
														component.setProperty(property);
													} else {
														PropertyItem property = new PropertyItem();
														property.setName("permission");
														property.setValue("Y");
														component.setProperty(property);
													}
												} else {
													PropertyItem property = new PropertyItem();
													property.setName(temps[0]);
													property.setValue(temps[1]);
													component.setProperty(property);
												}
											}
										}
									}
								}
								
								// Reads "events" when that key is present and otherwise "evnets",
								// so either key supplies the child's events.
								String innerEventsStr = ValueConverter.toTrimmedString(componentTemp.containsKey("events") ? componentTemp.get("events") : componentTemp.get("evnets"));
								if(innerEventsStr != null) {
									String[] innerEvents = innerEventsStr.split(";");
									if(innerEvents != null && innerEvents.length > 0) {
										for(int s=0, len=innerEvents.length; s<len; s++) {
											if(innerEvents[s].indexOf('@') > -1) {
												String expressionValue = ExpressionEvaluator.evaluate(innerEvents[s], variables).toString();
												String[] extendTemps = expressionValue.split("=");
												PropertyItem property = new PropertyItem();
												property.setName(extendTemps[0]);
												property.setValue(extendTemps[1]);
												component.setEvent(property);
											} else {
												String[] temps = innerEvents[s].split("=", 2);
												PropertyItem property = new PropertyItem();
												property.setName(temps[0]);
												property.setValue(temps[1]);
												component.setEvent(property);
											}
										}
									}
								}
								// A child is attached to its cell only after all its properties
								// and events are set, and the cell is attached to the grid after
								// all its children.
								layoutComp.setComponent(component);
							}
						}
						gridComp.setComponent(layoutComp);
					}
				}
			}
		}
		// Returned even when gridview is missing or empty, in which case it holds only type, width
		// and height.
		return gridComp;
	}

}
