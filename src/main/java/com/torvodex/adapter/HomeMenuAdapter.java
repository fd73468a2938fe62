/*
 * Adapter that shows each HomeMenuItem as a settings_list_item row with its title and a drawable
 * resource icon, reusing rows through a holder kept in the view tag.
 */
package com.torvodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodex.classes.HomeMenuItem;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {
    private List<HomeMenuItem> items = new ArrayList<HomeMenuItem>();
    Typeface typeface;
    Typeface tfmedium;
    private Context context;
    LayoutInflater inflater;

    public HomeMenuAdapter(Context context, List<HomeMenuItem> items) {
        this.context = context;
        // The list is kept by reference, so changes to it show after the adapter is told its data
        // changed.
        this.items = items;
        typeface = Utils.getTypeFace(context);
        tfmedium = Utils.getTypeFaceRegular(context);
        inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        HomeMenuHolder holder = null;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.settings_list_item, parent, false);
            holder = new HomeMenuHolder();
            holder.title = (TextView) rowView.findViewById(R.id.list_item_position_name);
            holder.icon = (ImageView) rowView.findViewById(R.id.list_item_position_icon);
            rowView.setTag(holder);
        } else {
            holder = (HomeMenuHolder) rowView.getTag();
        }

        HomeMenuItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // getImage is used as a drawable resource id, so it must name an existing drawable.
        holder.icon.setImageResource(item.getImage());
        return rowView;
    }

    private class HomeMenuHolder {
        private TextView title;
        private ImageView icon;
    }

}
