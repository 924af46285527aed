package com.talrivex.res.businesshall.activity;

import java.util.Observable;

/**
 * Tells the business hall fragments about state changes. setChanged must come before each
 * notifyObservers, or nothing is delivered.
 */
class AddBusinessHallSaveObservable extends Observable {
final AddBusinessHallFragmentActivity activity;

// Overridden so that classes in this package can call it
@Override
protected void setChanged()
{
super.setChanged();
return;
}

AddBusinessHallSaveObservable(AddBusinessHallFragmentActivity addbusinesshallfragmentactivity)
{
super();
activity = addbusinesshallfragmentactivity;
}
}
