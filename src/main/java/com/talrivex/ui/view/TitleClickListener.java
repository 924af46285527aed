package com.talrivex.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tapped title of a ViewPagerSlideTitle switches to its page unless the title listener blocks it.
 */
class TitleClickListener implements View.OnClickListener {

    final ViewPagerSlideTitle owner;

    TitleClickListener(ViewPagerSlideTitle owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int index = ((ViewGroup) v.getParent()).indexOfChild(v);
        if (owner.onPageTitleSelectListener != null
                && owner.onPageTitleSelectListener.onPageTitleSelect(index)) {
            return;
        }
        owner.setCurrentItem(index);
    }
}
