/*
 * Text-change listener that stores a newly selected factory name on the fragment under the field
 * name and the spinner's tag.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.view.SpinnerSelectView;

class FactoryNameSelectListener implements TextChangeListener {

    FactoryNameSelectListener(ResConfirm4HBFragment fragment, SpinnerSelectView spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    final ResConfirm4HBFragment fragment;
    final SpinnerSelectView spinner;

    @Override
    public void onTextChanged(String key, String value) {
        // Only the value is saved and the key argument is dropped; the spinner must have a tag,
        // because toString is called on it.
        fragment.save("factoryName", value, spinner.getTag().toString());
    }
}
