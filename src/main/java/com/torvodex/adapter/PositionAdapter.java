/*
 * Binds Position objects to recycled position_list_item rows showing name, short description, a
 * rating-style label, a strength label, a thumbnail loaded by URL and a status image. The status
 * image is a lock when the lock flag is "1", otherwise a tinted heart when the tried flag is "1",
 * and otherwise hidden. A locked row also swaps its thumbnail for a fixed drawable.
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

public class PositionAdapter extends BaseAdapter {

    private Context context;

    private class PositionHolder {
        private TextView name;
        private TextView description;
        private TextView star;
        private TextView strong;
        private ImageView icon;
        private ImageView tried;
        private View container;
    }

    private List<Position> items = new ArrayList<Position>();
    Typeface typeface;
    Typeface tfmedium;

    public PositionAdapter(Context context, List<Position> items){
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
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        Position item = items.get(position);
        PositionHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.position_list_item, parent, false);
            holder = new PositionHolder();
            holder.container = view.findViewById(com.applovin.sdk.R.id.content);
            holder.name = (TextView) view.findViewById(R.id.list_item_position_name);
            holder.description = (TextView) view.findViewById(R.id.list_item_position_description);
            holder.star = (TextView) view.findViewById(R.id.pos_star);
            holder.strong = (TextView) view.findViewById(R.id.pos_strong);
            holder.icon = (ImageView) view.findViewById(R.id.list_item_position_icon);
            holder.tried = (ImageView) view.findViewById(R.id.list_item_position_tried);
            view.setTag(holder);
        } else {
            holder = (PositionHolder) view.getTag();
        }

        // Set on each bind so a recycled row does not keep an earlier row's selection.
        holder.container.setSelected(item.isSelected());

        holder.name.setText(item.getName());
        holder.name.setTypeface(typeface);
        holder.description.setText(item.getShortDescription());

        holder.description.setTypeface(tfmedium);
        // The label is "4." followed by the last digit of the id: id 27 gives "4.7", and id 30
        // gives "4.0".
        holder.star.setText(String.format("4.%s", item.getId()%10));
        holder.strong.setText(String.format("%s: %s",context.getString(R.string.bymood2),item.getStrength()));
        // The image string must contain "/". The second part is passed as the name and the first
        // as the last argument, matching the "web_hi_res_512", "drawable" call below.
        String[] img = item.getImage().split("/");

        // A new loading drawable is made for every bind and shown while the URL image loads. The
        // field keeps only the latest one.
        CircularProgressDrawable cpd = Utils.getLoadingImage(context);
        circularProgressDrawable = cpd;
        Utils.setImageSmallURL(context, holder.icon, img[1], img[0],cpd);
        // A null lock or tried value throws NullPointerException, since equals is called on the
        // value itself.
        if(item.getLock().equals("1")) {
            Picasso
                    .with(context)
                    .load(R.drawable.round_lock_black_24)
                    .into(holder.tried);
            holder.tried.setVisibility(View.VISIBLE);
            // Cleared because a recycled row may still carry the tint set by the tried branch.
            holder.tried.clearColorFilter();
            // The URL load started above is cancelled, so it cannot replace the fixed icon.
            Picasso.with(context).cancelRequest(holder.icon);
            Utils.setImageResource(context, holder.icon, "web_hi_res_512", "drawable");
        } else if (item.getTried().equals("1")) {
            Picasso
                    .with(context)
                    .load(R.drawable.ic_favourite_24px)
                    .into(holder.tried);
            holder.tried.setVisibility(View.VISIBLE);
            holder.tried.setColorFilter(ContextCompat.getColor(context, R.color.menu_tried), PorterDuff.Mode.SRC_IN);
        } else {
            // The previous image stays in place but hidden. INVISIBLE keeps its space so the rows
            // stay aligned.
            holder.tried.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    CircularProgressDrawable circularProgressDrawable;
}
