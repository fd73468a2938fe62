package com.torvodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.torvodex.sutra.R;

import org.robolectric.Robolectric;

/** What the screen tests share: opening a started screen, a list row's click, its toolbar menu, FileProvider's cache. */
final class Screens {
    private Screens() {
    }

    /** Creates, starts and resumes the activity that a screen asked to start. */
    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks a row of the screen's list and lets what it posted run; returns the intent of the screen that it started. */
    static Intent click(Activity a, int row) {
        ((ListView) a.findViewById(R.id.lvdata)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The toolbar's menu, once the posted menu creation has run. */
    static Menu menu(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    /** FileProvider keeps its roots in a static cache; each test has its own files folder. */
    static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
