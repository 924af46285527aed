/*
 * Builds ListView rows from layout component descriptions and fills them from per-row maps.
 * setData replaces the backing list and refreshes the owner's list view. getView either builds a
 * new row and stores a ViewCache of its widgets in the row's tag, or reuses a recycled row with
 * its cache. Each cached widget's tag is the key looked up in the row's map to set its text, value
 * or image.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.Page;
import com.talrivex.ui.PageItem;
import com.talrivex.ui.RelativePage;
import com.talrivex.ui.entity.Component;
import com.talrivex.ui.entity.LayoutComp;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewCache;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 重写Adapter
 * <p>
 * 
 * 
 */
public class ComponentListAdapter extends BaseAdapter {
	private int orientation;
	/**
	 * Fixed row height, used for the row's layout params and as its minimum height.
	 */
	private int itemHeight;
	/**
	 * "R" in any case selects a relative row container; any other value, null included, selects a
	 * linear one.
	 */
	private String layoutType;
	private List<Component> components;

	/**
	 * Optional extra binder, called before the default map binding in getView.
	 */
	private ViewBinder viewBinder = null;

	// 包含Map数据的数组列表
	private final ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	private Context context;
	final ListViewComponent owner;
	
	

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 * 
	 * @param owner
	 *            owner
	 * @param context
	 *            context
	 * @param orientation
	 *            orientation
	 * @param itemHeight
	 *            itemHeight
	 * @param layoutType
	 *            layoutType
	 * @param components
	 *            components
	 */
	public ComponentListAdapter(ListViewComponent owner, Context context, int orientation, int itemHeight, String layoutType, List components) {
		super();
		this.owner = owner;
		this.context = context;
		this.orientation = orientation;
		this.itemHeight = itemHeight;
		this.components = components;
		this.layoutType=layoutType;
	}

	/**
	 * 
	 * <p>
	 * 递归的视图集合
	 * </p>
	 * 
	 * @param component
	 * @param viewCache
	 * @param view
	 */
	private void collectViews(Component component, ViewCache viewCache,
			View view) {
		// Walks nested LayoutComp children depth-first, caching each descendant widget found under
		// the root view by its component id; a non-layout component ends the recursion.
		if (component != null && component instanceof LayoutComp) {
			for (Component comp : ((LayoutComp) component).getComponents()) {
				Integer key = comp.getId();
				View v = ViewUtils.findWidgetById(key, view);
				if (v != null) {
					viewCache.put(key, v);
				}
				collectViews(comp, viewCache, view);
			}
		}
	}

	/**
	 * <p>
	 * 设置列表数据
	 * </p>
	 * 
	 * 
	 * @param data
	 *            data
	 */
	public void setData(ArrayList<Map<String, Object>> data) {
		// The caller's entries are copied into the adapter's own list, so later changes to the
		// caller's list are not seen until setData is called again.
		this.items.clear();
		this.items.addAll(data);

		super.notifyDataSetChanged();
		super.notifyDataSetInvalidated();

		owner.listView.requestLayout();

	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow a row's data across setData calls.
		return position;
	}

	@Override
	public View getView(int position, View parentView, ViewGroup parent) {

		View v = parentView;
		ViewCache vc = null;
		if (components != null && components.size() > 0) {
			// A null view means a new row must be built; otherwise the row and the ViewCache
			// stored in its tag at the end of this branch are reused.
			if (parentView == null) {
				// 添加布局组件的视图
				PageItem pageItem = null;
				if ("R".equalsIgnoreCase(layoutType)) {
					pageItem = new RelativePage(context, owner.getObject());
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight);
					((RelativeLayout) pageItem).setLayoutParams(params);
					((RelativeLayout) pageItem).setGravity(Gravity.CENTER_VERTICAL);
				}
				else {
					pageItem = new Page(context, owner.getObject());
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight);
					((LinearLayout) pageItem).setLayoutParams(params);
					((LinearLayout) pageItem).setOrientation(orientation);
					((LinearLayout) pageItem).setGravity(Gravity.CENTER_VERTICAL);
				}
				
				vc = new ViewCache();
				// Only top-level LayoutComp entries with children are rendered, each as its own
				// child page item: linear for type "L", relative otherwise.
				for (Component component : components) {

					// 只处理布局组件
					if (component instanceof LayoutComp) {
						LayoutComp lc = (LayoutComp) component;
						// 子组件数量大于0
						if (lc.getComponents() != null && lc.getComponents().size() > 0) {
							PageItem childPageItem = null;
							// 判断是线性还是相对布局
							if ("L".equalsIgnoreCase(lc.getType())) {
								childPageItem = new LinearComponent(pageItem, lc, owner.getObject());
							}
							else {
								childPageItem = new RelativeLayoutPage(pageItem, lc, owner.getObject());
							}
							// Render failures are logged, and the lookups below simply find fewer
							// widgets.
							try {
								childPageItem.render(context);
							}
							catch (UIException e) {
								Log.e("ListView.Adapter.getView()", "ListView项布局渲染失败", e);
							}

							// 视图集合
							for (Component comp : lc.getComponents()) {
								Integer key = comp.getId();
								// Lookups search the child page item's view, so a widget is cached
								// only if rendering placed it there.
								View v1 = ViewUtils.findWidgetById(key, childPageItem.getView());
								if (v1 != null) {
									vc.put(key, v1);
								}
								collectViews(comp, vc, childPageItem.getView());
							}
						}
						else {
							Log.v("ListView.Adapter.getView()", "ListView项布局组件为空");
						}
					}
					else {
						Log.v("ListView.Adapter.getView()", "ListView项布局只能为线性布局或据对布局");
					}
				}
				v = pageItem.getView();
				// Keeping the cache in the row's tag lets a recycled row skip the lookups above.
				v.setTag(vc);
			}
			else {
				v = parentView;
				vc = (ViewCache) v.getTag();
			}

			if (viewBinder != null) {
				// The binder runs first, so the loop below can overwrite what it set on any cached
				// view.
				viewBinder.bindView(items.get(position), v);
			}
			// 快速对ListView进行多个项绑定
			int count = vc.size();
			// A missing key or an empty value clears a text widget and hides an image.
			Map<String, Object> map = items.get(position);

			for (int i = 0; i < count; i++) {
				View view = vc.getViewAt(i);

				// Button and EditText extend TextView, so this branch covers every TextView type,
				// and their text is always reset.
				if (view instanceof Button || view instanceof TextView || view instanceof EditText) {
					String valueObj = StringUtil.valueOf(map.get(view.getTag()));
					if (!StringUtil.isEmpty(valueObj))
						((TextView) view).setText(valueObj);
					else
						((TextView) view).setText("");
				}
				else if (view instanceof ImageView) {
					String imageStr = StringUtil.valueOf(map.get(view.getTag()));
					if (!StringUtil.isEmpty(imageStr)) {
						Uri u = Uri.parse("android.resource://" + context.getPackageName() + "/" + imageStr);
						((ImageView) view).setImageURI(u);
						// A recycled row may have hidden this image for an earlier item, so a
						// non-empty value makes it visible again.
						if (view.getVisibility() == View.GONE) {
							view.setVisibility(View.VISIBLE);
						}
					}
					else {
						view.setVisibility(View.GONE);
					}

				}
				else if (view instanceof EditLabelText) {
					String valueObj = StringUtil.valueOf(map.get(view.getTag()));
					if (!StringUtil.isEmpty(valueObj))
						((EditLabelText) view).setValue(valueObj);
					else
						((EditLabelText) view).setValue("");
				}
				else if (view instanceof LabelText) {
					String valueObj = StringUtil.valueOf(map.get(view.getTag()));
					if (!StringUtil.isEmpty(valueObj))
						((LabelText) view).setValue(valueObj);
					else
						((LabelText) view).setValue("");
				}
			}

		}
		else {
			Log.v("ListView.Adapter.getView()", "布局组件为空");
			// With no components, a fresh row gets a blank placeholder view, while a recycled view
			// is returned unchanged.
			if (v == null) {
				v = new View(context);
			}
		}

		// Every returned row, the placeholder included, gets the configured item height as its
		// minimum.
		v.setMinimumHeight(this.itemHeight);
		return v;
	}
}
