/*
 * Binds a list of Challenge items to places_list_item rows. Each row shows the item's title, a
 * lock image when the item's lock flag is "1", and an icon taken from the one Challenge given to
 * the constructor, so all rows share that icon. Rows are recycled through a holder kept as the
 * view's tag.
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

import com.torvodex.classes.Challenge;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

public class PlaceDetailAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups. It is stored on
	 * the row as its tag.
	 */
	private class PlaceDetailHolder {
		private TextView name;
		private TextView percentage;
		private ImageView icon;
		private ImageView tried;
	}

	private List<Challenge> items = new ArrayList<Challenge>();
	Typeface typeface;
	Typeface tfmedium;
	/**
	 * Supplies the icon for every row. The row's own item is never used for the icon.
	 */
	Challenge challenge;

	public PlaceDetailAdapter(Context context, List<Challenge> items, Challenge cha) {
		this.context = context;
		this.items = items;
		typeface = Utils.getTypeFace(context);
		tfmedium = Utils.getTypeFaceRegular(context);
		this.challenge = cha;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of throwing.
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

		final Challenge item = items.get(position);
		PlaceDetailHolder holder;
		// A row is inflated and its holder attached only when no recycled view is given. Otherwise
		// the holder stored by an earlier call is reused.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.places_list_item, parent, false);
			holder = new PlaceDetailHolder();

			holder.name = (TextView) view.findViewById(R.id.list_item_position_name);
			holder.percentage = (TextView) view.findViewById(R.id.list_item_position_percentage);
			holder.icon = (ImageView) view.findViewById(R.id.list_item_position_icon);
			holder.tried = (ImageView) view.findViewById(R.id.list_item_position_tried);
			view.setTag(holder);
		} else {
			holder = (PlaceDetailHolder) view.getTag();
		}
		holder.name.setText(item.getTitle());
		holder.name.setTypeface(tfmedium);
		holder.percentage.setVisibility(View.GONE);
		holder.tried.setVisibility(View.VISIBLE);
		// The lock image is loaded only when the lock flag equals "1"; otherwise a recycled row's
		// image and pending load are cleared. A null lock value throws here.
		if(item.getLock().equals("1")) {
			Picasso
					.with(context)
					.load(R.drawable.round_lock_black_24)
					.into(holder.tried);
		} else {
			Picasso.with(context).cancelRequest(holder.tried);
			holder.tried.setImageDrawable(null);
		}
		// The image string needs at least two parts. For "drawable/pos_1", "pos_1" is passed as
		// the name and "drawable" as the last argument. A string without "/" throws
		// ArrayIndexOutOfBoundsException.
		String[] img = challenge.getImage().split("/");
		Utils.setImageResource(context, holder.icon, img[1], img[0]);
		// This overrides the visibility set earlier. A null item icon hides the lock slot but
		// keeps its space in the layout.
		if (item.getIcon() != null) {
			holder.tried.setVisibility(View.VISIBLE);
		} else {
			holder.tried.setVisibility(View.INVISIBLE);
		}
		holder.tried.setColorFilter(ContextCompat.getColor(context, R.color.grab_color), PorterDuff.Mode.SRC_IN);
		return view;
	}
}
