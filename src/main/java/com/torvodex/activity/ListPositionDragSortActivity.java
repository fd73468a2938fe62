/*
 * Edits a single stored playlist, given by its index in PlaylistHelper, as a drag-and-drop
 * reorderable list of positions. Every onResume, getdata reloads the playlist, queries its
 * positions, sorts them into playlist order and binds a new adapter to the DragSortListView.
 * Dropping a row, shuffling or sorting by name rewrites the list and saves the new id order back
 * at the same index right away. The edit menu and the create button open ListPositionActivity in
 * picker mode with this entry. A slideshow entry starts the slider screen from the adapter's
 * current order.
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
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.torvodex.adapter.PositionDragAdapter;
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
import com.mobeta.android.dslv.DragSortController;

public class ListPositionDragSortActivity extends BaseActivity {

    DragSortListView dragSortListView;
    private List<Position> list;
    PositionDragAdapter adapter;
    private MenuItem mnSearch;
    private MenuItem mnRandom;

    private DragSortController mController;
    /**
     * Used as the controller's drag start mode by buildController.
     */
    public int dragStartMode = 0;
    public boolean removeEnabled = false;
    public int removeMode = 1;
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;

    /**
     * Index of the playlist in PlaylistHelper's stored list; used both to read the playlist in
     * getdata and to save it.
     */
    int playlist_pos;
    View empty;
    /**
     * Reloaded from PlaylistHelper on each getdata; shuffle, sort and the picker launch all use
     * this copy.
     */
    PlaylistEntry playlistEntry;
    TextView empty_text;
    View createPlayList;

    /**
     * Rows can only be dragged by the view with id drag inside each row, and removal is off unless
     * removeEnabled is set before onCreate builds the controller.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        controller.setRemoveMode(removeMode);
        return controller;
    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // A drop at the same index is ignored. Otherwise the row is moved, so [A, B,
                    // C] with drop(0, 2) becomes [B, C] and then [B, C, A].
                    if (from != to) {
                        Position position = list.get(from);
                        list.remove(from);
                        list.add(to, position);
                        adapter.notifyDataSetChanged();

                        // A fresh entry with the same name and the ids in the new row order is
                        // saved at playlist_pos, replacing the stored playlist.
                        PlaylistEntry pl = new PlaylistEntry(playlistEntry.getName());
                        ArrayList<String> alist = new ArrayList<String>();
                        for (int i = 0; i < list.size(); i++) {
                            alist.add(list.get(i).getId() + "");
                        }
                        pl.setIds(alist);
                        PlaylistHelper.savePlaylist(ListPositionDragSortActivity.this, pl, playlist_pos);
                    }

                }
            };

    String sku = "";

    /**
     * Opens ListPositionActivity in picker mode with the playlistEntry field and its index; the
     * entry passed as an argument is not used.
     */
    private void gotoSelectPosition(PlaylistEntry entry) {
        Intent myIntent = new Intent(ListPositionDragSortActivity.this, ListPositionActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("playlistentry", playlistEntry);
        data.putInt("playlistEntryIndex", playlist_pos);
        myIntent.putExtras(data);
        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_list);
        init();

        // adapter: define
        list = new ArrayList<Position>();
        // This first adapter is replaced in getdata, which binds a new one to the list it loads.
        adapter = new PositionDragAdapter(this,list);

        // dragsortlistview: init
        dragSortListView = (DragSortListView) findViewById(R.id.list);
        // The controller serves as both float view manager and touch listener, so it handles
        // starting drags from the handle.
        mController = buildController(dragSortListView);
        dragSortListView.setFloatViewManager(mController);
        dragSortListView.setOnTouchListener(mController);
        dragSortListView.setDragEnabled(dragEnabled);
        dragSortListView.setDropListener(onDrop);
        dragSortListView.setVisibility(View.VISIBLE);

        // empty view: init
        empty = findViewById(R.id.empty);
        empty_text = (TextView) findViewById(R.id.empty_text);
        empty_text.setText(getText(R.string.playlist_add_positions));
        empty_text.setTypeface(Utils.getTypeFace(this));

        // add position button
        findViewById(R.id.edit_list).setVisibility(View.GONE);

        // reset the data
        list.clear();
        // The list passed in the extras is shown only until onResume runs getdata, which replaces
        // it with the stored playlist's positions.
        list = (List) getIntent().getExtras().getSerializable("list_position");
        playlist_pos = getIntent().getExtras().getInt("playlist_pos");
        setTypefaceForActionbar(getIntent().getStringExtra("title"));

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate header:
        View header = inflater.inflate(R.layout.position_list_header, null);
        // inflate footer:
        View footer = inflater.inflate(R.layout.position_list_footer, null);

        dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // if header or footer selected and disabled then return
                if ((dragSortListView.getHeaderViewsCount() > 0) && (arg2 == 0))
                    return;// header
                if ((dragSortListView.getFooterViewsCount() > 0) && (arg2 == (arg0.getCount() - 1)))
                    return;//footer

                playSoundClick();
                Position p = list.get(arg2-dragSortListView.getHeaderViewsCount());
                // Tapping a locked position does nothing.
                if (p.getLock().equals("1")) {
                    return;
                }

                gotoListPosition(p);
            }

        });
    }

    private void getdata() {

        // Reads the stored playlist again each time, so changes saved by the picker screen appear
        // here.
        playlistEntry = PlaylistHelper.getPlaylists(ListPositionDragSortActivity.this).get(playlist_pos);
        String lang = Utils.getLocale(this);
        ContentDatabase db = new ContentDatabase(this);
        // An empty playlist skips the query, since getInId would return an empty IN list.
        if (playlistEntry.getIdsArray().length == 0) {
            list = new ArrayList<Position>();
        } else {
            List<Position> positions = db.getPositions("position.id in (" + getInId() + ") ", false, lang);
            list = positions;
        }
        db.close();

        // order positions as stored in the playlist
        int[] idArray = playlistEntry.getIdsArray();
        int size = list.size();

        // Each position's sort value becomes its index in the playlist's id array; for ids [9, 4],
        // position 4 gets 1 and position 9 gets 0.
        for (int i = 0; i < size; i++) {
            Position position = list.get(i);
            {
                for (int j = 0; j < idArray.length; j++) {

                    if (position.getId() == idArray[j]) {
                        position.setSort(j);
                        list.set(i, position);
                    }
                }
            }
        }
        // Ascending sort by those indices puts rows back into stored playlist order; the values
        // are small array indices, so subtraction cannot overflow.
        Collections.sort(list, new Comparator<Position>() {
            @Override
            public int compare(Position position, Position position1) {
                return (position.getSort() - position1.getSort());

            }
        });

        // Because getdata assigns list a new object, a new adapter is needed; the old one would
        // still show the previous list.
        adapter = new PositionDragAdapter(this, list);
        dragSortListView.setAdapter(adapter);

        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            dragSortListView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            dragSortListView.setVisibility(View.VISIBLE);
        }

        // Menu items depend on whether the list is empty, so the menu is rebuilt after each load.
        invalidateOptionsMenu();
    }

    /**
     * Joins the playlist ids with commas, so ids 4 and 9 give "4,9"; an empty playlist gives "".
     */
    private String getInId() {
        if (playlistEntry.getIdsArray().length == 0) {
            return "";
        }
        String ids = "";
        for (int i = 0; i < playlistEntry.getIdsArray().length; i++) {
            ids += playlistEntry.getIdsArray()[i] + ",";
        }
        ids = ids.substring(0, ids.length() - 1);


        return ids;
    }

    private void gotoListPosition(Position position) {
        Intent intent = new Intent(this, PositionActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("position", position);
        // The whole playlist goes along so PositionActivity can move through it in playlist order.
        data.putSerializable("list_position", (Serializable) list);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.playlist_edit, menu);

        // With no positions, the more, slide, shuffle and sort items are hidden, which also keeps
        // slideShow from being started on an empty list.
        if (list.size() == 0) {
            menu.findItem(R.id.mn_more).setVisible(false);
            menu.findItem(R.id.mn_slide).setVisible(false);
            menu.findItem(R.id.mn_shuffle).setVisible(false);
            menu.findItem(R.id.mn_sort).setVisible(false);
        } else {
            menu.findItem(R.id.mn_more).setVisible(true);
            menu.findItem(R.id.mn_slide).setVisible(true);
            menu.findItem(R.id.mn_shuffle).setVisible(true);
            menu.findItem(R.id.mn_sort).setVisible(true);
        }


        Utils.applyTintColor(this, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.mn_slide) {
            slideShow();
        }
        if (item.getItemId() == R.id.mn_shuffle) {
            // Shuffling changes the list in place, so the current adapter sees it after the
            // notify; the new order is then saved at once.
            Collections.shuffle(list);
            adapter.notifyDataSetChanged();

            ArrayList<String> alist = new ArrayList<String>();
            for (Position p : list) {
                alist.add(p.getId() + "");
            }

            playlistEntry.setIds(alist);

            PlaylistHelper.savePlaylist(this, playlistEntry, playlist_pos);
        }
        if (item.getItemId() == R.id.mn_sort) {
            // Sorting by name is also saved right away, so the playlist keeps alphabetical order
            // until it is changed again.
            Collections.sort(list, new Comparator<Position>() {
                @Override
                public int compare(Position position, Position position2) {
                    return (position.getName()).compareTo(position2.getName());
                }
            });

            adapter.notifyDataSetChanged();

            ArrayList<String> alist = new ArrayList<String>();
            for (Position p : list) {
                alist.add(p.getId() + "");
            }

            playlistEntry.setIds(alist);

            PlaylistHelper.savePlaylist(this, playlistEntry, playlist_pos);
        }
        if (item.getItemId() == R.id.mn_edit) {
            gotoSelectPosition(playlistEntry);
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads rows through the list view's adapter, skipping null items, and starts the slider at
     * the first one with the whole list for browsing.
     */
    private void slideShow() {

        ArrayList<Position> alist = new ArrayList<Position>();
        int itemCount = dragSortListView.getAdapter().getCount();
        for (int i = 0; i < itemCount; i++) {
            Position position = (Position) (dragSortListView.getAdapter().getItem(i));
            if (position != null) {
                alist.add(position);
            }
        }

        Intent intent = new Intent(this, PositionSliderNewActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("position", alist.get(0));
        data.putSerializable("list_position", alist);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so edits made in the picker screen appear when returning here.
        getdata();

        try {
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The create-playlist button opens the same picker as the edit menu item, for the current
     * entry and index.
     */
    public void onClick(View v) {
        if(v.getId() == R.id.create_playlist_button) {
            gotoSelectPosition(playlistEntry);
        }
    }
}
