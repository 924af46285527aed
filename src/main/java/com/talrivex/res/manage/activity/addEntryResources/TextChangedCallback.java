/*
 * Callback that receives a changed text value; the search screen stores one instance.
 */
package com.talrivex.res.manage.activity.addEntryResources;

public interface TextChangedCallback {
	void onTextChanged(CharSequence s);
}
