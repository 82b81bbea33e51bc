/*
 * Menu button handler: hides the keyboard, then closes the left drawer of the static
 * MainActivity.drawerLayout if it is open and opens it otherwise.
 */
package com.dalravik.player.themes;

import android.view.Gravity;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        if (MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            MainActivity.drawerLayout.closeDrawer(Gravity.LEFT);
        } else
            MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
