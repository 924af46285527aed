/*
 * Connects an AddressListAdapter row to the ListView's check state. isChecked asks the ListView
 * about the fixed position, and onItemChecked restyles the row and its title for the new state.
 */
package com.talrivex.res.grid.adapter;

import android.graphics.Color;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.view.ChoiceListItemView;
import com.talrivex.res.grid.view.OnItemCheckedListener;

class ItemCheckListener implements OnItemCheckedListener {
    final AddressListAdapter adapter;
    final int position;

    ItemCheckListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // com.talrivex.res.grid.view.OnItemCheckedListener
    public boolean isChecked() {
        // The state is read from the ListView on each call rather than stored here, so it stays
        // correct after the row view is recycled.
        return this.adapter.listView.isItemChecked(this.position);
    }

    @Override // com.talrivex.res.grid.view.OnItemCheckedListener
    public void onItemChecked(boolean checked, ChoiceListItemView itemView) {
        // The title id belongs to item_addr7_addr8_list, the layout that AddressListAdapter
        // inflates for each row.
        View title = itemView.findViewById(R.id.tv_addr8_name_addr7_addr8);
        // A checked row gets an opaque white background and a transparent
        // title. An unchecked row reverses this and colours the title with line1.
        if (checked) {
            itemView.setBackgroundColor(Color.WHITE);
            title.setBackgroundColor(this.adapter.mcontext.getResources().getColor(R.color.transparent));
            return;
        }
        title.setBackgroundColor(this.adapter.mcontext.getResources().getColor(R.color.line1));
        itemView.setBackgroundColor(this.adapter.mcontext.getResources().getColor(R.color.transparent));
    }
}
