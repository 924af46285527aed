/*
 * Keeps one menu-item listener. The field is package-private so other classes in this package can
 * call it, and it stays null until set.
 */
package com.talrivex.ui.view;

import android.support.v4.app.Fragment;

/**
 * 底部工具条：子项点击交给 menuClickListener（见 BottomMenuItemClickListener）
 */
public class BottomMenuFragment extends Fragment {

    /**
     * 底部工具条子项的点击回调
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }

    OnMenuItemClickListener menuClickListener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuClickListener = listener;
    }
}
