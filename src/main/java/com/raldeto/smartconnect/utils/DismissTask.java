/*
 * Timer task that closes the given dialog and then cancels its own timer, so a one-shot timer's
 * thread ends after this run.
 */
package com.raldeto.smartconnect.utils;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

class DismissTask extends TimerTask {
    private final AlertDialog dialog;
    private final Timer timer;

    DismissTask(AlertDialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        dialog.cancel();
        timer.cancel();
    }
}
