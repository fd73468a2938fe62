/*
 * Shows a timeline of the positions the user has tried, newest first, and can share a screenshot
 * of the screen. onCreate loads every position from ContentDatabase, keeps those with a tried
 * time, and sorts them descending. It then turns each one into a TimelineItem that shows either a
 * remote image URL or a bundled drawable, chosen by Utils.getConfig. The share menu item goes
 * through askPermission first. If storage permissions are missing, it requests them, and share
 * runs later from onRequestPermissionsResult. share writes the root view's drawing cache to a PNG
 * and sends it through a FileProvider URI.
 */
package com.torvodex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.qap.ctimelineview.TimelineViewAdapter;

import com.torvodex.utils.ContentDatabase;
import androidx.core.content.ContextCompat;
import org.qap.ctimelineview.TimelineItem;

public class HistoryActivity extends BaseActivity {

    private MenuItem mnShare;

    /**
     * Holds only positions with a non-null tried time, sorted newest first. It is filled once in
     * onCreate.
     */
    private List<Position> list = new ArrayList<>();

    /**
     * Request code 1 is the value that onRequestPermissionsResult switches on.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void share() {
        // The drawing cache of the root view captures what is on screen at the moment of sharing.
        View v1 = findViewById(R.id.main);
        v1.setDrawingCacheEnabled(true);
        Bitmap bm = v1.getDrawingCache();
        String filepath = Utils.appPathExternal(this) + "/images/";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File sharefile = new File(file, "Love_Activity.png");
        // Deleting the previous file means each share overwrites the same single image name.
        if (sharefile.exists()) {
            sharefile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(sharefile)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 85 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();
        } catch (Exception e) {
            // Any write failure shows a toast and returns before a share intent is built.
            e.printStackTrace();
            Toast.makeText(this, "Error ! Can't share Pose !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The package name serves as the FileProvider authority, and the content URI lets the
        // receiving app read the file.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), sharefile);
        Intent iShare = new Intent();
        iShare.setAction(Intent.ACTION_SEND);
        iShare.setType("image/*");
        iShare.putExtra(Intent.EXTRA_SUBJECT, "Love Activity");
        iShare.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_text), getString(R.string.app_name)));
        iShare.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(iShare, getString(R.string.share)));
    }

    /**
     * With isMax true, count_guide is set to 10; otherwise the stored value goes up by one, so 3
     * becomes 4. commit writes the preference synchronously.
     */
    private void updateCountGuide(boolean isMax) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
        int count = pre.getInt("count_guide", 0);
        if (isMax) {
            pre.edit().putInt("count_guide", 10).commit();
        } else {
            count += 1;
            pre.edit().putInt("count_guide", count).commit();
        }

    }

    @SuppressLint("NewApi")
    public boolean askPermission() {
        // Below API 23, permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < 23)
            return true;
        // At the first missing permission, the whole array is requested at once and false is
        // returned, so the caller waits for the result callback.
        for (String p : PERMISSIONS) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, PERMISSION_ALL);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        init();
        setTitleForApp(getString(R.string.viewgrid7));

        ContentDatabase db = new ContentDatabase(this);
        List<Position> positions = db.getPositions(null, false, Utils.getLocale(this));
        db.close();
        // Keeping only non-null tried times also ensures the comparator below never dereferences
        // null.
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i).getTried_time() != null)
                list.add(positions.get(i));
        }
        Collections.sort(list, new Comparator<Position>() {
            @Override
            public int compare(Position lhs, Position rhs) {
                // Comparing rhs to lhs reverses the natural order of getTried_time, so the largest
                // value comes first.
                return rhs.getTried_time().compareTo(lhs.getTried_time());
            }
        });
        ArrayList<TimelineItem> mItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TimelineItem timelineItem = new TimelineItem(0);
            timelineItem.setTime(list.get(i).getTried_time());
            timelineItem.setTitle(String.format(getString(R.string.history_activity), list.get(i).getName()));
            timelineItem.setSubtitle(list.get(i).getShortDescription());
            timelineItem.setFlag(Utils.getConfig(this) ? "1" : "0");
            // With the config on, the image name is the second segment of getImage; "drawable/abc"
            // gives "abc", so the URL becomes URL_IMAGES + "abc.png".
            if (Utils.getConfig(this)) {
                String id = list.get(i).getImage().split("/")[1];
                timelineItem.setImageUrl(String.format("%s%s.png", Utils.URL_IMAGES, id));
            } else
                timelineItem.setImageResource(R.drawable.web_hi_res_512);
            timelineItem.setLineColor(getResources().getColor(R.color.settings_text));
            timelineItem.setLineStyle(3);
            timelineItem.setIconSize(40);
            timelineItem.setIconMargin(60);
            timelineItem.setTitleColor(getResources().getColor(R.color.settings_text));
            timelineItem.setDescriptionColor(getResources().getColor(R.color.settings_text));
            timelineItem.setDateColor(getResources().getColor(R.color.settings_text));

            mItems.add(timelineItem);
        }
        TimelineViewAdapter mTimelineViewAdapter = new TimelineViewAdapter(this, 0, mItems, false);
        ListView mListView = (ListView) findViewById(R.id.timeline_listView);
        mListView.setAdapter(mTimelineViewAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mnShare = menu.add(getString(R.string.share));
        mnShare.setIcon(R.drawable.ic_action_share);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            mnShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Utils.applyTintColor(this, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == mnShare) {
            // Returning true consumes the tap while permission is pending, and share is invoked
            // from the callback instead.
            if (!askPermission())
                return true;
            share();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Both results must be granted, in the order of PERMISSIONS (write, then read);
                // otherwise a toast explains that sharing cannot continue.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    share();
                else
                    Toast.makeText(this, "Until you grant the permission, we cannot proceed further", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
