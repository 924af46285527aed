package com.talrivex.ui.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;

import java.util.List;

/**
 * Turns key presses from a KeyboardView into edits of the SoftKeyboardHelper's EditText at the
 * selection start. The helper's enabled flag tracks whether the symbols keyboard is showing, and
 * the mode-change and shift keys switch boards through it. Every edit uses the caret position read
 * when the key is pressed.
 */
class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
	final SoftKeyboardHelper controller;

	KeyboardActionHandler(SoftKeyboardHelper controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = controller.editText.getText();
		// Text is inserted at the selection start, so any selected text stays in place and is not
		// replaced.
		int start = controller.editText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			controller.hide();
			// editorActionListener must be set, because a cancel key passes DONE to it right after
			// the keyboard is hidden.
			controller.editorActionListener.onEditorAction(
					controller.editText, EditorInfo.IME_ACTION_DONE, null);
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// Deletes the one character before the caret; at position 0 or in empty text nothing
			// happens.
			if (editable != null && editable.length() > 0 && start > 0) {
				editable.delete(start - 1, start);
			}
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			// shift表
			if (controller.enabled) {
				// While symbols are showing, shift calls toggleSymbols; otherwise it calls
				// toggleShift and shows the qwerty board again.
				controller.toggleSymbols();
			} else {
				controller.toggleShift();
				controller.keyboardView
						.setKeyboard(controller.qwertyKeyboard);
			}
		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			// Flips enabled and shows the matching board: true means symbolsKeyboard and false
			// means qwertyKeyboard.
			if (controller.enabled) {
				controller.enabled = false;
				controller.keyboardView
						.setKeyboard(controller.qwertyKeyboard);
			} else {
				controller.enabled = true;
				controller.keyboardView
						.setKeyboard(controller.symbolsKeyboard);
			}
		} else if (primaryCode == 57419) { // 光标左移
			// The caret stops at 0 and does not move further left.
			if (0 < start) {
				controller.editText.setSelection(start - 1);
			}
		} else if (primaryCode == 57421) { // 光标右移
			// The caret stops at the end of the text.
			if (start < controller.editText.length()) {
				controller.editText.setSelection(start + 1);
			}
		} else if (127 < primaryCode && 256 > primaryCode) { // 大于127小于256的去取label
			// For these codes the key's label is inserted, not the character for the code. If
			// several keys share the code, each of their labels is inserted at the same position.
			List<Keyboard.Key> keys = controller.keyboardView.getKeyboard().getKeys();
			for (Keyboard.Key key : keys) {
				if (key.codes != null && primaryCode == key.codes[0]) {
					editable.insert(start,StringUtil.asString(key.label));
				}
			}
		} else {
			// Other codes are cast to a char, so for example 65 inserts "A".
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}

	/**
	 * Press, release, text and swipe events are ignored; only onKey changes the text.
	 */
	@Override
	public void onPress(int arg0) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeUp() {
	}
}
