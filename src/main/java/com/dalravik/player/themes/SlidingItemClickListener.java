/*
 * Drawer list click handler: logs the tapped row's position and passes that same position to
 * MainActivity.displayView; the item id is not used.
 */
package com.dalravik.player.themes;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Slide menu item click listener
 */
class SlidingItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    SlidingItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Log.e("TAG", "Sliding position: " + position);
        activity.displayView(position);
    }
}
