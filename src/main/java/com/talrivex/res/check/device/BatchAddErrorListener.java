/*
 * Error listener given to the batch module-add request in ModuleAddBatchPage.submit; its onChanged
 * handler takes no action on the reported type.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class BatchAddErrorListener implements IntChangeListener {
    final ModuleAddBatchPage page;

    BatchAddErrorListener(ModuleAddBatchPage page) {
        this.page = page;
    }

    @Override
    public void onChanged(int type) {
    }
}
