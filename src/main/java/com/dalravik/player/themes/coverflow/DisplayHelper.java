package com.dalravik.player.themes.coverflow;

import android.content.Context;

/**
 * Converts dp to pixels with the display density kept by init. The density is 1 until then.
 */
public class DisplayHelper {

	private static DisplayHelper instance;

	private float density = 1f;

	private DisplayHelper() {
	}

	public static synchronized DisplayHelper getInstance() {
		if (instance == null)
			instance = new DisplayHelper();
		return instance;
	}

	public void init(Context context) {
		// Call this before toPixels. Later calls replace the stored density.
		density = context.getResources().getDisplayMetrics().density;
	}

	public int toPixels(int dp) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * density + 0.5f);
	}
}
