package com.torvodex;

import static com.torvodex.Screens.click;
import static com.torvodex.Screens.menu;
import static com.torvodex.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvodex.activity.CategoryActivity;
import com.torvodex.activity.ListPositionActivity;
import com.torvodex.activity.MainActivity;
import com.torvodex.activity.SplashActivity;
import com.torvodex.classes.Position;
import com.torvodex.classes.PositionToday;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.torvodex.utils.ContentDatabase;

/** The start (splash → home), the home menu, the categories and the position lists. */
@RunWith(RobolectricTestRunner.class)
public class StartAndListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());
    }

    private static String pairJson(int id0, String date0, int id1, String date1) {
        return String.format("[{\"id\":%d,\"date\":\"%s\"},{\"id\":%d,\"date\":\"%s\"}]", id0, date0, id1, date1);
    }

    private Intent startSplash() throws Exception {
        return AppStart.runUntilNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** The ids of the positions a list screen shows. */
    private static Set<Integer> ids(Activity a) {
        ListAdapter rows = ((ListView) a.findViewById(R.id.lvdata)).getAdapter();
        Set<Integer> ids = new TreeSet<Integer>();
        for (int i = 0; i < rows.getCount(); i++) {
            ids.add(((Position) rows.getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void startUnpacksContentPicksTodayAndOpensHome() throws Exception {
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<PositionToday> pair = new Gson().fromJson(prefs.getString("position_today", null),
                new TypeToken<ArrayList<PositionToday>>() {
                }.getType());
        assertEquals(day(-1) + " " + day(0), pair.get(0).getDate() + " " + pair.get(1).getDate());
        assertNotEquals(pair.get(0).getId(), pair.get(1).getId());
        // both are unlocked positions of the unpacked content
        assertEquals(2, new ContentDatabase(app).getPositions("lock = 0 and position.id in ("
                + pair.get(0).getId() + "," + pair.get(1).getId() + ")", false, "en").size());
    }

    @Test
    public void homeRowsOpenTheirScreens() throws Exception {
        prefs.edit().putString("position_today", pairJson(4, day(-1), 5, day(0))).commit();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int rows = ((ListView) home.findViewById(R.id.lvdata)).getCount();
        List<Intent> started = new ArrayList<Intent>();
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            Intent in = click(home, i);
            started.add(in);
            got.append(in == null ? "-" : in.getComponent().getClassName().replaceAll(".*\\.", "")
                    + (in.hasExtra("type") ? ":" + in.getStringExtra("type") : "")).append('|');
        }
        assertEquals("PositionActivity|CategoryActivity:Categories|ListPositionActivity:All positions|"
                + "ListPositionActivity:Favourites|ListPositionActivity:To do|ListPositionActivity:Untried|"
                + "ListPositionActivity:Tried|ListPositionActivity:By movie|SearchPositionActivity:Search by mood|"
                + "HistoryActivity:History|IdeasActivity:Ideas|ProgressActivity:Progress|PlaylistActivity:Playlists|"
                + "SettingActivity:Settings|-|", got.toString());
        // row 0: today's entry of the stored pair
        assertEquals(5, ((Position) started.get(0).getSerializableExtra("position")).getId());
        // "by movie": the list of a movie shows that movie's positions
        Position movie = (Position) started.get(7).getSerializableExtra("position");
        Set<Integer> expected = new TreeSet<Integer>();
        for (int id : app.getResources().getIntArray(app.getResources().getIdentifier("movie_array" + movie.getId(), "array", app.getPackageName()))) {
            expected.add(id);
        }
        assertEquals(expected, ids(open(started.get(7))));
        // pro row: the store answers unpaid, nothing is bought
        assertEquals(app.getString(R.string.billing_unpaid), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.mIsPremium);
    }

    @Test
    public void categoryOpensOnlyItsPositions() throws Exception {
        Activity categories = open(new Intent(app, CategoryActivity.class).putExtra("type", app.getString(R.string.viewgrid0)));
        assertEquals(4, ((ListView) categories.findViewById(R.id.lvdata)).getCount());
        Activity list = open(click(categories, 2));
        assertEquals("Side by side (3)", list.getTitle().toString());
        assertEquals("[7, 8, 9]", ids(list).toString());
    }

    @Test
    public void allPositionsListPicksRandomUnlockedAndSearches() throws Exception {
        ListPositionActivity list = (ListPositionActivity) open(new Intent(app, ListPositionActivity.class).putExtra("type", app.getString(R.string.viewgrid1)));
        assertEquals(12, ids(list).size());
        Menu menu = menu(list);

        list.onOptionsItemSelected(menu.findItem(R.id.mn_random));
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals("com.torvodex.activity.PositionActivity", pick.getComponent().getClassName());
        assertEquals("0", ((Position) pick.getSerializableExtra("position")).getLock());
        assertEquals(9, ((List<?>) pick.getSerializableExtra("list_position")).size());

        list.onOptionsItemSelected(menu.findItem(R.id.mn_search));
        assertEquals("com.torvodex.activity.SearchPositionActivity", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules the screens rest on ----

    @Test
    public void todayPairIsKeptOnTheSameDayAndRolledOnANewOne() throws Exception {
        String kept = pairJson(1, day(-1), 2, day(0));
        prefs.edit().putString("position_today", kept).commit();
        startSplash();
        assertEquals(kept, prefs.getString("position_today", null));

        // leave 1..3 as the only unlocked positions: the new one can only be 3
        new ContentDatabase(app).getWritableDatabase().execSQL("UPDATE position SET lock = 1, lock_group = 0 WHERE id > 3");
        prefs.edit().putString("position_today", pairJson(1, "2000/01/01", 2, "2000/01/02")).commit();
        startSplash();
        assertEquals(pairJson(2, day(-1), 3, day(0)), prefs.getString("position_today", null));
    }

    private static String locks(ContentDatabase db) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT (SELECT group_concat(lock, '') FROM (SELECT lock FROM position ORDER BY id))"
                + " || '|' || (SELECT group_concat(lock, '') FROM (SELECT lock FROM am_ideas ORDER BY id))", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void lockFlagsFollowLockGroupsAndLockAllLocksEverything() {
        ContentDatabase db = new ContentDatabase(app);
        db.applyLockSettings(true, false, true, false, true);
        assertEquals("111000111111|0011000011", locks(db));
        db.lockAll();
        assertEquals("111111111111|1111111111", locks(db));
        db.applyLockSettings(false, false, false, false, false, false, false, false);
        assertEquals("000000000111|0000000011", locks(db));
    }

    private static final String[] CONFIG_KEYS = {"show_image", "ads_network", "pattern", "packageUltimate", "packageNew", "isDemo"};
    private static final String[] PREF_KEYS = {"show_image", "ads_network", "pattern", "package_ultimate", "package_new", "is_demo"};

    private String storedConfig() {
        StringBuilder s = new StringBuilder();
        for (String key : PREF_KEYS) {
            s.append(key).append('=').append(prefs.getString(key, null)).append(' ');
        }
        return s.toString();
    }

    @Test
    public void splashFallsBackWithoutServerAndTakesServerConfig() throws Exception {
        // nothing listens on the config port: the fallback values
        startSplash();
        assertEquals("show_image=1 ads_network=1 pattern= package_ultimate= package_new= is_demo=0 ", storedConfig());
        assertTrue(Utils.getConfig(app));

        Process server = new ProcessBuilder("python3", "stubs/config_server.py", "--port", "8765",
                "--config", "stubs/config.json", "--images", "stubs")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            for (int i = 0; ; i++) {
                try (Socket s = new Socket("127.0.0.1", 8765)) {
                    break;
                } catch (IOException e) {
                    if (i > 100 || !server.isAlive()) throw e;
                    Thread.sleep(100);
                }
            }
            startSplash();
        } finally {
            server.destroy();
            server.waitFor();
        }
        JsonObject config;
        try (FileReader in = new FileReader("stubs/config.json")) {
            config = new Gson().fromJson(in, JsonObject.class);
        }
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < PREF_KEYS.length; i++) {
            expected.append(PREF_KEYS[i]).append('=').append(config.get(CONFIG_KEYS[i]).getAsString()).append(' ');
        }
        assertEquals(expected.toString(), storedConfig());
        assertEquals("1".equals(config.get("show_image").getAsString()), Utils.getConfig(app));
        assertEquals(config.get("imageURL").getAsString(), Utils.URL_IMAGES);
    }
}
