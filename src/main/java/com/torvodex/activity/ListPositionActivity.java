/*
 * Shows positions from the content database, filtered by the screen type given in the launch
 * intent, or acts as a picker that chooses which positions belong to a playlist. onCreate reads
 * the extras and connects the shared list to the adapter and ListView. onResume calls getdata,
 * which refills that list, sorts it, sets the action bar title and switches between the list and
 * the empty message. A tap opens PositionActivity with the whole list, sends locked entries to
 * gotoPro, or toggles selection in picker mode. The menu offers search and a random pick when
 * browsing, and Save in picker mode, which stores the selected ids through PlaylistHelper.
 */
package com.torvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodex.adapter.PositionAdapter;
import com.torvodex.classes.Category;
import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.PlaylistEntry;
import com.torvodex.utils.PlaylistHelper;
import com.torvodex.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

public class ListPositionActivity extends BaseActivity {

    private ListView lv;
    private Category category;
    private TextView tvNoposition;

    PositionAdapter adapter;
    private List<Position> list;
    /**
     * Compared against the viewgrid and moregrid strings in getdata to choose which query fills
     * the list; it is also the default title.
     */
    private String type;
    private MenuItem mnSearch;
    private MenuItem mnRandom;
    private MenuItem mnSave;
    /**
     * Non-null puts the screen in picker mode: rows toggle selection instead of opening a
     * position, and Save writes the selection into this entry.
     */
    PlaylistEntry playlistEntry = null;
    /**
     * Slot of the edited playlist, passed to PlaylistHelper.savePlaylist so the stored entry at
     * that index is replaced.
     */
    int playlistEntryIndex = 0;
    String sku = "";

    /**
     * Rebuilds the list from the database on every onResume, so changes made in other screens show
     * here; in picker mode only the first time, so unsaved toggles stay. type must be non-null by
     * now because each branch calls type.equals.
     */
    private void getdata() {

        ContentDatabase db = new ContentDatabase(this);
        String lang = Utils.getLocale(this);
        String title = type;

        // The list is cleared and refilled rather than replaced, because the adapter was built on
        // this same instance and would not see a new one.
        list.clear();

        // Each branch passes a SQL WHERE fragment to getPositions; this one keeps only the current
        // category's positions and titles the screen with the category name.
        if (type.equals(getString(R.string.viewgrid0))) {
            List<Position> positions = db.getPositions("id_category = '" + category.getId() + "' ", false, lang);
            list.addAll(positions);
            title = category.getName();

        } else if (type.equals(getString(R.string.viewgrid1))) {
            List<Position> positions = db.getPositions(null, false, lang);
            list.addAll(positions);

        } else if (type.equals(getString(R.string.viewgrid2))) {
            // The starred, to-do and tried branches also set the empty-state text, which the
            // random menu action later shows as its toast.
            List<Position> positions = db.getPositions("favorite=1 and lock=0 ", false, lang);
            list.addAll(positions);
            tvNoposition.setText(getString(R.string.no_positions_starred));

        } else if (type.equals(getString(R.string.viewgrid3))) {
            List<Position> positions = db.getPositions("todo=1 and lock=0 ", false, lang);
            list.addAll(positions);
            tvNoposition.setText(getString(R.string.no_positions_todo));

        } else if (type.equals(getString(R.string.viewgrid4))) {
            // Unlike the other filters, this one includes every locked position whether or not it
            // was tried.
            List<Position> positions = db.getPositions("tried=0 or lock=1 ", false, lang);
            list.addAll(positions);
            tvNoposition.setText(getString(R.string.no_positions_untried));

        } else if (type.equals(getString(R.string.viewgrid5))) {
            List<Position> positions = db.getPositions("tried=1 and lock=0 ", false, lang);
            list.addAll(positions);
            tvNoposition.setText(getString(R.string.no_positions_tried));

        } else if (type.equals(getString(R.string.viewgrid6))) {
            // This type shows a list handed over by the caller in the extras instead of querying
            // the database.
            List<Position> positions = (List<Position>) getIntent().getExtras().getSerializable("list_position");
            list.addAll(positions);
            tvNoposition.setText(getString(R.string.no_positions_tried));

        } else if (type.equals(getString(R.string.moregrid_bymovie))) {

            Position position = (Position) getIntent().getExtras().getSerializable("position");
            title = position.getName();

            // Looks up an integer array resource by a name built from the position id, so position
            // 12 reads movie_array12.
            int movieArrayId = getResources().getIdentifier("movie_array" + position.getId(), "array", getPackageName());
            int[] mArray = getResources().getIntArray(movieArrayId);
            String ids = "";
            // Joins the ids with commas and drops the trailing one, so an array of 3 and 7 becomes
            // "3,7," and then "3,7" for the IN clause.
            for (int i = 0; i < mArray.length; i++) {
                ids += mArray[i] + ",";
            }
            ids = ids.substring(0, ids.length() - 1);


            List<Position> positions = db.getPositions("position.id in (" + ids + ") ", false, lang);
            list.addAll(positions);

        }

        // In picker mode the positions already in the playlist are marked selected so their rows
        // show as chosen.
        if (playlistEntry != null) {

            int size = list.size();
            int playlistSize = playlistEntry.getPositionIds().size();

            for (int i = 0; i < size; i++) {
                Position position = list.get(i);
                for (int j = 0; j < playlistSize; j++) {
                    // Ids are matched by value against the playlist's id array, so list order and
                    // playlist order do not need to agree.
                    if (position.getId() == playlistEntry.getIdsArray()[j]) {
                        position.setSelected(true);
                        position.setSort(1);
                        list.set(i, position);
                    } else {
                        position.setSort(2);
                    }
                }
            }

            // selected first, then by lock, then by name
            Collections.sort(list, new Comparator<Position>() {
                // Boolean.compareTo puts false before true, so comparing status2 with status1
                // moves selected rows first; lock strings then put "0" before "1", and names break
                // the remaining ties.
                @Override
                public int compare(Position position1, Position position2) {
                    Boolean status1 = new Boolean(position1.isSelected());
                    Boolean status2 = new Boolean(position2.isSelected());

                    int compareValue = status2.compareTo(status1);
                    if (compareValue == 0) {
                            compareValue = position1.getLock().compareTo(position2.getLock());
                        if (compareValue == 0) {
                            compareValue = position1.getName().compareTo(position2.getName());
                        }
                    }
                    return compareValue;
                }
            });

            // An empty playlist gets the add-positions title and one with entries gets the edit
            // title, rather than the count shown when browsing.
            if (playlistSize == 0) {
                setTypefaceForActionbar(getString(R.string.playlist_add_positions));
            } else {
                setTypefaceForActionbar(getString(R.string.playlist_edit_title));
            }

        } else {
            // Browse mode uses Position's natural ordering, and the title adds the count, so 12
            // rows read as the title followed by "(12)".
            Collections.sort(list);
            setTypefaceForActionbar(String.format("%s (%s)", title, list.size()));
        }


        // The database is closed once all queries are done.
        db.close();

        // The adapter is notified before visibility changes, so the ListView shows the new rows as
        // it reappears.
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            tvNoposition.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            tvNoposition.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_position);
        init();

        // The playlist entry and its index only come from the picker launch; on other launches the
        // entry is null.
        playlistEntry = (PlaylistEntry) getIntent().getExtras().getSerializable("playlistentry");
        playlistEntryIndex = getIntent().getIntExtra("playlistEntryIndex", 0);
        type = getIntent().getStringExtra("type");

        // The category is only read for the category type, where getdata needs its id and name.
        if (type != null && type.equals(getString(R.string.viewgrid0))) {
            category = (Category) getIntent().getSerializableExtra("object");
        }
        // if choose an playlist
        if (playlistEntry != null) {
            // Picker mode loads all positions, so any of them can be added to the playlist.
            type = getString(R.string.viewgrid1);
        }

        if (type != null) {
            actionBar.setTitle(type);
        }
        // The adapter holds this exact list instance, which getdata, the click handler and the
        // menu actions all change in place.
        list = new ArrayList<Position>();
        adapter = new PositionAdapter(this, list);
        tvNoposition = (TextView) findViewById(R.id.no_position);
        tvNoposition.setTypeface(Utils.getTypeFace(this));
        lv = (ListView) findViewById(R.id.lvdata);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate header:
        View header = inflater.inflate(R.layout.position_list_header, null);
        // inflate footer:
        View footer = inflater.inflate(R.layout.position_list_footer, null);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Taps on a header or footer view are ignored; the checks only apply when such
                // views are attached.
                if ((lv.getHeaderViewsCount() > 0) && (arg2 == 0))
                    return;// header
                if ((lv.getFooterViewsCount() > 0) && (arg2 == (arg0.getCount() - 1)))
                    return;//footer

                playSoundClick();
                // Subtracting the header count turns the ListView row into an index in list.
                Position p = list.get(arg2 - lv.getHeaderViewsCount());
                if (playlistEntry != null) {
                    // Toggling only changes the in-memory flag; nothing is stored until Save is
                    // chosen.
                    p.setSelected(!p.isSelected());
                    list.set(arg2 - lv.getHeaderViewsCount(), p);
                    adapter.notifyDataSetChanged();

                } else {
                    // Locked positions, with lock "1", go to the upgrade screen instead of
                    // opening.
                    if (p.getLock().equals("1")) {
                        gotoPro();
                    } else {
                        Intent intent = new Intent(ListPositionActivity.this, PositionActivity.class);
                        Bundle data = new Bundle();
                        data.putSerializable("position", p);
                        // The full list goes along with the tapped position so PositionActivity
                        // can move through the same set.
                        data.putSerializable("list_position", (Serializable) list);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                }
            }

        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.list_position, menu);

        // The items are kept so onOptionsItemSelected can match the chosen item by reference.
        mnSearch = menu.findItem(R.id.mn_search);
        mnRandom = menu.findItem(R.id.mn_random);
        mnSave = menu.findItem(R.id.mn_save);

        if (list.size() == 0) {
            mnRandom.setVisible(false);

        } else {
            mnRandom.setVisible(true);
        }

        // Picker mode shows only Save; browse mode shows search and random and hides Save.
        if (playlistEntry != null) {
            mnSave.setVisible(true);
            mnRandom.setVisible(false);
            mnSearch.setVisible(false);
        } else {
            mnSave.setVisible(false);
            mnRandom.setVisible(true);
            mnSearch.setVisible(true);
        }

        Utils.applyTintColor(this, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each check stands alone and the call still ends in the superclass handler.
        if (item == mnSearch) {
            gotoSearch();
        }

        if (item == mnRandom) {

            // Only unlocked positions, with lock "0", can be picked at random.
            ArrayList<Position> alist = new ArrayList<Position>();
            for (Position position : list) {
                if (position.getLock().equals("0")) {
                    alist.add(position);
                }
            }
            // With no unlocked positions it shows the current empty-state text as a toast and
            // starts nothing.
            if (alist.size() == 0) {
                Utils.makeToast(getBaseContext(), tvNoposition.getText().toString());
                return true;
            }

            // After the shuffle, the first element is the random choice, and the shuffled list
            // goes along so browsing continues through the unlocked positions in that order.
            Collections.shuffle(alist);

            Position position = alist.get(0);

            Intent intent = new Intent(this, PositionActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("position", position);
            data.putSerializable("list_position", alist);
            intent.putExtras(data);
            startActivity(intent);
        }

        if (item == mnSave) {

            // Ids of the selected rows are collected as strings, in the order they currently
            // appear in the list.
            ArrayList<String> alist = new ArrayList<String>();
            for (Position position : list) {
                if (position.isSelected()) {
                    alist.add(position.getId() + "");
                }
            }

            // The new id list replaces the entry's old ids, so rows that were unselected are
            // removed from the playlist.
            playlistEntry.setIds(alist);

            PlaylistHelper.savePlaylist(this, playlistEntry, playlistEntryIndex);

            // Closing the picker returns to the caller, which reloads the playlist in its own
            // onResume.
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Browse mode reloads on every resume; picker mode only loads while the list is empty, so
        // unsaved toggles are kept.
        if (playlistEntry == null || list.isEmpty())
            getdata();

        try {
            // Rebuilding the menu lets the item visibility follow the list that was just loaded.
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
