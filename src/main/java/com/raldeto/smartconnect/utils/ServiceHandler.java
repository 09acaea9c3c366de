/*
 * Handler bound to one ListenerService; message 0 makes the service request a location, which
 * leads on to a nearby check-in search, and other codes are ignored.
 */
package com.raldeto.smartconnect.utils;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
    final ListenerService service;

    ServiceHandler(ListenerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.requestLocation();
                break;
        }
    }
}
