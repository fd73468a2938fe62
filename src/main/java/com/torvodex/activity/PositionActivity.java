/*
 * Shows a swipeable detail view of the positions passed in the launching intent, opening on the
 * one whose id matches the given position. The pager's selected page drives the shared state:
 * index and the position field track the visible entry, and updateUIButton copies its flags onto
 * the three toggle buttons. Favorite, tried and to-do clicks flip that entry's "0"/"1" flags, save
 * it through ContentDatabase and write it back into list. The options menu shares the page as a
 * PNG through FileProvider, edits its note, adds it to playlists or opens the slideshow, and a
 * device shake moves to the next page.
 */
package com.torvodex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvodex.classes.Position;
import com.torvodex.sutra.R;
import com.torvodex.utils.PlaylistEntry;
import com.torvodex.utils.PlaylistHelper;
import com.torvodex.utils.Utils;
import com.torvodex.view.KamasutraButton;
import com.torvodex.view.KamasutraToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.torvodex.utils.ContentDatabase;
import androidx.core.content.ContextCompat;
import com.torvodex.fragment.PositionDetailFragment;
import com.squareup.seismic.ShakeDetector;

public class PositionActivity extends BaseActivity implements ShakeDetector.Listener, View.OnClickListener {

	private ViewPager mPager;
	private PositionPagerAdapter mPagerAdapter;
	/**
	 * Entry on screen: it starts as the intent's position and is replaced on each page selection,
	 * so the click, note and playlist handlers always act on the visible page.
	 */
	private Position position;
	/**
	 * Full list from the intent, indexed by page number; the toggle handlers write updated entries
	 * back into it so updateUIButton reads current flags.
	 */
	private List<Position> list;
	private MenuItem mnShare;
	private MenuItem mnComment;
	private MenuItem mnSlide;
	KamasutraToggleButton bttried, btfavorite, bttodo;
	private int index = 0;
	/**
	 * Kept as a field so the save button's listener, built before the dialog exists, can check and
	 * dismiss it.
	 */
	AlertDialog dialogNote;
	ShakeDetector shake;
	/**
	 * Request code for requestPermissions; onRequestPermissionsResult matches it as case 1.
	 */
	int PERMISSION_ALL = 1;
	String[] PERMISSIONS = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
			android.Manifest.permission.READ_EXTERNAL_STORAGE };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_details);
		init();
		// Must run before the selection loop below, because it looks up the toggle buttons that
		// updateUIButton sets.
		initSensorShake();
		// Both extras are required; a missing "position" or "list_position" leaves a null that
		// fails at the first use below.
		position = (Position) getIntent().getExtras().getSerializable("position");
		list = (List<Position>) getIntent().getExtras().getSerializable("list_position");
		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new PositionPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				index = position;
				// The parameter shadows the field, hence the qualified name; keeping the field in
				// step makes later clicks edit the visible entry.
				PositionActivity.this.position = list.get(index);
				setTypefaceForActionbar(list.get(position).getName());
				updateUIButton(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Any scroll movement sets the guide counter straight to its cap of 10.
				updateCountGuide(true);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		setTypefaceForActionbar(position.getName());
		/** set position selected */
		final int size = list.size();
		// Linear search by id without a break, so with repeated ids the last match wins; with no
		// match the pager stays on page 0 and the buttons are not refreshed.
		for (int i = 0; i < size; i++) {
			if (list.get(i).getId() == position.getId()) {
				mPager.setCurrentItem(i);
				updateUIButton(i);
			}
		}

		// Each opening of this screen adds one to the guide counter.
		updateCountGuide(false);
	}

	/**
	 * Init sensor shake
	 */
	private void initSensorShake() {
		bttried = (KamasutraToggleButton) findViewById(R.id.position_activity_tried_button);
		btfavorite = (KamasutraToggleButton) findViewById(R.id.position_activity_favorite_button);
		bttodo = (KamasutraToggleButton) findViewById(R.id.position_activity_todo_button);
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// This activity is the listener, so shakes arrive in hearShake; onDestroy stops the
		// detector.
		shake = new ShakeDetector(this);
		shake.start(sm);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.position_details, menu);
		Utils.applyTintColor(this, menu);
		return true;
	}

	/**
	 * Create a call back when user shake the device
	 */
	@Override
	public void hearShake() {
		// Ignored unless the shake setting read by Utils.hasShake is on.
		if (!Utils.hasShake(this))
			return;
		int nextIndex = 0;
		// Wraps around: with 5 pages a shake on index 4 goes to 0, otherwise to index + 1.
		if (index == mPagerAdapter.getCount() - 1)
			nextIndex = 0;
		else
			nextIndex = index + 1;
		mPager.setCurrentItem(nextIndex);
	}

	@Override
	protected void onResume() {
		// Rebuilds the options menu each time the screen returns to the foreground.
		supportInvalidateOptionsMenu();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		shake.stop();
		super.onDestroy();
	}

	/**
	 * Share a position as an image
	 */
	private void share() {
		// Asks the adapter for the fragment at index to reach the view of the current page.
		View page = ((Fragment) mPagerAdapter.instantiateItem(mPager, index)).getView();
		View v1 = page.findViewById(R.id.position);
		// Utils.getConfig decides whether the image covers the whole position view or only the
		// details block.
		if (!Utils.getConfig(PositionActivity.this))
			v1 = page.findViewById(R.id.llDetails);
		// The drawing cache supplies a bitmap of the view as currently drawn.
		v1.setDrawingCacheEnabled(true);
		Bitmap bitmap = v1.getDrawingCache();
		String dirPAth = Utils.appPathExternal(this) + "/images/";
		File dir = new File(dirPAth);
		if (!dir.exists())
			dir.mkdirs();

		// Named after the entry, so sharing the same entry again reuses the same file name.
		File file = new File(dir, list.get(index).getName() + ".png");
		// replace an earlier image
		if (file.exists())
			file.delete();
		// On any write failure the user gets a toast and nothing is shared.
		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			int quality = 85;
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(PositionActivity.this, "Error ! Can't share Pose !", Toast.LENGTH_SHORT).show();
			return;
		}
		// share
		Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), file);
		final Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.setType("image/*");
		i.putExtra(Intent.EXTRA_SUBJECT,
				String.format(getString(R.string.share_content), list.get(index).getName()));
		String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
		i.putExtra(Intent.EXTRA_TEXT,
				list.get(index).getDescription() + String.format(getString(R.string.share_text), getString(R.string.app_name))
						+ String.format(getString(R.string.share_url), appUrl));
		i.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(i, getString(R.string.share)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.mn_share) {
			// False means a permission request is pending; share then runs from
			// onRequestPermissionsResult once both are granted.
			if (!askPermission()) {
				return true;
			}
			share();
		}

		if(item.getItemId() == R.id.mn_add_playlist) {
			showPlaylistDialog();
		}

		// Slide
		if (item.getItemId() == R.id.mn_slide) {
			if (list.size() == 0) {
				Utils.makeToast(PositionActivity.this, getString(R.string.no_positions_recent));
				return true;
			}

			Intent mIntent = new Intent(PositionActivity.this, PositionSliderNewActivity.class);
			Bundle bundle = new Bundle();
			// Passes the whole list, locked entries included; the slideshow drops locked ones
			// itself.
			bundle.putSerializable("position", list.get(index));
			bundle.putSerializable("list_position", (Serializable) list);
			mIntent.putExtras(bundle);
			startActivity(mIntent);
		}

		if (item.getItemId() == R.id.mn_note) {
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(R.layout.add_note, null, false);
			final EditText noteText = (EditText) textEntryView.findViewById(R.id.note_text);
			// Pre-filled with the visible entry's current note.
			noteText.setText(position.getNote());
			noteText.requestFocus();
			KamasutraButton save_note = (KamasutraButton) textEntryView.findViewById(R.id.note_save);

			save_note.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Saves only while the dialog is showing; the note is trimmed before it is
					// stored.
					if (dialogNote != null && dialogNote.isShowing()) {
						ContentDatabase dba = new ContentDatabase(getBaseContext());
						position.setNote(noteText.getText().toString().trim());
						dba.savePosition(position);// save to the database
						dba.close();
						dialogNote.dismiss();
					}
				}
			});
			dialogNote = new AlertDialog.Builder(this).setTitle(getString(R.string.setting_name))
					.setIcon(R.drawable.ic_launcher).setView(textEntryView).create();
			dialogNote.show();
		}
		// Every branch falls through to the superclass call, so its default handling still runs.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Button click listener
	 * 
	 */
	@Override
	public void onClick(View v) {
		try {
			// A failure playing the click sound is only logged so the toggle still happens.
			playSoundClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/** handle add to favorite*/
		final ContentDatabase dba = new ContentDatabase(this);
		if (v.getId() == R.id.favorites || v.getId() == R.id.ll_favorites
				|| v.getId() == R.id.position_activity_favorite_button) {
			// Flags are strings: "0" becomes "1" and any other value becomes "0".
			position.setFavorite(position.getFavorite().equals("0") ? "1" : "0");
			dba.savePosition(position);
			// Puts the same object back at index, keeping list in step with what was saved.
			list.set(index, position);
		}

		/** handle add to tried */
		if (v.getId() == R.id.tried || v.getId() == R.id.ll_tried
				|| v.getId() == R.id.position_activity_tried_button) {
			Date curDate = null;
			// Only a change from "0" to "1" records the current time; un-marking stores null as
			// the tried time.
			if (position.getTried().equals("0")) {
				curDate = new Date();
			}
			position.setTried(position.getTried().equals("0") ? "1" : "0");
			position.setTried_time(curDate);
			dba.savePosition(position);
			list.set(index, position);
		}

		/** handle add to to-do */
		if (v.getId() == R.id.todo || v.getId() == R.id.ll_todo
				|| v.getId() == R.id.position_activity_todo_button) {
			position.setTodo(position.getTodo().equals("0") ? "1" : "0");
			dba.savePosition(position);
			list.set(index, position);
		}
		dba.close();
	}

	/**
	 * Update the guide counter
	 *
	 */
	private void updateCountGuide(boolean isMax) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// count_guide is either raised by one or, when isMax is true, set to 10; commit writes
		// synchronously.
		int count = pref.getInt("count_guide", 0);

		if (isMax) {
			pref.edit().putInt("count_guide", 10).commit();
		} else {
			count++;
			pref.edit().putInt("count_guide", count).commit();
		}
	}

	/**
	 * Position pager adapter
	 * 
	 *
	 */
	private class PositionPagerAdapter extends FragmentStatePagerAdapter {

		public PositionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			PositionDetailFragment fragment = new PositionDetailFragment();
			Bundle bundle = new Bundle();
			// Each page's fragment receives its entry under the "position" argument.
			bundle.putSerializable("position", list.get(position));
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// Page count is the number of entries whose lock flag is "0"; with 5 entries of which
			// one is locked, the pager reports 4 pages.
			int _count = 0;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getLock().equals("0")) {
					_count++;
				}
			}
			return _count;
		}
	}
	@SuppressLint("NewApi")
	public boolean askPermission() {
		// Below Android 6.0 permissions are granted at install, so no runtime check is made.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		// As soon as any one is missing, both are requested together and false is returned.
		for (String permission : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				// ask for the missing permissions
				requestPermissions(PERMISSIONS, PERMISSION_ALL);
				return false;
			}
		}
		return true;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			// Sharing goes ahead only when both results, in the order of PERMISSIONS, are granted.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				share();
			} else {
				Toast.makeText(this, "Until you grant the permission, we cannot proceed further", Toast.LENGTH_SHORT).show();
			}
			return;

		}
	}


	/**********************for adding the Select Playlist Dialog *****************/
	
	protected void showPlaylistDialog() {			
			final List<PlaylistEntry> playlists = PlaylistHelper.getPlaylists(this);

			final int count = playlists.size();
			final boolean checked[] = new boolean[count];
			final String names[] = new String[count];

			for (int i = 0; i < count; i++) {
				// Each box starts ticked when the playlist already holds this position's id,
				// compared as a string.
				checked[i] = playlists.get(i).getPositionIds().contains("" + position.getId());
				names[i] = playlists.get(i).getName();
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(PositionActivity.this);
			builder.setTitle(R.string.position_playlist);
			builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {

					// Only the local array changes until OK is pressed.
					checked[which] = isChecked;
				}
			});

			builder.setPositiveButton(R.string.by_mood_dialog_ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Adds the id to each ticked playlist and saves it at its list index;
					// playlists left unticked are not touched.
					for (int i = 0; i < count; i++) {
						PlaylistEntry playlist = playlists.get(i);
						if (checked[i]) {
							
							playlist.addPosition("" + position.getId());
							
							PlaylistHelper.savePlaylist(PositionActivity.this, playlist, i);
							
						}
					}				
				}

			});
			// The negative button opens the new-playlist dialog in create mode.
			builder.setNegativeButton(R.string.new_playlist, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// when clicking on New option new dialog is shown to enter
					// playlist name to be added
					addDialog(true, 0);
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
	}
	
	private void addDialog(boolean add, final int p) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);//add playlist dialog

		final boolean create = add;
		alertDialog.setTitle(R.string.playlist_name_of);

		final EditText input = new EditText(this);
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		input.setLayoutParams(lp);
		layout.addView(input);
		layout.setPadding(30, 0, 30, 0);
		input.requestFocus();

		alertDialog.setView(layout);
		// Outside create mode the field starts with the name of list entry p.
		if (!add) {
			
            input.setText(list.get(p).getName());
		}

		alertDialog.setPositiveButton(R.string.by_mood_dialog_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String name = input.getText().toString();

				// A blank or whitespace-only name closes the dialog without creating anything.
				if (name.trim().length() == 0) {
					return;
				}

				if (create) {
					// The new playlist starts with the visible position's id as its only member.
					PlaylistEntry entry = new PlaylistEntry(name);
					List<String> ids = new ArrayList<String>();
					ids.add("" + position.getId());
					entry.setIds(ids);
					// On success the selection dialog reopens, with the new playlist ticked
					// because it holds the id.
					if (PlaylistHelper.addPlaylist(PositionActivity.this, entry)) {
						showPlaylistDialog();										
					}
				}
			}
		});

		alertDialog.setNegativeButton(R.string.cancel_button, null);
		alertDialog.show();
	}
	/**
	 * Copies the "1" flags of list entry pos onto the three toggle buttons; any other value leaves
	 * a button unchecked.
	 */
	public void updateUIButton(int pos) {
		if (list.get(pos).getFavorite().equals("1")) {
			btfavorite.setChecked(true);
		} else {
			btfavorite.setChecked(false);
		}
		if (list.get(pos).getTried().equals("1")) {
			bttried.setChecked(true);
		} else {
			bttried.setChecked(false);
		}
		if (list.get(pos).getTodo().equals("1")) {
			bttodo.setChecked(true);
		} else {
			bttodo.setChecked(false);
		}
	}
}
