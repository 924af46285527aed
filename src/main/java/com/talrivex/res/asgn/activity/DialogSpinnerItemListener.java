/*
 * Selection listener for the failure-reason spinner. It stores the chosen position in
 * activity.dialogSpinnerIndex and clears the remark. For three reason ids from failData it asks
 * the activity to fill the remark through queryConnIdle; otherwise it unlocks the remark for
 * typing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import java.lang.reflect.Field;

class DialogSpinnerItemListener implements AdapterView.OnItemSelectedListener
{

    final ResAsgn4NMActivity activity;

    final Spinner spinner;

    final int index;

    final EditText remarkInput;

    DialogSpinnerItemListener(ResAsgn4NMActivity activity, Spinner spinner, int index, EditText remarkInput)
    {
        this.activity = activity;
        this.spinner = spinner;
        this.index = index;
        this.remarkInput = remarkInput;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // 重置上次选中位置，使重复选择同一项也能触发回调
        try
        {
            // The private field is reached by reflection; any failure is only printed, so the
            // selection handling below still runs.
            Field sdk = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            sdk.setAccessible(true);
            sdk.setInt(spinner, AdapterView.INVALID_POSITION);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Selecting the position passed as index sets dialogSpinnerIndex to -1, which
        // SubmitWaitAsgningClickListener treats as no reason chosen.
        if (index != position)
        {
            remarkInput.setText("");
            activity.dialogSpinnerIndex = position;
            if ("20000025".equalsIgnoreCase((String) activity.failData.get(activity.dialogSpinnerIndex).get("id"))
                    || "20000020".equalsIgnoreCase((String) activity.failData.get(activity.dialogSpinnerIndex).get("id"))
                    || "20000040".equalsIgnoreCase((String) activity.failData.get(activity.dialogSpinnerIndex).get("id")))
            {
                activity.queryConnIdle(remarkInput, spinner, index);
            } else
            {
                // Other reasons make the remark focusable and enabled again, undoing the disabling
                // FreeInfoQueryCallback applies after filling it.
                remarkInput.setFocusable(true);
                remarkInput.setFocusableInTouchMode(true);
                remarkInput.setEnabled(true);
            }
        } else
        {
            activity.dialogSpinnerIndex = -1;
        }
    }

}
