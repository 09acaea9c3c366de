/*
 * Handles the smart button toggle on HomeFragment. It stores the state under "smart_button",
 * recolours the mode labels and swaps the setting icon between its enabled and plain images. It
 * then registers or unregisters the media button through MainActivity's static methods.
 */
package com.raldeto.smartconnect.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.utils.DebugLog;

class ButtonControlListener implements CompoundButton.OnCheckedChangeListener {

    final HomeFragment owner;

    ButtonControlListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean flag) {
        AppUtils.setBooleanPref(this.owner.getActivity(), "smart_button", flag);
        if (flag) {
            // The camera mode label is only visible in mode 0, so the other modes leave its colour
            // alone.
            if (this.owner.smartButtonMode == 0) {
                this.owner.cameraModeText.setTextColor(Color.rgb(0, 110, 199));
            }
            this.owner.smartModeText.setTextColor(Color.rgb(0, 110, 199));
            this.owner.cameraSettingButton.setImageResource(R.drawable.home_setting_enable);
            // Runs on every check change, including the one refreshUi triggers when it restores a
            // saved true state.
            MainActivity.registerMediaButton();
            DebugLog.logError("registerMediaButton");
        } else {
            if (this.owner.smartButtonMode == 0) {
                this.owner.cameraModeText.setTextColor(Color.rgb(179, 181, 183));
            }
            this.owner.smartModeText.setTextColor(Color.rgb(179, 181, 183));
            this.owner.cameraSettingButton.setImageResource(R.drawable.home_setting);
            MainActivity.unregisterMediaButton();
            DebugLog.logError("unregisterMediaButton");
        }
    }
}
