package com.dalravik.player.themes.coverflow;

import android.content.Context;
import android.widget.Gallery;

/**
 * Horizontal carousel of album covers. Everything it needs is inherited from Gallery.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	/**
	 * Only the code constructor exists, so this view cannot be inflated from XML.
	 */
	public CoverFlow(Context context) {
		super(context);
	}
}
