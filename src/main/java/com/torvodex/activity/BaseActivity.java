package com.torvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.Locale;

import billing.PlayBilling;
import com.torvodex.view.FontSpan;
import com.torvodex.utils.ProductIds;

/**
 * Base of every screen: the language, the toolbar with its title in the app's font, the click
 * sound and the ways to search and to buy.
 */
public class BaseActivity extends AppCompatActivity {
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyLocale();
        super.onCreate(savedInstanceState);
    }

    /** Takes the layout's toolbar, when it has one, as the action bar with an up button. */
    public void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitleForApp(String title) {
        setTypefaceForActionbar(title);
    }

    public void setTypefaceForActionbar(String title) {
        SpannableString text = new SpannableString(title);
        text.setSpan(new FontSpan(this, "sanomat_bold.ttf"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(text);
    }

    public void playSoundClick() {
        if (Utils.hasSound(this)) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void gotoSearch() {
        startActivity(new Intent(this, SearchPositionActivity.class));
    }

    public void gotoPro() {
        buyItem(ProductIds.SKU);
    }

    /** Asks the store for the item; an unpaid answer leaves everything locked and says so. */
    public void buyItem(String sku) {
        PlayBilling.purchase(this, sku, new PlayBilling.Listener() {
            @Override
            public void onResult(String sku, boolean paid) {
                MainActivity.mIsPremium = paid;
                if (!paid) {
                    Utils.makeToast(BaseActivity.this, getString(R.string.billing_unpaid));
                }
            }
        });
    }

    /** Applies the language stored under Utils.LOCALE to this screen's resources. */
    public void applyLocale() {
        Configuration config = getResources().getConfiguration();
        config.setLocale(new Locale(Utils.getLocale(this)));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
