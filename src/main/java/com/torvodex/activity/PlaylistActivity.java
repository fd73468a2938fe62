/*
 * Shows the playlists kept by PlaylistHelper and runs their actions. Row positions are used
 * directly as indexes into that stored list, both here and in ListPositionDragSortActivity through
 * "playlist_pos". The list is reloaded on every resume, so changes made on other screens appear
 * when the user comes back. Creating a playlist stores it, then starts ListPositionActivity with
 * the new entry and its index so positions can be added to it. Slide show, delete and edit are
 * public and take the row index.
 */
package com.torvodex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodex.adapter.PlaylistAdapter;
import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.PlaylistEntry;
import com.torvodex.utils.PlaylistHelper;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

/**
 * Lists the playlists: a row opens it for sorting, its menu plays, deletes or renames it, and the
 * menu item creates one and opens the picker to fill it.
 */
public class PlaylistActivity extends BaseActivity {

    private ListView lv;
    private TextView tvEmpty;
    private MenuItem mnNew;
    /**
     * Replaced by getdata(); its order must match the stored order, because indexes are passed to
     * PlaylistHelper and to other screens.
     */
    private List<PlaylistEntry> list = new ArrayList<PlaylistEntry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_position);
        init();
        setTypefaceForActionbar(getString(R.string.moregrid_playlists));
        tvEmpty = (TextView) findViewById(R.id.no_position);
        tvEmpty.setText(getString(R.string.playlist_empty));
        tvEmpty.setTypeface(Utils.getTypeFace(this));
        lv = (ListView) findViewById(R.id.lvdata);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playSoundClick();
                Intent intent = new Intent(PlaylistActivity.this, ListPositionDragSortActivity.class);
                // The positions are loaded there from the stored playlist at playlist_pos.
                intent.putExtra("list_position", new ArrayList<Position>());
                // The row index is the playlist's index in the stored list; the empty list above
                // is filled from it on the sort screen.
                intent.putExtra("playlist_pos", position);
                intent.putExtra("title", list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void getdata() {
        list = PlaylistHelper.getPlaylists(this);
        lv.setAdapter(new PlaylistAdapter(this, list));
        // With no playlists, the empty-state text is shown in place of the list.
        tvEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        lv.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here instead of in onCreate so that additions and reorders made in the picker
        // or the sort screen show up on return.
        getdata();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is kept so the click handler can recognise it by reference; it has no resource
        // id.
        mnNew = menu.add(getString(R.string.new_playlist));
        mnNew.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == mnNew) {
            playSoundClick();
            // -1 selects the create path of nameDialog.
            nameDialog(-1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks for a name: index -1 creates a playlist, any other index renames that one. */
    private void nameDialog(final int index) {
        final EditText input = new EditText(this);
        if (index >= 0) {
            // When renaming, the current name is filled in so it can be edited.
            input.setText(list.get(index).getName());
        }
        new AlertDialog.Builder(this).setTitle(R.string.playlist_name_of).setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.by_mood_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        if (Utils.isEmpty(name)) {
                            // An empty or whitespace-only name only shows the prompt again as a
                            // toast; the dialog has already closed.
                            Utils.makeToast(PlaylistActivity.this, getString(R.string.playlist_name_of));
                        } else if (index >= 0) {
                            PlaylistEntry entry = list.get(index);
                            entry.setName(name);
                            // Saving at the same index replaces the entry in place, so its
                            // positions stay as they were.
                            PlaylistHelper.savePlaylist(PlaylistActivity.this, entry, index);
                            getdata();
                        } else if (!PlaylistHelper.addPlaylist(PlaylistActivity.this, new PlaylistEntry(name))) {
                            Utils.makeToast(PlaylistActivity.this, getString(R.string.playlist_exists));
                        } else {
                            // The new playlist is the last one stored; the picker fills it.
                            list = PlaylistHelper.getPlaylists(PlaylistActivity.this);
                            Intent intent = new Intent(PlaylistActivity.this, ListPositionActivity.class);
                            intent.putExtra("playlistentry", list.get(list.size() - 1));
                            intent.putExtra("playlistEntryIndex", list.size() - 1);
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    /** Plays the playlist's positions in their stored order. */
    public void slideShow(int index) {
        // Builds the id list for an SQL IN clause. For example, ids {7, 3, 9} give "7,3,9" and the
        // query "position.id in (7,3,9) ".
        int[] ids = list.get(index).getIdsArray();
        String in = "";
        for (int id : ids) {
            in += (in.length() == 0 ? "" : ",") + id;
        }
        ContentDatabase db = new ContentDatabase(this);
        List<Position> positions = db.getPositions("position.id in (" + in + ") ", false, Utils.getLocale(this));
        db.close();
        // The query's row order is not the playlist order, so results are rearranged to follow
        // ids. An id that appears twice is added twice, and an id with no position is skipped.
        ArrayList<Position> ordered = new ArrayList<Position>();
        for (int id : ids) {
            for (Position p : positions) {
                if (p.getId() == id) {
                    ordered.add(p);
                }
            }
        }
        // With no matching positions the slide show does not start.
        if (ordered.size() == 0) {
            return;
        }
        Intent intent = new Intent(this, PositionSliderNewActivity.class);
        // The slider starts at the first position in playlist order and gets the whole list to
        // page through.
        intent.putExtra("position", ordered.get(0));
        intent.putExtra("list_position", ordered);
        startActivity(intent);
    }

    public void delete(int index) {
        PlaylistHelper.deletePlaylist(this, index);
        // Reloaded at once because the deletion shifts the indexes of every later row.
        getdata();
    }

    public void edit(int index) {
        // Reuses the naming dialog; a non-negative index selects rename.
        nameDialog(index);
    }
}
