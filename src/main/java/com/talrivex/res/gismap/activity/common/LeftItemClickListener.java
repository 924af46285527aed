/*
 * Handles a tap on a left category row. It moves the highlight from the previously selected row to
 * the tapped one, empties the type list and requests the types of the tapped category.
 */
package com.talrivex.res.gismap.activity.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.talrivex.res.gismap.R;

class LeftItemClickListener implements OnItemClickListener {
    private final TypeQueryActivity activity;

    LeftItemClickListener	(TypeQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A row without an id is ignored, leaving the previous selection and the type list
        // unchanged.
        if (activity.leftData.size() > 0 && activity.leftData.get(position).get("value") == null) {
            return;
        }
        if (activity.selectedLeftView != null && activity.selectedLeftText != null) {// 先是前一次选中的变为未选中状态
            activity.selectedLeftText.setTextColor(activity.getResources()
                    .getColor(R.color.line1));
            activity.selectedLeftView.setBackgroundColor(activity.getResources()
                    .getColor(R.color.white));
        }
        if (activity.leftData.size() > 0) {// 清空右列表数据后重新查询
            // The type list is emptied before the request. RightDictionaryCallback then appends
            // the new types and refreshes the right adapter.
            activity.rightData.clear();
            TextView tvShow = (TextView) view.findViewById(R.id.tv_device_type_left_item);
            View content = view.findViewById(R.id.content_device_type_left_item);
            tvShow.setTextColor(activity.getResources().getColor(R.color.orange));// 选中
            content.setBackgroundColor(activity.getResources().getColor(
                    R.color.line1));
            String categoryId = activity.leftData.get(position).get("value").toString();
            // Storing the position lets LeftTypeAdapter redraw this row highlighted when it is
            // rebound.
            activity.selectedLeftPosition = position;
            activity.selectedLeftView = content;
            activity.selectedLeftText = tvShow;
            activity.initRightData(categoryId);

        }

    }
}
