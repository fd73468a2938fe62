/*
 * Binds SettingItem objects to a settings list. Section items become header rows that show only
 * their name. Other items become rows with an icon, a name and a heart mark shown when the item's
 * cb flag is "1". Every call inflates a new row and ignores convertView, so headers and items
 * never receive each other's layout.
 */
package com.torvodex.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvodex.classes.SettingItem;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class SettingNewAdapter extends BaseAdapter {

    private Context context;

    private List<SettingItem> items = new ArrayList<SettingItem>();
    private boolean isListNormal = false;
    private boolean isSelectLanguage = true;
    Typeface tf = null;

    public SettingNewAdapter(Context context, List<SettingItem> items, boolean listNormal){
        this.context = context;
        this.items = items;
        this.isListNormal = listNormal;
        tf = Utils.getTypeFaceRegular(context);
    }

    @Override
    public int getCount() {
        return this.items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SettingItem item = items.get(position);
        // Section items return here with only the header text, so their icon, cb and tint values
        // are never read.
        if (item.isSection()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.settings_sectionheader, parent, false);
            TextView sectionheader = (TextView) view.findViewById(R.id.sectiontext);
            sectionheader.setText(item.getName());
            return view;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.settings_list_item, parent, false);
        AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.list_item_position_icon);
        TextView name = (TextView) view.findViewById(R.id.list_item_position_name);
        name.setText(item.getName());
        name.setTypeface(tf);

        AppCompatImageView cb = (AppCompatImageView) view.findViewById(R.id.list_item_position_tried);
        // The icon string needs a "/": for "drawable/ic_x", "ic_x" is passed as the name and
        // "drawable" as the last argument.
        String[] img = item.getIcon().split("/");
        Utils.setImageResource(context, icon, img[1], img[0]);
        // The heart image and its tint are set on every item row. Only visibility depends on the
        // cb flag, and INVISIBLE keeps the slot's width so names line up.
        cb.setImageResource(R.drawable.ic_favourite_24px);
        cb.setColorFilter(ContextCompat.getColor(context, R.color.menu_tried), PorterDuff.Mode.SRC_IN);
        if (item.getCb().equals("1")) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.INVISIBLE);
        }

        // Any nonzero tint value applies the same color_text_style tint. The stored value itself
        // is never used as the colour.
        if (item.getTintColor() != 0) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.color_text_style), PorterDuff.Mode.SRC_IN);
        }
        return view;
    }
}
