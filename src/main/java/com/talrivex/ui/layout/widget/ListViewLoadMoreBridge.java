/*
 * Turns each OnLoadMoreListener notification into a call of the handler named by a ListView4C's
 * scrollCallback, fired through ViewUtils.fireEvent with the owner's data as target.
 */
package com.talrivex.ui.layout.widget;

import android.util.Log;
import android.widget.AbsListView;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class ListViewLoadMoreBridge implements OnLoadMoreListener
{
    final ListView4C owner;

    ListViewLoadMoreBridge(ListView4C owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int scrollState, Object listView)
    {
        // 调用程序自身的onLoadMore处理方法
        MethodSequence methodSequence = new MethodSequence(
                this.owner.scrollCallback);
        // The list arrives typed as Object but is registered under AbsListView.class, and the
        // scroll state under the primitive int.class.
        methodSequence.setParam(AbsListView.class, listView);
        methodSequence.setParam(int.class, scrollState);
        try
        {
            ViewUtils.fireEvent(this.owner.data, methodSequence);
        }
        catch (UIException e)
        {
            // Failures are only logged at verbose level; the scroll goes on unaffected.
            Log.v("UIException", e.toString());
        }
    }
}
