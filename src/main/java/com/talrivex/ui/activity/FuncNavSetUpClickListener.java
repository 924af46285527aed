/*
 * Opens SetUpActivity on click with an explicit intent from FuncNavActivity; the navigation screen
 * is not finished and stays on the back stack.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FuncNavSetUpClickListener implements OnClickListener {
    public FuncNavSetUpClickListener(FuncNavActivity activity) {
        super();

        this.activity = activity;
    }

    final private FuncNavActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SetUpActivity.class);
        activity.startActivity(intent);
    }
}
