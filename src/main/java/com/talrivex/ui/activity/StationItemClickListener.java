/*
 * Row click handler for the station picker. It copies the clicked station's id, name and code,
 * each passed through ValueConverter.toTrimmedString, into a result intent. It then sets that
 * intent with the host's scrollOffset as the result code and finishes the screen.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.ValueConverter;

import java.util.Map;

class StationItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 宿主Activity
     */
    private final BelongsStationActivity activity;

    StationItemClickListener(BelongsStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 创建返回结果集意图对象
        Intent intent = new Intent();
        // The click position is used directly as the index into stationList, the same list the
        // adapter shows.
        Map<String, Object> map = this.activity.stationList.get(position);
        // A null entry still returns an intent, just without any station extras.
        if (map != null) {
            String stationId = ValueConverter.toTrimmedString(map.get("id"));
            String stationName = ValueConverter.toTrimmedString(map.get("station_name"));
            String stationCode = ValueConverter.toTrimmedString(map.get("code"));

            // 将存在数据的数据填充到请求参数
            intent.putExtra("stationId", stationId);
            intent.putExtra("stationName", stationName);
            intent.putExtra("stationCode",stationCode);
        }
        // 设置需要返回的结果
        this.activity.setResult(this.activity.scrollOffset, intent);
        // 关闭当前页面
        this.activity.finish();
    }
}
