package com.talrivex.ui.activity;

import android.widget.TextView;

/**
 * 列表Item辅助类.
 *
 */
class ListDialogViewHolder
{

    /**
     * The List dialog activity.
     */
    private final ListDialogActivity activity;

    /**
     * The Value view.
     */
    public TextView valueView;

    /**
     * Instantiates a new List dialog view holder.
     *
     * @param listDialogActivity the list dialog activity
     */
    ListDialogViewHolder(ListDialogActivity listDialogActivity)
    {
        this.activity = listDialogActivity;

        // valueView stays null until the adapter fills it right after inflating the row.
        this.valueView = null;
    }
}
