package com.dalravik.player.themes;

/**
 * run() does nothing; posting it has no effect.
 */
class SplashNoopRunnableOne implements Runnable {
	final Splash splash;
	SplashNoopRunnableOne(Splash arg1) {splash = arg1;}
	@Override
	public void run() {
    }

}
