/*
 * A hook that the fetch-result callbacks call after they reset and reload the list.
 */
package com.talrivex.res.asgn.activity;

public interface FetchWoSuccessListener {
	void onSuccess();
}
