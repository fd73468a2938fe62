/*
 * Runs a full-screen timed slideshow over the unlocked entries of the intent's list, starting at
 * the entry whose id matches the given position. A seek bar picks an interval from _timer, and its
 * raw progress is stored under slide_show_timer. The play button starts a chain of SlideTask runs:
 * each sleeps for timer milliseconds, advances the pager with wrap-around and starts the next run
 * unless the task in slideTask has been cancelled. Moving the seek bar or pressing pause cancels
 * the chain and restores the play icon.
 */
package com.torvodex.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.torvodex.fragment.PositionSlideFragment;

public class PositionSliderNewActivity extends BaseActivity {

	private Position position;
	private List<Position> list;
	private PagerAdapter pagerAdapter;
	private SeekBar seekBar;
	private Typeface tf;
	private Typeface tfmedium;
	private TextView tvTime;
	private ViewPager viewPager;
	private int timer = 0;
	private int index = 0;
	private int timerIndex = 0;
	private SlideTask slideTask = null;
	private boolean isPlaying = false;
	private ImageButton btStart;
	private View controlLayout;
	public boolean isSlideDown = false;

	/**
	 * Interval lengths in milliseconds; _timerLabel holds the matching text at the same index, so
	 * both arrays need the same length, 22.
	 */
	int[] _timer = { 2000, 3000, 5000, 10000, 20000, 30000, 60000, 90000, 120000, 150000, 180000, 300000, 360000,
			420000, 480000, 540000, 600000, 660000, 720000, 780000, 840000, 900000 };

	String[] _timerLabel = { "2 Sec", "3 Sec", "5 Sec", "10 Sec", "20 Sec", "30 Sec", "1 Min ", "1.5 Min", "2 Min",
			"2.5 Min", "3 Min", "5 Min", "6 Min", "7 Min", "8 Min", "9 Min", "10 Min", "11 Min", "12 Min", "13 Min",
			"14 Min", "15 Min" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.position_slideshow);
		position = (Position) getIntent().getExtras().getSerializable("position");
		list = (List<Position>) getIntent().getExtras().getSerializable("list_position");

		// Entries locked with "1" are dropped, so page numbers index list directly.
		List<Position> _list = new ArrayList<Position>();
		for (Position pi : list) {
			if (pi.getLock().equals("1")) {
				continue;
			}
			_list.add(pi);
		}
		list = _list;

		controlLayout = findViewById(R.id.landscape_top_bar);
		tf = Utils.getTypeFace(this);
		tfmedium = Utils.getTypeFaceRegular(this);

		init();
		slideTask = new SlideTask();
		tvTime = (TextView) findViewById(R.id.animation_interval_text);
		tvTime.setTypeface(tfmedium);
		viewPager = (ViewPager) findViewById(R.id.pager);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		int progress = settings.getInt("slide_show_timer", 1);
		// Each interval step covers 4 seekbar units, so a progress of 12 gives index 3 (10 Sec); the
		// top of the bar, 88, is clamped to 21 as in the listener below.
		timerIndex = progress == 88 ? 21 : progress / 4;

		seekBar = (SeekBar) findViewById(R.id.seekbar_timer);
		seekBar.setProgress(progress);
		// Attached after setProgress above, so restoring the saved value does not trigger it.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				// Any change stops playback, resets the play icon and saves the raw progress.
				if (arg1 == 88)
					timerIndex = 21;
				else
					timerIndex = arg1 / 4;
				setData();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext())
						.edit().putInt("slide_show_timer", arg1).commit();
				btStart.setImageResource(R.drawable.playbutton);
				slideTask.cancel(true);
				isPlaying = false;
			}
		});

		btStart = (ImageButton) findViewById(R.id.position_activity_landscape_play_animation);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				index = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		/** set position selected */
		final int size = list.size();
		// With no matching id the slideshow starts at page 0.
		for (int i = 0; i < size; i++) {
			if (list.get(i).getId() == position.getId()) {
				viewPager.setCurrentItem(i);
				index = i;
				break;
			}
		}

		setData();
	}

	/**
	 * An out-of-range timerIndex falls back to index 0, the first interval.
	 */
	private void setData() {
		try {
			tvTime.setText(_timerLabel[timerIndex]);
			timer = _timer[timerIndex];
		} catch (Exception e) {
			timerIndex = 0;
			tvTime.setText(_timerLabel[timerIndex]);
			timer = _timer[timerIndex];
			e.printStackTrace();
		}

	}

	public void onClick(View v) {
		// in button click handle play and pause operation
		if (v.getId() == R.id.position_activity_landscape_play_animation) {
			isPlaying = !isPlaying;
			if (isPlaying) {
				// The control bar slides away whenever playback starts.
				slideDown();
				slideTask = new SlideTask();
				slideTask.execute();
				btStart.setImageResource(R.drawable.pausebutton); // pause icon
			} else {
				btStart.setImageResource(R.drawable.playbutton); // play icon
				slideTask.cancel(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		slideTask.cancel(true);
	}

	/**
	 * Each task covers one interval and then hands over to a fresh task, since a task object can
	 * be executed only once.
	 */
	private class SlideTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			try {
				Thread.sleep(timer);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			int nextIndex;
			// Wraps to the first page: with 6 entries, page 5 is followed by page 0.
			if (index >= list.size() - 1)
				nextIndex = 0;
			else {
				nextIndex = index + 1;
			}
			viewPager.setCurrentItem(nextIndex);
			// Checks the task held in the field, which pause or the seek bar cancels, before
			// chaining another run.
			if (slideTask.isCancelled()) {
				return;
			}
			slideTask = new SlideTask();
			slideTask.execute();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	private class SlidePagerAdapter extends FragmentStatePagerAdapter {

		public SlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			PositionSlideFragment fragment = new PositionSlideFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("position", list.get(position));
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

	public void slideDown() {
		View v = controlLayout;
		isSlideDown = true;
		// Moves the control bar down by its own height over 500 ms; setFillAfter keeps it there
		// once the animation ends.
		TranslateAnimation gone = new TranslateAnimation(0, 0, 0, v.getHeight());
		gone.setDuration(500);
		gone.setFillAfter(true);
		v.startAnimation(gone);
	}

	public void slideUp() {
		View v = controlLayout;
		isSlideDown = false;
		// Made visible first, then animated back up from its own height to its resting place.
		v.setVisibility(View.VISIBLE);
		TranslateAnimation visible = new TranslateAnimation(0, 0, v.getHeight(), 0);
		visible.setDuration(500);
		visible.setFillAfter(true);
		v.startAnimation(visible);
	}

}
