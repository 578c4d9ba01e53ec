/*
 * Plays and browses one category of bundled sounds, each paired with a picture, in a swipeable
 * pager. The user can set the current sound as ringtone or alarm, set the picture as wallpaper, or
 * share the app. The category index from the launching intent decides which parallel lists of
 * picture ids, sound ids and titles loadRingtones fills, and mCurrentItemPosition indexes all
 * three. Previous, next, page swipes and playback completion each move that index, then refresh
 * the counter and title; a page selection also restarts playback. Playback goes through
 * startPlayer, which first asks for audio focus, and the focus listener pauses, ducks or releases
 * the player and flags how to resume.
 */
package com.briviria.tamildevotionalringtones;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briviria.jazzyviewpager.JazzyViewPager;
import com.briviria.jazzyviewpager.OutlineContainer;
import com.briviria.jazzyviewpager.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends Activity {

	private static final String TAG = "AudioFocus";
	/**
	 * Category index read from the launching intent; values 0 to 3 select a filled case in
	 * loadRingtones(), and it also forms part of the saved sound's file name.
	 */
	int loadRingtones;
	ImageButton imageButtonSetAs;
	ImageButton imageButtonShare;
	ImageButton imageButtonPrevious;
	ImageButton imageButtonPlay;
	ImageButton imageButtonNext;
	TextView countText;
	TextView titleText;
	/**
	 * Directory under external storage, named after the app_name string with a "ringtones"
	 * subfolder, where a sound is copied before it is registered as ringtone or alarm.
	 */
	String BASE_PATH;

	JazzyViewPager mJazzy;
	JazzyViewPagerAdapter mAdapter;
	/**
	 * Shared index into listAlbumPics, listOggRingtones and stringTitle; every navigation path
	 * wraps it within 0 to size minus 1.
	 */
	int mCurrentItemPosition;
	/**
	 * Replaced by startPlayer on each start, and set to null by a permanent focus loss.
	 */
	MediaPlayer mMediaPlayer;

	private ArrayList<Integer> listAlbumPics;

	private ArrayList<Integer> listOggRingtones;

	/**
	 * Holds up to 14 titles, matching the 14 entries of category 3; the other categories fill only
	 * their first slots.
	 */
	private String[] stringTitle = new String[14];
	// AdView
	private AdView mAdView;
	/**
	 * True while the app counts itself as holding focus, so startPlayer skips a new request; every
	 * loss case sets it back to false.
	 */
	boolean audioFocusGain=false;
	boolean wasPlaying=false;
	boolean isDuck=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final Intent intent = getIntent();
		// getExtras() is dereferenced directly, so the launching intent must carry extras; getInt
		// returns 0, the first category, when the "image" key is absent.
		loadRingtones = intent.getExtras().getInt("image");



		// Also starts playing the first sound, before setupJazziness gives the pager its adapter.
		initWidgets();

		bannerAdsw();

		mAdView = findViewById(R.id.adView);
		
		// The banner is set visible once an ad has loaded.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}
		});
		// pevious button on click listener
		imageButtonPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Wraps from first to last: with 13 pictures, position 0 becomes 12.
				if (mCurrentItemPosition == 0) {
					mCurrentItemPosition = listAlbumPics.size() - 1;
				} else {
					mCurrentItemPosition = mCurrentItemPosition - 1;
				}
				// A page change here fires onPageSelected, which starts that page's sound; the
				// count and title are refreshed here too.
				mJazzy.setCurrentItem(mCurrentItemPosition, true);
				
				setCurrentCount(mCurrentItemPosition);
				setCurrentTitle(mCurrentItemPosition);
			}
			
		});
		// Ringtone Play Button onclick listnear
		imageButtonPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The player is null after a permanent focus loss released it, so it is recreated
				// before isPlaying() is asked.
				if (mMediaPlayer == null) {
					initMediaPlayer();
				}
				// A playing player is paused in place; otherwise startPlayer builds a fresh
				// player, so playback starts again from the beginning rather than resuming.
				if (mMediaPlayer.isPlaying()) {
					imageButtonPlay.setImageResource(R.drawable.ic_play);
					mMediaPlayer.pause();
				} else {
					
					startPlayer();
				}
			}
		});
		// Button Next Button Listener
		imageButtonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Wraps from last to first: with 11 pictures, position 10 becomes 0.
				if (mCurrentItemPosition == listAlbumPics.size() - 1) {
					mCurrentItemPosition = 0;
				} else {
					mCurrentItemPosition = mCurrentItemPosition + 1;
				}
				mJazzy.setCurrentItem(mCurrentItemPosition, true);
				
				setCurrentCount(mCurrentItemPosition);
				setCurrentTitle(mCurrentItemPosition);
			}
		});
		// Must run after initWidgets, because it uses mJazzy and the filled lists.
		setupJazziness(JazzyViewPager.TransitionEffect.Standard);
		imageButtonSetAs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final CharSequence[] options = { "Ringtone", "Alarm",
						"Wallpaper" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this)
						.setTitle("Set as a")
						.setIcon(android.R.drawable.ic_menu_set_as)
						.setItems(options,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// which is the index into options: 0 (Ringtone) maps to
										// type 1, 1 (Alarm) to type 2, and 2 sets the wallpaper.
										switch (which) {
										case 0:
											setAsRingtone(1);
											break;
										case 1:
											setAsRingtone(2);
											break;
										case 2:
											setAsWallpaper();
											break;
										default:
											break;
										}
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();

			}
		});
		// Button to Share Application
		imageButtonShare.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// Only confirming with OK opens the share chooser; Cancel just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this)
						.setTitle("Share Ringtone App")
						.setMessage("Sure want to share ringtone app?")
						.setIcon(android.R.drawable.ic_menu_share)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										shareRingtone();
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
	}

	private void initWidgets() {

		// Resolves to the external storage root, then the app name, then "ringtones";
		// setAsRingtone and downloadRingtone both build file paths from it.
		BASE_PATH = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ getString(R.string.app_name)
				+ File.separator + "ringtones";
		// Must run before anything reads the lists; setCurrentCount and MediaPlayer.create below
		// already index them.
		loadRingtones();
		mCurrentItemPosition = 0;

		imageButtonSetAs = findViewById(R.id.imageButtonSetAs);
		imageButtonShare = findViewById(R.id.imageButtonShare);
		imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
		imageButtonPlay = findViewById(R.id.imageButtonPlay);
		imageButtonNext = findViewById(R.id.imageButtonNext);

		countText = findViewById(R.id.textCount);
		titleText = findViewById(R.id.textTitle);

		mJazzy = findViewById(R.id.jazzy_pager);
		setCurrentCount(mCurrentItemPosition);
		setCurrentTitle(mCurrentItemPosition);

		// When focus is granted, startPlayer releases this player and creates another for the same
		// sound.
		mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
		startPlayer();

	}

	/**
	 * Used by the play button when a permanent focus loss has left the player null; it creates the
	 * player without starting it or attaching the completion listener.
	 */
	private void initMediaPlayer() {
		mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
	}
		
	// fills the pictures, sounds and titles of the chosen category

	private void loadRingtones() {

		// New lists on each call; a category outside 0 to 3 matches no case and leaves both lists
		// empty.
		listAlbumPics = new ArrayList<Integer>();
		listOggRingtones = new ArrayList<Integer>();
		// Each case adds pictures and sounds in the same order, so one index picks a matching
		// picture, sound and title; the cases hold 13, 11, 9 and 14 entries.
		switch (loadRingtones) {
		case 0:
			listAlbumPics.add(R.drawable.one);
			listAlbumPics.add(R.drawable.two);
			listAlbumPics.add(R.drawable.three);
			listAlbumPics.add(R.drawable.four);
			listAlbumPics.add(R.drawable.five);
			listAlbumPics.add(R.drawable.six);
			listAlbumPics.add(R.drawable.seven);
			listAlbumPics.add(R.drawable.eight);
			listAlbumPics.add(R.drawable.nine);
			listAlbumPics.add(R.drawable.ten);
			listAlbumPics.add(R.drawable.eleven);
			listAlbumPics.add(R.drawable.twele);
			listAlbumPics.add(R.drawable.thirteen);

			listOggRingtones.add(R.raw.one);
			listOggRingtones.add(R.raw.two);
			listOggRingtones.add(R.raw.three);
			listOggRingtones.add(R.raw.four);
			listOggRingtones.add(R.raw.five);
			listOggRingtones.add(R.raw.six);
			listOggRingtones.add(R.raw.seven);
			listOggRingtones.add(R.raw.eight);
			listOggRingtones.add(R.raw.nine);
			listOggRingtones.add(R.raw.ten);
			listOggRingtones.add(R.raw.eleven);
			listOggRingtones.add(R.raw.twele);
			listOggRingtones.add(R.raw.thirteen);

			stringTitle[0] = "amman god 1";
			stringTitle[1] = "amman god 2";
			stringTitle[2] = "amman god 3";
			stringTitle[3] = "amman god 4";
			stringTitle[4] = "amman god 5";
			stringTitle[5] = "amman god 6";
			stringTitle[6] = "amman god 7";
			stringTitle[7] = "amman god 8";
			stringTitle[8] = "amman god 9";
			stringTitle[9] = "amman god 10";
			stringTitle[10] = "amman god 11";
			stringTitle[11] = "amman god 12";
			stringTitle[12] = "amman god 13";

			break;
		case 1:
			listAlbumPics.add(R.drawable.fourteen);
			listAlbumPics.add(R.drawable.fifteen);
			listAlbumPics.add(R.drawable.sixteen);
			listAlbumPics.add(R.drawable.seventeen);
			listAlbumPics.add(R.drawable.eighteen);
			listAlbumPics.add(R.drawable.nineteen);
			listAlbumPics.add(R.drawable.twenty);
			listAlbumPics.add(R.drawable.twentyone);
			listAlbumPics.add(R.drawable.twentytwo);
			listAlbumPics.add(R.drawable.twentythree);
			listAlbumPics.add(R.drawable.twentyfour);

			listOggRingtones.add(R.raw.fourteen);
			listOggRingtones.add(R.raw.fifteen);
			listOggRingtones.add(R.raw.sixteen);
			listOggRingtones.add(R.raw.seventeen);
			listOggRingtones.add(R.raw.eighteen);
			listOggRingtones.add(R.raw.ninteen);
			listOggRingtones.add(R.raw.twenty);
			listOggRingtones.add(R.raw.twentyone);
			listOggRingtones.add(R.raw.twentytwo);
			listOggRingtones.add(R.raw.twentythree);
			listOggRingtones.add(R.raw.twentyfour);

			stringTitle[0] = "Lord Ayyappa 1";
			stringTitle[1] = "Lord Ayyappa 2";
			stringTitle[2] = "Lord Ayyappa 3";
			stringTitle[3] = "Lord Ayyappa 4";
			stringTitle[4] = "Lord Ayyappa 5";
			stringTitle[5] = "Lord Ayyappa 6";
			stringTitle[6] = "Lord Ayyappa 7";
			stringTitle[7] = "Lord Ayyappa 8";
			stringTitle[8] = "Lord Ayyappa 9";
			stringTitle[9] = "Lord Ayyappa 10";
			stringTitle[10] = "Lord Ayyappa 11";

			break;
		case 2:
			listAlbumPics.add(R.drawable.twentyfive);
			listAlbumPics.add(R.drawable.twentysix);
			listAlbumPics.add(R.drawable.twentyseven);
			listAlbumPics.add(R.drawable.twentyeight);
			listAlbumPics.add(R.drawable.twentynine);
			listAlbumPics.add(R.drawable.thirty);
			listAlbumPics.add(R.drawable.thirtyone);
			listAlbumPics.add(R.drawable.thirtytwo);
			listAlbumPics.add(R.drawable.thirtythree);

			listOggRingtones.add(R.raw.twenyfive);
			listOggRingtones.add(R.raw.twentysix);
			listOggRingtones.add(R.raw.twentyseven);
			listOggRingtones.add(R.raw.twentyeight);
			listOggRingtones.add(R.raw.twentynine);
			listOggRingtones.add(R.raw.thirty);
			listOggRingtones.add(R.raw.thirtyone);
			listOggRingtones.add(R.raw.thirtytwo);
			listOggRingtones.add(R.raw.thirtythree);

			stringTitle[0] = "Lord Murugan 1";
			stringTitle[1] = "Lord Murugan 2";
			stringTitle[2] = "Lord Murugan 3";
			stringTitle[3] = "Lord Murugan 4";
			stringTitle[4] = "Lord Murugan 5";
			stringTitle[5] = "Lord Murugan 6";
			stringTitle[6] = "Lord Murugan 7";
			stringTitle[7] = "Lord Murugan 8";
			stringTitle[8] = "Lord Murugan 9";
			break;

		case 3:
			listAlbumPics.add(R.drawable.thirtyfour);
			listAlbumPics.add(R.drawable.thirtyfive);
			listAlbumPics.add(R.drawable.thirtysix);
			listAlbumPics.add(R.drawable.thirtyseven);
			listAlbumPics.add(R.drawable.thirtyeight);
			listAlbumPics.add(R.drawable.thirtynine);
			listAlbumPics.add(R.drawable.forty);
			listAlbumPics.add(R.drawable.fortyone);
			listAlbumPics.add(R.drawable.fortytwo);
			listAlbumPics.add(R.drawable.fortythree);
			listAlbumPics.add(R.drawable.fortyfour);
			listAlbumPics.add(R.drawable.fortyfive);
			listAlbumPics.add(R.drawable.fortysix);
			listAlbumPics.add(R.drawable.fortyseven);

			listOggRingtones.add(R.raw.thirtyfour);
			listOggRingtones.add(R.raw.thirtyfive);
			listOggRingtones.add(R.raw.thirtysix);
			listOggRingtones.add(R.raw.thirtyseven);
			listOggRingtones.add(R.raw.thirtyeight);
			listOggRingtones.add(R.raw.thirtynine);
			listOggRingtones.add(R.raw.forty);
			listOggRingtones.add(R.raw.fortyone);
			listOggRingtones.add(R.raw.fortytwo);
			listOggRingtones.add(R.raw.fortythree);
			listOggRingtones.add(R.raw.fortyfour);
			listOggRingtones.add(R.raw.fortyfive);
			listOggRingtones.add(R.raw.fortysix);
			listOggRingtones.add(R.raw.fortyseven);

			stringTitle[0] = "Other 1";
			stringTitle[1] = "Other 2";
			stringTitle[2] = "Other 3";
			stringTitle[3] = "Other 4";
			stringTitle[4] = "Other 5";
			stringTitle[5] = "Other 6";
			stringTitle[6] = "Other 7";
			stringTitle[7] = "Other 8";
			stringTitle[8] = "Other 9";
			stringTitle[9] = "Other 10";
			stringTitle[10] = "Other 11";
			stringTitle[11] = "Other 12";
			stringTitle[12] = "Other 13";
			stringTitle[13] = "Other 14";

			break;

		}
	}

	/**
	 * Applies the transition effect, the adapter, a 30 pixel page margin and the current page, and
	 * then listens for page changes.
	 */
	private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
		mJazzy.setTransitionEffect(effect);
		mAdapter = new JazzyViewPagerAdapter(this);
		mJazzy.setAdapter(mAdapter);
		mJazzy.setPageMargin(30);
		mJazzy.setCurrentItem(mCurrentItemPosition, true);
		mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// The pager's position becomes the shared index, so button and completion
				// navigation continue from a swiped-to page.
				mCurrentItemPosition=position;
				Log.e(TAG,"AUDIOFOCUS_LOSS_TRANSIENT_INSIDE_DUCK_BUT_NOT_PLAYING"+mCurrentItemPosition);
				setCurrentCount(mCurrentItemPosition);
				setCurrentTitle(mCurrentItemPosition);
				// The buttons and the completion listener do not call startPlayer themselves; they
				// rely on this callback after their setCurrentItem call changes the page.
				startPlayer();
			}

			@Override
			public void onPageScrolled(
					int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
	}

	/**
	 * Focus is requested only when audioFocusGain is false; if the request is denied, nothing
	 * changes, and the old player and button icon stay as they were.
	 */
	private void startPlayer() {
		boolean gotFocus;
		if(audioFocusGain){
			gotFocus=true;
		}else{
			gotFocus=requestAudioFocusForMyApp(MainActivity.this);
		}
	  if(gotFocus){
		
			// The old player is stopped if playing, then reset and released before the new one is
			// created, so two players never sound at once.
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer=null;
			}
			mMediaPlayer = MediaPlayer.create(this,
					listOggRingtones.get(mCurrentItemPosition));
			// On completion the index advances with wrap-around, and the resulting page change
			// starts the next sound, so the category plays in a loop: in the 9-sound category,
			// index 0 follows index 8.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mCurrentItemPosition == listAlbumPics.size() - 1) {
						mCurrentItemPosition = 0;
					} else {
						mCurrentItemPosition = mCurrentItemPosition + 1;
					}
					mJazzy.setCurrentItem(mCurrentItemPosition, true);
					
					setCurrentCount(mCurrentItemPosition);
					setCurrentTitle(mCurrentItemPosition);
				
				}
			});
	 mMediaPlayer.start();
	 imageButtonPlay.setImageResource(R.drawable.ic_pause);
	 // Marks focus as held so later starts skip the request.
	 audioFocusGain=true;
	 // A user's own start ends any pause that a transient loss left to resume.
	 wasPlaying=false;
	  }

	}

	/**
	 * type 1 sets the default ringtone and type 2 the default alarm. The sound is copied to a
	 * file, described in a MediaStore row, and the inserted row's URI is made the default. Any
	 * exception, including one passed on by downloadRingtone, shows the error toast instead of the
	 * success one.
	 */
	private void setAsRingtone(int type) {

			try {
				downloadRingtone(mCurrentItemPosition);
				// Same name that downloadRingtone writes: category 1, position 4 gives
				// BASE_PATH/TamilDevotionalRingtones_1_4.
				File ringtoneFile = new File(String.format(
						"%s%sTamilDevotionalRingtones_%s_%s", BASE_PATH,
						File.separator, loadRingtones, mCurrentItemPosition));

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA,
						ringtoneFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE,
						"TamilDevotionalRingtones_" + loadRingtones + "_" + mCurrentItemPosition);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
				values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
				values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
				// Type 1 sets only IS_RINGTONE and type 2 only IS_ALARM; the notification and
				// music flags are always false.
				if (type == 1) {
					values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				} else {
					values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				}
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				if (type == 2) {
					values.put(MediaStore.Audio.Media.IS_ALARM, true);
				} else {
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
				}
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				Uri uri = MediaStore.Audio.Media
						.getContentUriForPath(ringtoneFile.getAbsolutePath());
				// Removing any row with the same DATA path first means setting the same sound
				// again leaves one entry rather than duplicates.
				this.getContentResolver()
						.delete(uri,
								MediaStore.MediaColumns.DATA + "=?",
								new String[] { ringtoneFile.getAbsolutePath() });
				Uri newUri = this.getContentResolver().insert(uri, values);

				// Any type other than 2 sets the ringtone slot.
				RingtoneManager.setActualDefaultRingtoneUri(this,
						type == 2 ? RingtoneManager.TYPE_ALARM
								: RingtoneManager.TYPE_RINGTONE, newUri);
				Util.makeToast(this,
						"Set Successfully...!!!");
			} catch (Exception e) {
				e.printStackTrace();
				Util.makeToast(this, "Error in setting ...!!!");
			}

	}

	// wallpaper Set
	private void setAsWallpaper() {
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(this);
		try {
			// Uses the picture resource of the current page.
			myWallpaperManager
					.setResource(listAlbumPics.get(mCurrentItemPosition));
			Toast.makeText(this,
					"Wallpaper set Successfully...!!!", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
			Util.makeToast(this,
					"Error setting wallpaper...!!!");
		}
	}

	// set count for jacazy view
	private void setCurrentCount(int pos) {
		// Shows a 1-based position: index 0 of 13 pictures reads "1/13".
		countText.setText(pos + 1 + "/" + listAlbumPics.size());

	}

	// set count for title
	private void setCurrentTitle(int pos) {
		// The position indexes stringTitle directly, so it needs a title filled at that slot.
		titleText.setText(stringTitle[pos]);
	}

	// Share ringtone applications
	private void shareRingtone() {
		try {
			// Shares plain text only: a subject from app_share_text and a store page address built
			// from app_package.
			Intent shre = new Intent(Intent.ACTION_SEND);
			shre.setType("text/plain");
			shre.putExtra(Intent.EXTRA_SUBJECT,
					(getString(R.string.app_share_text)));
			shre.putExtra(
					Intent.EXTRA_TEXT,
					"http://play.google.com/store/apps/details?id="
							+ getString(R.string.app_package));
			startActivity(Intent.createChooser(shre, "Share "
					+ getString(R.string.app_name) + " App via:"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Download ringtones for create ringtones resource id to file
	private void downloadRingtone(int pos) throws IOException {
		try {

			// mkdirs creates any missing parent folders and does nothing when the directory
			// already exists.
			File dir = new File(BASE_PATH);
			dir.mkdirs();

			InputStream in = getResources().openRawResource(
					listOggRingtones.get(pos));

			String path = BASE_PATH + File.separator
					+ "TamilDevotionalRingtones_" + loadRingtones + "_" + pos;

			File f = new File(path);

			// An existing file of that name (same category and position) is kept as is and not
			// written again.
			if (!f.exists()) {
				OutputStream out = new FileOutputStream(f);
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at the end of the stream, which ends the loop; each pass writes
				// only the len bytes just read.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				// Close the streams
				in.close();
				out.close();
			} else {
				in.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Passed on, so the caller reports the failure instead of setting a missing file.
			throw e;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The player can be null after a permanent focus loss; focus is abandoned either way.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		releaseAudioFocusForMyApp(this);
	}

	// based view page
	private class JazzyViewPagerAdapter extends PagerAdapter {
		public JazzyViewPagerAdapter(Context context) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a new ImageView filling the container. It is registered with the
			// pager for its position, and destroyItem later looks up the view by that same
			// position to remove it.
			ImageView imageView = new ImageView(MainActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundColor(Color.TRANSPARENT);
			imageView.setImageResource(listAlbumPics.get(position));
			container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT,
					ViewPager.LayoutParams.MATCH_PARENT);
			mJazzy.setObjectForPosition(imageView, position);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView(mJazzy.findViewFromObject(position));

		}

		@Override
		public int getCount() {
			// The page count follows the picture list, so it also bounds every index used for
			// sounds and titles.
			return listAlbumPics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {

			// The pager may wrap a page in an OutlineContainer, so the page's first child is
			// compared with the object; otherwise the view itself is compared.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;

			} else {
				return view == obj;

			}
		}

	}

	// Admob Ads
	public void bannerAdsw() {
		// Sends one ad request to the same adView that onCreate looks up afterwards to attach its
		// listener.
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	
	// Media play
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =new AudioManager.OnAudioFocusChangeListener(){

		@Override
		public void onAudioFocusChange(int focusChange) {
			// isDuck and wasPlaying record why playback was interrupted, so a regained focus can
			// undo the matching step. wasPlaying is set only when a transient loss paused the
			// player.
			switch (focusChange) {
			// A ducked player gets full volume back, and a paused player resumes from where it
			// stopped. A null player, left by a permanent loss, is rebuilt and started by
			// startPlayer.
			case AudioManager.AUDIOFOCUS_GAIN:
			Log.i(TAG, "AUDIOFOCUS_GAIN");
			if(mMediaPlayer!=null){
			// A ducked player kept playing at low volume, so only full volume and the pause icon
			// are restored.
			if(isDuck){
			mMediaPlayer.setVolume(1f, 1f);
			imageButtonPlay.setImageResource(R.drawable.ic_pause);
			Log.e(TAG, "AUDIOFOCUS_after_DUCK");
			isDuck=false;
			}else if(wasPlaying){
			  mMediaPlayer.start();
			 imageButtonPlay.setImageResource(R.drawable.ic_pause);
			  Log.e(TAG,"AUDIOFOCUS_LOSS_AFTER_PAUSE");
			 wasPlaying=false;
			}
			}else{
			 startPlayer();
			  Log.e(TAG,"AUDIOFOCUS_LOSS_AFTER_NULL");
			}
			audioFocusGain=true;
			break;	

			// A permanent loss stops, releases and nulls the player and abandons focus; the play
			// button or a later gain creates a new one.
			case AudioManager.AUDIOFOCUS_LOSS:
				Log.e(TAG, "AUDIOFOCUS_LOSS");
				try{
				if(mMediaPlayer!=null){
					if(mMediaPlayer.isPlaying()){
						mMediaPlayer.stop();
						imageButtonPlay.setImageResource(R.drawable.ic_play);
					}
					mMediaPlayer.reset();
					mMediaPlayer.release();
					mMediaPlayer=null;
					Log.e(TAG, "AUDIOFOCUS_LOSS_INSIDE");
				}
			}catch(Exception e){
				
			}
				releaseAudioFocusForMyApp(MainActivity.this);
				audioFocusGain=false;
				break;

			// Pauses only a playing player, and sets wasPlaying so a later gain resumes from the
			// same position.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				//pause
				Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
				try{
				if(mMediaPlayer!=null){
					if(mMediaPlayer.isPlaying()){
						mMediaPlayer.pause();
					imageButtonPlay.setImageResource(R.drawable.ic_play);
						wasPlaying=true;
						Log.e(TAG, "is PALYING TRUE");
					}
					Log.e(TAG,"AUDIOFOCUS_LOSS_TRANSIENT_INSIDE_but_not_playing");
				}
				}catch(Exception e){
					
				}
				audioFocusGain=false;
				break;
			// While playing, volume drops to a tenth of full and isDuck is set; the icon switches
			// to play even though sound continues.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				//volume down
				Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				try{
				if(mMediaPlayer!=null){
					if(mMediaPlayer.isPlaying()){
						mMediaPlayer.setVolume(0.1f, 0.1f);
						imageButtonPlay.setImageResource(R.drawable.ic_play);
						isDuck=true;
						Log.e(TAG,"is PALYING TRUE duck");
					}
					Log.e(TAG,"AUDIOFOCUS_LOSS_TRANSIENT_INSIDE_DUCK_BUT_NOT_PLAYING");
				}
			}catch(Exception e){
				
			}
			audioFocusGain=false;
				break;
				
			default :
				break;

		} 
		}
	};
	/**
	 * Registers the shared listener, so it also receives every later focus change for this
	 * request.
	 */
	private boolean  requestAudioFocusForMyApp(Context mContext){
		// Request audio focus for playback
	// Asks for long-term focus on the music stream. Only AUDIOFOCUS_REQUEST_GRANTED counts as
	// success.
	int result = ((AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(
	mOnAudioFocusChangeListener,
	// Use the music stream.
	AudioManager.STREAM_MUSIC,
	// Request permanent focus.
	AudioManager.AUDIOFOCUS_GAIN);

	if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
	Log.d(TAG,"Audio focus received");
	return true;
	} else {
	Log.d(TAG,"Audio focus NOT received");
	return false;
	}
}
	
		/**
		 * Abandons focus for the same listener object that requestAudioFocusForMyApp registered; a
		 * different listener instance would not match.
		 */
		void releaseAudioFocusForMyApp(Context mContext){
	((AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(
	mOnAudioFocusChangeListener);
	}
}
