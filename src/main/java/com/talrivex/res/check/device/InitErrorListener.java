/*
 * Error listener given to the initModuleAddUI request in loadData; onChanged takes no action on
 * the type.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class InitErrorListener implements IntChangeListener {
    final ModuleAddBatchPage page;

    InitErrorListener(ModuleAddBatchPage page) {
        this.page = page;
    }

    @Override
    public void onChanged(int type) {
    }
}
