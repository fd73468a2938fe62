/*
 * Shows the settings screen as a list of rows, each tagged with a numeric id, and carries out each
 * row's action. initView builds the rows and binds the click listener, and onResume calls it, so
 * returning from a child screen redraws the list. setting() branches on the clicked row's id: it
 * toggles preferences in place, opens other screens or intents, or starts a backup or restore.
 * Backup and restore run in AsyncTasks and use one file under the app's external path. On Android
 * M and later, the pending action is stored in mode while storage permissions are requested, and
 * onRequestPermissionsResult resumes it.
 */
package com.torvodex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.torvodex.adapter.SettingNewAdapter;
import com.torvodex.adapter.SettingsAdapter;
import com.torvodex.classes.Backup;
import com.torvodex.classes.BackupWrapper;
import com.torvodex.classes.Position;
import com.torvodex.classes.SettingItem;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torvodex.utils.ContentDatabase;
import androidx.core.content.ContextCompat;

public class SettingActivity extends BaseActivity {
    /**
     * Assigned in onCreate and first used by initView through onResume, which runs after onCreate.
     */
    private ListView lv;
    SettingNewAdapter adapter;
    /**
     * Rows in display order, so a ListView click position indexes straight into this list;
     * initView replaces it with a fresh list each time it runs.
     */
    List<SettingItem> items;
    // provide mode restore and backup
    String mode = "";

    AlertDialog alert = null;

    // permission
    int PERMISSION_ALL = 1;
    /**
     * Both storage permissions are requested together whenever either one is missing;
     * onRequestPermissionsResult reads both results.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The list is not filled here, because initView runs from onResume, which always follows
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
        lv = (ListView) this.findViewById(R.id.lvdata);
    }

    /**
     * Opens the PIN screen in setup mode; when it returns, onResume rebuilds the list, so the lock
     * row shows whether a password is now stored.
     */
    private void askPassword(){
        Intent intent = new Intent(this, PinCodeActivity.class);
        intent.putExtra("PASSWORD_TYPE", "PASSWORD_NUMBER");
        intent.putExtra("type", "setup");
        intent.putExtra("title", getString(R.string.password_dialog_title));
        startActivity(intent);
    }

    /**
     * Creates only the last directory of the path, so the parent directories must already exist;
     * the mkdir result is not checked.
     */
    private void mkdirFolder(String path){
        File f = new File(path);
        if (!f.exists()){
            f.mkdir();
        }
    }

    /**
     * Handles a click on one row; the row's id chooses the branch, and ids with no branch fall
     * through to the click sound.
     */
    private void setting(SettingItem si) {
        // Section headers and id -1 rows return before playSoundClick, so clicking them makes no
        // sound.
        if (si.getId() == -1 || si.isSection())
            return;

        // Contact row: builds a mail intent whose subject joins the app name, package name and
        // versionCode with " - ".
        if (si.getId() == 4) {
            PackageInfo pInfo = null;

            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{"support@mail.example"});
            emailIntent.putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    "Contact From "
                            + getString(R.string.app_name) + " - "+getPackageName()+" - " + pInfo.versionCode);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            try {
                // createChooser lets the user pick the mail app; if no app can take the intent, a
                // toast is shown.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(SettingActivity.this,
                        "There are no email clients installed.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (si.getId() == 5) {
            // Rate row: tries the market: scheme first and falls back to the web store page when
            // no app handles that scheme.
            String packagename = getPackageName();
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + packagename)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + packagename)));
            }

        } else if (si.getId() == 6) {
            // Share row: sends plain text with the app name and a store link built from the
            // package name through a chooser.
            String title = getString(R.string.app_name);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out " + getString(R.string.app_name));
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "I recommend " + title
                            + ". Visit the links from your android device. "
                            + title
                            + " ( https://play.google.com/store/apps/details?id="+getPackageName()+" )");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (si.getId() == 7) {
            // no action for this item, only the click sound
        } else if (si.getId() == 8) {
            // mode is set before the permission check, so a request started here can be resumed in
            // onRequestPermissionsResult once the user grants access.
            mode = "backup";
            // When permission is missing, this returns before playSoundClick, so the click sound
            // is skipped in that case.
            if (!askPermission()){return;}
            backup();
        } else if (si.getId() == 9) {
            mode = "restore";
            if (!askPermission()){return;}
            restore();
        } else if (si.getId() == 10) {
            // Shake row: builds a replacement row in the opposite state and flips the stored flag.
            // For example, if shake is on, the new row gets cb "0" and shake is turned off.
            int pos = 0 ;
            SettingItem s = new SettingItem(
                    getString(R.string.setting_enable_snake),
                    "drawable/outline_screen_rotation_black_24", "1");
            s.setDescription(getString(R.string.setting_enable_snake_description));
            s.setTintColor(Color.parseColor("#5f8765"));
            s.setId(10);
            if (Utils.hasShake(this)) {
                s.setCb("0");
                Utils.setShakeEnable(this, false);
            }else {
                s.setCb("1");
                Utils.setShakeEnable(this, true);
            }

            // The row to replace is found by its visible name; pos starts at 0 and is overwritten
            // when the name matches.
            for(int i = 0 ; i < items.size(); i++) {
                if (items.get(i).getName().equals(getString(R.string.setting_enable_snake))) {
                    pos = i;
                    break;
                }
            }
            items.set(pos, s);
            adapter.notifyDataSetChanged();
        } else if (si.getId() == 2) {
            // Lock row: an empty stored "etpassword" means no lock, so the PIN setup screen opens;
            // otherwise the password is cleared and the list is rebuilt to show the unlocked
            // state.
            if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("etpassword", "").equals("")){
                askPassword();
            }else{
                // clear password
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefs.edit().putString("etpassword", "")
                        .commit();
                initView();
            }
        }else if (si.getId() == 1) {
            // Language row opens its own screen; when it returns, onResume rebuilds the list with
            // the flag for the new locale.
            Intent languageView = new Intent(this, SelectLanguageActivity.class);
            startActivity(languageView);
        }else if (si.getId() == 3) {
            // Sound row: the new row starts as "on" with cb "1" and a volume-up icon. If sound is
            // on now, it is switched to the volume-off icon with cb "0", and sound is disabled.
            int pos = 0 ;
            SettingItem s =new SettingItem(getString(R.string.settings_usage_music),
                    "drawable/outline_volume_up_black_24", "1");
            s.setTintColor(ContextCompat.getColor(this,R.color.color_text_style));
            s.setId(3);
            if (Utils.hasSound(this)) {
                s.setTintColor(ContextCompat.getColor(this,R.color.color_text_style));
                s.setIcon("drawable/outline_volume_off_black_24");
                s.setCb("0");
                Utils.setSoundEnable(this, false);
            }else {
                // This branch turns sound back on and keeps the row's default "on" look.
                Utils.setSoundEnable(this, true);
            }


            for(int i = 0 ; i < items.size(); i++) {
                if (items.get(i).getName().equals(getString(R.string.settings_usage_music))) {
                    pos = i;
                    break;
                }
            }
            // Only the matching row is replaced, and notifyDataSetChanged redraws the list without
            // building a new adapter.
            items.set(pos, s);
            adapter.notifyDataSetChanged();
        } else if (si.getId() == 11) {
            gotoPro();
        } else if (si.getId() == 15) {
            settingName();
        }

        // Reached by every id that did not return early, including id 7 and any id with no branch.
        playSoundClick();
    }

    /**
     * Asks for the user's name in a dialog built from the popup_note layout, prefilled with the
     * stored name.
     */
    private void settingName(){
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupNote = inflater.inflate(R.layout.popup_note, null, false);
        final AppCompatEditText editText1 = (AppCompatEditText) popupNote.findViewById(R.id.writeComment);
        editText1.setHint("Please input your name");
        editText1.setTypeface(Utils.getTypeFaceRegular(this));
        editText1.setGravity(Gravity.CENTER);
        editText1.setTextSize(16);
        editText1.setHintTextColor(ContextCompat.getColor(this,R.color.selector_color));
        editText1.setText(Utils.getConfigNameUser(this));

        new AlertDialog.Builder(this).setTitle(getString(R.string.setting_name))
                .setIcon(R.drawable.ic_launcher).setView(popupNote)
                .setPositiveButton(R.string.by_mood_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Text is trimmed before the empty check, so a name made only of
                                // spaces is ignored and the stored name stays as it was.
                                String text = editText1.getText().toString().trim();
                                dialog.dismiss();
                                if (Utils.isEmpty(text))
                                    return;

                                Utils.setConfigNameUser(getBaseContext(), text);
                            }
                        })
                .setNegativeButton(R.string.bymood_dialog_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    private void showLanguage() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.language_section_title));
        alertDialog.setPositiveButton(getString(R.string.cancel_button), null);
        alertDialog.setIcon(R.drawable.ic_launcher);

        ListView listview = new ListView(this);
        listview.setSelector(android.R.color.transparent);
        listview.setDivider(new ColorDrawable(getBaseContext().getResources().getColor(android.R.color.transparent)));
        listview.setDividerHeight(1);
        listview.setCacheColorHint(0);
        final List<SettingItem> languages = new ArrayList<SettingItem>();
        languages.add(new SettingItem("Germany",
                "drawable/flg_de",
                "de"));
        languages.add(new SettingItem("English",
                "drawable/flg_en",
                "en"));
        languages.add(new SettingItem("Spain",
                "drawable/flg_es",
                "es"));
        languages.add(new SettingItem("France",
                "drawable/flg_fr",
                "fr"));
        languages.add(new SettingItem("Italy",
                "drawable/flg_it",
                "it"));
        languages.add(new SettingItem("Japanese",
                "drawable/flg_ja",
                "ja"));
        languages.add(new SettingItem("South Korea",
                "drawable/flg_ko",
                "ko"));
        languages.add(new SettingItem("Portugal",
                "drawable/flg_pt",
                "pt"));
        languages.add(new SettingItem("Russian Federation",
                "drawable/flg_ru",
                "ru"));
        SettingsAdapter languageAdapter = new SettingsAdapter(this, languages, true);
        listview.setAdapter(languageAdapter);
        listview.setBackgroundColor(ContextCompat.getColor(this,R.color.bg_them));
        listview.setSelector(android.R.color.transparent);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefs.edit().putString(Utils.LOCALE, languages.get(arg2).getCb())
                        .commit();
                // Change flag menu
                SettingItem settingItem = null;
                int position = 0;
                for (SettingItem sitem : items) {
                    if (sitem.getId() == 1) {
                        settingItem = sitem;
                        break;
                    }
                    position++;
                }
                settingItem.setIcon(languages.get(arg2).getIcon());
                items.set(position, settingItem);
                adapter.notifyDataSetChanged();
                applyLocale();
                if (null != alert) {
                    alert.dismiss();
                }
                recreateActivity();
            }
        });
        alertDialog.setView(listview);
        alert = alertDialog.create();
        alert.show();
    }

    /**
     * From Honeycomb on, the activity is recreated in place; on older versions it restarts itself
     * with a fade and finishes the old instance.
     */
    public void recreateActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.recreate();
        } else {
            final Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    /**
     * The default back handling runs first, then back() starts the main screen, so leaving
     * settings always lands there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Shows the full backup file path, so the user knows which file to copy to another device.
     */
    public void alertBackupSuccess() {
        String msg = "Successful\nFile: " + getFileBackup().getAbsolutePath()
                + "\n\nIf you want restore to other device, you can push this file backup to the same path of sdcard other device and then restore.\n\nIf you have any problem, please contact with us. thanks";

        new AlertDialog.Builder(this).setTitle(getString(R.string.setting_backup))
                .setMessage(msg).setIcon(R.drawable.ic_launcher)
                .setPositiveButton(R.string.by_mood_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create().show();
    }

    /**
     * Shows the given message under the restore title; it is used for both success and failure
     * messages.
     */
    public void alertRestoreSuccess(String msg) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.setting_restore))
                .setMessage(msg).setIcon(R.drawable.ic_launcher)
                .setPositiveButton(R.string.by_mood_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create().show();
    }

    /**
     * Starts the backup in the background and returns true at once; success or failure is only
     * shown later, in onPostExecute.
     */
    public boolean backup() {
        AsyncTask<String, String, Boolean> mAsyTask = new AsyncTask<String, String, Boolean>() {

            @Override
            protected Boolean doInBackground(String... params) {
                try {
                    // Positions are loaded for the stored locale, which defaults to "en" when none
                    // has been saved.
                    String defaultLocale = PreferenceManager.getDefaultSharedPreferences(
                            getBaseContext()).getString(Utils.LOCALE, "en");
                    ContentDatabase db = new ContentDatabase(getBaseContext());
                    List<Position> positions = db.getPositions(null, false, defaultLocale);
                    db.close();
                    List<Backup> backups = new ArrayList<Backup>();
                    for (Position position : positions) {
                        Backup backup = new Backup();
                        backup.setId(position.getId());
                        backup.setFavorite(position.getFavorite());
                        backup.setNote(position.getNote());
                        backup.setTodo(position.getTodo());
                        backup.setTried(position.getTried());
                        backup.setTried_time(position.getTried_time());
                        backups.add(backup);
                    }
                    String name = Utils.getConfigNameUser(getBaseContext());
                    Gson gson = new Gson();
                    BackupWrapper backupWrapper = new BackupWrapper(name, backups);
                    // The wrapper, which holds the user name and the list, is turned into JSON,
                    // encrypted with Utils.encrypt and written to the file from getFileBackup.
                    String data = Utils.encrypt(gson.toJson(backupWrapper));
                    Utils.writeFile(getFileBackup(), data, getBaseContext());

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                // Runs on the UI thread, so the dialog or toast can be shown here.
                if (result) {
                    alertBackupSuccess();
                } else {
                    Utils.makeToast(getBaseContext(), "Opps, Error !");
                }
            }
        };
        mAsyTask.execute();

        return true;
    }

    /**
     * Makes sure the app's external folder exists, then returns backup.txt inside it; every caller
     * gets the same file, so a new backup overwrites the last one.
     */
    public File getFileBackup() {
        String path = Utils.appPathExternal(this);
        mkdirFolder(path);
        File file = new File(path + "/backup.txt");
        return file;
    }

    /**
     * Builds the rows in order: Usage header, lock (2), language (1), sound (3), backup (8),
     * restore (9), shake (10), Help header, contact (4), rate (5) and share (6).
     */
    public void initView() {
        setTitleForApp(getString(R.string.moregrid_settings));
        items = new ArrayList<SettingItem>();

        // item usage
        SettingItem sUsage = new SettingItem(getString(R.string.settings_usage));
        sUsage.setId(-1);
        sUsage.setSection(true);
        items.add(sUsage);

        // item lock screen
        SettingItem sLockScreens = new SettingItem(
                getString(R.string.setting_password_lock),
                "drawable/outline_lock_black_24", "0");
        sLockScreens.setTintColor(ContextCompat.getColor(this, R.color.color_text_style));
        sLockScreens.setId(2);
        // The lock row's checkbox is "1" only when a non-empty password is stored.
        if(!PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("etpassword", "").equals("")){
            sLockScreens.setCb("1");
        }
        items.add(sLockScreens);

        // The flag icon is built from the locale code; for example, locale "fr" gives
        // "drawable/flg_fr".
        String language = Utils.getLocale(this);
        SettingItem sLanguage = new SettingItem(
                getString(R.string.language_section_title),
                "drawable/flg_" + language, "0");
        sLanguage.setId(1);
        items.add(sLanguage);

        SettingItem sSound =new SettingItem(
                getString(R.string.settings_usage_music),
                "drawable/outline_volume_up_black_24", "1");
        sSound.setId(3);
        sSound.setTintColor(ContextCompat.getColor(this,R.color.color_text_style));

        // With sound off, the row switches to the muted icon and cb "0"; with sound on, it keeps
        // the defaults from its constructor.
        if (!Utils.hasSound(this)) {
            sSound.setTintColor(ContextCompat.getColor(this,R.color.color_text_style));
            sSound.setIcon("drawable/outline_volume_off_black_24");
            sSound.setCb("0");
        }
        items.add(sSound);

        // item backup
        SettingItem backup = new SettingItem(
                getString(R.string.setting_backup),
                "drawable/outline_cloud_upload_black_24", "0");
        backup.setId(8);
        backup.setDescription(getString(R.string.setting_backup_description));
        backup.setTintColor(ContextCompat.getColor(this,R.color.color_text_style));

        // item restore
        items.add(backup);
        SettingItem sRestore = new SettingItem(
                getString(R.string.setting_restore),
                "drawable/outline_cloud_download_black_24", "0");
        sRestore.setId(9);
        sRestore.setTintColor(ContextCompat.getColor(this,R.color.color_text_style));
        items.add(sRestore);

        // enable shake
        SettingItem sEnableShake =new SettingItem(
                getString(R.string.setting_enable_snake),
                "drawable/outline_screen_rotation_black_24", "1");
        sEnableShake.setTintColor(ContextCompat.getColor(this, R.color.color_text_style));
        sEnableShake.setId(10);
        sEnableShake.setDescription(getString(R.string.setting_enable_snake_description));
        // The shake row starts with cb "1" and is set to "0" only when shake is off.
        if (!Utils.hasShake(this)) {
            sEnableShake.setCb("0");
        }
        items.add(sEnableShake);

        // item Help
        sUsage = new SettingItem(getString(R.string.settings_help));
        sUsage.setId(-1);
        sUsage.setSection(true);
        items.add(sUsage);

        // item report
        SettingItem report = new SettingItem(
                getString(R.string.setting_contact_us),
                "drawable/outline_email_black_24", "0");
        report.setId(4);
        report.setTintColor(ContextCompat.getColor(this, R.color.color_text_style));
        items.add(report);

        // rate
        SettingItem sRate = new SettingItem(
                getString(R.string.setting_rate_dialog_button1),
                "drawable/outline_thumb_up_black_24", "0");
        sRate.setId(5);
        sRate.setTintColor(ContextCompat.getColor(this, R.color.color_text_style));
        items.add(sRate);
        // share app
        SettingItem sShare = new SettingItem(
                getString(R.string.setting_shareapp),
                "drawable/outline_share_black_24", "0");
        sShare.setId(6);
        sShare.setTintColor(ContextCompat.getColor(this, R.color.color_text_style));

        items.add(sShare);


        // A new adapter is created on each rebuild and bound to the new items list, which
        // setting() later changes in place.
        adapter = new SettingNewAdapter(this, items, true);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The click position maps directly to items, headers included; setting() ignores
                // the header rows.
                setting(items.get(arg2));
            }
        });

    }

    /**
     * initView runs before super.onResume, so the rows reflect any preference changed by a screen
     * the user just left.
     */
    @Override
    protected void onResume() {
        initView();
        super.onResume();
    }

    /**
     * Opens the main screen with the fromSettingScreen extra and a fade, then finishes this
     * screen.
     */
    public void back() {
        Intent mainIntent = new Intent(SettingActivity.this, MainActivity.class);
        mainIntent.putExtra("fromSettingScreen", "fromSettingScreen");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Starts the restore in the background and returns true at once; a spinner that cannot be
     * cancelled is shown until the task finishes.
     */
    public boolean restore() {
        final AsyncTask<String, String, Boolean> mAsyTask = new AsyncTask<String, String, Boolean>() {
            ProgressDialog progress = null;

            @Override
            protected Boolean doInBackground(String... params) {
                try {
                    // get file restore
                    String textEncoded = Utils.readFile(getFileBackup(), getBaseContext());
                    String text = Utils.decrypt(textEncoded);
                    Gson gson = new Gson();
                    BackupWrapper backupWrapper = gson.fromJson(text, BackupWrapper.class);
                    // The saved name is applied before the list is checked, so a file with an
                    // empty list still restores the name while the task reports failure.
                    Utils.setConfigNameUser(getBaseContext(), backupWrapper.getName());

                    List<Backup> backups = backupWrapper.getBackups();
                    // A missing or empty backup list counts as failure, and the database is not
                    // touched.
                    if(backups == null || backups.size() == 0) {
                        return false;
                    }

                    // Each entry is passed to saveBackup one at a time, in file order.
                    ContentDatabase db = new ContentDatabase(getBaseContext());
                    for (Backup backup : backups) {
                        db.saveBackup(backup);
                    }
                    db.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                try {
                    // The spinner from onPreExecute is dismissed whether the restore worked or
                    // not.
                    progress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result) {
                    alertRestoreSuccess("I restored data successfully, please check your data, thank you very much");
                } else {
                    // On failure, the message depends on whether the file exists: a missing file
                    // gets a "not found" message, and anything else gets a general error.
                    if (!getFileBackup().exists()) {
                        String msg = "File "
                                + getString(R.string.app_name)
                                + "/backup.txt not found.";
                        alertRestoreSuccess(msg);
                    } else {
                        alertRestoreSuccess("Opps, i can't restore data !");
                    }
                }
            }

            // Creates and shows the spinner on the UI thread before doInBackground starts.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // init progress
                progress = new ProgressDialog(SettingActivity.this);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setCancelable(false);
                progress.setMessage("Loading");
                progress.show();
            }
        };
        mAsyTask.execute();

        return true;
    }

    /**
     * Home goes back to the main screen with a click sound; every menu item is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            playSoundClick();
            back();
        }
        return true;
    }

    /**
     * Returns true when work can go ahead now. Below M, runtime permissions are not needed. On M
     * and later, the first missing permission starts a request for both and returns false, and the
     * result arrives in onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    public boolean askPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // runtime permissions are not needed before Android M
            return true;

        } else {
            for (String s : PERMISSIONS) {
                int r = ContextCompat.checkSelfPermission(this, s);
                if (r != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS, PERMISSION_ALL);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Request code 1 matches PERMISSION_ALL. When both permissions are granted, the action saved
     * in mode runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, continue the pending action
                    if (mode.equals("backup")) {
                        // Picks up the backup or restore that setting() stopped for the permission
                        // request.
                        backup();
                    }else if (mode.equals("restore")){
                        restore();
                    }
                } else {
                    Toast.makeText(SettingActivity.this, "Until you grant the permission, we cannot proceed further", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
