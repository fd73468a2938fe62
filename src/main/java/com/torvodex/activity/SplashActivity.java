/*
 * Runs the launch screen: onCreate builds the toolbar title and status text, then calls
 * initSplash, which decides whether the install is accepted. If it is not, a blocking error dialog
 * appears; if it is, updateTextViews applies lock settings and starts ProgressTask. On a
 * background thread that task picks the stored pair of daily positions and fetches remote
 * configuration, then opens MainActivity back on the main thread. initSplash sets isCorrect and
 * updateLock reads it later, so initSplash must run before updateTextViews, and gotoMain makes
 * sure MainActivity starts only once.
 */
package com.torvodex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.sdk.AppLovinSdk;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodex.classes.ConfigWeb;
import com.torvodex.classes.Position;
import com.torvodex.classes.PositionToday;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.torvodex.utils.ContentDatabase;
import com.torvodex.view.FontSpan;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import androidx.core.content.ContextCompat;
import okhttp3.FormBody;

public class SplashActivity extends AppCompatActivity {
    private String TAG = "TAG";

    private final static int ACCOUNT_PICK = 10;
    static final int RC_REQUEST = 10001;
    /**
     * Set by initSplash and read by updateLock: true leads to applyLockSettings, false to lockAll.
     */
    private boolean isCorrect = false;
    TextView tvstatus;

    /**
     * Set on the first call of gotoMain, so any later call returns without starting a second
     * MainActivity.
     */
    boolean isGotoMain = false;

    private boolean firstFlag = true;
    private boolean secondFlag = true;
    private boolean thirdFlag = true;

    /**
     * Formats the current local date as yyyy/MM/dd; adding zero days leaves the calendar
     * unchanged. initToday stores these strings and compares against them, so both date helpers
     * must keep the same pattern.
     */
    private String getTodayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Same pattern as getTodayDateString but one day earlier, so on a given day it returns what
     * the today helper returned the day before.
     */
    private String getYesterdayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    private void gotoMain() {
        if (isGotoMain) {
            return;
        }
        isGotoMain = true;
        // finish() after startActivity takes the splash off the back stack, so going back from
        // MainActivity does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * When the caller passes true the install is accepted at once. Otherwise it is accepted only
     * while isAllow returns false, that is, until five days past the fixed moment isAllow compares
     * against.
     */
    private void initSplash(boolean isInstallFromPlayStore) {
        isCorrect = isInstallFromPlayStore;
        if (!isCorrect) {
            isCorrect = !isAllow();
        }
        if (!isCorrect) {
            progressError();
        } else {
            updateTextViews();
        }
    }

    /**
     * Keeps a two-entry PositionToday list in shared preferences under position_today: entry 0
     * holds yesterday's date and entry 1 today's. With no stored list, two random positions that
     * are neither locked nor tried fill both slots. If stored entry 1 already has today's date,
     * the pair is kept. Otherwise old entry 1 moves to slot 0 with yesterday's date, and a new
     * random position, excluding both stored ids, fills slot 1 with today's date. For example,
     * stored ids 4 and 9 become 9 and a new id.
     */
    private void initToday() {
        String jsontoday = PreferenceManager.getDefaultSharedPreferences(this).getString("position_today", null);
        List<PositionToday> posTodayList = null;
        TypeToken<ArrayList<PositionToday>> token = new TypeToken<ArrayList<PositionToday>>() {
        };
        // Gson returns null for a null string, and the check below treats that the same as a
        // missing preference.
        posTodayList = new Gson().fromJson(jsontoday, token.getType());

        ContentDatabase db = new ContentDatabase(this);
        String language = Utils.getLocale(this);
        String query = "";
        PositionToday pToday = new PositionToday();
        PositionToday pTomorrow = new PositionToday();

        if (jsontoday == null || posTodayList == null) {
            query = "lock = 0 and tried = 0 ";
            List<Position> posList = db.getPositions(query, false, language);
            // Shuffling and taking the first two gives two distinct random positions. With fewer
            // than two matches get throws, the exception reaches the catch in doInBackground and
            // nothing is saved.
            Collections.shuffle(posList);
            pToday = new PositionToday(posList.get(0).getId(), getYesterdayDateString());
            pTomorrow = new PositionToday(posList.get(1).getId(), getTodayDateString());
        } else {
            // Entry 1 carries the date it became current, so a match means the pair was already
            // rotated today.
            if (getTodayDateString().equals(posTodayList.get(1).getDate())) {
                pToday = posTodayList.get(0);
                pTomorrow = posTodayList.get(1);
            } else {
                int id = posTodayList.get(0).getId();
                int id1 = posTodayList.get(1).getId();
                query = "lock = 0 and tried = 0 and position.id <> " + id + " and position.id <> " + id1;
                List<Position> posList = db.getPositions(query, false, language);
                // When fewer than two unlocked, untried positions remain, the query runs again
                // without the tried condition, so a position already tried can be chosen.
                if (posList.size() < 2) {
                    query = "lock = 0 and position.id <> " + id + " and position.id <> " + id1;
                    posList = db.getPositions(query, false, language);
                }
                Collections.shuffle(posList);
                pToday = new PositionToday(posTodayList.get(1).getId(), getYesterdayDateString());
                pTomorrow = new PositionToday(posList.get(0).getId(), getTodayDateString());
            }
        }
        db.close();

        List<PositionToday> posTodayList2 = new ArrayList<PositionToday>();
        posTodayList2.add(pToday);
        posTodayList2.add(pTomorrow);
        String jsonPostToday2 = new Gson().toJson(posTodayList2);
        // commit writes synchronously, which blocks only ProgressTask's background thread that
        // calls this method.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("position_today", jsonPostToday2).commit();
    }


    /**
     * Returns true once the current time minus five days is later than the moment parsed from the
     * literal with the yyyyMMddHH pattern. A parse failure is caught and yields false.
     * getConfigFromWeb also uses this result to choose its fallback values.
     */
    private boolean isAllow() {
        boolean f = false;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -5);
            Date a = cal.getTime();
            long fa = a.getTime();
            Date b = formatter.parse("2022092609");
            long fbc = b.getTime();
            if (fa > fbc) {
                f = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * The dialog cannot be cancelled. OK opens this app's own package through Utils.gotoPackage
     * and closes the splash; Cancel only closes it. Neither path reaches MainActivity.
     */
    private void progressError() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(R.string.piracy_invalid_installer)
                .setCancelable(false)
                .setPositiveButton(R.string.by_mood_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                Utils.gotoPackage(SplashActivity.this, getPackageName());
                                finish();
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        }).create();

        dialog.show();
    }

    /**
     * Swallows any exception so that a failed fetch, including one thrown while building the
     * request, cannot stop the rest of ProgressTask.
     */
    private void setConfigFromWeb() {
        try {
            getConfigFromWeb();
        } catch (Exception e) {
        }
    }

    /**
     * Runs the piracy checker and passes its outcome to initSplash: allow passes true, while
     * doNotAllow and onError pass false, so the isAllow rule in initSplash decides.
     */
    private void startApp() {
        Utils.getPiracyChecker(SplashActivity.this).callback(new PiracyCheckerCallback() {
            @Override
            public void doNotAllow(PiracyCheckerError piracyCheckerError, PirateApp pirateApp) {
                initSplash(false);
            }

            @Override
            public void allow() {
                initSplash(true);
            }

            @Override
            public void onError(PiracyCheckerError piracyCheckerError) {
                super.onError(piracyCheckerError);
                initSplash(false);
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Utils.unzip(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_text_style));
        }
        setSupportActionBar(mToolbar);

        ActionBar supportActionBar = getSupportActionBar();

        SpannableString mTitle = new SpannableString(getString(R.string.app_name));
        mTitle.setSpan(new FontSpan(this, "sanomat_bold.ttf"), 0, mTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportActionBar.setTitle(mTitle);

        TextView centerTitleToolbarTextView = findViewById(R.id.centerTitleToolbarTextView);
        if (centerTitleToolbarTextView != null) {
            // toString drops the FontSpan, so the font is set separately as a typeface on the next
            // line.
            centerTitleToolbarTextView.setText(supportActionBar.getTitle().toString());
            centerTitleToolbarTextView.setTypeface(Utils.getTypeFace(this));
        }

        // Hides the action bar's own title, so only the centred TextView, which copied the title
        // above, shows it.
        supportActionBar.setDisplayShowTitleEnabled(false);

        tvstatus = (TextView) findViewById(R.id.tv_task);
        tvstatus.setText(getString(R.string.txt_splash_init));
        tvstatus.setTypeface(Utils.getTypeFaceMedium(SplashActivity.this));
        // Passing true accepts the install without calling isAllow and goes straight to
        // updateTextViews.
        initSplash(true);

        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The empty callback means nothing in the splash flow waits for this initialisation to
        // finish.
        AppLovinSdk.getInstance( this ).initializeSdk( configuration -> {
        });
    }

    /**
     * Shows a warning that cannot be cancelled. Its only button opens the given context's package
     * through Utils.gotoPackage and closes the splash.
     */
    public void checkHackApp(final android.content.Context context) {
        String message = getString(R.string.error_hack_app) + "\n" + getString(R.string.error_hack_app_not_using);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setIcon(R.drawable.ic_launcher)
                .setCancelable(false)
                .setPositiveButton(R.string.by_mood_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Utils.gotoPackage(context, context.getPackageName());
                        finish();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Posts the package name, a fixed version code and the user's email as a form to the
     * configuration URL, then stores each field of the parsed ConfigWeb through the Utils setters.
     * execute blocks, so this must run off the main thread, as ProgressTask does.
     */
    public void getConfigFromWeb() {
        FormBody requestBody = new FormBody.Builder()
                .add("package", getPackageName())
                .add("version_code", "2022092609")
                .add("email", Utils.getUserEmail(this))
                .build();


        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Utils.getUrlConfig())
                .post(requestBody)
                .build();

        boolean isAllowAds = true;

        try {
            isAllowAds = isAllow();
            // body().string() reads the whole response; trim removes surrounding whitespace before
            // Gson parses it.
            String responseData = client.newCall(request).execute().body().string().trim();

            ConfigWeb configWeb = new Gson().fromJson(responseData, ConfigWeb.class);
            Utils.setConfig(getBaseContext(), configWeb.getShow_image());
            Utils.setAdsConfig(this, configWeb.getAds_network());
            Utils.setConfigPattern(this, configWeb.getPattern());
            Utils.setConfigPackage(this, configWeb.getPackageUltimate());
            Utils.setPackageNew(this, configWeb.getPackageNew());
            Utils.setIsDemo(this, configWeb.getIsDemo());
            Utils.setImageURLRequest(configWeb.getImageURL());
        } catch (Exception e) {
            // Any failure, such as a network error or an unparsable response, writes fallback
            // values. If isAllow returned true, image config is "1" and demo "0"; otherwise they
            // are "0" and "1". The ads config is "1" either way, and the image URL is left as it
            // was.
            if (isAllowAds) {
                Utils.setConfig(this.getBaseContext(), "1");
                Utils.setAdsConfig(this, "1");
                Utils.setConfigPattern(this, "");
                Utils.setConfigPackage(this, "");
                Utils.setIsDemo(this.getBaseContext(), "0");
            } else {
                Utils.setConfig(this.getBaseContext(), "0");
                Utils.setAdsConfig(this, "1");
                Utils.setConfigPattern(this, "");
                Utils.setConfigPackage(this, "");
                Utils.setIsDemo(this.getBaseContext(), "1");
            }
            Utils.setPackageNew(this, "");
        }
    }

    public void updateUi() {
        boolean isPremium = MainActivity.mIsPremium;
    }

    public void showToast(String tMessage) {
        Utils.makeToast(this, tMessage);
    }

    public void updateLock() {
        try {
            // Passes false for all eight applyLockSettings flags when isCorrect holds, otherwise
            // calls lockAll. A database error is only logged.
            if (isCorrect) {
                new ContentDatabase(getBaseContext()).applyLockSettings(false, false, false, false, false, false, false, false);
            } else {
                new ContentDatabase(getBaseContext()).lockAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs on the main thread, so the lock update finishes before ProgressTask starts, and
     * initToday's lock = 0 queries see the new state.
     */
    public void updateTextViews() {
        updateUi();
        updateLock();
        ProgressTask task = new ProgressTask();
        task.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * doInBackground does the daily-position and configuration work off the main thread.
     * onPreExecute and onPostExecute update tvstatus on the main thread, and onPostExecute opens
     * MainActivity once doInBackground returns, whatever its steps caught.
     */
    private class ProgressTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            try {
                initToday();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                setConfigFromWeb();
            } catch (Exception e) {
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tvstatus.setText(getString(R.string.txt_splash_verify_inapp));
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            tvstatus.setText(getString(R.string.txt_splash_complete));
            gotoMain();
        }

    }


}
