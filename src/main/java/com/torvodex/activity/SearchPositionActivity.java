/*
 * Turns three slider positions into a minimum level for intimacy, complexity and strength. It
 * queries ContentDatabase for positions meeting all three in the current locale. It then opens
 * ListPositionActivity with the results, or shows a toast if none match. onCreate stores the
 * sliders and sets this activity as the button's click handler.
 */
package com.torvodex.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvodex.classes.Category;
import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.io.Serializable;
import java.util.List;

import com.torvodex.utils.ContentDatabase;

public class SearchPositionActivity extends BaseActivity implements View.OnClickListener{
    List<Category> list;
    SeekBar spin, spcom, spstr;
    Button bt;
    Typeface tf;
    private TextView []tvlabel;

    @Override
    public void onClick(View v) {
        playSoundClick();
        int id = v.getId();
        if (id == R.id.by_mood_button) {
            String locale = Utils.getLocale(this);
            // Each slider position is divided by 30 with truncation, so a progress of 65 becomes
            // level 2 and anything below 30 becomes level 0.
            int intimacy = spin.getProgress()/30;
            int complexity = spcom.getProgress()/30;
            int strength = spstr.getProgress()/30;
            // The three levels become a filter where every value must be at least the chosen
            // level.
            String s = "";
            s += " complexity >= " + complexity + " ";
            s += " and strength >= " + strength + " ";
            s += " and intimacy >= " + intimacy + " ";
            ContentDatabase d = new ContentDatabase(this);
            List<Position> lp = d.getPositions(s, false, locale);
            d.close();
            // An empty result keeps the user on this screen with a toast; otherwise the list
            // travels to ListPositionActivity as a Serializable extra under "list_position", with
            // the screen title as its "type".
            if (lp.size() == 0) {
                Utils.makeToast(this, "Oops, I haven't any position.");
            } else {
                Intent intent = new Intent(this, ListPositionActivity.class);
                intent.putExtra("type", getString(R.string.viewgrid6));
                Bundle b = new Bundle();
                b.putSerializable("list_position", (Serializable) lp);
                intent.putExtras(b);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.by_mood);
        init();
        setTitleForApp(getString(R.string.viewgrid6));
        tf = Utils.getTypeFaceRegular(this);

        TextView tv1 = (TextView) findViewById(R.id.progress_1);
        TextView tv2 = (TextView) findViewById(R.id.progress_2);
        TextView tv3 = (TextView) findViewById(R.id.progress_3);
        tvlabel = new TextView[3];
        tvlabel[0] = tv1; tvlabel[1] = tv2; tvlabel[2] = tv3;
        // Only the three labels take the regular typeface; the sliders and the button keep their
        // own.
        for (int i = 0; i < tvlabel.length; i++) {
            tvlabel[i].setTypeface(tf);
        }

        spin = (SeekBar) findViewById(R.id.seekbar_1);
        spcom = (SeekBar) findViewById(R.id.seekbar_2);
        spstr = (SeekBar) findViewById(R.id.seekbar_3);

        bt = (Button) findViewById(R.id.by_mood_button);
        // Clicks reach onClick above, which still checks the view id before running the search.
        bt.setOnClickListener(this);

    }
}
