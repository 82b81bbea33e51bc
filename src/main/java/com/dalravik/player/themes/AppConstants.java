package com.dalravik.player.themes;

public class AppConstants {
	
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String artistTag = "artist";
	/**
	 * These hold placeholder text and have to be replaced before the app is built for release.
	 */
	public static String appIdFirst = "YOUR_DEVELOPER_ID";
	public static String appIdSecond = "YOUR_APP_ID";
	
	public static String placeholder = "";
}
