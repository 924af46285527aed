/*
 * Extends Presenter with showing detail by position, messages, a loading flag per subFix, string
 * extras, item ids by index and a page refresh; loadData is redeclared.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

public interface CustomerView extends Presenter {
    void showDetailAt(int position);

    void showMessage(String msg);

    void setLoading(String subFix, boolean loading);

    void putExtra(String key, String value);

    String getItemId(int idx);

    void refreshPage();

    @Override
    void loadData();
}
