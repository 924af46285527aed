/*
 * Wraps a ListView4C built from a ListViewComp. It sets the list's size, id, node-name tag and
 * style, adds a footer view when the component is paged, and installs a ComponentListAdapter.
 * Property keys that BaseComponent does not handle, and all events, are passed to the list view.
 */
package com.talrivex.ui.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.talrivex.ui.PageItem;
import com.talrivex.ui.entity.ListViewComp;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ViewUtils;

public class ListViewComponent extends BaseComponent<ListViewComp> {
	ListView4C listView;

	public ListViewComponent(PageItem container, ListViewComp comp) {
	    super(container, comp);
    }
	
	@Override
	public boolean setProperty(String key, Object value) {
		return super.setProperty(key, value) || this.listView.setProperty(key, value);
	}
	
    @Override
    public boolean setEvent(String key, String value) {
	    return this.listView.setEvent(key, value);
    }

	@Override
    public void buildView(Context context) {
		ListViewComp listViewComp = getComponent();
    	listView = new ListView4C(context, getObject());

    	// The list view's own width and height come straight from the component description.
    	listView.setLayoutParams(new AbsListView.LayoutParams(listViewComp.getWidth(), listViewComp.getHeight()));
    	listView.setId(listViewComp.getId());
    	listView.setTag(listViewComp.getNodeName());
    	listView.getStyle().applyStyle(listView);
    	if(listViewComp.isPage())
    		listView.setFootView();

    	// The item height is converted from dp to pixels before it reaches the adapter, together
    	// with the orientation, layout type and item descriptions.
    	ComponentListAdapter adapter = new ComponentListAdapter(this, context, listViewComp.getOrientation(), ViewUtils.dpToPx(
		        context, listViewComp.getItemHeight()), listViewComp.getLayoutType(), listViewComp.getComponents());
    	listView.setAdapter(adapter);
    }

	@Override
    public ViewGroup getView() {
	    return listView;
    }
}
