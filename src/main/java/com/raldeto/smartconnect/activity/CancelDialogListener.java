/*
 * Dialog button listener that cancels its own dialog, which also fires any cancel listener set on
 * that dialog.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
