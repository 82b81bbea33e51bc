/*
 * Replaces the shared play queue with the detail screen's song list and restarts playback from the
 * first entry.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

import com.dalravik.player.themes.MusicPlayer.MusicService;

class PlayAllListener implements View.OnClickListener {
	final AlbumDetailFragment fragment;

	PlayAllListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
	    	MainActivity.hideKeyboard();
	    	GlobalApplication.playQueue.clear();
			GlobalApplication.playQueue.addAll(fragment.songs);
			// STOP is sent before the index is reset and PLAY is sent, so playback restarts at
			// index 0 of the new queue. For example, an album of 5 songs queues 5 and plays the
			// first. An empty list still sends PLAY with an empty queue.
			fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(fragment.getActivity().getPackageName()));
			MusicService.songIndex = 0;						
			fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.PLAY")
					.setPackage(fragment.getActivity().getPackageName()));								
		} 
		catch (Exception e) {
		}
	}
}
