/*
 * List adapter that binds each Challenge to a places_list_item row and keeps a holder in the view
 * tag. A challenge whose lock is "1" shows a lock icon in place of its progress text; any other
 * value shows the progress and hides that icon. Each row icon is tinted with the style text colour
 * and loaded through Utils.setImageResource.
 */
package com.torvodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvodex.classes.Challenge;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.core.content.ContextCompat;

public class ChallengeAdapter extends BaseAdapter {
    Typeface typeface;
    Typeface tfmedium;
    private Context context;
    CircularProgressDrawable circularProgressDrawable;

    private List<Challenge> items = new ArrayList<Challenge>();

    public ChallengeAdapter(Context context, List<Challenge> items) {
        this.context = context;
        this.items = items;
        this.typeface = Utils.getTypeFace(context);
        this.tfmedium=Utils.getTypeFaceRegular(context);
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
        ChallengeHolder holder = null;
        // The lock field is compared below as the string "1", so it must not be null.
        Challenge item = items.get(position);
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.places_list_item,
                    parent, false);
            holder = new ChallengeHolder();
            holder.name = (TextView) rowView.findViewById(R.id.list_item_position_name);
            holder.percentage = (TextView)rowView.findViewById(R.id.list_item_position_percentage);
            holder.icon = (AppCompatImageView) rowView.findViewById(R.id.list_item_position_icon);
            holder.triedIcon = (ImageView) rowView.findViewById(R.id.list_item_position_tried);
            rowView.setTag(holder);
        } else {
            holder = (ChallengeHolder) rowView.getTag();
        }

        holder.name.setText(item.getTitle());
        holder.name.setTypeface(tfmedium);

        circularProgressDrawable = Utils.getLoadingImage(context);
        // Each branch sets both views' visibility, as a recycled row keeps the earlier bind's.
        if (item.getLock().equals("1")) {
            holder.triedIcon.setImageResource(R.drawable.ic_lock_black_24dp);
            holder.triedIcon.setVisibility(View.VISIBLE);
            holder.percentage.setVisibility(View.GONE);
        }else {
            holder.percentage.setVisibility(View.VISIBLE);
            holder.percentage.setText(item.getProgress());
            holder.percentage.setTypeface(tfmedium);
            holder.triedIcon.setVisibility(View.GONE);
        }

        // SRC_IN replaces the icon's colours with the tint but keeps its alpha, so the shape shows
        // in the style text colour.
        holder.icon.setColorFilter(ContextCompat.getColor(context,R.color.color_text_style), PorterDuff.Mode.SRC_IN);

        // Split as in the category list: for "a/b", "b" is passed first and "a" second, and a
        // value with no slash throws.
        String[] images = item.getImage().split("/");
        Utils.setImageResource(context,holder.icon, images[1], images[0]);
        return rowView;
    }

    private class ChallengeHolder {
        private TextView name;
        private TextView percentage;
        AppCompatImageView icon;
        private ImageView triedIcon;
    }

}
