package com.dalravik.player.themes;

/**
 * run() does nothing; posting it has no effect.
 */
class SplashNoopRunnableTwo implements Runnable {
	final Splash splash;
	SplashNoopRunnableTwo(Splash arg1) {splash = arg1;}
	@Override
	public void run() {
    }

}
