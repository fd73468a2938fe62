/*
 * Lists PlaylistEntry objects in playlist_list_item rows, each showing the playlist name and how
 * many position ids it holds. Tapping a row's menu image plays the activity's click sound and
 * opens a three-choice dialog. The choice calls back into the owning PlaylistActivity with the row
 * index to start a slideshow, delete or rename. The adapter itself never modifies the list.
 */
package com.torvodex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodex.activity.PlaylistActivity;
import com.torvodex.sutra.R;
import com.torvodex.utils.PlaylistEntry;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends BaseAdapter {

    /**
     * Typed as PlaylistActivity rather than a plain Context because the row menu calls its
     * playSoundClick, slideShow, delete and edit methods.
     */
    private PlaylistActivity context;

    private class PlaylistHolder {
        private TextView name;
        private TextView description;
        private ImageView icon;
        private ImageView tried;
    }

    private List<PlaylistEntry> items = new ArrayList<PlaylistEntry>();
    Typeface typeface;
    Typeface tfmedium;

    public PlaylistAdapter(PlaylistActivity context, List<PlaylistEntry> items){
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
    public View getView(final int index, View convertView, ViewGroup parent) {
        View view = convertView;
        PlaylistEntry item = items.get(index);
        PlaylistHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.playlist_list_item, parent, false);
            holder = new PlaylistHolder();

            holder.name = (TextView) view.findViewById(R.id.list_item_position_name);
            holder.description = (TextView) view.findViewById(R.id.list_item_position_description);
            holder.icon = (ImageView) view.findViewById(R.id.list_item_position_icon);
            holder.tried = (ImageView) view.findViewById(R.id.list_item_position_tried);
            view.setTag(holder);
        } else {
            holder = (PlaylistHolder) view.getTag();
        }
        holder.name.setText(item.getName());
        holder.name.setTypeface(typeface);
        // For an entry with three position ids this reads "3 " followed by the localized positions
        // label.
        holder.description.setText(item.getPositionIds().size()+" "+context.getString(R.string.lovestore_positions));
        holder.description.setTypeface(tfmedium);
        // The listener is replaced on every bind. That way a recycled row's menu image acts on the
        // index it now shows, not the one it was first built for.
        holder.tried.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.playSoundClick();
                showMenuDialog(index);
            }
        });
        return view;
    }

    /**
     * The option order fixes the meaning of which in the listener: 0 is slideshow, 1 is delete,
     * and 2 is rename, which calls edit.
     */
    private void showMenuDialog(final int index) {
        CharSequence[] options = new CharSequence[] {
                context.getString(R.string.slideshow),
                context.getString(R.string.playlist_delete),
                context.getString(R.string.playlist_rename),
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.playSoundClick();
                if (which == 0) {
                    // A slideshow of a playlist with no ids is skipped, but only after the click
                    // sound has already played.
                    if(items.get(index).getIdsArray().length == 0){
                        return;
                    }
                    context.slideShow(index);
                }
                if (which == 1) {
                    context.delete(index);
                }
                if (which == 2) {
                    context.edit(index);
                }

            }
        });
        builder.show();
    }
}
