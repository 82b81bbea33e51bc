/*
 * Callback contract with two methods: refresh, and onPlayingChanged taking a boolean.
 */
package com.dalravik.player.themes;

public interface StateListener {
    void refresh();
    void onPlayingChanged(boolean playing);
}
