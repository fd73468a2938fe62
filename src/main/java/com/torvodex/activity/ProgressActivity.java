/*
 * Shows how far the user has got through the content, per category and overall. onCreate binds
 * nine fixed label/bar pairs and the large total bar, reads the categories for the current locale
 * from ContentDatabase, fills one pair per category in list order and hides the rest. The tried
 * and total counts are summed into the large bar, turned into a whole percentage and mapped to one
 * of eleven status strings in bands of ten. The database is opened and closed within onCreate.
 */
package com.torvodex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.torvodex.classes.Category;
import com.torvodex.classes.Challenge;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

/**
 * This class display your progress bar
 */
public class ProgressActivity extends BaseActivity {
    TextView []tvDetails = new TextView[9];
    ProgressBar []pgDetails = new ProgressBar[9];
    MergeAdapter mergeAdapter;
    TextView tsTotal, tsStatus;
    ProgressBar pgTotal;
    Typeface tf;

    /**
     * Copies each challenge's title, tried count and total into a new Category, keeping the input
     * order; an empty list gives an empty result.
     */
    private List<Category> convertArray(List<Challenge> challenges) {
        List<Category> results = new ArrayList<Category>();
        for (Challenge c: challenges) {
            Category category = new Category();
            category.setName(c.getTitle());
            category.setTotal_tried(c.getTotal_tried());
            category.setAll(c.getAll());
            results.add(category);
        }
        return results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress);

        setTitleForApp(getString(R.string.tab2));

        tsTotal = (TextView) findViewById(R.id.progress_percent_text);
        tsStatus = (TextView) findViewById(R.id.progress_text);
        pgTotal = (ProgressBar) findViewById(R.id.large_progress_image);

        // Index k of tvDetails and pgDetails must refer to the same row, since the loop below
        // fills both with one category.
        tvDetails[0] = (TextView) findViewById(R.id.progress_sm_0);
        tvDetails[1] = (TextView) findViewById(R.id.progress_sm_1);
        tvDetails[2] = (TextView) findViewById(R.id.progress_sm_2);
        tvDetails[3] = (TextView) findViewById(R.id.progress_sm_3);
        tvDetails[4] = (TextView) findViewById(R.id.progress_sm_4);
        tvDetails[5] = (TextView) findViewById(R.id.progress_sm_5);
        tvDetails[6] = (TextView) findViewById(R.id.progress_sm_6);
        tvDetails[7] = (TextView) findViewById(R.id.progress_sm_7);
        tvDetails[8] = (TextView) findViewById(R.id.progress_sm_8);

        pgDetails[0] = (ProgressBar) findViewById(R.id.sm_bar_0);
        pgDetails[1] = (ProgressBar) findViewById(R.id.sm_bar_1);
        pgDetails[2] = (ProgressBar) findViewById(R.id.sm_bar_2);
        pgDetails[3] = (ProgressBar) findViewById(R.id.sm_bar_3);
        pgDetails[4] = (ProgressBar) findViewById(R.id.sm_bar_4);
        pgDetails[5] = (ProgressBar) findViewById(R.id.sm_bar_5);
        pgDetails[6] = (ProgressBar) findViewById(R.id.sm_bar_6);
        pgDetails[7] = (ProgressBar) findViewById(R.id.sm_bar_7);
        pgDetails[8] = (ProgressBar) findViewById(R.id.sm_bar_8);

        init();
        tf = Utils.getTypeFaceMedium(this);
        ContentDatabase d = new ContentDatabase(this);
        List<Category> list = d.getCategories(Utils.getLocale(this), false);
        int all = 0;
        int total = 0;
        int j = 0;
        // Each category sets its bar's max to its total and its progress to its tried count, so a
        // category with 4 of 10 tried shows a 40% bar; the same numbers feed the overall sums.
        for (Category c: list) {
            all += c.getAll();
            total += c.getTotal_tried();
            tvDetails[j].setText(c.getName());
            pgDetails[j].setMax(c.getAll());
            pgDetails[j].setProgress(c.getTotal_tried());
            j++;
        }
        int n = list.size();
        // Slots at index n and above are hidden; with 6 categories, slots 6, 7 and 8 go invisible,
        // which keeps their space in the layout, unlike GONE.
        for (int i = 0; i < 9; ++ i) {
            if (i > n-1) {
                tvDetails[i].setVisibility(View.INVISIBLE);
                pgDetails[i].setVisibility(View.INVISIBLE);
            }
        }

        pgTotal.setMax(all);
        pgTotal.setProgress(total);

        // A zero total would make the division fail, so that case skips the percentage text and
        // shows the lowest status.
        if (all != 0) {
            // Integer division truncates: 37 tried of 120 gives 3700/120 = 30, which falls in the
            // under-40 band and shows progress3.
            int percent = (total*100)/all;
            tsTotal.setText(percent + "%");
            if (percent < 10) {
                tsStatus.setText(getString(R.string.progress0));
            } else if (percent < 20) {
                tsStatus.setText(getString(R.string.progress1));
            } else if (percent < 30) {
                tsStatus.setText(getString(R.string.progress2));
            } else if (percent < 40) {
                tsStatus.setText(getString(R.string.progress3));
            } else if (percent < 50) {
                tsStatus.setText(getString(R.string.progress4));
            } else if (percent < 60) {
                tsStatus.setText(getString(R.string.progress5));
            } else if (percent < 70) {
                tsStatus.setText(getString(R.string.progress6));
            } else if (percent < 80) {
                tsStatus.setText(getString(R.string.progress7));
            } else if (percent < 90) { 
                tsStatus.setText(getString(R.string.progress8));
            } else if (percent < 100) { 
                tsStatus.setText(getString(R.string.progress9));
            } else if (percent >= 100) { 
                tsStatus.setText(getString(R.string.progress10));
            } 
        } else {
            tsStatus.setText(getString(R.string.progress0));
        }
        // The dimension is already in pixels, so COMPLEX_UNIT_PX applies it without another
        // density scaling.
        tsStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.progress_novice_master));
        tsStatus.setTypeface(tf);
        
        d.close();
    }
}
