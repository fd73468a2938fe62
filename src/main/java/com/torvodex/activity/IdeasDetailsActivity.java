package com.torvodex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvodex.adapter.IdeasDetailAdapter;
import com.torvodex.classes.Challenge;
import com.torvodex.classes.Places;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

public class IdeasDetailsActivity extends BaseActivity {

    private ListView lv;

    Challenge challenge;
    IdeasDetailAdapter adapter;
    List<Challenge> challenges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ideas);
        init();
        Bundle data = getIntent().getExtras();
        // The "challenge" extra is required; without it, challenge stays null and onResume fails
        // on challenge.getId().
        challenge = (Challenge) data.getSerializable("challenge");
    }

    @Override
    protected void onResume() {
        super.onResume();
        challenges.clear();

        Challenge temp = new Challenge();

        String locale = Utils.getLocale(this);
        ContentDatabase db = new ContentDatabase(this);
        // The category id selects the rows, and the third argument is the locale followed by
        // "_ideas", for example "en_ideas" when getLocale returns "en".
        List<Places> list = db.getPlaces("am_ideas", challenge.getId() + "", locale + "_ideas");
        for (int i = 0; i < list.size(); i++) {
            temp = new Challenge();
            temp.setId(list.get(i).getId());
            temp.setTitle(list.get(i).getName());
            temp.setDescription(list.get(i).getDescription());
            // Every idea reuses its category's image, so rows show the same picture as the
            // category on the previous screen.
            temp.setImage(challenge.getImage());
            temp.setTried(list.get(i).getTried());
            temp.setFavorite(list.get(i).getFavorite());
            temp.setTodo(list.get(i).getTodo());
            // Ideas marked tried ("1") get a done icon; other rows keep no icon.
            if (temp.getTried().equals("1"))
                temp.setIcon("drawable/ic_done_black_24dp");
            // Every row is marked unlocked, since reaching this screen already required the
            // category to be unlocked.
            temp.setLock("0");
            challenges.add(temp);
        }
        db.close();

        adapter = new IdeasDetailAdapter(this, challenges, challenge, "am_ideas");
        // The title shows the category name and the number of rows loaded, for example "Quick
        // (12)".
        setTitleForApp(String.format("%s (%s)", challenge.getTitle(), list.size()));
        lv = (ListView) findViewById(R.id.lvdata);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Saves c to am_ideas through a short-lived connection that is closed right after the write.
     */
    public void updateIdeas(Challenge c) {
        ContentDatabase db = new ContentDatabase(this);
        db.saveChallenge("am_ideas", c);
        db.close();
    }
}
