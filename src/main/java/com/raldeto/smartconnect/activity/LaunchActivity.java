/*
 * Routes startup: with no headsetName saved it opens the product list, otherwise it opens the
 * device search. In either case it finishes itself so Back does not return to this screen.
 */
package com.raldeto.smartconnect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

/**
 * 通电启动界面
 */

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        if ("".equals(AppUtils.getStringPref(this, "headsetName"))) {
            startActivity(new Intent(this, ProductListActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, SearchDeviceActivity.class));
            finish();
        }
    }
}
