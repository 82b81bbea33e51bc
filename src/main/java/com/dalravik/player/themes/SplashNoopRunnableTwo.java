/*
 * A Runnable that keeps a Splash reference; its run method is empty.
 */
package com.dalravik.player.themes;

class SplashNoopRunnableTwo implements Runnable {
	final Splash splash;
	SplashNoopRunnableTwo(Splash splash) {this.splash = splash;}
	@Override
	public void run() {
    }

}
