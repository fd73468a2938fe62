/*
 * Sets up the application process: it installs multidex, relaxes StrictMode and starts ACRA crash
 * reporting. attachBaseContext runs before onCreate, so MultiDex.install completes before other
 * app classes are used. onCreate then applies the StrictMode policies and initialises ACRA, which
 * takes its JSON-over-HTTP settings from the @ReportsCrashes annotation.
 */
package com.torvodex.activity;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

import com.torvodex.sutra.BuildConfig;

@ReportsCrashes(
        formUri = "http://reports.example/android_log/arca/acra.php",
        formUriBasicAuthLogin = "your username",
        formUriBasicAuthPassword = "your password",
        reportType = HttpSender.Type.JSON,
        sendReportsAtShutdown = false,
        buildConfigClass = BuildConfig.class
)
public class ChessApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lets disk and network work on the main thread run without StrictMode
            // penalties, and the default VmPolicy on N and later enables no detection.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        try {
            // Class.forName initialises AsyncTask on the main thread during startup, and any
            // failure is ignored so startup continues.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        // A failing ACRA setup only prints a stack trace, so the app still starts, just without
        // crash reports.
        try {
            ACRA.DEV_LOGGING = true;
            ACRA.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
