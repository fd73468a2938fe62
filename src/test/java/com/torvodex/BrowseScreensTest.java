/*
 * Robolectric tests for four screens, each opened as the home screen opens it: search by mood,
 * history, ideas and progress. They check what the screens show and what they store. The Screens
 * helpers open the screen an intent names, click a list row and return the intent it started (or
 * null), and build a screen's options menu. The tests read and write a ContentDatabase on the test
 * application directly, both to mark positions tried and to check stored flags. Expected ids,
 * titles and counts come from the bundled content and the English strings, and assume a fresh
 * database in each test.
 */
package com.torvodex;

import static com.torvodex.Screens.click;
import static com.torvodex.Screens.menu;
import static com.torvodex.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torvodex.activity.HistoryActivity;
import com.torvodex.activity.IdeasActivity;
import com.torvodex.activity.MainActivity;
import com.torvodex.activity.ProgressActivity;
import com.torvodex.activity.SearchPositionActivity;
import com.torvodex.classes.Challenge;
import com.torvodex.classes.Position;
import com.torvodex.sutra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

/** Search by mood, history, ideas and progress, each opened as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {
    /**
     * The Robolectric application, used as the context for intents, strings and databases.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetFileProviderRoots() throws Exception {
        Screens.forgetFileProviderRoots();
    }

    /** Opens a screen the way the home screen does: the row's title as "type". */
    private Activity fromHome(Class<? extends Activity> screen, int title) {
        // The screen receives the row title's text, not its resource id, in the "type" extra.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("type", app.getString(title))).setup().get();
    }

    /**
     * Joins the first column of every row with a trailing space: rows 2 and 9 give "2 9 ". args
     * fill the ? placeholders in order.
     */
    private String ids(String sql, String... args) {
        try (Cursor c = new ContentDatabase(app).getReadableDatabase().rawQuery(sql, args)) {
            StringBuilder s = new StringBuilder();
            while (c.moveToNext()) s.append(c.getString(0)).append(' ');
            return s.toString();
        }
    }

    /** Marks positions tried as the detail screen does: flag "1" and the time. */
    private void markTried(long time, int... ids) {
        ContentDatabase db = new ContentDatabase(app);
        // The leading 0 keeps the SQL list well-formed even when no id is passed.
        StringBuilder in = new StringBuilder("0");
        for (int id : ids) in.append(',').append(id);
        for (Position p : db.getPositions("position.id in (" + in + ")", false, "en")) {
            p.setTried("1");
            // Adding the id gives each position a distinct time, and higher ids count as later;
            // the history order depends on this.
            p.setTried_time(new Date(time + p.getId()));
            // Writes back flags, note and time through the same path the app uses, leaving all
            // other positions alone.
            db.savePosition(p);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- search by mood ----

    @Test
    public void moodSearchListsTheMatchingPositionsAndOpensOne() throws Exception {
        Activity search = fromHome(SearchPositionActivity.class, R.string.viewgrid6);
        // intimacy 60 -> level 2, complexity 59 -> 1 (truncated), strength 89 -> 2
        ((SeekBar) search.findViewById(R.id.seekbar_1)).setProgress(60);
        ((SeekBar) search.findViewById(R.id.seekbar_2)).setProgress(59);
        ((SeekBar) search.findViewById(R.id.seekbar_3)).setProgress(89);
        // The search does not list results itself; it starts a list screen, and the test catches
        // that intent.
        search.findViewById(R.id.by_mood_button).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(app.getString(R.string.viewgrid6), results.getStringExtra("type"));

        Activity list = open(results);
        ListAdapter rows = ((ListView) list.findViewById(R.id.lvdata)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) shown.append(((Position) rows.getItem(i)).getId()).append(' ');
        // The expected order is recomputed from the data: matching positions, unlocked first, then
        // by English name. The next assertion pins that order to the current content.
        assertEquals(ids("SELECT id FROM position WHERE intimacy >= ? AND complexity >= ? AND strength >= ? ORDER BY lock, "
                + "(SELECT name FROM en_position t WHERE t.id = position.id)", "2", "1", "2"), shown.toString());
        assertEquals("2 9 5 11 ", shown.toString());
        // The list title adds the number of matches.
        assertEquals("Search by mood (4)", list.getTitle().toString());

        // Row 1 is the second match, id 9. The detail intent carries that position and the whole
        // list of 4.
        Intent opened = click(list, 1);
        assertEquals("com.torvodex.activity.PositionActivity", opened.getComponent().getClassName());
        assertEquals(9, ((Position) opened.getSerializableExtra("position")).getId());
        assertEquals(4, ((List<?>) opened.getSerializableExtra("list_position")).size());

        // nothing matches: the user is told and no list opens
        ((SeekBar) search.findViewById(R.id.seekbar_1)).setProgress(90);
        ((SeekBar) search.findViewById(R.id.seekbar_2)).setProgress(90);
        ((SeekBar) search.findViewById(R.id.seekbar_3)).setProgress(90);
        search.findViewById(R.id.by_mood_button).performClick();
        // No started intent shows that an empty result opens nothing.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("Oops, I haven't any position.", ShadowToast.getTextOfLatestToast());
    }

    // ---- history ----

    private static List<String> timeline(Activity history) {
        ListView lv = (ListView) history.findViewById(R.id.timeline_listView);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            titles.add(((org.qap.ctimelineview.TimelineItem) lv.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void historyListsTriedPositionsNewestFirstAndShares() throws Exception {
        // Before anything is tried, the timeline is empty.
        assertEquals(0, timeline(fromHome(HistoryActivity.class, R.string.viewgrid7)).size());
        // With markTried's id offset, the times end in …011, …007 and …003 for the first call and
        // …005 at the earlier base for the second, so newest first is 11, 7, 3, 5.
        markTried(1_700_000_000_000L, 7, 3, 11);
        markTried(1_600_000_000_000L, 5);

        Activity history = fromHome(HistoryActivity.class, R.string.viewgrid7);
        assertEquals("[You tried Swing, You tried Spoon, You tried Embrace, You tried Rocking Horse]", timeline(history).toString());

        // share without the storage permission: asked for, refused, the user is told
        Menu menu = menu(history);
        // One option item, the share action.
        assertEquals(1, menu.size());
        history.onOptionsItemSelected(menu.getItem(0));
        // Read and write storage are requested together, and Robolectric records the request as a
        // started activity with the permission-request action.
        assertEquals(2, shadowOf(history).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(history).getNextStartedActivity().getAction());
        // The result is fed back by hand with both permissions denied; no chooser starts and a
        // toast explains why.
        history.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(history).getNextStartedActivity());
        assertEquals("Until you grant the permission, we cannot proceed further", ShadowToast.getTextOfLatestToast());

        // granted: the screen goes out as a picture
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once granted, sharing saves the screen as a PNG under the external files folder and
        // offers it through a chooser.
        history.onOptionsItemSelected(menu.getItem(0));
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI maps the external images folder under the ext root of the app's
        // authority, and the written file must not be empty.
        assertEquals("content://com.torvodex.sutra/ext/images/Love_Activity.png", uri.toString());
        assertTrue(new File(app.getExternalFilesDir(null), "images/Love_Activity.png").length() > 0);
    }

    // ---- ideas ----

    private static String ideaRows(Activity ideas) {
        ListView lv = (ListView) ideas.findViewById(R.id.lvdata);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Challenge c = (Challenge) lv.getAdapter().getItem(i);
            s.append(c.getTitle()).append(':').append(c.getLock()).append(':').append(c.getProgress()).append(' ');
        }
        return s.toString();
    }

    @Test
    public void ideasOpenUnlockedGroupsTogglesAndAskToBuyLockedOnes() throws Exception {
        // mIsPremium is a static field, so it is set before the screen is built; a value left from
        // earlier code would otherwise carry over.
        MainActivity.mIsPremium = false;
        org.robolectric.android.controller.ActivityController<IdeasActivity> ctl = Robolectric.buildActivity(IdeasActivity.class,
                new Intent(app, IdeasActivity.class).putExtra("type", app.getString(R.string.ideas_title))).setup();
        IdeasActivity ideas = ctl.get();
        // Four groups start unlocked and the fifth locked, none with progress.
        assertEquals(app.getString(R.string.creative) + ":0:0% " + app.getString(R.string.outrageous) + ":0:0% "
                + app.getString(R.string.affordable) + ":0:0% " + app.getString(R.string.quick) + ":0:0% "
                + app.getString(R.string.classic) + ":1:0% ", ideaRows(ideas));
        // a row recycled between the locked group and an unlocked one shows each one's own marker
        ListView groups = ideas.findViewById(R.id.lvdata);
        // Row 4, the locked group, is built first and its view is then reused for rows 0 and 4, so
        // each state must set its own marker rather than inherit the other's.
        View recycled = groups.getAdapter().getView(4, null, groups);
        assertEquals(View.VISIBLE, groups.getAdapter().getView(0, recycled, groups).findViewById(R.id.list_item_position_percentage).getVisibility());
        assertEquals(View.VISIBLE, groups.getAdapter().getView(4, recycled, groups).findViewById(R.id.list_item_position_tried).getVisibility());

        // Row 0 opens group id 1, and the detail title adds its idea count, 2.
        Intent group = click(ideas, 0);
        assertEquals(1, ((Challenge) group.getSerializableExtra("challenge")).getId());
        Activity details = open(group);
        assertEquals(app.getString(R.string.creative) + " (2)", details.getTitle().toString());
        ListView lv = (ListView) details.findViewById(R.id.lvdata);
        // Asks the adapter directly for the second idea's row, with no list layout pass.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Love letters", ((TextView) row.findViewById(R.id.title)).getText().toString());
        ToggleButton tried = row.findViewById(R.id.tried);
        assertFalse(tried.isChecked());
        tried.performClick();
        row.findViewById(R.id.favorite).performClick();
        // Idea 2's tried and favorite are now 1, while idea 1 stays 0, so each click writes only
        // its own row.
        assertEquals("1 1 0 ", ids("SELECT tried FROM am_ideas WHERE id = 2 UNION ALL SELECT favorite FROM am_ideas WHERE id = 2"
                + " UNION ALL SELECT tried FROM am_ideas WHERE id = 1"));
        // The second click clears tried, and the third sets it again, leaving 1 of 2 ideas tried.
        tried.performClick();
        assertEquals("0 ", ids("SELECT tried FROM am_ideas WHERE id = 2"));
        tried.performClick();
        // back on the groups: the group's progress follows
        ctl.pause().resume();
        // After pause and resume, the groups list shows the first group at 50%, 1 of its 2 ideas.
        assertTrue(ideaRows(ideas).startsWith(app.getString(R.string.creative) + ":0:50% "));

        // locked group: a purchase is asked for, the store says unpaid, nothing opens or unlocks
        assertNull(click(ideas, 4));
        // click returned null, so no group screen opened; the toast reports the purchase as
        // unpaid.
        assertEquals(app.getString(R.string.billing_unpaid), ShadowToast.getTextOfLatestToast());
        // Both rows of group 5 keep lock 1, and the premium flag stays false.
        assertEquals("1 1 ", ids("SELECT lock FROM am_ideas WHERE id_challenge = 5"));
        assertFalse(MainActivity.mIsPremium);
    }

    // ---- progress ----

    @Test
    public void progressLevelFollowsTriedUnlockedPositions() {
        // A fresh database has nothing tried, giving 0% and the lowest level.
        Activity progress = fromHome(ProgressActivity.class, R.string.tab2);
        assertEquals("0% Novice", text(progress, R.id.progress_percent_text) + " " + text(progress, R.id.progress_text));

        // 2 of the 9 unlocked tried (the locked 10 does not count): 22%
        markTried(1_700_000_000_000L, 1, 2, 10);
        // Rebuilt after each change so the figures are read again from the database.
        progress = fromHome(ProgressActivity.class, R.string.tab2);
        assertEquals("22% " + app.getString(R.string.progress2), text(progress, R.id.progress_percent_text) + " " + text(progress, R.id.progress_text));
        ProgressBar total = progress.findViewById(R.id.large_progress_image);
        // The bar's max is the 9 unlocked positions and its progress the 2 tried among them; 2/9
        // is 22.2%, shown as 22%.
        assertEquals("2/9", total.getProgress() + "/" + total.getMax());
        ProgressBar first = progress.findViewById(R.id.sm_bar_0);
        // The first category bar counts 2 of its 3 unlocked positions as tried.
        assertEquals("Face to face 2/3", text(progress, R.id.progress_sm_0) + " " + first.getProgress() + "/" + first.getMax());
        // Four category bars are shown; the fifth slot stays invisible.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.sm_bar_3).getVisibility());
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.sm_bar_4).getVisibility());

        // Now all 9 unlocked positions are tried: 9/9 is 100%, the top level.
        markTried(1_700_000_000_000L, 3, 4, 5, 6, 7, 8, 9);
        progress = fromHome(ProgressActivity.class, R.string.tab2);
        assertEquals("100% " + app.getString(R.string.progress10), text(progress, R.id.progress_percent_text) + " " + text(progress, R.id.progress_text));

        // nothing unlocked: no division, the lowest level
        new ContentDatabase(app).lockAll();
        progress = fromHome(ProgressActivity.class, R.string.tab2);
        assertEquals("0% Novice", text(progress, R.id.progress_percent_text) + " " + text(progress, R.id.progress_text));
    }
}
