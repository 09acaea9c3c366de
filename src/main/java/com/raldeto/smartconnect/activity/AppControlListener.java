/*
 * Saves the smart app toggle to the "smart_app" preference and recolours HomeFragment's smart app
 * name. The name turns blue when the toggle is on and grey when it is off, the same colours
 * refreshUi uses.
 */
package com.raldeto.smartconnect.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.raldeto.smartconnect.settings.AppUtils;

class AppControlListener implements CompoundButton.OnCheckedChangeListener {

    final HomeFragment owner;

    AppControlListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean flag) {
        AppUtils.setBooleanPref(this.owner.getActivity(), "smart_app", flag);
        if (flag) {
            this.owner.smartAppName.setTextColor(Color.rgb(0, 110, 199));
        } else {
            this.owner.smartAppName.setTextColor(Color.rgb(179, 181, 183));
        }
    }
}
