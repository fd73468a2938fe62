/*
 * Binds SettingItem objects to recycled row_setting rows with an icon, a name, an optional
 * description and a check image. The description collapses when the item has none, and the check
 * image shows when cb is "1". Icons get a fixed tint for nonzero tint values unless the adapter
 * was built in normal-list mode. Child views are cached in a holder kept as the row's tag.
 */
package com.torvodex.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvodex.classes.SettingItem;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class SettingsAdapter extends BaseAdapter {

    private Context context;

    private class SettingsHolder {
        private AppCompatImageView icon;
        private TextView name;
        private TextView description;
        private AppCompatImageView checkbox;
    }

    private List<SettingItem> items = new ArrayList<SettingItem>();
    /**
     * Stays false with the two-argument constructor, so the tint block in getView runs. The
     * three-argument constructor sets it.
     */
    private boolean isListNormal = false;
    Typeface tf;
    Typeface tfMedium;

    public SettingsAdapter(Context context, List<SettingItem> items){
        this.context = context;
        this.items = items;
        tf = Utils.getTypeFace(context);
        tfMedium = Utils.getTypeFaceRegular(context);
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

        SettingsHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_setting, parent, false);
            holder = new SettingsHolder();
            LinearLayout llMain = (LinearLayout)view.findViewById(R.id.ll_item_main);
            holder.icon = (AppCompatImageView) view.findViewById(R.id.ivimage);
            holder.name = (TextView) view.findViewById(R.id.tvname);
            holder.description = (TextView) view.findViewById(R.id.tvdescription);
            holder.checkbox = (AppCompatImageView) view.findViewById(R.id.cb);
            view.setTag(holder);
        } else {
            holder = (SettingsHolder) view.getTag();
        }

        String[] img = item.getIcon().split("/");
        Utils.setImageResource(context, holder.icon, img[1], img[0]);
        holder.name.setText(item.getName());
        holder.name.setTypeface(tf);
        // A null description uses GONE so the row closes the gap. The else branch makes a recycled
        // row's description visible again.
        if ( item.getDescription() == null) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(item.getDescription());
            holder.description.setTypeface(tfMedium);
        }

        // cb must be non-null. Any value other than "1" hides the check image but keeps its space.
        if (item.getCb().equals("1")) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.INVISIBLE);
        }

        // When isListNormal is true this block is skipped, and the icon's current colour filter is
        // left unchanged.
        if (!isListNormal) {
            if (item.getTintColor() != 0) {
                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.color_text_style), PorterDuff.Mode.SRC_IN);
            } else {
                holder.icon.clearColorFilter();
            }
        }
        return view;
    }

    /**
     * Sets the isListNormal flag along with the context, the list and the main typeface.
     */
    public SettingsAdapter(Context context, List<SettingItem> items, boolean isListNormal){
        this.context = context;
        this.items = items;
        this.isListNormal = isListNormal;
        tf = Utils.getTypeFace(context);
    }
}
