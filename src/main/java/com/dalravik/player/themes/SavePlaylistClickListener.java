/*
 * Saves the playlist typed on the edit screen and, when that succeeds, opens SelectSongsFragment
 * so songs can be picked for it.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

class SavePlaylistClickListener implements View.OnClickListener {
	final PlaylistEditFragment fragment;

	SavePlaylistClickListener(PlaylistEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {	

		try
		{	
			// Both keyboard helpers are called, so the soft keyboard is dismissed before the
			// fragment is replaced.
			MainActivity.hideKeyboard();
			PlaylistEditFragment.hideKeyboard(fragment.getActivity());
			// The fragment's playlist id and the typed name are passed in; a result of 0 means the
			// save was refused.
			int result = fragment.database.savePlaylistById(fragment.playlistId, fragment.playlistNameInput.getText().toString());
			// A nonzero result is used as the playlist id for the next screen; for example, 12
			// becomes the string "12".
			if(result != 0)
			{
				Fragment selectSongsFragment  = new SelectSongsFragment();
				Bundle bundle  = new Bundle();
				bundle.putString("id", result+"");
				bundle.putString("name", fragment.playlistNameInput.getText().toString());
				// The "edit" page value is passed to SelectSongsFragment in its arguments.
				bundle.putString("page", "edit");
				selectSongsFragment.setArguments(bundle);
				FragmentManager fragmentManager = fragment.getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				int orientation = fragment.getResources().getConfiguration().orientation;
				fragmentTransaction.replace(R.id.fragment, selectSongsFragment);
				// Back-stack entries are added only in portrait.
				if (orientation == Configuration.ORIENTATION_PORTRAIT) fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			else
			{
				// Result 0 keeps the user on this screen with an error on the name field.
				fragment.playlistNameInput.setError("Already exist");
			}

		}catch(Exception e){}

	}

}
