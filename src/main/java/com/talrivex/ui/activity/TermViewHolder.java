/*
 * Per-row holder that keeps TermAdapter's term_text view, stored in the row's tag.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class TermViewHolder {
	TextView termText;
}
