/*
 * Binds Position objects to recycled position_list_drag_item rows with name, short description, a
 * thumbnail loaded by URL and a status image. Locked items show a lock and a fixed thumbnail
 * drawable. Unlocked tried items show a tinted heart, and other rows hide the status image. Row
 * ids come from each item's id, not its index.
 */
package com.torvodex.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.core.content.ContextCompat;

public class PositionDragAdapter extends BaseAdapter {

    private Context context;

    /**
     * Caches the row's child views, stored on the row as its tag, so recycled rows skip the
     * findViewById lookups.
     */
    private class PositionDragHolder {
        private TextView name;
        private TextView description;
        private ImageView icon;
        private ImageView tried;
    }

    private List<Position> items = new ArrayList<Position>();
    Typeface typeface;
    Typeface tfmedium;

    public PositionDragAdapter(Context context, List<Position> items){
        this.context = context;
        this.items = items;
        typeface = Utils.getTypeFace(context);
        tfmedium = Utils.getTypeFaceRegular(context);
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
        // The id follows the item rather than its index, so an item keeps the same id when
        // dragging moves it. Two positions with the same id would get the same row id.
        return this.items.get(arg0).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        Position item = items.get(position);
        PositionDragHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.position_list_drag_item, parent, false);
            holder = new PositionDragHolder();

            holder.name = (TextView) view.findViewById(R.id.list_item_position_name);
            holder.description = (TextView) view.findViewById(R.id.list_item_position_description);
            holder.icon = (ImageView) view.findViewById(R.id.list_item_position_icon);
            holder.tried = (ImageView) view.findViewById(R.id.list_item_position_tried);
            view.setTag(holder);
        } else {
            holder = (PositionDragHolder) view.getTag();
        }
        holder.name.setText(item.getName());
        holder.name.setTypeface(typeface);
        holder.description.setText(item.getShortDescription());
        holder.description.setTypeface(tfmedium);
        // The image string needs a "/". For "drawable/pos_1", "pos_1" is passed as the name and
        // "drawable" as the last argument.
        String[] img = item.getImage().split("/");

        // Each bind creates a fresh loading drawable to show until the URL image arrives. The
        // field keeps only the latest one.
        CircularProgressDrawable cpd = Utils.getLoadingImage(context);
        circularProgressDrawable = cpd;
        Utils.setImageSmallURL(context, holder.icon, img[1], img[0],cpd);
        // Called on the lock value itself, so a null lock throws NullPointerException.
        if(item.getLock().equals("1")) {
            Picasso
                    .with(context)
                    .load(R.drawable.round_lock_black_24)
                    .into(holder.tried);
            holder.tried.setVisibility(View.VISIBLE);
            // Clears a tint a recycled row may have kept from the tried branch below.
            holder.tried.clearColorFilter();
            // The URL load started above is cancelled, so it cannot replace the fixed icon.
            Picasso.with(context).cancelRequest(holder.icon);
            Utils.setImageResource(context, holder.icon, "web_hi_res_512", "drawable");
        } else if(item.getTried().equals("1")) {
            Picasso
                    .with(context)
                    .load(R.drawable.ic_favourite_24px)
                    .into(holder.tried);
            holder.tried.setVisibility(View.VISIBLE);
            holder.tried.setColorFilter(ContextCompat.getColor(context, R.color.grab_color), PorterDuff.Mode.SRC_IN);
        } else {
            // Hidden rather than removed, so the slot keeps its width. Its old image is left in
            // place.
            holder.tried.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    CircularProgressDrawable circularProgressDrawable;
}
