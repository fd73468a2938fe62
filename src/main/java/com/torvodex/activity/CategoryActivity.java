/*
 * Shows the categories stored in the local content database and opens a position list for the one
 * the user taps. onCreate sets the layout and finds the list view. onResume reloads the categories
 * for the current locale each time the screen returns, rebuilds the adapter, and installs a click
 * listener that ignores header and footer rows. The listener starts ListPositionActivity with the
 * category and a type label. The options menu adds a search action that calls gotoSearch.
 */
package com.torvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvodex.adapter.CategoryAdapter;
import com.torvodex.classes.Category;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.List;

import com.torvodex.utils.ContentDatabase;

public class CategoryActivity extends BaseActivity {

    private ListView lv;
    private MenuItem mnSearch;

    CategoryAdapter adapter;
    /**
     * Filled in onResume and read by the click listener, so row positions map onto this list only
     * while it matches the adapter's data.
     */
    List<Category> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        init();
        setTitleForApp(getString(R.string.viewgrid0));
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.places_list_header, null);
        inflater.inflate(R.layout.places_list_footer, null);
        lv = (ListView) findViewById(R.id.lvdata);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mnSearch = menu.add(getString(R.string.viewgrid6));
        mnSearch.setIcon(R.drawable.ic_action_search);
        // setShowAsAction exists only from Honeycomb on, so older devices leave the item in the
        // overflow menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            mnSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Utils.applyTintColor(this, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An identity check is enough because the framework passes back the same MenuItem object
        // created in onCreateOptionsMenu.
        if (item == mnSearch) {
            gotoSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate picks up locale or data changes when the user comes
        // back, and the database is closed as soon as the read is done.
        ContentDatabase db = new ContentDatabase(this);
        list = db.getCategories(Utils.getLocale(this), true);
        db.close();
        adapter = new CategoryAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((lv.getHeaderViewsCount() > 0 && position == 0)
                        || (lv.getFooterViewsCount() > 0 && position == parent
                        .getCount() - 1))
                    return;
                playSoundClick();
                Intent intent = new Intent(CategoryActivity.this,
                        ListPositionActivity.class);
                intent.putExtra("type", getString(R.string.viewgrid0));
                // Subtracting the header count turns a row position into a list index; with one
                // header, tapping position 3 reads list.get(2).
                intent.putExtra("object", list.get(position - lv.getHeaderViewsCount()));
                startActivity(intent);
            }
        });
    }
}
