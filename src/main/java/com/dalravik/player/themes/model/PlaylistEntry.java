package com.dalravik.player.themes.model;

/**
 * A playlist row: its id and name, both as the database returns them.
 */
public class PlaylistEntry {

	String id;
	String name;

	/**
	 * Both values are stored exactly as given, including null.
	 */
	public PlaylistEntry(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
