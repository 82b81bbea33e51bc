package com.dalravik.player.themes.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One song of the library, a list or the play queue. The constructor takes the values in the
 * order the database readers pass them: artist, bitmap, album, title, path, album id, duration
 * and album art uri.
 */
public class SongEntry {

	String artist;
	Bitmap bitmap;
	String album;
	String title;
	String path;
	/**
	 * Boxed, so an entry may have no album id and getAlbumId can return null.
	 */
	Long albumId;
	int duration;
	Uri albumArtUri;

	/**
	 * Leaves every object field null and duration zero; callers fill them through the setters.
	 */
	public SongEntry() {
	}

	/**
	 * The argument order must match the database readers. Swapping two strings, such as album and
	 * title, still compiles but mislabels the song.
	 */
	public SongEntry(String artist, Bitmap bitmap, String album, String title, String path,
			Long albumId, int duration, Uri albumArtUri) {
		this.artist = artist;
		this.bitmap = bitmap;
		this.album = album;
		this.title = title;
		this.path = path;
		this.albumId = albumId;
		this.duration = duration;
		this.albumArtUri = albumArtUri;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Long getAlbumId() {
		return albumId;
	}

	public void setAlbumId(Long albumId) {
		this.albumId = albumId;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public Uri getAlbumArtUri() {
		return albumArtUri;
	}

	public void setAlbumArtUri(Uri albumArtUri) {
		this.albumArtUri = albumArtUri;
	}
}
