/*
 * Runnable that only reposts itself on MusicService.uiHandler every 100 milliseconds.
 */
package com.dalravik.player.themes.MusicPlayer;

class ProgressTicker implements Runnable{

    @Override
    public void run() {
        MusicService.uiHandler.postDelayed(this,100);
    }

}
