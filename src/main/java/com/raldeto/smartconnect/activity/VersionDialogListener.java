/*
 * Listener for the OK button of HomeFragment's version dialog; it runs no code, so the click only
 * closes the dialog.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class VersionDialogListener implements DialogInterface.OnClickListener {

    final HomeFragment owner;

    VersionDialogListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
