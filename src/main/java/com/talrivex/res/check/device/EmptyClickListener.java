/*
 * Click listener set on the non-editable column-layout spinner in reload; clicks leave the page
 * unchanged.
 */
package com.talrivex.res.check.device;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ModuleAddBatchPage page;

    EmptyClickListener(ModuleAddBatchPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {

    }
}
