/*
 * Answers a tap on a song picker row by closing the keyboard and reading the tapped item as a
 * SongEntry; nothing else changes on the tap.
 */
package com.dalravik.player.themes;

import android.view.View;
import android.widget.AdapterView;

import com.dalravik.player.themes.model.SongEntry;

class SelectSongItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final SelectSongsFragment owner;

	SelectSongItemClickListener(SelectSongsFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		MainActivity.hideKeyboard();
		SongEntry song = (SongEntry) adapterView.getItemAtPosition(position);
	}
}
