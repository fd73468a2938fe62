/*
 * List adapter that binds each Category to a category_list_item row and reuses rows through a
 * CategoryHolder kept in the view tag. Each row shows the name with its item count, the
 * description, the share of items tried as a whole percentage, and an icon loaded through Utils.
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

import com.torvodex.classes.Category;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class CategoryAdapter extends BaseAdapter {
    Typeface typeface;
    Typeface tfmedium;
    private Context context;
    CircularProgressDrawable circularProgressDrawable;

    /**
     * The constructor replaces this list with the one it is given, which may be null; getCount
     * then reports zero.
     */
    private List<Category> items = new ArrayList<Category>();
    public CategoryAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
        typeface = Utils.getTypeFace(context);
        tfmedium = Utils.getTypeFaceRegular(context);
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
        CategoryHolder holder = null;
        Category item = items.get(position);
        // Only a new row is inflated and its views looked up; a recycled row already carries its
        // holder in the tag.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.category_list_item,
                    parent, false);
            holder = new CategoryHolder();
            holder.name = (TextView) rowView.findViewById(R.id.list_item_position_name);
            holder.description = (TextView) rowView.findViewById(R.id.list_item_position_description);
            holder.percentage = (TextView)rowView.findViewById(R.id.list_item_position_percentage);
            holder.icon = (ImageView) rowView.findViewById(R.id.list_item_position_icon);
            rowView.setTag(holder);
        } else {
            holder = (CategoryHolder) rowView.getTag();
        }

        // Shows the name followed by the total count, as in "Name (30)".
        String str_category = String.format("%s (%s)", item.getName(),  item.getAll());
        holder.name.setText(str_category);
        holder.name.setTypeface(typeface);

        holder.description.setText(item.getDescription());
        holder.description.setTypeface(tfmedium);

        int all = item.getAll();
        int tried = item.getTotal_tried();
        int percent = 0;
        // The check on all avoids dividing by zero for an empty category. Integer division rounds
        // down, for example 7 tried out of 30 gives 23%.
        if (all != 0) {
            percent = (tried * 100) / all;
        }
        String per = percent + "%";
        holder.percentage.setText(per);
        holder.percentage.setTypeface(tfmedium);


        circularProgressDrawable = Utils.getLoadingImage(context);
        // The image field must contain a slash. The part after the first slash is passed before
        // the part before it, so "a/b" gives "b" then "a"; a value with no slash throws.
        String[] images = item.getImage().split("/");
        Utils.setImageSmallURL(context,holder.icon, images[1], images[0],circularProgressDrawable);

        return rowView;
    }

    private class CategoryHolder {
        private TextView name;
        private TextView description;
        private TextView percentage;
        private ImageView icon;
    }

}
