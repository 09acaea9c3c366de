/*
 * Dialog click listener for a single-choice language list. It reads the checked row and, when that
 * row differs from MainActivity.selectedLanguage, sends its index through
 * MainActivity.gaiaLink.sendCommand. It then updates GaiaSettingFragment's label with the matching
 * language id.
 */
package com.raldeto.smartconnect.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ListView;

import java.io.IOException;

class LanguageDialogListener implements DialogInterface.OnClickListener {
    LanguageDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        ListView lv = alertDialog.getListView();
        int position = lv.getCheckedItemPosition();
        Log.d("ReplaceVoicePrompts", "language choosed : " + (position + 1));
        // If nothing is checked or the same language is picked, no command is sent and the dialog
        // is not cancelled here.
        if (lv.getCheckedItemCount() > 0 && position != MainActivity.selectedLanguage) {
            try {
                MainActivity.gaiaLink.sendCommand(10, 530, new int[]{position});
                GaiaSettingFragment.setLanguageText(MainActivity.languageIds[position]);
            } catch (IOException e) {
                Log.d("ReplaceVoicePrompts", "Failure when sending set language command: " + e.getMessage());
            }
            dialog.cancel();
        }
    }
}
