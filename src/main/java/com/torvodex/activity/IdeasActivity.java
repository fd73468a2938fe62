/*
 * Lists five fixed idea categories with their progress and lock state. Tapping one either starts a
 * purchase or opens its details screen. getIdeas builds the categories in memory, then replaces
 * progress, lock, total tried and all with values counted from the am_ideas rows for each id.
 * onResume calls getIdeas every time the screen shows, so progress reflects changes made in
 * IdeasDetailsActivity. The click listener maps rows to entries, calls buyItem with the SKU when
 * the lock is "1", and otherwise passes the Challenge to IdeasDetailsActivity.
 */
package com.torvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvodex.adapter.ChallengeAdapter;
import com.torvodex.classes.Challenge;
import com.torvodex.sutra.R;

import java.util.ArrayList;
import java.util.List;

import com.torvodex.utils.ContentDatabase;
import com.torvodex.utils.ProductIds;

public class IdeasActivity extends BaseActivity {

    private ListView lv;

    ChallengeAdapter adapter;
    List<Challenge> challenges = new ArrayList<>();

    /**
     * Ids 1 to 5 are the keys later passed to countRows and getLockState. The preset "30%"
     * progress and "1" lock are replaced by the database loop at the end.
     */
    public static List<Challenge> getIdeas(Context context) {

        List<Challenge> list = new ArrayList<>();

        Challenge temp = new Challenge();
        temp.setId(1);
        temp.setTitle(context.getString(R.string.creative));
        temp.setImage("drawable/icon_creative");
        temp.setProgress("30%");
        temp.setLock("1");
        temp.setSku(ProductIds.SKU);
        list.add(temp);

        temp = new Challenge();
        temp.setId(2);
        temp.setTitle(context.getString(R.string.outrageous));
        temp.setImage("drawable/icon_outrageous");
        temp.setProgress("30%");
        temp.setLock("1");
        temp.setSku(ProductIds.SKU);
        list.add(temp);

        temp = new Challenge();
        temp.setId(3);
        temp.setTitle(context.getString(R.string.affordable));
        temp.setImage("drawable/icon_affordable");
        temp.setProgress("30%");
        temp.setLock("1");
        temp.setSku(ProductIds.SKU);
        list.add(temp);

        temp = new Challenge();
        temp.setId(4);
        temp.setTitle(context.getString(R.string.quick));
        temp.setImage("drawable/icon_quick");
        temp.setProgress("30%");
        temp.setLock("1");
        temp.setSku(ProductIds.SKU);
        list.add(temp);

        temp = new Challenge();
        temp.setId(5);
        temp.setTitle(context.getString(R.string.classic));
        temp.setImage("drawable/icon_classic");
        temp.setProgress("30%");
        temp.setLock("1");
        temp.setSku(ProductIds.SKU);
        list.add(temp);

        // One database connection serves all five categories' queries and is closed after the
        // loop.
        ContentDatabase db = new ContentDatabase(context);

        for (int i = 0; i < list.size(); i++) {
            temp = list.get(i);
            int stu_id = temp.getId();
            int tried = db.countRows("am_ideas", "" + stu_id, false);
            int total_tried = db.countRows("am_ideas", "" + stu_id, true);
            // The count from countRows(..., false) is the denominator and the count from
            // countRows(..., true) the numerator, using integer division. For example, 7 of 9
            // gives 700 / 9 = 77, shown as "77%". A zero denominator yields "0%" and avoids
            // division by zero.
            temp.setProgress(tried == 0 ? "0%" : "" + total_tried * 100 / tried + "%");
            String lock = db.getLockState("am_ideas", "" + stu_id);
            temp.setLock(lock);
            temp.setTotal_tried(total_tried);
            temp.setAll(tried);
            list.set(i, temp);
        }
        db.close();
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        init();
        setTitleForApp(getString(R.string.ideas_title));
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.places_list_header, null);
        inflater.inflate(R.layout.places_list_footer, null);
        lv = (ListView) findViewById(R.id.lvdata);
    }

    @Override
    protected void onResume() {
        super.onResume();
        challenges.clear();

        // Rebuilding the list on every resume picks up tried counts and lock states changed
        // elsewhere, such as after a purchase.
        challenges = getIdeas(this);
        adapter = new ChallengeAdapter(this, challenges);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows, when present, are at the first and last positions and
                // carry no Challenge, so taps on them are ignored.
                if ((lv.getHeaderViewsCount() > 0 && position == 0)
                        || (lv.getFooterViewsCount() > 0 && position == parent
                        .getCount() - 1))
                    return;

                playSoundClick();
                // Subtracting the header count maps the row position to the index in challenges;
                // with one header, position 1 is challenges.get(0).
                Challenge c = challenges.get(position - lv.getHeaderViewsCount());
                // A lock value of "1" sends the user to purchase the category's SKU instead of
                // opening it.
                if (c.getLock().equals("1")) {
                    buyItem(c.getSku());
                } else {
                    Intent intent = new Intent(
                            IdeasActivity.this, IdeasDetailsActivity.class);
                    intent.putExtra("challenge", c);
                    startActivity(intent);
                }
            }
        });
    }
}
