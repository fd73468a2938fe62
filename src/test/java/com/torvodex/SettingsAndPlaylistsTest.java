/*
 * Robolectric tests of the settings rows (PIN, backup and restore, language) and of a playlist's
 * whole life, from creation through drag-sorting to deletion. Each test moves between screens with
 * the Screens helpers. Results are read from the default shared preferences, the position table,
 * PlaylistHelper, toasts and the latest dialogs. Backup and restore run in the background, so
 * their result dialog is polled with real sleeps. Drag-sorting is driven by synthetic touch events
 * while the shadow clock is advanced one frame at a time.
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
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;
import com.torvodex.activity.ListPositionActivity;
import com.torvodex.activity.ListPositionDragSortActivity;
import com.torvodex.activity.MainActivity;
import com.torvodex.activity.PinCodeActivity;
import com.torvodex.activity.PlaylistActivity;
import com.torvodex.activity.SelectLanguageActivity;
import com.torvodex.activity.SettingActivity;
import com.torvodex.classes.Position;
import com.torvodex.classes.SettingItem;
import com.torvodex.sutra.R;
import com.torvodex.utils.PlaylistHelper;
import com.torvodex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

/** Settings (PIN, backup and restore, language) and the playlists with their drag-sorted order. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPlaylistsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store read for the PIN ("etpassword") and the chosen language (Utils.LOCALE).
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Types the digits and presses OK without idling the looper; the toast and finish checks that
     * follow happen straight away.
     */
    private static void enterPin(Activity a, String pin) {
        ((EditText) a.findViewById(R.id.pin_input)).setText(pin);
        a.findViewById(R.id.pin_ok).performClick();
    }

    @Test
    public void pinSetInSettingsIsAskedAtHomeThenCleared() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings row 1 opens the PIN setup screen; a PIN is stored only after two entries that
        // match.
        Activity setup = open(click(settings, 1));
        enterPin(setup, "1234");
        enterPin(setup, "9999");
        assertEquals(app.getString(R.string.pin_mismatch), ShadowToast.getTextOfLatestToast());
        // After a mismatch nothing is stored, so the read falls back to "".
        assertEquals("", prefs.getString("etpassword", ""));
        enterPin(setup, "1234");
        enterPin(setup, "1234");
        assertTrue(setup.isFinishing());
        assertEquals("1234", prefs.getString("etpassword", ""));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a PIN stored, the home screen starts the PIN check screen.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(PinCodeActivity.class.getName(), ask.getComponent().getClassName());
        Activity check = open(ask);
        enterPin(check, "4321");
        assertEquals(app.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong PIN shows a toast and keeps the check screen open; the right one finishes it.
        assertFalse(check.isFinishing());
        enterPin(check, "1234");
        assertTrue(check.isFinishing());

        // Back from the settings the home screen opens without asking.
        settings.onBackPressed();
        Activity back = open(shadowOf(settings).getNextStartedActivity());
        // The home screen started from settings starts nothing, so it asks no PIN.
        assertNull(shadowOf(back).getNextStartedActivity());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView rows = again.findViewById(R.id.lvdata);
        // Row 1's check value is "1" while a PIN is stored; clicking it again clears the PIN and
        // the row shows "0".
        assertEquals("1", ((SettingItem) rows.getAdapter().getItem(1)).getCb());
        click(again, 1);
        assertEquals("", prefs.getString("etpassword", ""));
        assertEquals("0", ((SettingItem) rows.getAdapter().getItem(1)).getCb());
    }

    private String marks(int id) {
        try (Cursor c = new ContentDatabase(app).getReadableDatabase().rawQuery(
                "SELECT tried || favorite || todo, note FROM position WHERE id = ?", new String[]{"" + id})) {
            c.moveToFirst();
            return c.getString(0) + " " + c.getString(1);
        }
    }

    private void setMarks(int id, String tried, String note) {
        new ContentDatabase(app).getWritableDatabase().execSQL(
                "UPDATE position SET tried = ?, favorite = ?, note = ? WHERE id = ?", new Object[]{tried, tried, note, id});
    }

    /** Lets the settings' background task run until its result dialog shows. */
    private static String resultOf(SettingActivity settings, int row) throws InterruptedException {
        // The dialog shown before the click is remembered so the poll below only accepts a new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(settings, row);
        // Polls for up to 5 s of real time, idling every 20 ms, for a new dialog that is not the
        // progress dialog; returns its message, or null if none appears.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != before && !(d instanceof android.app.ProgressDialog)) {
                return shadowOf(d).getMessage().toString();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void backupThenRestoreBringsTheDataBackAndABadFileIsRefused() throws Exception {
        // Backup and restore use files in external storage, so both permissions are granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 5 restores; with no backup written yet it reports the file as not found.
        assertTrue(resultOf(settings, 5).endsWith("/backup.txt not found."));

        setMarks(2, "1", "slow");
        Utils.setConfigNameUser(app, "Ann");
        // Row 4 backs up the marks and the user name "Ann"; both are changed before the restore to
        // prove they come back.
        assertTrue(resultOf(settings, 4).startsWith("Successful"));
        setMarks(2, "0", null);
        Utils.setConfigNameUser(app, "Bob");
        assertTrue(resultOf(settings, 5).startsWith("I restored data successfully"));
        assertEquals("110 slow", marks(2));
        assertEquals("Ann", Utils.getConfigNameUser(app));

        // The backup is overwritten with text that is not a backup; restore must fail and leave
        // the data as it is, "000 null".
        Utils.writeFile(settings.getFileBackup(), "not a backup", app);
        setMarks(2, "0", null);
        assertEquals("Opps, i can't restore data !", resultOf(settings, 5));
        assertEquals("000 null", marks(2));
    }

    @Test
    public void languageChosenIsStoredUnderLocale() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings row 2 opens the language list; row 1 is checked before anything is chosen.
        Activity language = open(click(settings, 2));
        assertTrue(language instanceof SelectLanguageActivity);
        ListView rows = language.findViewById(R.id.lvdata);
        assertEquals("1", ((SettingItem) rows.getAdapter().getItem(1)).getCb());
        click(language, 0);
        // Clicking row 0 stores nothing under LOCALE; row 2 stores "de".
        assertNull(prefs.getString(Utils.LOCALE, null));
        click(language, 2);
        assertEquals("de", prefs.getString(Utils.LOCALE, null));
        assertEquals("de", Utils.getLocale(app));
        // the home rows and the "All positions" list then show the German texts
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home row 2 leads to the full list, whose "type" extra is then the German text.
        Intent all = click(home, 2);
        assertEquals("Alle Stellungen", all.getStringExtra("type"));
        ListView positions = open(all).findViewById(R.id.lvdata);
        assertEquals("Brücke", ((Position) positions.getAdapter().getItem(1)).getName());
    }

    /**
     * Here the dialog's custom view is itself the EditText; the name is entered, OK is pressed,
     * and the looper is idled.
     */
    private static void nameDialog(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicking the tried view of row 0 opens a list of actions; as used below, choice 2 renames
     * the playlist and choice 1 deletes it.
     */
    private void rowMenu(PlaylistActivity list, int choice) {
        ListView lv = list.findViewById(R.id.lvdata);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.list_item_position_tried).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Position ids of the first playlist, in their saved order.
     */
    private List<String> ids() {
        return PlaylistHelper.getPlaylists(app).get(0).getPositionIds();
    }

    @Test
    public void playlistIsCreatedRenamedReorderedByDragAndDeleted() throws Exception {
        ActivityController<PlaylistActivity> screen = Robolectric.buildActivity(PlaylistActivity.class).setup();
        PlaylistActivity list = screen.get();
        // With no playlist, the empty-state view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_position).getVisibility());
        MenuItem create = menu(list).getItem(0);
        assertEquals(app.getString(R.string.new_playlist), create.getTitle().toString());
        list.onOptionsItemSelected(create);
        nameDialog("  ");
        // A blank name gives a toast and saves nothing.
        assertEquals(app.getString(R.string.playlist_name_of), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlaylistHelper.getPlaylists(app).size());

        list.onOptionsItemSelected(create);
        nameDialog("Evening");
        // Naming the playlist starts the position list in picking mode; clicks on rows 0 to 2 pick
        // three positions.
        ActivityController<ListPositionActivity> picking = Robolectric.buildActivity(ListPositionActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Activity picker = picking.get();
        for (int row = 0; row < 3; row++) {
            click(picker, row);
        }
        // the screen turned off and on again keeps the unsaved picks
        picking.pause().resume();
        // Save writes the three picks to the playlist.
        picker.onOptionsItemSelected(menu(picker).findItem(R.id.mn_save));
        List<String> picked = ids();
        assertEquals(3, picked.size());

        screen.pause().resume();
        rowMenu(list, 2);
        nameDialog("Night");
        assertEquals("Night", PlaylistHelper.getPlaylists(app).get(0).getName());

        // Clicking the playlist opens its drag-sort screen.
        ListPositionDragSortActivity sort = (ListPositionDragSortActivity) open(click(list, 0));
        DragSortListView rows = sort.findViewById(R.id.list);
        dragFirstRowDown(rows, R.id.list_item_position_name);
        // Dragging by the name view leaves the order unchanged.
        assertEquals(picked, ids());
        dragFirstRowDown(rows, R.id.drag);
        // Dragging by the handle swaps the first two, e.g. [a, b, c] becomes [b, a, c].
        assertEquals(Arrays.asList(picked.get(1), picked.get(0), picked.get(2)), ids());

        rowMenu(list, 1);
        assertEquals(0, PlaylistHelper.getPlaylists(app).size());
        // Deleting the only playlist brings the empty-state view back.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_position).getVisibility());
    }

    /** Presses a view of the first row and moves it one row down, as a finger does; only the handle drags. */
    private static void dragFirstRowDown(DragSortListView dslv, int grip) {
        // Two frames let the list lay out its rows before they are measured.
        frames(2);
        View handle = dslv.getChildAt(0).findViewById(grip);
        int[] at = new int[2];
        handle.getLocationOnScreen(at);
        int[] origin = new int[2];
        dslv.getLocationOnScreen(origin);
        // The press lands in the middle of the grip, in screen coordinates.
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        // The move covers 1.5 row heights in ten steps; with 100 px rows the offsets are 15, 30 …
        // 150, so the drop lands past the middle of the second row.
        float step = dslv.getChildAt(0).getHeight();
        // Every event shares this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        touch(dslv, down, MotionEvent.ACTION_DOWN, x, y, origin);
        for (int i = 1; i <= 10; i++) {
            touch(dslv, down, MotionEvent.ACTION_MOVE, x, y + step * 1.5f * i / 10, origin);
        }
        touch(dslv, down, MotionEvent.ACTION_UP, x, y + step * 1.5f, origin);
    }

    private static void touch(View v, long down, int action, float x, float y, int[] origin) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        // Screen coordinates are turned into the list's own by subtracting its screen origin,
        // since dispatchTouchEvent takes coordinates relative to the view.
        e.offsetLocation(-origin[0], -origin[1]);
        v.dispatchTouchEvent(e);
        e.recycle();
        // After the release, 40 frames (640 ms) give the drop time to settle; two frames follow
        // every other event.
        frames(action == MotionEvent.ACTION_UP ? 40 : 2);
    }

    /** The list animates by reposting itself as the clock moves, so time is moved a frame at a time. */
    private static void frames(int count) {
        // Each frame moves the clock 16 ms and runs at most 20 queued tasks, so a list that keeps
        // reposting cannot stall the loop.
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int tasks = 0; tasks < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); tasks++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
