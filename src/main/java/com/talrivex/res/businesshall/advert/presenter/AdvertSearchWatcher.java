/*
 * Copies the search box text into the list presenter's params on each change, keyed by the search
 * view's trimmed tag, so the next loadData reads it as queryText when the tag is queryText.
 */
package com.talrivex.res.businesshall.advert.presenter;

import android.view.ViewGroup;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TextCallback;

class AdvertSearchWatcher implements TextCallback {
    final AdvertListPresenter presenter;
    final ViewGroup group;
    AdvertSearchWatcher( AdvertListPresenter presenter,ViewGroup group){
        this.presenter = presenter;
        this.group =  group;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        String fieldTag = ValueConverter.toTrimmedString(group.getTag());
        presenter.putExtra(fieldTag, s.toString());
    }
}
