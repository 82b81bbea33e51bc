package com.dalravik.player.themes;

/**
 * One drawer row: a title and a drawable resource id for its icon. No counter is ever set, so
 * the counter stays hidden.
 */
public class DrawerItem {

	private String title;
	private int icon;
	/**
	 * This stays "0" because no setter exists, so getCount always returns it.
	 */
	private String count = "0";
	/**
	 * This stays false because nothing assigns it after construction.
	 */
	private boolean counterVisible = false;

	public DrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getCount() {
		return count;
	}

	public boolean isCounterVisible() {
		return counterVisible;
	}
}
