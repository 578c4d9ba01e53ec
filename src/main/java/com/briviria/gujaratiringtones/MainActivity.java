/*
 * Shows one category of sound clips as a swipeable picture pager with play, previous, next, set-as
 * and share buttons. The category index arrives in the launching intent's "image" extra, and
 * loadRingtones fills parallel lists of picture ids, raw sound ids and titles that the other
 * methods index by mCurrentItemPosition. Buttons, swipes and clip completion change that position
 * and the counter and title text, and a page change also restarts playback through startPlayer,
 * which asks for audio focus and rebuilds the MediaPlayer. Setting a ringtone first copies the raw
 * clip to external storage, after storage and system-settings write permission checks.
 */
package com.briviria.gujaratiringtones;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briviria.jazzyviewpager.JazzyViewPager;
import com.briviria.jazzyviewpager.JazzyViewPager.TransitionEffect;
import com.briviria.jazzyviewpager.OutlineContainer;
import com.briviria.jazzyviewpager.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Folder on external storage that clips are copied into before they become ringtones.
	 * initWidgets builds it as storage root, then app name, then "ringtones".
	 */
	String BASE_PATH;
	/**
	 * Picture resource ids, one per page. Its size is the page count for the adapter, the counter
	 * text and the wrap-around in navigation.
	 */
	private ArrayList<Integer> listAlbumPics;
	/**
	 * Raw sound ids at the same indexes as listAlbumPics, so position n plays the clip for page n.
	 */
	private ArrayList<Integer> listOggRingtones;
	/**
	 * Titles by position. Twenty slots fit the largest category, and slots past a smaller
	 * category's count are never assigned.
	 */
	private String[] stringTitle=new String[20];
	TextView countText, titleText;
	private JazzyViewPager mJazzy;
	ImageButton imageButtonPrevious, imageButtonPlay, imageButtonNext, imageButtonSetAs, imageButtonShare;
	/**
	 * loadRingtones holds the category index from the intent. mCurrentItemPosition is the shared
	 * index into all three per-clip lists.
	 */
	int loadRingtones, mCurrentItemPosition;
	/**
	 * Player for the current clip. It is null after a permanent focus loss, and the play button
	 * and the focus listener check for that.
	 */
	MediaPlayer mMediaPlayer;	

	private JazzyViewPagerAdapter mAdapter;
	private static final int PERMISSION_REQUEST_CODE = 1;

	private static final String TAG = "AudioFocus";

	/**
	 * True while this activity holds audio focus, so startPlayer need not request it again.
	 */
	boolean audioFocusGain = false;
	boolean wasPlaying = false;
	boolean isDuck = false;

	/**
	 * Reacts to audio focus changes. isDuck means the volume was lowered for a duck. wasPlaying
	 * means playback was paused by a transient loss and should resume on regain. audioFocusGain
	 * records that focus is held, which lets startPlayer skip a new request.
	 */
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {

			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					Log.i(TAG, "AUDIOFOCUS_GAIN");
					//if mediaplayer is null then create new object
					if (mMediaPlayer == null) {
						// A permanent loss left the player null, so startPlayer rebuilds it for
						// the current position and starts it.
						startPlayer();
						Log.e(TAG, "AUDIOFOCUS_LOSS_AFTER_NULL");
					} else if (isDuck) {
						//go back to full volume
						mMediaPlayer.setVolume(1.0f,1.0f);
						imageButtonPlay.setImageResource(R.drawable.ic_pause);
						Log.e(TAG, "AUDIOFOCUS_after_DUCK");
						isDuck =false;
					} else if (wasPlaying) {
						mMediaPlayer.start();
						imageButtonPlay.setImageResource(R.drawable.ic_pause);
						Log.e(TAG, "AUDIOFOCUS_LOSS_AFTER_PAUSE");
						wasPlaying = false;
					}
					// Set after the branches, so startPlayer treats focus as held even when no
					// branch above ran.
					audioFocusGain = true;
					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
					try {
						if (mMediaPlayer != null) {
							//start running in the background at low volume
							if (mMediaPlayer.isPlaying()) {
								// Volume drops to a tenth while the clip keeps running. isDuck
								// makes the next gain restore full volume.
								mMediaPlayer.setVolume(0.1f, 0.1f);
								imageButtonPlay.setImageResource(R.drawable.ic_play);
								isDuck = true;
								Log.e(TAG, "is PALYING TRUE duck");
							}
							Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_INSIDE_DUCK_BUT_NOT_PLAYING");
						}
					} catch (Exception ignored) {
					}
					audioFocusGain = false;
					break;

				case AudioManager.AUDIOFOCUS_LOSS:
					Log.e(TAG, "AUDIOFOCUS_LOSS");
					try {
						if (mMediaPlayer != null) {
							if (mMediaPlayer.isPlaying()) {
								mMediaPlayer.stop();
								imageButtonPlay.setImageResource(R.drawable.ic_play);
							}
							// Nulling the field after release tells the gain branch and the play
							// button to build a new player.
							mMediaPlayer.reset();
							mMediaPlayer.release();
							mMediaPlayer = null;
							Log.e(TAG, "AUDIOFOCUS_LOSS_INSIDE");
						}
					} catch (Exception ignored) {
					}
					//when focus lost, also release this app's focus
					releaseAudioFocusForMyApp(MainActivity.this);
					audioFocusGain = false;
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
					try {
						if (mMediaPlayer != null) {
							if (mMediaPlayer.isPlaying()) {
								// Paused rather than stopped, so the same player resumes from its
								// position when focus returns with wasPlaying set.
								mMediaPlayer.pause();
								imageButtonPlay.setImageResource(R.drawable.ic_play);
								wasPlaying = true;
								Log.e(TAG, "is PALYING TRUE");
							}
							Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_INSIDE_but_not_playing");
						}
					} catch (Exception ignored) {
					}
					audioFocusGain = false;
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Intent i = getIntent();
		// Category index from the launching screen. It must be read before initWidgets, because
		// loadRingtones switches on it. The intent must carry extras.
		loadRingtones = i.getExtras().getInt("image");
		// initWidgets loads the lists, binds the views and starts the first clip before the
		// listeners below are attached.
		initWidgets();
		bannerAdsw();

		imageButtonPrevious.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps from the first page to the last. For example, with 10 pages position 0
				// becomes 9.
				if (mCurrentItemPosition == 0) {
					mCurrentItemPosition = listAlbumPics.size() - 1;
				} else {
					mCurrentItemPosition = mCurrentItemPosition - 1;
				}
				// Animated page change. The pager reports the new page to onPageSelected, which
				// also starts that page's clip.
				mJazzy.setCurrentItem(mCurrentItemPosition, true);
				setCurrentCount(mCurrentItemPosition);
				setCurrentTitle(mCurrentItemPosition);
			}
		});

		imageButtonPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The player may be null after a permanent focus loss. A fresh one is built so
				// that isPlaying below has an object to query.
				if(mMediaPlayer==null){
					initMediaPlayer();
				}

				// Pausing keeps the player. Resuming goes through startPlayer, which rebuilds the
				// player and so plays the clip again from its start.
				if (mMediaPlayer.isPlaying()) {
					imageButtonPlay.setImageResource(R.drawable.ic_play);
					mMediaPlayer.pause();
				} else {
					startPlayer();
				}

			}});

		imageButtonNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps from the last page to the first. For example, with 9 pages position 8
				// becomes 0.
				if (mCurrentItemPosition == listAlbumPics.size() - 1) {
					mCurrentItemPosition = 0;
				} else {
					mCurrentItemPosition = mCurrentItemPosition + 1;
				}
				mJazzy.setCurrentItem(mCurrentItemPosition, true);
				setCurrentCount(mCurrentItemPosition);
				setCurrentTitle(mCurrentItemPosition);
			}});

		// The adapter and page listener are installed only after initWidgets has filled
		// listAlbumPics, which getCount reads.
		setupJazziness(JazzyViewPager.TransitionEffect.Standard);

		imageButtonSetAs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final CharSequence[] options = {"Ringtone","Wallpaper"};
				AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this)
						.setTitle("Set as a")

						.setIcon(android.R.drawable.ic_menu_set_as)
						.setItems(options, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									// Option 0 is the ringtone. From API 23, both storage
									// permission and the separate write-settings grant are needed
									// before setAsRingtone. Without the second, the system screen
									// for it opens and the user has to choose Set as again
									// afterwards.
									if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

										if (checkPermission())

										{

											if (Settings.System.canWrite(MainActivity.this)) {
												setAsRingtone();
											} else {
												Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(i);

											}

											Log.e("value", "Permission already Granted, Now you can save image.");

										} else {

											// The outcome of this request is handled in
											// onRequestPermissionsResult.
											requestPermission();
										}

									}else{

										// Below API 23, permissions are granted at install, so the
										// ringtone is set directly.
										setAsRingtone();
										Log.e("value", "Not required for requesting runtime permission");
									}

									break;
								case 1:
									// Option 1 applies the current page's picture and asks for no
									// runtime permission here.
									setAsWallpaper();
									break;
								}
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

		imageButtonShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this)
						.setTitle("Share Ringtone App")
						.setMessage("Sure want to share ringtone app?")
						.setIcon(android.R.drawable.ic_menu_share)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
							@SuppressLint("NewApi")
							@Override
							public void onClick(DialogInterface dialog, int which) {
								shareRingtone();
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});
	}

	private void initWidgets() {
		// Base folder for copied clips. downloadRingtone and setAsRingtone both build file names
		// inside it.
		BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name) + File.separator+"ringtones";
		// Must run before the counter, the title and the player below, all of which index the
		// lists it fills.
		loadRingtones();		
		mCurrentItemPosition = 0;
		imageButtonSetAs=findViewById(R.id.imageButtonSetAs);
		imageButtonShare=findViewById(R.id.imageButtonShare);
		imageButtonPrevious=findViewById(R.id.imageButtonPrevious);
		imageButtonPlay=findViewById(R.id.imageButtonPlay);
		imageButtonNext=findViewById(R.id.imageButtonNext);
		countText = findViewById(R.id.textCount);
		titleText= findViewById(R.id.textTitle);
		mJazzy = findViewById(R.id.jazzy_pager);
		setCurrentCount(mCurrentItemPosition);
		setCurrentTitle(mCurrentItemPosition);

		// If focus is refused, startPlayer leaves this unstarted player in place. Otherwise it
		// releases it and creates its own.
		mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
		// Playback starts as soon as the screen opens.
		startPlayer();

	}

	/**
	 * Creates an unstarted player for the current clip without requesting focus. The play button
	 * uses it only to get a non-null player to query.
	 */
	private void initMediaPlayer() {
		mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));

	}
	
	/**
	 * Fills the three parallel lists for the category in loadRingtones. Categories 0 and 1 have
	 * ten clips each, 2 has twenty and 3 has nine. Any other value leaves both lists empty.
	 */
	private void loadRingtones() {
		// Fresh lists on each call, so a later call does not append to old entries.
		listAlbumPics = new ArrayList<Integer>();
		listOggRingtones = new ArrayList<Integer>();
		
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




			// Titles follow list order: index n names the clip at position n.
			stringTitle[0] = "BHAJAN 1";
			stringTitle[1] = "BHAJAN 2";
			stringTitle[2] = "BHAJAN 3";
			stringTitle[3] = "BHAJAN 4";
			stringTitle[4] = "BHAJAN 5";
			stringTitle[5] = "BHAJAN 6";
			stringTitle[6] = "BHAJAN 7";
			stringTitle[7] = "BHAJAN 8";
			stringTitle[8] = "BHAJAN 9";
			stringTitle[9] = "BHAJAN 10";


			break;
			
		case 1:
			listAlbumPics.add(R.drawable.eleven);
			listAlbumPics.add(R.drawable.twele);
			listAlbumPics.add(R.drawable.thirteen);
			listAlbumPics.add(R.drawable.fourteen);
			listAlbumPics.add(R.drawable.fifteen);
			listAlbumPics.add(R.drawable.sixteen);
			listAlbumPics.add(R.drawable.seventeen);
			listAlbumPics.add(R.drawable.eighteen);
			listAlbumPics.add(R.drawable.nineteen);
			listAlbumPics.add(R.drawable.twenty);




			listOggRingtones.add(R.raw.eleven);
			listOggRingtones.add(R.raw.twele);
			listOggRingtones.add(R.raw.thirteen);
			listOggRingtones.add(R.raw.fourteen);
			listOggRingtones.add(R.raw.fifteen);
			listOggRingtones.add(R.raw.sixteen);
			listOggRingtones.add(R.raw.seventeen);
			listOggRingtones.add(R.raw.eighteen);
			listOggRingtones.add(R.raw.ninteen);
			listOggRingtones.add(R.raw.twenty);




			stringTitle[0] = "BHAKTI 1";
			stringTitle[1] = "BHAKTI 2";
			stringTitle[2] = "BHAKTI 3";
			stringTitle[3] = "BHAKTI 4";
			stringTitle[4] = "BHAKTI 5";
			stringTitle[5] = "BHAKTI 6";
			stringTitle[6] = "BHAKTI 7";
			stringTitle[7] = "BHAKTI 8";
			stringTitle[8] = "BHAKTI 9";
			stringTitle[9] = "BHAKTI 10";



			break;
			
		case 2:
			listAlbumPics.add(R.drawable.twentyone);
			listAlbumPics.add(R.drawable.twentytwo);
			listAlbumPics.add(R.drawable.twentythree);
			listAlbumPics.add(R.drawable.twentyfour);
			listAlbumPics.add(R.drawable.twentyfive);
			listAlbumPics.add(R.drawable.twentysix);
			listAlbumPics.add(R.drawable.twentyseven);
			listAlbumPics.add(R.drawable.twentyeight);
			listAlbumPics.add(R.drawable.twentynine);
			listAlbumPics.add(R.drawable.thirty);
			listAlbumPics.add(R.drawable.thirtyone);
			listAlbumPics.add(R.drawable.thirtytwo);
			listAlbumPics.add(R.drawable.thirtythree);
			listAlbumPics.add(R.drawable.thirtyfour);
			listAlbumPics.add(R.drawable.thirtyfive);
			listAlbumPics.add(R.drawable.thirtysix);
			listAlbumPics.add(R.drawable.thirtyseven);
			listAlbumPics.add(R.drawable.thirtyeight);
			listAlbumPics.add(R.drawable.thirtynine);
			listAlbumPics.add(R.drawable.forty);




			listOggRingtones.add(R.raw.twentyone);
			listOggRingtones.add(R.raw.twentytwo);
			listOggRingtones.add(R.raw.twentythree);
			listOggRingtones.add(R.raw.twentyfour);
			listOggRingtones.add(R.raw.twenyfive);
			listOggRingtones.add(R.raw.twentysix);
			listOggRingtones.add(R.raw.twentyseven  );
			listOggRingtones.add(R.raw.twentyeight);
			listOggRingtones.add(R.raw.twentynine);
			listOggRingtones.add(R.raw.thirty);
			listOggRingtones.add(R.raw.thirtyone);
			listOggRingtones.add(R.raw.thirtytwo);
			listOggRingtones.add(R.raw.thirtythree);
			listOggRingtones.add(R.raw.thirtyfour);
			listOggRingtones.add(R.raw.thirtyfive);
			listOggRingtones.add(R.raw.thirtysix);
			listOggRingtones.add(R.raw.thirtyseven);
			listOggRingtones.add(R.raw.thirtyeight);
			listOggRingtones.add(R.raw.thirtynine);
			listOggRingtones.add(R.raw.forty);




			stringTitle[0] = "GARBA 1";
			stringTitle[1] = "GARBA 2";
			stringTitle[2] = "GARBA 3";
			stringTitle[3] = "GARBA 4";
			stringTitle[4] = "GARBA 5";
			stringTitle[5] = "GARBA 6";
			stringTitle[6] = "GARBA 7";
			stringTitle[7] = "GARBA 8";
			stringTitle[8] = "GARBA 9";
			stringTitle[9] = "GARBA 10";

			stringTitle[10] = "GARBA 11";
			stringTitle[11] = "GARBA 12";
			stringTitle[12] = "GARBA 13";
			stringTitle[13] = "GARBA 14";
			stringTitle[14] = "GARBA 15";
			stringTitle[15] = "GARBA 16";
			stringTitle[16] = "GARBA 17";
			stringTitle[17] = "GARBA 18";
			stringTitle[18] = "GARBA 19";
			stringTitle[19] = "GARBA 20";

			break;
			
		case 3:
			listAlbumPics.add(R.drawable.fortyone);
			listAlbumPics.add(R.drawable.fortytwo);
			listAlbumPics.add(R.drawable.fortythree);
			listAlbumPics.add(R.drawable.fortyfour);
			listAlbumPics.add(R.drawable.fortyfive);
			listAlbumPics.add(R.drawable.fortysix);
			listAlbumPics.add(R.drawable.fortyseven);
			listAlbumPics.add(R.drawable.fortyeight);
			listAlbumPics.add(R.drawable.fortynine);




			listOggRingtones.add(R.raw.fortyone);
			listOggRingtones.add(R.raw.fortytwo);
			listOggRingtones.add(R.raw.fortythree);
			listOggRingtones.add(R.raw.fortyfour);
			listOggRingtones.add(R.raw.fortyfive);
			listOggRingtones.add(R.raw.fortysix);
			listOggRingtones.add(R.raw.fortyseven);
			listOggRingtones.add(R.raw.fortyeight);
			listOggRingtones.add(R.raw.fortynine);




			stringTitle[0] = "FUNNY 1";
			stringTitle[1] = "FUNNY 2";
			stringTitle[2] = "FUNNY 3";
			stringTitle[3] = "FUNNY 4";
			stringTitle[4] = "FUNNY 5";
			stringTitle[5] = "FUNNY 6";
			stringTitle[6] = "FUNNY 7";
			stringTitle[7] = "FUNNY 8";
			stringTitle[8] = "FUNNY 9";
			
			
			
			break;
		}		
	}

	/**
	 * Installs the given transition, a new adapter over listAlbumPics, a 30-pixel gap between
	 * pages and the page listener.
	 */
	private void setupJazziness(TransitionEffect effect) {
		mJazzy.setTransitionEffect(effect);
		mAdapter = new JazzyViewPagerAdapter(this);
		mJazzy.setAdapter(mAdapter);
		mJazzy.setPageMargin(30);
		mJazzy.setCurrentItem(mCurrentItemPosition, true);
		mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Swipes, the buttons and clip completion all end here. The position, labels and
				// playback are brought in line with the shown page.
				mCurrentItemPosition=position;
				Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_INSIDE_DUCK_BUT_NOT_PLAYING"+mCurrentItemPosition);
				setCurrentCount(mCurrentItemPosition);
				setCurrentTitle(mCurrentItemPosition);
				// Each page change restarts playback with the new page's clip, even if the player
				// had been paused.
				startPlayer();

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}

	/**
	 * Builds one full-size picture view per page from listAlbumPics. Each view is registered with
	 * the pager so its transition effects can find the view for a position.
	 */
	private class JazzyViewPagerAdapter extends PagerAdapter {

		/**
		 * The context argument is not kept; views are created with the activity itself.
		 */
		public JazzyViewPagerAdapter(Context context) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(MainActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundColor(Color.TRANSPARENT);
			imageView.setImageResource(listAlbumPics.get(position));
			container.addView(imageView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// The pager keeps a position-to-view map for its effects, and destroyItem looks the
			// view up there.
			mJazzy.setObjectForPosition(imageView, position);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			// Removes the view that instantiateItem registered for this position rather than the
			// passed object.
			container.removeView(mJazzy.findViewFromObject(position));

		}

		@Override
		public int getCount() {
			return listAlbumPics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// If the pager wrapped the page in an OutlineContainer, the picture is that
			// container's first child and is compared instead.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

	}

	/**
	 * Gets focus first, and skips the request while audioFocusGain is set. It then discards any
	 * old player and creates one for the current position, so each call plays the clip from its
	 * start. If focus is refused, nothing changes, including the play icon.
	 */
	private void startPlayer() {
		boolean gotFocus;
		if(audioFocusGain){
			gotFocus=true;
		} else {
			gotFocus = requestAudioFocusForMyApp(this);
		}
		if (gotFocus) {
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					// Stop, reset and release free the old player before the field takes a new
					// one.
					mMediaPlayer.stop();
				}
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = MediaPlayer.create(this,
					listOggRingtones.get(mCurrentItemPosition));
			// On completion, the position advances as with the next button, including wrap-around.
			// The resulting page change starts the next clip through onPageSelected.
			mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					//move to next item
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
			// Marked as held, so later page changes do not request focus again until a loss clears
			// this flag.
			audioFocusGain = true;
			// A user's own start ends any pause that a transient loss left to resume.
			wasPlaying = false;
		}
	}

	/**
	 * Copies the current raw sound to BASE_PATH/GujaratiRingtones_<category>_<pos>, registers it
	 * with MediaStore and makes it the default ringtone. For example, position 3 of category 1
	 * becomes GujaratiRingtones_1_3. Any exception only produces an error toast.
	 */
	private void setAsRingtone() {
		try {
			// The copy must exist before its path and length are stored below. An IOException from
			// it skips straight to the error toast.
			downloadRingtone(mCurrentItemPosition);
			File dest = new File(String.format("%s%sGujaratiRingtones_%s_%s",
					BASE_PATH, File.separator, loadRingtones, mCurrentItemPosition));
	
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, dest.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "GujaratiRingtones_" + loadRingtones + "_" + mCurrentItemPosition);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
			// Size of the copied file. File.length gives 0 if the file does not exist.
			values.put(MediaStore.MediaColumns.SIZE, dest.length());
			values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	
			//Insert it into the database
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(dest
					.getAbsolutePath());
			// Any earlier row for the same path is deleted first, so using one clip again does not
			// add a second MediaStore row.
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[]{dest.getAbsolutePath()});
			Uri newUri = this.getContentResolver().insert(uri, values);
			// Needs the write-settings grant that callers check on API 23 and later. A refusal
			// throws and ends in the catch block.
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_RINGTONE, newUri);

			Util.makeToast(this, "Set Successfully...!!!");
				} catch (Exception e) {
			e.printStackTrace();
			Util.makeToast(this, "Error in setting ...!!!");
		}
	}

	/**
	 * Sets the current page's picture resource as the system wallpaper. Any exception only
	 * produces a toast.
	 */
	private void setAsWallpaper() {

		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(MainActivity.this);
		try {

			myWallpaperManager.setResource(listAlbumPics
					.get(mCurrentItemPosition));

			Toast.makeText(MainActivity.this, "Wallpaper set Successfully...!!!", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			Util.makeToast(this, "Error setting wallpaper...!!!");
		}
	}

	private void setCurrentCount(int pos) {
		// The counter is one-based: position 0 of 10 pages shows 1/10.
		countText.setText((pos + 1) + "/" + listAlbumPics.size());
	}

	private void setCurrentTitle(int pos) {
		// pos must fall within the titles filled for the current category.
		titleText.setText(stringTitle[pos]);
	}

	/**
	 * Reports only whether storage write permission is held; it does not ask for it.
	 */
	private boolean checkPermission(){

		int result = ContextCompat.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED){
			return true;
		} else {
			return false;
		}

	}

	private void requestPermission(){
		// When the system says a rationale should be shown, only a toast explains the need and no
		// request is made. Otherwise the system permission dialog opens.
		if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, WRITE_EXTERNAL_STORAGE)) {
			Toast.makeText(MainActivity.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
		} else {
			ActivityCompat.requestPermissions(MainActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
		}
	}

	@Override

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{

		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:

				// The result arrays are empty when the request was interrupted, so the length is
				// checked before index 0.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Log.e("value", "Permission Granted, Now you can save image .");

					// After the grant, the same write-settings check as in the dialog runs. The
					// ringtone is then set without the user choosing Set as again, if that grant
					// is already held.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
						if (Settings.System.canWrite(MainActivity.this)) {
							setAsRingtone();
						} else {
							Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);

						}
					}







				} else {

					Log.e("value", "Permission Denied, You cannot save image.");
				}
				break;
		}
	}

	/**
	 * Opens a chooser to send plain text. The subject comes from app_share_text, and the body is a
	 * store listing address built from app_package.
	 */
	private void shareRingtone(){
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_text));
			intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+getString(R.string.app_package));
			startActivity(Intent.createChooser(intent, "Share "+getString(R.string.app_name)+" App via:"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies raw clip pos into BASE_PATH as GujaratiRingtones_<category>_<pos>. setAsRingtone
	 * builds the same name, so the two formats must stay in step.
	 */
	private void downloadRingtone(int pos) throws IOException {
		try {
			File file=new File(BASE_PATH);
			// The result of mkdirs is not checked. If the folder cannot be created, the
			// FileOutputStream throws and the exception is passed on to the caller.
			file.mkdirs();
			InputStream in = getResources().openRawResource(listOggRingtones.get(pos));
	
			String path = BASE_PATH + File.separator + "GujaratiRingtones_" + loadRingtones + "_" + pos;
			File dest = new File(path);
			// An existing file (same category and position) is reused as is, not overwritten.
			if (!dest.exists()) {
				OutputStream out = new FileOutputStream(dest);
				// Copies in 1 KB chunks until read reports the end of the stream.
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			} else {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after logging, so setAsRingtone shows its error toast.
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
		// The player is released and audio focus abandoned.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		releaseAudioFocusForMyApp(this);
	}
	
	/**
	 * Loads a default banner ad request into the layout's adView. onCreate calls it once.
	 */
	public void bannerAdsw() {
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Requests lasting focus on the music stream. mOnAudioFocusChangeListener then receives the
	 * later focus changes. Returns true only when focus is granted at once.
	 */
	private boolean requestAudioFocusForMyApp(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int result = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);

		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			Log.d(TAG, "Audio focus received");
			return true;
		} else {
			Log.d(TAG, "Audio focus NOT received");
			return false;
		}
	}

	/**
	 * Gives up the focus held through the listener. It is called on a permanent loss and from
	 * onDestroy.
	 */
	void releaseAudioFocusForMyApp(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(mOnAudioFocusChangeListener);
	}
}
