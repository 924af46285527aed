/*
 * Keeps the dialog's pager and title in step with the selected page. Page 1 is the port list:
 * swiping is allowed and the title reads "选择端口". Every other page is the panel list: swiping is
 * turned off and the title reads "选择面板". Only onPageSelected does any work.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

class PortDialogPageChangeListener implements ViewPager.OnPageChangeListener {
    final PortDialogActivity activity;

    PortDialogPageChangeListener(PortDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The pager's current item is read instead of the arg0 argument.
        if (activity.viewPager.getCurrentItem() == 1) {
            // Swiping stays off on the panel page, so leaving it needs a programmatic page change,
            // while the port page can be swiped back to panels.
            activity.viewPager.setScrollable(true);
            ((Activity) activity.viewPager.getContext()).setTitle("选择端口");
            activity.setTitle("选择端口");
        } else {
            activity.viewPager.setScrollable(false);
            ((Activity) activity.viewPager.getContext()).setTitle("选择面板");
            activity.setTitle("选择面板");
        }

    }
}
