/*
 * Robolectric tests that drive the position detail pager and the slideshow screen the way a user
 * would. Each test starts from the "All positions" list: it clicks row 1 and opens the intent that
 * the list started. Results are checked by reading the position table directly, by looking at
 * started intents and at the latest alert dialog, and for the timer by letting real time pass
 * while the main looper is idled. Before each test, FileProvider's static root cache is cleared so
 * that share resolves against the current test's files folder.
 */
package com.torvodex;

import static com.torvodex.Screens.menu;
import static com.torvodex.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvodex.activity.ListPositionActivity;
import com.torvodex.activity.PositionActivity;
import com.torvodex.activity.PositionSliderNewActivity;
import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.PlaylistEntry;
import com.torvodex.utils.PlaylistHelper;
import com.torvodex.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

/** The position pager (toggles, note, share, playlists) and the slideshow. */
@RunWith(RobolectricTestRunner.class)
public class PositionScreensTest {
    /**
     * Context for the database, the default preferences and the string resources; each test gets
     * its own application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so no test sees FileProvider roots that point at an earlier test's
     * folder.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Screens.forgetFileProviderRoots();
    }

    /** Opens row 1 of "All positions" the way the list screen does. */
    private Intent rowOfAllPositions() {
        // The "type" extra set to the viewgrid1 string is what makes the list show all positions;
        // the click passes position 1 and id 1.
        Activity list = Robolectric.buildActivity(ListPositionActivity.class,
                new Intent(app, ListPositionActivity.class).putExtra("type", app.getString(R.string.viewgrid1))).setup().get();
        ((ListView) list.findViewById(R.id.lvdata)).performItemClick(null, 1, 1);
        // The intent is only recorded, not launched; callers open it with Screens.open or build
        // the activity themselves when they need its lifecycle controller.
        return shadowOf(list).getNextStartedActivity();
    }

    private String flags(int id) {
        try (Cursor c = new ContentDatabase(app).getReadableDatabase().rawQuery(
                "SELECT tried || favorite || todo, tried_time IS NOT NULL, note FROM position WHERE id = ?", new String[]{"" + id})) {
            c.moveToFirst();
            return c.getString(0) + " " + c.getInt(1) + " " + c.getString(2);
        }
    }

    /**
     * Calls the menu handler directly with the toolbar's item, then idles the main looper so any
     * dialog or posted work it causes exists before the test looks.
     */
    private static void select(Activity a, int id) {
        a.onOptionsItemSelected(menu(a).findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the most recently shown alert dialog and lets what it posted run.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The name field is the first child of the latest dialog's custom view.
     */
    private static EditText playlistName() {
        return (EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
    }

    @Test
    public void togglesAndNoteAreSavedForTheShownPosition() throws Exception {
        PositionActivity detail = (PositionActivity) open(rowOfAllPositions());
        Position shown = (Position) detail.getIntent().getSerializableExtra("position");
        ViewPager pager = detail.findViewById(R.id.pager);
        // The pager opens on index 1, the page of the clicked row.
        assertEquals(1, pager.getCurrentItem());
        int id = shown.getId();
        String before = flags(id);

        // All three toggles set their flags, and tried also stamps tried_time; pressing tried
        // again clears both, which gives "011 0 null" below.
        detail.findViewById(R.id.position_activity_tried_button).performClick();
        detail.findViewById(R.id.position_activity_favorite_button).performClick();
        detail.findViewById(R.id.position_activity_todo_button).performClick();
        assertEquals("111 1 null", flags(id));
        detail.findViewById(R.id.position_activity_tried_button).performClick();
        assertEquals("011 0 null", flags(id));

        select(detail, R.id.mn_note);
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) note.findViewById(R.id.note_text)).setText("  slow  ");
        // "  slow  " is stored as "slow": the saved note is trimmed and the dialog closes on save.
        note.findViewById(R.id.note_save).performClick();
        assertFalse(note.isShowing());
        assertEquals("011 0 slow", flags(id));

        // swiping to the next page makes the toggles act on that position
        pager.setCurrentItem(2);
        // The "list_position" extra holds the pager's list, so index 2 is the position now on
        // screen.
        int next = ((Position) ((List<?>) detail.getIntent().getSerializableExtra("list_position")).get(2)).getId();
        detail.findViewById(R.id.position_activity_favorite_button).performClick();
        // The first position keeps its marks, while the favorite character (index 1) of the next
        // position becomes '1'.
        assertEquals("011 0 slow", flags(id));
        assertNotEquals(before, flags(next));
        assertEquals('1', flags(next).charAt(1));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        PositionActivity detail = (PositionActivity) open(rowOfAllPositions());
        // Share writes the image to a file, so storage permissions are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewPager pager = detail.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Idling lets the pager lay out page 2 before share captures it.
        shadowOf(Looper.getMainLooper()).idle();
        select(detail, R.id.mn_share);
        // the picture is the shown page's: only its view was drawn into a cache
        View shown = page(pager, 2);
        // Utils.getConfig decides which view is captured: R.id.position when it is true, otherwise
        // R.id.llDetails.
        int captured = Utils.getConfig(app) ? R.id.position : R.id.llDetails;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertEquals(page == shown, page.findViewById(captured).isDrawingCacheEnabled());
        }
        // Share starts a chooser that wraps an ACTION_SEND intent; its stream is a content URI
        // whose authority is the package name.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), image.getAuthority());
        String name = ((Position) ((List<?>) detail.getIntent().getSerializableExtra("list_position")).get(2)).getName();
        assertTrue(image.getPath(), image.getPath().endsWith("/images/" + name + ".png"));
        // read returns -1 at end of stream, so a result of 0 or more shows the file holds at least
        // one byte.
        assertTrue(app.getContentResolver().openInputStream(image).read() >= 0);
    }

    @Test
    public void addToANewPlaylistRefusesABlankNameAndChecksThePosition() throws Exception {
        PositionActivity detail = (PositionActivity) open(rowOfAllPositions());
        int id = ((Position) detail.getIntent().getSerializableExtra("position")).getId();

        select(detail, R.id.mn_add_playlist);
        // The chooser's negative button opens the dialog that names a new playlist.
        press(DialogInterface.BUTTON_NEGATIVE);
        playlistName().setText("   ");
        press(DialogInterface.BUTTON_POSITIVE);
        // A name of only spaces creates no playlist.
        assertTrue(PlaylistHelper.getPlaylists(app).isEmpty());

        select(detail, R.id.mn_add_playlist);
        press(DialogInterface.BUTTON_NEGATIVE);
        playlistName().setText("Evening");
        press(DialogInterface.BUTTON_POSITIVE);
        List<PlaylistEntry> playlists = PlaylistHelper.getPlaylists(app);
        assertEquals(1, playlists.size());
        assertEquals("Evening", playlists.get(0).getName());
        // The new playlist holds only the shown position's id, stored as a string.
        assertEquals(Arrays.asList("" + id), playlists.get(0).getPositionIds());
        // the chooser opens again with the new playlist checked
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.getListView().isItemChecked(0));
    }

    @Test
    public void slideshowAdvancesOnItsTimerAndPauseStopsIt() throws Exception {
        PositionActivity detail = (PositionActivity) open(rowOfAllPositions());
        select(detail, R.id.mn_slide);
        // Slideshow is started by intent; the activity is built through a controller so the test
        // can drive its lifecycle later.
        Intent slideshow = shadowOf(detail).getNextStartedActivity();
        ActivityController<PositionSliderNewActivity> screen = Robolectric.buildActivity(PositionSliderNewActivity.class, slideshow).setup();
        Activity slides = screen.get();
        ViewPager pager = slides.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());

        slides.findViewById(R.id.position_activity_landscape_play_animation).performClick();
        // 2600 ms of real time exceeds the 2 s timer once, so the pager moves from 1 to 2.
        waitMillis(2600);
        assertEquals(2, pager.getCurrentItem());
        // play slid the control bar down; a tap on the slide brings it back
        assertTrue(((PositionSliderNewActivity) slides).isSlideDown);
        page(pager, 2).performClick();
        assertFalse(((PositionSliderNewActivity) slides).isSlideDown);

        // A second press pauses play, so another 2600 ms leaves the pager on 2.
        slides.findViewById(R.id.position_activity_landscape_play_animation).performClick();
        waitMillis(2600);
        assertEquals(2, pager.getCurrentItem());

        // leaving the screen while it plays ends the timer with it
        slides.findViewById(R.id.position_activity_landscape_play_animation).performClick();
        // Play is pressed again and the screen is then destroyed; the pager still staying on 2
        // afterwards shows the timer ended.
        screen.pause().stop().destroy();
        waitMillis(2600);
        assertEquals(2, pager.getCurrentItem());

        // the bar saved at its top opens on the longest interval
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("slide_show_timer", 88).commit();
        // Reopening the same slideshow intent builds a fresh screen, which reads the stored bar
        // value when it is created.
        assertEquals("15 Min", ((TextView) open(slideshow).findViewById(R.id.animation_interval_text)).getText().toString());
    }

    @Test
    public void shakeListenerStopsWhenTheScreenIsDestroyed() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // With an accelerometer present, setup registers one listener on it and destroy removes
        // it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<PositionActivity> screen = Robolectric.buildActivity(PositionActivity.class, rowOfAllPositions()).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** The view of the pager's page at index. */
    private static View page(ViewPager pager, int index) {
        // The adapter returns the fragment for that index, and its view is the page's root.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Lets the 2 s slide timer (a background sleep) run while the main looper is idled. */
    private static void waitMillis(long ms) throws InterruptedException {
        // The timer sleeps on a background thread, so real time must pass; the looper is idled
        // every 50 ms so the ticks it posts run, and once more at the end for a tick that arrived
        // last.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
