/*
 * Builds the home menu, sends each row to its screen, and asks for the stored PIN before the menu
 * is used. Rows with a target class start that screen and pass the row title as "type". The three
 * rows without a target are handled here: today's position, a random movie list and the purchase.
 * The static premium flag is set from PlayBilling when the screen is created and again by
 * BaseActivity.buyItem after a purchase answer.
 */
package com.torvodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodex.adapter.HomeMenuAdapter;
import com.torvodex.classes.HomeMenuItem;
import com.torvodex.classes.Position;
import com.torvodex.classes.PositionToday;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.PlayBilling;
import com.torvodex.utils.ContentDatabase;

/**
 * The home screen: one row for each screen of the app. A stored PIN is asked for first, unless
 * the user comes back from the settings.
 */
public class MainActivity extends BaseActivity {
    /**
     * Shared by every screen; written from PlayBilling.isPremium on each creation of this screen
     * and from a purchase result, and holds false until then.
     */
    public static boolean mIsPremium = false;

    /**
     * Row order matters: the click handler picks rows by index, and index 0 must stay today's row.
     */
    List<HomeMenuItem> items = new ArrayList<HomeMenuItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        // init() turns the up button on for every screen, but the home screen has nowhere to go
        // back to.
        actionBar.setDisplayHomeAsUpEnabled(false);
        setTitleForApp(getString(R.string.app_name));
        mIsPremium = PlayBilling.isPremium(this);

        // An empty string means no PIN has been set, so the check screen is not started.
        String pin = PreferenceManager.getDefaultSharedPreferences(this).getString("etpassword", "");
        // The settings screen comes back with "fromSettingScreen" set, so the user is not asked
        // again for a PIN just entered. Any non-null value of that extra skips the check.
        if (!pin.equals("") && getIntent().getStringExtra("fromSettingScreen") == null) {
            Intent intent = new Intent(this, PinCodeActivity.class);
            intent.putExtra("PASSWORD_TYPE", "PASSWORD_NUMBER");
            // Any type other than "setup" makes PinCodeActivity compare the entry with the stored
            // PIN and close the app on back.
            intent.putExtra("type", "check");
            intent.putExtra("title", getString(R.string.pin_enter));
            startActivity(intent);
        }

        // A null target marks a row that the click handler treats specially; these are today (row
        // 0), by movie and pro.
        items.add(new HomeMenuItem(getString(R.string.position_today_title), R.drawable.ic_home_today, null));
        items.add(new HomeMenuItem(getString(R.string.viewgrid0), R.drawable.ic_home_categories, CategoryActivity.class));
        items.add(new HomeMenuItem(getString(R.string.viewgrid1), R.drawable.ic_home_all, ListPositionActivity.class));
        items.add(new HomeMenuItem(getString(R.string.viewgrid2), R.drawable.ic_home_favorites, ListPositionActivity.class));
        items.add(new HomeMenuItem(getString(R.string.viewgrid3), R.drawable.ic_home_todo, ListPositionActivity.class));
        items.add(new HomeMenuItem(getString(R.string.viewgrid4), R.drawable.ic_home_untried, ListPositionActivity.class));
        items.add(new HomeMenuItem(getString(R.string.viewgrid5), R.drawable.ic_home_tried, ListPositionActivity.class));
        items.add(new HomeMenuItem(getString(R.string.moregrid_bymovie), R.drawable.ic_home_movie, null));
        items.add(new HomeMenuItem(getString(R.string.viewgrid6), R.drawable.ic_home_mood, SearchPositionActivity.class));
        items.add(new HomeMenuItem(getString(R.string.viewgrid7), R.drawable.ic_home_history, HistoryActivity.class));
        items.add(new HomeMenuItem(getString(R.string.ideas_title), R.drawable.ic_home_ideas, IdeasActivity.class));
        items.add(new HomeMenuItem(getString(R.string.tab2), R.drawable.ic_home_progress, ProgressActivity.class));
        items.add(new HomeMenuItem(getString(R.string.moregrid_playlists), R.drawable.ic_home_playlist, PlaylistActivity.class));
        items.add(new HomeMenuItem(getString(R.string.moregrid_settings), R.drawable.ic_home_settings, SettingActivity.class));
        items.add(new HomeMenuItem(getString(R.string.moregrid_pro), R.drawable.ic_home_pro, null));

        ListView lv = (ListView) findViewById(R.id.lvdata);
        lv.setAdapter(new HomeMenuAdapter(this, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playSoundClick();
                HomeMenuItem item = items.get(position);
                if (item.getTarget() != null) {
                    // The list screens take their type from the row's title.
                    Intent intent = new Intent(MainActivity.this, item.getTarget());
                    intent.putExtra("type", item.getTitle());
                    startActivity(intent);
                } else if (position == 0) {
                    openToday();
                } else if (item.getTitle().equals(getString(R.string.moregrid_bymovie))) {
                    openByMovie();
                } else {
                    // The pro row is the only null-target row left after the two checks above.
                    gotoPro();
                }
            }
        });
    }

    private List<Position> getAllPositions() {
        ContentDatabase db = new ContentDatabase(this);
        // The current language is passed so names and descriptions come back in that language; the
        // database is closed before sorting.
        List<Position> list = db.getPositions(null, false, Utils.getLocale(this));
        db.close();
        // Uses Position.compareTo, which puts unlocked positions first and then orders them by
        // name.
        Collections.sort(list);
        return list;
    }

    private void openPosition(Position position, List<Position> list) {
        Intent intent = new Intent(this, PositionActivity.class);
        intent.putExtra("position", position);
        // Copied into an ArrayList so the list can go in the intent as a Serializable extra.
        intent.putExtra("list_position", new ArrayList<Position>(list));
        startActivity(intent);
    }

    /** Opens today's entry of the pair that the splash stored under "position_today". */
    private void openToday() {
        // When no entry is stored, json is null, Gson returns null and the method returns without
        // opening anything.
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString("position_today", null);
        List<PositionToday> pair = new Gson().fromJson(json, new TypeToken<ArrayList<PositionToday>>() {
        }.getType());
        if (pair == null) {
            return;
        }
        List<Position> list = getAllPositions();
        for (Position position : list) {
            // Only the second entry of the stored list is matched. Every position with that id is
            // opened, and no screen opens when none matches.
            if (position.getId() == pair.get(1).getId()) {
                openPosition(position, list);
            }
        }
    }

    /** Opens the movie list of a position that has one, "movie_array<id>", picked at random. */
    private void openByMovie() {
        List<Position> list = getAllPositions();
        // Shuffling makes the loop pick a random position. For example, a position with id 12
        // qualifies only if an array resource named "movie_array12" exists, because getIdentifier
        // returns 0 otherwise. If no position has one, nothing opens.
        Collections.shuffle(list);
        for (Position position : list) {
            if (getResources().getIdentifier("movie_array" + position.getId(), "array", getPackageName()) != 0) {
                Intent intent = new Intent(this, ListPositionActivity.class);
                intent.putExtra("type", getString(R.string.moregrid_bymovie));
                intent.putExtra("position", position);
                startActivity(intent);
                return;
            }
        }
    }
}
