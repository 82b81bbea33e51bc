package com.dalravik.player.themes;

import android.view.View;

/**
 * Opens the navigation drawer when it is closed and closes it when it is open, on each click.
 */
class ToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        // The 3 passed to e, d and c is the same drawer gravity value in all three calls.
        if (MainActivity.drawerLayout.isDrawerOpen(3)) {
            MainActivity.drawerLayout.closeDrawer(3);
        } else
            MainActivity.drawerLayout.openDrawer(3);
    }
}
