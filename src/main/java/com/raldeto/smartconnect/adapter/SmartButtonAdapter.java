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
     * icons and labels are parallel arrays read with the same index, with the count taken from
     * icons. Both must stay the same length.
     */
    private Integer icons[] = {
        Integer.valueOf(R.drawable.camera), Integer.valueOf(R.drawable.fecebook_icon), Integer.valueOf(R.drawable.time_icon), Integer.valueOf(R.drawable.default_icon)
    };
    private Context context;
    private String labels[];

    /**
     * mode is the index of the checked row. A value outside 0 to 3 leaves every row unchecked.
     */
    public SmartButtonAdapter(Context context1, int i)
    {
        mode = 0;
        mode = i;
        context = context1;
        labels = (new String[] {
            context1.getResources().getString(R.string.home_camera), context1.getResources().getString(R.string.function_facebook2), context1.getResources().getString(R.string.function_tts), context1.getResources().getString(R.string.home_user)
        });
    }

    // Stores the selected mode and redraws the check marks
    public void setMode(int i)
    {
        mode = i;
        // Persisted under "smart_button_mode" before the list is refreshed.
        AppUtils.setIntPref(context, "smart_button_mode", i);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return icons.length;
    }

    @Override
    public Object getItem(int i)
    {
        return icons[i];
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Always inflates a fresh row and ignores the recycled view passed in.
        view = LayoutInflater.from(context).inflate(R.layout.app_list_item, null);
        ImageView logo = (ImageView)view.findViewById(R.id.app_logo);
        TextView name = (TextView)view.findViewById(R.id.app_name);
        ImageView switchIcon = (ImageView)view.findViewById(R.id.app_switch);
        logo.setImageResource(icons[i].intValue());
        name.setText(labels[i]);
        if(mode == i)
            switchIcon.setImageResource(R.drawable.single_checked);
        else
            switchIcon.setImageResource(R.drawable.single_uncheck);
        return view;
    }
}
