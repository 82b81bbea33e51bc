package com.dalravik.player.themes.coverflow;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Adds a view to a RelativeLayout with the given size and rules. Each rule is a verb, optionally
 * followed by an anchor id. Negative x and y are ignored; otherwise they become left and top
 * margins.
 */
public class WidgetLayoutHelper {

	/**
	 * Adds one view with its size, rules and optional margins. Each rule array is read as a verb,
	 * optionally followed by an anchor id.
	 */
	public static void apply(RelativeLayout parent, View child, int width,
			int height, int[][] rules, int x, int y) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		if (rules != null) {
			for (int[] rule : rules) {
				// With two or more values, the second is the anchor id and any further values are
				// ignored.
				if (rule.length > 1)
					params.addRule(rule[0], rule[1]);
				else
					params.addRule(rule[0]);
			}
		}
		// Zero is applied as a margin; only a negative value keeps the default.
		if (x >= 0)
			params.leftMargin = x;
		if (y >= 0)
			params.topMargin = y;
		parent.addView(child, params);
	}
}
