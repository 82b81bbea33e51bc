package com.dalravik.player.themes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Base for the list search watchers: passes the search text to filter as it changes. A failing
 * filter is ignored.
 */
abstract class SearchTextWatcher implements TextWatcher {

	/**
	 * Subclasses may throw, because the caller below catches any Exception.
	 */
	abstract void filter(String query);

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		try {
			// This runs on every change with the whole current text, not just the edited part.
			filter(text.toString());
		} catch (Exception e) {
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable text) {
	}
}
