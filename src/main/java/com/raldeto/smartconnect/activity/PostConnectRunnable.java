/*
 * Runnable that, when run, calls sendInitCommands on the handler's activity.
 */
package com.raldeto.smartconnect.activity;

class PostConnectRunnable implements Runnable {

	final GaiaMessageHandler handler;

	PostConnectRunnable(GaiaMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.sendInitCommands();
	}
}
