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
import android.widget.ToggleButton;

import com.torvodex.classes.Challenge;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.torvodex.utils.ContentDatabase;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.core.content.ContextCompat;

public class IdeasDetailAdapter extends BaseAdapter {
    Typeface typeface;
    Typeface tfmedium;
    private Context context;
    CircularProgressDrawable circularProgressDrawable;
    private List<Challenge> items = new ArrayList<Challenge>();
    /**
     * Parent challenge whose image every card shows; its image field is split the same way as in
     * the other adapters.
     */
    Challenge challenge;
    /**
     * Passed unchanged to saveChallenge on every save.
     */
    String type = "";

    public IdeasDetailAdapter(Context context, List<Challenge> items, Challenge challenge, String type) {
        this.context = context;
        this.items = items;
        typeface = Utils.getTypeFace(context);
        tfmedium = Utils.getTypeFaceRegular(context);
        this.challenge = challenge;
        this.type = type;
    }

    /**
     * Opens a database for each toggle click and closes it after the single save, so no connection
     * outlives the click.
     */
    private void updatePlace(Challenge challenge) {
        ContentDatabase db = new ContentDatabase(context);
        db.saveChallenge(type, challenge);
        db.close();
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
        IdeasDetailHolder holder = null;
        // final so the click listeners below can capture this row's item.
        final Challenge item = items.get(position);

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.ideas_card_item, parent, false);

            holder = new IdeasDetailHolder();
            holder.title = (TextView) rowView.findViewById(R.id.title);
            holder.description = (TextView) rowView.findViewById(R.id.description);
            holder.icon = (ImageView) rowView.findViewById(R.id.icon);
            holder.triedToggle = (ToggleButton) rowView.findViewById(R.id.tried);
            holder.todoToggle = (ToggleButton) rowView.findViewById(R.id.todo);
            holder.favoriteToggle = (ToggleButton) rowView.findViewById(R.id.favorite);
            rowView.setTag(holder);
        } else {
            holder = (IdeasDetailHolder) rowView.getTag();
        }

        holder.title.setText(item.getTitle());
        holder.title.setTypeface(typeface);

        holder.description.setText(item.getDescription());
        holder.description.setTypeface(tfmedium);

        circularProgressDrawable = Utils.getLoadingImage(context);
        String[] images = challenge.getImage().split("/");
        Utils.setImageResource(context, holder.icon, images[1], images[0]);

        // Tints every card icon with grab_color_2, keeping only the icon's shape.
        holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.grab_color_2), PorterDuff.Mode.SRC_IN);

        // The checked state is set from the item on every bind, because a recycled row's toggle
        // still shows the previous item's state.
        if (item.getTried().equals("1")) {
            holder.triedToggle.setChecked(true);
        } else {
            holder.triedToggle.setChecked(false);
        }

        // A new listener is set on each bind, replacing the one from the row's earlier item, so a
        // click updates the item now shown. OnClickListener fires only on clicks, so the
        // setChecked calls do not trigger a save.
        holder.triedToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ToggleButton toggle = (ToggleButton) v;
                String t = "0";
                // The toggle has already flipped when onClick runs, so isChecked gives the new
                // state.
                if (toggle.isChecked()) {
                    t = "1";
                }
                item.setTried(t);
                updatePlace(item);
            }
        });

        if (item.getTodo().equals("1")) {
            holder.todoToggle.setChecked(true);
        } else {
            holder.todoToggle.setChecked(false);
        }

        holder.todoToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ToggleButton toggle = (ToggleButton) v;
                String t = "0";

                if (toggle.isChecked()) {
                    t = "1";
                }
                item.setTodo(t);
                updatePlace(item);
            }
        });

        // Same pattern as the tried toggle: the state is restored from the item, then a fresh
        // listener writes the new value and saves.
        if (item.getFavorite().equals("1")) {
            holder.favoriteToggle.setChecked(true);
        } else {
            holder.favoriteToggle.setChecked(false);
        }

        holder.favoriteToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ToggleButton toggle = (ToggleButton) v;
                String t = "0";
                if (toggle.isChecked()) {
                    t = "1";
                }
                item.setFavorite(t);
                updatePlace(item);
            }
        });
        return rowView;
    }

    private class IdeasDetailHolder {
        private TextView title;
        private TextView description;
        private ImageView icon;
        ToggleButton triedToggle, todoToggle, favoriteToggle;
    }

}
