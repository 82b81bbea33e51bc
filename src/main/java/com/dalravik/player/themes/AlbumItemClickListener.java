/*
 * Handles a tap on a row of AlbumsFragment by opening a detail screen for the tapped entry's album
 * id. Any type other than "song" opens AlbumDetailFragment and passes the type along; "song" opens
 * AlbumSongsFragment with only the id.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.dalravik.player.themes.model.SongEntry;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumsFragment fragment;

	AlbumItemClickListener(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View child, int position,
			long id) {
		try {
			// Stored in a static field shared with other screens before the screen changes.
			AppConstants.libraryType = fragment.type;
			MainActivity.hideKeyboard();
			if(!fragment.type.equals("song"))
			{
				AlbumDetailFragment albumDetail = new AlbumDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putString("type", fragment.type);
				// The row position indexes fragment.items directly, so items must be in the same
				// order as the list shows them.
				bundle.putLong("album_id",((SongEntry) fragment.items.get(position)).getAlbumId());
				albumDetail.setArguments(bundle);				
				FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
				int currentOrientation = fragment.getResources()
						.getConfiguration().orientation;
				transaction.replace(R.id.fragment, albumDetail);
				// The replacement goes on the back stack only in portrait, so in landscape Back
				// does not return to the list. Exceptions, such as an item that is not a
				// SongEntry, are swallowed by the catch below.
				if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
					transaction.addToBackStack(null);
				}
				transaction.commit();
			}
			else
			{
				AlbumSongsFragment albumDetail = new AlbumSongsFragment();
				Bundle bundle = new Bundle();
				bundle.putLong("album_id",((SongEntry) fragment.items.get(position)).getAlbumId());
				albumDetail.setArguments(bundle);				
				FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
				int currentOrientation = fragment.getResources()
						.getConfiguration().orientation;
				transaction.replace(R.id.fragment, albumDetail);
				if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
					transaction.addToBackStack(null);
				}
				transaction.commit();
			}
		} 
		catch (Exception e) {
		}
	}
}
