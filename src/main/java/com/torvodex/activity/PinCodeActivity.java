/*
 * Runs the PIN screen in two modes chosen by the "type" extra. Setup takes a first entry, asks for
 * it again, and stores it only when both match. A mismatch starts setup over. Check mode finishes
 * only on the stored PIN. Back and up in check mode end the whole task, so the screen underneath
 * is never reached without the PIN.
 */
package com.torvodex.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

/**
 * The PIN screen. Type "setup" asks for a new PIN twice and stores it under "etpassword"; any
 * other type lets the user on only with the stored PIN.
 */
public class PinCodeActivity extends BaseActivity {
    private String type;
    /**
     * Null until the first setup entry; holds that entry while the repeat is awaited.
     */
    private String firstPin;
    private TextView tvTitle;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode);
        init();
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        setTitleForApp(title != null ? title : getString(R.string.pin_enter));
        tvTitle = (TextView) findViewById(R.id.pin_title);
        // The title text starts at the first-entry prompt in both modes and changes only during
        // setup.
        tvTitle.setText(getString(R.string.pin_enter));
        input = (EditText) findViewById(R.id.pin_input);
        findViewById(R.id.pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter(input.getText().toString().trim());
            }
        });
    }

    private void enter(String pin) {
        // An empty entry is ignored without a click sound, so it never counts as a first or a
        // repeated PIN.
        if (Utils.isEmpty(pin)) {
            return;
        }
        playSoundClick();
        // Cleared before every branch so the next entry starts blank, even after a wrong PIN.
        input.setText("");
        if ("setup".equals(type)) {
            if (firstPin == null) {
                firstPin = pin;
                tvTitle.setText(getString(R.string.pin_repeat));
            } else if (firstPin.equals(pin)) {
                // commit writes the PIN synchronously, so it is stored before this screen closes
                // and the home screen can read it.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("etpassword", pin).commit();
                finish();
            } else {
                // A mismatch discards the first entry, so the user must type both entries again.
                firstPin = null;
                tvTitle.setText(getString(R.string.pin_enter));
                Utils.makeToast(this, getString(R.string.pin_mismatch));
            }
        } else if (pin.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("etpassword", ""))) {
            finish();
        } else {
            Utils.makeToast(this, getString(R.string.pin_wrong));
        }
    }

    /** Leaving the check without the PIN closes the app instead of showing what it guards. */
    @Override
    public void onBackPressed() {
        if ("setup".equals(type)) {
            super.onBackPressed();
        } else {
            // finishAffinity also closes the screens below this one in the task, including the
            // home screen that started the check.
            finishAffinity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed so the up button follows the same rule, instead of
            // BaseActivity's plain finish.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
