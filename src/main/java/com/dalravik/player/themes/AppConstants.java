package com.dalravik.player.themes;

public class AppConstants {
	
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String libraryType = "artist";
	/**
	 * These hold placeholder text and have to be replaced before the app is built for release.
	 */
	public static String adDeveloperId = "YOUR_DEVELOPER_ID";
	public static String adAppId = "YOUR_APP_ID";
	
	public static String placeholder = "";

	/**
	 * The app server's push registration script; runs and tests point it at a server on this
	 * machine.
	 */
	public static String serverUrl = "http://www.themes-server.example/audioplayerthemes/appServices/registerGcm.php";
}
