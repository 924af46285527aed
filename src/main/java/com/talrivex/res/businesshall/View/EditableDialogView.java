/*
 * Combines an editable view with a way to obtain a dialog that carries a given title.
 */
package com.talrivex.res.businesshall.View;

import android.app.Dialog;

public interface EditableDialogView extends EditableView {
	public Dialog getDialog(String title);
}
