package com.dalravik.player.themes;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

class SongMenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
	final SongMenuClickListener2 parent;

	SongMenuItemClickListener2(SongMenuClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// Items are matched by their displayed title, so renaming a menu entry changes the branch
		// it takes.
		if(item.getTitle().equals("Song List"))
		{
			MainActivity.resetHeader();
			Fragment fragment = new SongListFragment();
			FragmentManager fragmentManager = parent.fragment.e();
			FragmentTransaction fragmentTransaction = fragmentManager.a();
			int orientation = parent.fragment.d().getConfiguration().orientation;
			fragmentTransaction.a(R.id.fragment, fragment);
			// Back-stack entries are added only in portrait, where orientation is 1.
			if (orientation == 1) fragmentTransaction.a((String) null);
			fragmentTransaction.a();
		}			
		else if(item.getTitle().equals("Update Library"))
		{
			MainActivity.resetHeader();
			// Playback is stopped before the library is rescanned, and the task reads its context
			// from the global field set next.
			parent.fragment.c().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP"));
			GlobalApplication.currentContext = parent.fragment.c();
			new LibraryUpdateTask().execute();					

		}		
		return true;
	}

}
