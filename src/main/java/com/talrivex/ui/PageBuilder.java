/*
 * Builds Android view trees from page definition strings and moves data into and out of them.
 * createPage parses a definition through ComponentFactory, maps each component type code to a
 * layout class that renders into one shared Page, and returns that page's view. The by-name and
 * by-code helpers first load a stored definition from a PreferenceStore. Most fill methods locate
 * widgets by tag, trying the lower-cased key before the exact one, and set values through
 * ValueInput. findMessage, collectValueMap and clearValue each walk the tree recursively to find
 * validation messages, gather tagged values or reset inputs.
 */
package com.talrivex.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.component.ComponentFactory;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.GridComp;
import com.talrivex.ui.entity.ListViewComp;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.entity.TabComp;
import com.talrivex.ui.entity.TitleComp;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.GridComponent;
import com.talrivex.ui.layout.LinearComponent;
import com.talrivex.ui.layout.ListViewComponent;
import com.talrivex.ui.layout.RelativeLayoutPage;
import com.talrivex.ui.layout.TabPage;
import com.talrivex.ui.layout.TitleBarPage;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.Validatable;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.DatePickerView;
import com.talrivex.ui.view.EditIPText;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面构建器
 *
 */
public final class PageBuilder {
	
	/**
	 * 创建页面
	 * @param ctx
	 * @param ctrl
	 * @return
	 * @throws UIException
	 */
	public static final View createPage(Context ctx,Object ctrl,String format,List<Variable> vars) throws UIException {
		// The Page is both the container every item renders into and the holder of ctrl; both
		// loaders below pass the context itself as ctrl.
		final Page page = new Page(ctx,ctrl);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		page.setLayoutParams(params);
		page.setOrientation(Page.VERTICAL);
		
		List<Component> pageElems = ComponentFactory.buildComponents(format, vars);
		// Type codes match case-insensitively, and each branch casts the component to the subclass
		// its layout class expects.
		for(Component elem:pageElems) {
			PageItem pageItem = null;
			//线性布局
			if("L".equalsIgnoreCase(elem.getType())) {
				pageItem = new LinearComponent(page,elem);
			
			//相对定位布局
			} else if("R".equalsIgnoreCase(elem.getType())) {
				pageItem = new RelativeLayoutPage(page, elem);
				
			
			//列表
			} else if("LIST".equalsIgnoreCase(elem.getType())) {
				pageItem = new ListViewComponent(page, (ListViewComp)elem);
			
			//选项卡
			} else if("TAB".equalsIgnoreCase(elem.getType())) {
				pageItem = new TabPage(page, (TabComp)elem);
			
			//标题栏
			} else if("T".equalsIgnoreCase(elem.getType())) {
				pageItem = new TitleBarPage(page, (TitleComp)elem);
				
			//消息
			} else if("M".equalsIgnoreCase(elem.getType())) {
			    // Messages and any unmatched type leave pageItem null. The render call then throws
			    // inside the try, the catch prints it, and the loop moves on with no view for that
			    // element.
			    pageItem = null;
			//网格	
			} else if("GRID".equalsIgnoreCase(elem.getType())) {
				pageItem = new GridComponent(page, (GridComp)elem);
			}
			
			// A failing item is printed and skipped, so one bad component does not stop the rest
			// of the page from rendering.
			try {
				pageItem.render(ctx);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return page.getView();
	}
	
	public static View createPageByName(Context context,String pageName) {
		
		View view = null;
		
		
		// Definitions are stored under the page name. A missing name leaves elemValue null, and
		// that null is passed to createPage unchanged.
		PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
		List<Variable> vars = new ArrayList<Variable>();
		String elemValue = null;
		if(ps.contains(pageName)) {
			elemValue = ps.getDecodedString(pageName);
		}
		try {
			// The context also serves as the controller, and the variable list is empty. A
			// UIException gives a null result; other exceptions propagate.
			view = PageBuilder.createPage(context, context, elemValue, vars);
			
		} catch(UIException e) {
			e.printStackTrace();
		}
		
		return view;
	}

	
	/**
	 * 生成可以伸缩的 面板
	 * @param ctx
	 * @param title    标题
	 * @param pageName          组件名
	 * @param vars
	 * @return
	 */
	public static View createExpandPanel(Context ctx,String title,String pageName,List<Variable> vars) {
		LayoutInflater mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// The layout must hold views tagged expand_title and expand_content, with the content
		// under the title's parent, since ExpandClickListener searches the clicked view's parent.
		View expandView = mInflater.inflate(R.layout.pull_expand_view, null);
		TextView titleText = (TextView)expandView.findViewWithTag("expand_title");
		titleText.setText(title);
		LinearLayout content = (LinearLayout)expandView.findViewWithTag("expand_content");
		titleText.setOnClickListener(new ExpandClickListener());
		
		View pageview; 
		pageview = PageBuilder.createPageByCode(ctx, pageName,vars );
		if(pageview == null) {
			// When no page can be built, the panel is still returned, but hidden.
			expandView.setVisibility(View.GONE);
		} else {
			content.addView(pageview);
		}
		
		return expandView;
	}
	
	/**
	 * Uses the same store lookup as createPageByName, but takes variables from the caller, and a
	 * NullPointerException during building also gives a null result.
	 */
	public static View createPageByCode(Context context,String pageName,List<Variable> vars) {
		
		View view = null;
		
		
		PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
		String elemValue = null;
		if(ps.contains(pageName)) {
			elemValue = ps.getDecodedString(pageName);
		}
		try {
			view = PageBuilder.createPage(context, context, elemValue, vars);
			
		} catch(UIException e) {
			e.printStackTrace();
		} catch(NullPointerException e) {
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * 获取输入组件的消息对象
	 * @param sender 输入组件的对象
	 * @return
	 */
	public static Msg getMessage(View sender) {
		// Null for any view that does not implement Validatable.
		if(sender instanceof Validatable) {
			Validatable va = (Validatable)sender;
			return va.getMessage();
		}
		return null;
	}
	
	/**
	 * 将Bundle中的键/值填充到界面中
	 * @param view
	 * @param bundle
	 */
	public static void fillFromBundle(View view,Bundle bundle) {
		if(view == null)return;
		if(bundle == null || bundle.isEmpty()) return;
		
		// Each value is turned into a string with StringUtil.asString before the tag lookup.
		for(String key:bundle.keySet()) {
			setValueByName(view,key,StringUtil.asString(bundle.get(key)));
		}
	}
	
	/**
	 * 将JSON数组填充到界面中
	 * @param view
	 * @param jsonArray
	 */
	public static void fillFromJsonArray(View view,JSONArray jsonArray) {
		if(view == null) return;
		if(jsonArray == null || jsonArray.size() <= 0) return;
		
		int size = jsonArray.size();
		// An item may set its own nodeName and also carry a nodes array, which is visited
		// depth-first right after it. For example, [{nodeName:a, nodes:[{nodeName:b}]}] sets a,
		// then b, then the next sibling of a. Items without a nodeName still have their nodes
		// visited.
		for(int i = 0;i < size;i ++) {
			JSONObject dataItem = jsonArray.getJSONObject(i);
			String key = StringUtil.asString(dataItem.get("nodeName"));
			if(!StringUtil.isEmpty(key)) {
				String value = StringUtil.asString(dataItem.get("value"));
				setValueByName(view,key,value);
			}
			JSONArray subArray = dataItem.getJSONArray("nodes");
			if(subArray != null && subArray.size() > 0) {
				fillFromJsonArray(view,subArray);
			}
		}
	}
	
	
	
	/**
	 * Same lookup as setValueByName, for the form screens that pass their container.
	 */
	public static void setValue(ViewGroup view,String key,String value) {
		setValueByName(view,key,value);
	}

	public static void setValue(ViewGroup view,String key,double value) {
		// String.valueOf gives Java's double text, so 3 becomes 3.0 and 1.5e7 becomes 1.5E7.
		setValueByName(view,key,String.valueOf(value));
	}

	public static void setValueByTag (View view,Object key,Object value){
		if(view == null)return ;
		// Matches the tag exactly, with no lower-case attempt, and passes the value without
		// converting it to a string; only widgets implementing ValueInput are set.
		View child = view.findViewWithTag(key);
		if(child != null && ViewUtils.isWidget(child)) {
			if(child instanceof ValueInput) {
				ValueInput vi = (ValueInput)child;
				vi.setValue2(value);
			}
			
			return;
		}
	}
	
	/**
	 * 将JSON串填充到界面中
	 * @param view
	 * @param jsonString
	 */
	public static void fillFromJsonString(View view,String jsonString) {
		if(view == null) return;
		JSONObject jsonObject = JSONObject.parseObject(jsonString);
		if(jsonObject == null || jsonObject.isEmpty()) return;
		
		// Only the top-level object's nodeName is checked. If any view carries that tag,
		// lower-cased first, the value goes into it when it is a ValueInput, and the method
		// returns without reading nodes.
		String key = StringUtil.asString(jsonObject.get("nodeName"));
		JSONArray rows = null;
		if(!StringUtil.isEmpty(key)) {
			View child = view.findViewWithTag(key.toLowerCase());
			if(child != null) {
				Object value = jsonObject.get("value");
				if(child instanceof ValueInput) {
					ValueInput vi = (ValueInput)child;
					vi.setValue2(value);
				}
				return;
			}
			
			child = view.findViewWithTag(key);
			if(child != null) {
				Object value = jsonObject.get("value");
				if(child instanceof ValueInput) {
					ValueInput vi = (ValueInput)child;
					vi.setValue2(value);
				}
				return;
			}
		}

		// When no view matches, the nodes array is filled through fillFromJsonArray.
		rows = jsonObject.getJSONArray("nodes");
		if(rows == null || rows.size() <= 0) {
			return;
		}
		
		fillFromJsonArray(view,rows);
	}
	
	/**
	 * 根据名字查找子元素，并设计为特定的值
	 * @param view
	 * @param key
	 * @param value
	 */
	public static void setValueByName(View view,String key,String value) {
		if(view == null) return;
		
		// The key must not be null. For example, key UserName first looks for tag username; tag
		// UserName is tried only if that lookup is not a widget.
		View child = view.findViewWithTag(key.toLowerCase());
		if(ViewUtils.isWidget(child)) {
			if(child instanceof ValueInput) {
				ValueInput vi = (ValueInput)child;
				vi.setValue2(value);
			}
		} else {
			child = view.findViewWithTag(key);
			if(ViewUtils.isWidget(child)) {
				if(child instanceof ValueInput) {
					ValueInput vi = (ValueInput)child;
					vi.setValue2(value);
				}
			}
		}
	}
	
	/**
	 * 将数据Map的数据填充到界面中
	 * @param view
	 * @param data
	 */
	public static void fillFromMap(View view,HashMap<String,Object> data) {
		if(view == null) return;
		// data must be non-null here, whereas fillFromStringMap returns on a null map.
		for(String key:data.keySet()) {
			String value = StringUtil.asString(data.get(key));
			setValueByName(view,key,value);
		}
	}
	
	public static void fillFromStringMap(View view,HashMap<String,String> data,int pos) {
		if(view == null || data == null) return;
		for(String key:data.keySet()) {
			String value = StringUtil.asString(data.get(key));
			setValueByName(view,key,value);
		}
	}
	
	public static void setListData(AbsListView view,List<? extends Map<String,?>> data) {
		// The whole list is handed over unconverted, and only to list views implementing
		// ValueInput; other views are left untouched.
		if(view instanceof ValueInput) {
			ValueInput input = (ValueInput)view;
			input.setValue2(data);
		}
	}
	
	/**
	 * 解析页面的隐藏域，查找第一条错误消息
	 * @param parent 页面的根节点
	 * @return
	 */
	public static Msg findMessage(View parent) {
		// Pre-order search: a visible Validatable with a message is returned at once, while a
		// hidden one still has its children searched.
		if( parent instanceof Validatable) {
			Validatable va = (Validatable)parent;
			if(va.getMessage() != null && parent.getVisibility() == View.VISIBLE) {
				return va.getMessage();
			}
		} 
				
		//继续分析
		if(parent instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)parent;
			for(int i = 0;parent != null && i < vg.getChildCount();i ++) {
				// The first child subtree that yields a message ends the search.
				Msg ms = findMessage(vg.getChildAt(i));
				if(ms != null) {
					return ms;
				}
			}
		}
		return null;
	}
	
	/**
	 * 将用户输入的内容收集起来
	 * @param parent 根节点容器组件
	 * @return
	 */
	public static JsonMap collectData(View parent) throws UIException {
		JsonMap data = JsonMap.create();
		
		// Exceptions from the walk propagate, so a failed validation returns no partial data.
		Map<String,String> valueMap = collectValueMap(parent);
		if(valueMap.size() > 0) {
			for(Map.Entry<String, String> entry:valueMap.entrySet()) {
				data.put(entry.getKey(), entry.getValue());
			}
		}
		return data;
	}
	
	/**
	 * 将用户输入的内容收集起来
	 * @param parent 根节点容器组件
	 * @return
	 */
	public static Map<String,String> collectValueMap(View parent) throws UIException {
		Map<String,String> map = new HashMap<String,String>();
		//页面无效
		if(parent == null) return map;
		
		// Value views are treated as leaves, so any children they have are never visited.
		if(PageBuilder.isValueView(parent)) {
			Msg msg = PageBuilder.getMessage(parent);
			// A message code above zero aborts the whole collection with that message's text.
			if(msg != null && msg.getCode() > 0) {
				throw new UIException("",msg.getMsgInfo());
			}
			
			// Untagged value views are skipped; the tag's string form becomes the key.
			if(!StringUtil.isEmpty(parent.getTag())) {
				map.put(StringUtil.asString(parent.getTag()), PageBuilder.getValueText(parent));
			}
		//容器型组件
		} else {			
			if(parent instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup)parent;
				int childCnt = vg.getChildCount();
				for(int i = 0;i < childCnt;i ++) {
					// putAll lets a later subtree overwrite an earlier one that used the same tag.
					map.putAll(collectValueMap(vg.getChildAt(i)));
				}
			}
			
		}
		
		return map;
	}
	
	public static boolean isValueView(View view) {
		if(view == null) return false;
		// TextView is checked first, so any TextView subclass, such as EditText or Button, counts
		// as a value view.
		if(view instanceof TextView) {
			return true;
		} else if(view instanceof EditLabelText) {
			return true;
		} else if(view instanceof LabelText) {
			return true;
		} else if(view instanceof DatePickerView) {
			return true;
		} else if(view instanceof EditIPText) {
			return true;
		}
		return false;
	}
	
	public static String getValueText(View value) {
		if(value == null) return null;
		// The branches follow isValueView's order, so a view is read by the same type test that
		// admitted it; other types give an empty string, and null gives null.
		if(value instanceof TextView) {
			return StringUtil.asString(((TextView)value).getText());
		} else if(value instanceof EditLabelText) {
			return ((EditLabelText)value).getValue();
		} else if(value instanceof LabelText) {
			return ((LabelText)value).getValue();
		} else if(value instanceof DatePickerView) {
			return ((DatePickerView)value).getValue();
		} else if(value instanceof EditIPText) {
			return ((EditIPText)value).getValue();
		}
		return "";
	}
	
	public static void clearValue(View view) {
		if(view == null) return;
		// Widget types are tested before ViewGroup, so a widget that is also a container is
		// cleared as a whole and its children are left alone. Plain TextViews are not in this list
		// and keep their text.
		if(view instanceof SpinnerSelectView) {
			((SpinnerSelectView)view).setValue("","");
		} else if(view instanceof EditLabelText) {
			((EditLabelText)view).setValue("");
		} else if(view instanceof LabelText) {
			((LabelText)view).setValue("");
		} else if(view instanceof DatePickerView) {
			((DatePickerView)view).setValue("");
		} else if(view instanceof EditIPText) {
			((EditIPText)view).setValue("");
		} else if(view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)view;
			int childCnt = vg.getChildCount();
			for(int i = 0;i < childCnt;i ++) {
				clearValue(vg.getChildAt(i));
			}
		}
	}
	
}
