/*
 * Lists four fixed smart-button actions, taking each row's icon and label from the icons and
 * labels arrays at the same index. The mode field holds the index of the selected action, and
 * getView checks only the row whose position equals it, so a mode outside 0–3 leaves every row
 * unchecked. setMode saves the new index as the "smart_button_mode" preference before notifying
 * the list to redraw.
 */
package com.raldeto.smartconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

public class SmartButtonAdapter extends BaseAdapter
{

    private int mode;
    /**
     * Order must match labels: index 0 pairs the camera icon with the camera string, and so on.
     */
    private Integer icons[] = {
        Integer.valueOf(R.drawable.camera), Integer.valueOf(R.drawable.fecebook_icon), Integer.valueOf(R.drawable.time_icon), Integer.valueOf(R.drawable.default_icon)
    };
    private Context context;
    private String labels[];

    public SmartButtonAdapter(Context context, int mode)
    {
        this.mode = mode;
        this.context = context;
        // Label strings are resolved once here, so they follow the locale at construction time.
        labels = (new String[] {
            context.getResources().getString(R.string.home_camera), context.getResources().getString(R.string.function_facebook2), context.getResources().getString(R.string.function_tts), context.getResources().getString(R.string.home_user)
        });
    }

    // Stores the selected mode and redraws the check marks
    public void setMode(int mode)
    {
        this.mode = mode;
        AppUtils.setIntPref(context, "smart_button_mode", mode);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return icons.length;
    }

    @Override
    public Object getItem(int position)
    {
        return icons[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Inflates a fresh row on every call instead of reusing the passed view, so no holder is
        // needed here.
        view = LayoutInflater.from(context).inflate(R.layout.app_list_item, null);
        ImageView logo = (ImageView)view.findViewById(R.id.app_logo);
        TextView name = (TextView)view.findViewById(R.id.app_name);
        ImageView switchIcon = (ImageView)view.findViewById(R.id.app_switch);
        logo.setImageResource(icons[position].intValue());
        name.setText(labels[position]);
        // For example, mode 2 marks the third row (time icon) checked and the other three
        // unchecked.
        if(mode == position)
            switchIcon.setImageResource(R.drawable.single_checked);
        else
            switchIcon.setImageResource(R.drawable.single_uncheck);
        return view;
    }
}
