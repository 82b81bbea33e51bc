/*
 * A Runnable that holds a Splash reference; its run method does nothing.
 */
package com.dalravik.player.themes;

class SplashNoopRunnableOne implements Runnable {
	final Splash splash;
	SplashNoopRunnableOne(Splash splash) {this.splash = splash;}
	@Override
	public void run() {
    }

}
