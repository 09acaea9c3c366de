/*
 * Runs as a work unit of PollingService. Each run increments the service's shared counter; every
 * sixth run resets it and calls runLooper when the stored headset name is "MusicBand 811".
 */
package com.raldeto.smartconnect.utils;

import com.raldeto.smartconnect.settings.AppUtils;

class PollingThread extends Thread {

	final PollingService service;

	PollingThread(PollingService pollingService) {
		service = pollingService;
	}

	@Override
	public void run() {
		System.out.println("Polling...");
		service.counter++;
		String headName = AppUtils.getStringPref(service.getBaseContext(),
				"headsetName");
		// Runs 1 to 5 only count. Run 6 resets the counter to 0, so the check repeats every six
		// runs.
		if (service.counter >= 6) {
			service.counter = 0;
			if (headName.equalsIgnoreCase("MusicBand 811")) {
				service.runLooper();
			}
			System.out.println("New message!");
		}
	}
}
