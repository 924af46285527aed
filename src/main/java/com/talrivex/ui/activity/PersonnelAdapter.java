/*
 * Lists construction personnel from ConstructionPersonnelActivity.dataList, one text row per entry
 * showing the value stored under the activity's keyNodeName. The adapter reads the activity's list
 * directly, so PersonnelResponseListener only has to append rows and call notifyDataSetChanged.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

class PersonnelAdapter extends BaseAdapter {

    final ConstructionPersonnelActivity activity;

    /**
     * Stored at construction, but getView does not read it; it inflates rows through the
     * activity's LayoutInflater.
     */
    private Context context;

    public PersonnelAdapter(final ConstructionPersonnelActivity activity, final Context context) {

        this.activity = activity;
        this.context = context;

    }

    @Override
    public int getCount() {
        return this.activity.dataList.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.activity.dataList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0; selection is handled by position.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        PersonnelItemHolder holder = null;
        final LayoutInflater inflater = this.activity.getLayoutInflater();
        View view = convertView;

        // Only a missing view is inflated; recycled rows take their cached TextView from the tag.
        if (view == null) {
            holder = new PersonnelItemHolder();
            view = inflater.inflate(R.layout.addr_list_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.addr_name);

            view.setTag(holder);
        } else {
            holder = (PersonnelItemHolder) view.getTag();
        }

        // keyNodeName is the key under which PersonnelResponseListener stores each person's name,
        // so the row shows that name.
        final String name = StringUtil.asString(this.activity.dataList.get(position).get(this.activity.keyNodeName));

        holder.nameView.setText(name);

        return view;
    }

}
