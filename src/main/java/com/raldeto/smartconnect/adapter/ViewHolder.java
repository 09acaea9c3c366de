/*
 * Holds a row's looked-up views so recycled AppListAdapter rows skip repeated findViewById calls.
 */
package com.raldeto.smartconnect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{

    ImageView logo;
    TextView appName;
    ImageView switchIcon;
    final AppListAdapter adapter;

    ViewHolder(AppListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
