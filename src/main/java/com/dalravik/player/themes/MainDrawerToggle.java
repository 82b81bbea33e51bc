/*
 * Drawer toggle for the main screen that has MainActivity rebuild its options menu whenever the
 * drawer finishes opening or closing. The MainActivity is kept for those callbacks; the host
 * activity and resource ids go to the ActionBarDrawerToggle constructor.
 */
package com.dalravik.player.themes;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout,
                     int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View view) {
        this.activity.invalidateOptionsMenu();
    }
}
