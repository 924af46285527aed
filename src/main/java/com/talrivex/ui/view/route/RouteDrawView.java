package com.talrivex.ui.view.route;

import android.view.View;

import com.talrivex.ui.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 路由图界面：按设备逐个生成节点视图，再按标签连线
 */
public interface RouteDrawView extends BaseView {

    /**
     * @param deviceType 设备类型
     * @param deviceName 设备名称
     * @param endType    下联连接（最后一个为 "-1"）
     * @param tag        节点标签前缀
     * @param connList   连接数据
     * @param type       节点序号
     */
    View generateView(String deviceType, String deviceName, String endType, String tag,
                      ArrayList<HashMap<String, String>> connList, int type);

    void drawLine(ArrayList<String> tags);

    void clearView();
}
