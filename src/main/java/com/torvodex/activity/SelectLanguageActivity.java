/*
 * Lets the user pick the app language from a fixed list and stores the chosen code in default
 * shared preferences under Utils.LOCALE. onCreate binds the list view, and each onResume rebuilds
 * the items with the saved language ticked. A tap saves the choice and recreates the activity, so
 * the list is built again under the new setting.
 */
package com.torvodex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.torvodex.adapter.SettingNewAdapter;
import com.torvodex.classes.SettingItem;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends BaseActivity{
    List<SettingItem> items;
    SettingNewAdapter adapter;
    private ListView lv;


    /**
     * Starts PinCodeActivity in setup mode, passing a numeric password type and the dialog title
     * as extras.
     */
    private void askPassword() {   
        String key = "PASSWORD_TYPE";
        String value = "PASSWORD_NUMBER"; 
        Intent intent = new Intent(this, PinCodeActivity.class);
        intent.putExtra(key, value);
        intent.putExtra("type", "setup");
        intent.putExtra("title", getString(R.string.password_dialog_title));
        startActivity(intent);
    }

    public void initView() {
        setTitleForApp(getString(R.string.settings_usage_language));
        items = new ArrayList<SettingItem>();
        // Index 0 is a section header with id -1, which the tick loop and the click handler both
        // skip by position.
        SettingItem item = new SettingItem(getString(R.string.language_section_title));
        item.setId(-1);
        item.setSection(true);
        items.add(item);
        item = new SettingItem(getString(R.string.language_english),"drawable/flg_en","en");
        items.add(item);
        item = new SettingItem(getString(R.string.language_german),"drawable/flg_de","de");
        items.add(item);
        item = new SettingItem(getString(R.string.language_spanish),"drawable/flg_es","es");
        items.add(item);
        item = new SettingItem(getString(R.string.language_french),"drawable/flg_fr","fr");
        items.add(item);
        item = new SettingItem(getString(R.string.language_italian),"drawable/flg_it","it");
        items.add(item);
        item = new SettingItem(getString(R.string.language_korean),"drawable/flg_ko","ko");
        items.add(item);    
        item = new SettingItem(getString(R.string.language_portuguese),"drawable/flg_pt","pt");
        items.add(item);
        item = new SettingItem(getString(R.string.language_russian),"drawable/flg_ru","ru");
        items.add(item);
        item = new SettingItem(getString(R.string.language_japanese),"drawable/flg_ja","ja");
        items.add(item);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Falls back to "en" when nothing is saved, so English is ticked on first run.
        String deviceLangs = prefs.getString(Utils.LOCALE, "en");

        int intI = 0;
        // Only the first item after the header whose description equals the saved code gets the
        // tick, and the loop stops there.
        for(SettingItem i : items){
            if(intI > 0){
                if(i.getDescription().equals(deviceLangs)){
                    i.setCb("1");
                    items.set(intI, i);
                    break;
                }
            }
            intI++;
        }

        adapter = new SettingNewAdapter(this,items,false);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {

                if(pos == 0)
                    return;

                playSoundClick();
                // commit writes synchronously, so the new code is saved before the activity is
                // recreated and its onResume reads the preference again.
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString(Utils.LOCALE, items.get(pos).getDescription()).commit();
                recreateActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_setting);
        init();
        lv = (ListView) findViewById(R.id.lvdata);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, but true is returned for every item, marking any
        // selection as consumed.
        switch(item.getItemId()){
        case android.R.id.home:
            playSoundClick();
            finish();
            break;
        }
        return true;
    }

    @Override 
    protected void onResume() {
        // lv must already be set by onCreate, since initView attaches the adapter to it.
        initView();
        super.onResume();
    }

    public void recreateActivity(){
        // API 11 and above recreate this instance in place; older versions start a fresh
        // SelectLanguageActivity with a fade transition instead.
        if (Build.VERSION.SDK_INT >= 11) { // Build.VERSION_CODES.HONEYCOMB
            super.recreate();
        } else {
            startActivity(new Intent(this, SelectLanguageActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
