package com.talrivex.res.businesshall.activity;

import java.util.Observable;

/**
 * Notifies the campaign fragments. setChanged must come before each notifyObservers, or nothing is
 * delivered.
 */
class AddMarketingSaveObservable extends Observable {
final AddMarketingFragmentActivity activity;

// Overridden so that classes in this package can call it
@Override
protected void setChanged()
{
super.setChanged();
return;
}

AddMarketingSaveObservable(AddMarketingFragmentActivity addmarketingfragmentactivity)
{
super();
activity = addmarketingfragmentactivity;
}
}
