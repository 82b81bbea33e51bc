/*
 * Closes the rename dialog on its cancel button, hiding the soft keyboard first. The file, the
 * database and the list stay unchanged.
 */
package com.dalravik.player.themes.adapters;

import android.app.Dialog;
import android.view.View;

import com.dalravik.player.themes.MainActivity;

class RenameCancelListener implements View.OnClickListener {
	final SongListAdapter adapter;
	private final Dialog dialog;

	RenameCancelListener(SongListAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		MainActivity.hideKeyboard();
		this.dialog.dismiss();
	}
}
