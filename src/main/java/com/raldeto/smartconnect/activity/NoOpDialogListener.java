/*
 * Dialog button listener whose onClick does nothing, for buttons that need no action.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
