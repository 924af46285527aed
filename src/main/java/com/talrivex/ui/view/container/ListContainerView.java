/*
 * A BaseView that also exposes the ListView4C showing its results.
 */
package com.talrivex.ui.view.container;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

/**
 * 含结果列表的界面
 */
public interface ListContainerView extends BaseView {

    ListView4C getListView();
}
