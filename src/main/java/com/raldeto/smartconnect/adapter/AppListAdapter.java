/*
 * Backs a list of resolved activities, drawing each row with the app's icon, label and a
 * single-choice check mark. The constructor builds a map from list position to a checked flag,
 * marking only the activity whose class name matches the given name. getView reads that map to
 * pick the checked or unchecked drawable. Rows are recycled through a ViewHolder kept as the view
 * tag, so inflation and view lookups happen only for new rows.
 */
package com.raldeto.smartconnect.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;

import java.util.HashMap;
import java.util.List;

public class AppListAdapter extends BaseAdapter
{

    /**
     * Raw list of ResolveInfo; each position here also keys an entry in checkedStates.
     */
    private List resolveInfos;
    /**
     * Maps each list position 0..size-1 to its checked flag; getView unboxes the entry, so every
     * displayed position needs a key, and a position added to the list after construction would
     * have none.
     */
    private HashMap checkedStates;
    private Context context;

    /**
     * checkedActivityName must not be null, since equals is called on it; if no activity matches,
     * every row starts unchecked.
     */
    public AppListAdapter(Context context, List resolveInfos, String checkedActivityName)
    {
        this.context = context;
        this.resolveInfos = resolveInfos;
        checkedStates = new HashMap();
        // Only the entry whose activity matches the given name starts checked
        for(int i = 0; i < resolveInfos.size(); i++)
            if(checkedActivityName.equals(((ResolveInfo)resolveInfos.get(i)).activityInfo.name))
                checkedStates.put(Integer.valueOf(i), Boolean.valueOf(true));
            else
                checkedStates.put(Integer.valueOf(i), Boolean.valueOf(false));

    }

    public ResolveInfo getResolveInfo(int position)
    {
        return (ResolveInfo)resolveInfos.get(position);
    }

    @Override
    public int getCount()
    {
        return resolveInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return resolveInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ResolveInfo resolveinfo = (ResolveInfo)resolveInfos.get(position);
        boolean checked = ((Boolean)checkedStates.get(Integer.valueOf(position))).booleanValue();
        ViewHolder viewholder;
        if(view == null)
        {
            viewholder = new ViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.app_list_item, null);
            viewholder.logo = (ImageView)view.findViewById(R.id.app_logo);
            viewholder.appName = (TextView)view.findViewById(R.id.app_name);
            viewholder.switchIcon = (ImageView)view.findViewById(R.id.app_switch);
            // Storing the holder as the tag lets a recycled row skip inflation and lookups in the
            // else branch below.
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        // Icon and label are reloaded from the PackageManager on every bind, so a recycled row
        // always shows the app at its new position.
        viewholder.logo.setImageDrawable(resolveinfo.activityInfo.loadIcon(context.getPackageManager()));
        viewholder.appName.setText(resolveinfo.activityInfo.loadLabel(context.getPackageManager()));
        if(checked)
            viewholder.switchIcon.setImageResource(R.drawable.single_checked);
        else
            viewholder.switchIcon.setImageResource(R.drawable.single_uncheck);
        return view;
    }
}
