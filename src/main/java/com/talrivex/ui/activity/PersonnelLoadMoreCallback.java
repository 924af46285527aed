/*
 * Loads the next page of staff when the list asks for more, but only while pageCount exceeds
 * pageNo times pageSize. For example, pageCount 45, pageNo 2 and pageSize 20 give 45 > 40, so
 * pageNo becomes 3 and loadStaff runs.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class PersonnelLoadMoreCallback implements OnLoadCompleteListener {
    final ConstructionPersonnelActivity activity;

    PersonnelLoadMoreCallback(final ConstructionPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(final int loadType, final Object result) {
        if (this.activity.pageCount > (this.activity.pageNo * this.activity.pageSize)) {
            this.activity.pageNo++;
            this.activity.loadStaff();
        }

    }
}
