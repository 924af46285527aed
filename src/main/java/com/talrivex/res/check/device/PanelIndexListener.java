/*
 * Listens for panel index changes on behalf of the ConnectorListPresenter it keeps in owner.
 */
package com.talrivex.res.check.device;

//当面板下标改变时的监听器
class PanelIndexListener implements com.talrivex.ui.listener.IntChangeListener {
    final ConnectorListPresenter owner;

    PanelIndexListener(ConnectorListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onChanged(int index) {
    }
}
