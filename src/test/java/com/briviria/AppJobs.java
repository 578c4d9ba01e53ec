/*
 * Abstract Robolectric base holding every shared test. Each subclass constructor supplies its
 * app's launcher names, category 2's item count and title, the ringtone file prefix and the Set As
 * index of Wallpaper. Every test first calls open. open goes through Start to click a category in
 * the launcher, sets the audio focus answer on the AudioManager shadow, then runs the activity's
 * setup. Views, drawables and strings are looked up by name with getIdentifier because this class
 * uses neither app's R. Start.player, which Start's create listener keeps on the newest
 * MediaPlayer, is how a test sees which player the app uses now.
 */
package com.briviria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The jobs that both apps share, each started from the app's launcher as Start does, in
 * category 2. Each app's MainActivityTest runs them with that app's names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppJobs {

	/**
	 * Launcher names in list order. Only the first four are checked.
	 */
	private final String[] categories;
	// Category 2's item count, its titles before their number, the copied ringtone's file name
	// before its category and position, and the Wallpaper item of the Set As dialog.
	private final int size;
	private final String title;
	private final String prefix;
	private final int wallpaper;

	/**
	 * Kept so a test can drive the activity's later lifecycle steps, as
	 * backClosesAndReleasesThePlayer does.
	 */
	protected ActivityController<? extends Activity> app;
	protected Activity activity;

	protected AppJobs(String[] categories, int size, String title, String prefix, int wallpaper) {
		this.categories = categories;
		this.size = size;
		this.title = title;
		this.prefix = prefix;
		this.wallpaper = wallpaper;
	}

	/**
	 * The focus answer is set after build but before setup, since setup runs the activity's start,
	 * where its first focus request gets this answer. image is the launcher row, 0 to 3.
	 */
	protected void open(int image, int focusResponse) throws Exception {
		app = Start.build(Start.choose(image));
		shadowOf((AudioManager) app.get().getSystemService(Context.AUDIO_SERVICE)).setNextFocusRequestResponse(focusResponse);
		activity = app.setup().get();
	}

	/**
	 * Category 2 unless a test picks another.
	 */
	protected void open(int focusResponse) throws Exception {
		open(2, focusResponse);
	}

	protected void open() throws Exception {
		open(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
	}

	/**
	 * getIdentifier returns 0 when no id has that name.
	 */
	private View view(String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	private String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * Tells the play icon from the pause icon by the drawable resource the play button's image was
	 * created from.
	 */
	private boolean shows(String drawable) {
		int res = activity.getResources().getIdentifier(drawable, "drawable", activity.getPackageName());
		return shadowOf(((ImageButton) view("imageButtonPlay")).getDrawable()).getCreatedFromResId() == res;
	}

	private ViewPager pager() {
		return (ViewPager) view("jazzy_pager");
	}

	/**
	 * item is the dialog row index. For example, 0 is Ringtone in both apps, and the subclasses
	 * give Wallpaper as 1 or 2.
	 */
	protected void chooseSetAs(int item) {
		view("imageButtonSetAs").performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Tests call this listener directly to imitate the system changing audio focus.
	 */
	private AudioManager.OnAudioFocusChangeListener focus() {
		return shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
	}

	/**
	 * Expected folder: external storage, then the app's label read from labelRes, then
	 * "ringtones".
	 */
	private File ringtones() {
		String appName = activity.getString(activity.getApplicationInfo().labelRes);
		return new File(Environment.getExternalStorageDirectory(), appName + "/ringtones");
	}

	// The file that the newest row names holds the sound that plays.
	private File assertCopiedSound() throws Exception {
		// The newest insert is taken, so after a second Set As in another category the second copy
		// is the one checked.
		List<ShadowContentResolver.InsertStatement> rows = shadowOf(activity.getContentResolver()).getInsertStatements();
		File file = new File(rows.get(rows.size() - 1).getContentValues().getAsString("_data"));
		// The raw resource comes from the current player's source, so this compares against the
		// sound of the item on screen only while Start.player is that item's player.
		try (InputStream sound = activity.getResources().openRawResource(shadowOf(Start.player).getSourceResId())) {
			assertArrayEquals(sound.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
		return file;
	}

	protected ContentValues insertedRow() {
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		// Fails unless exactly one row was inserted, so a caller must have chosen Set As just
		// once.
		assertEquals(1, resolver.getInsertStatements().size());
		return resolver.getInsertStatements().get(0).getContentValues();
	}

	// The item that shows, n from 1, and its sound playing from the start in a new player.
	private void assertItem(int n, MediaPlayer before) {
		// For n 1 and size 20 this expects "1/20" and "GARBA 1". The pager index is n - 1, so 0.
		assertEquals(n + "/" + size, text("textCount"));
		assertEquals(title + " " + n, text("textTitle"));
		assertEquals(n - 1, pager().getCurrentItem());
		// A null before passes on the first open. Otherwise this proves a new player was created
		// rather than the old one restarted.
		assertNotSame(before, Start.player);
		assertTrue(Start.player.isPlaying());
		assertTrue(shows("ic_pause"));
	}

	@Test
	public void launcherListsCategoriesAndOpensOne() throws Exception {
		// The launcher is opened again here, separate from the activity that open() makes below.
		ListView list = (ListView) Start.home().findViewById(android.R.id.list);
		for (int i = 0; i < 4; i++) {
			assertEquals(categories[i], list.getAdapter().getItem(i));
		}
		open();
		assertEquals("MainActivity", activity.getLocalClassName());
		// The extra is the clicked row, 2, and -1 would show it is missing.
		assertEquals(2, activity.getIntent().getIntExtra("image", -1));
	}

	@Test
	public void categoryShowsFirstItemAndPlaysIt() throws Exception {
		open();
		assertEquals(size, pager().getAdapter().getCount());
		assertItem(1, null);
	}

	/**
	 * From item 1, Previous wraps to item size with a different sound. Next wraps back to item 1
	 * with the first sound, and one more Next reaches item 2.
	 */
	@Test
	public void nextAndPreviousWrapAround() throws Exception {
		open();
		MediaPlayer first = Start.player;
		int firstSound = shadowOf(first).getSourceResId();
		view("imageButtonPrevious").performClick();
		assertItem(size, first);
		assertNotEquals(firstSound, shadowOf(Start.player).getSourceResId());
		MediaPlayer last = Start.player;
		view("imageButtonNext").performClick();
		assertItem(1, last);
		assertEquals(firstSound, shadowOf(Start.player).getSourceResId());
		view("imageButtonNext").performClick();
		assertItem(2, first);
	}

	@Test
	public void swipeSelectsThePageAndRemovesPagesLeftBehind() throws Exception {
		open();
		View firstPage = pager().getChildAt(0);
		MediaPlayer first = Start.player;
		// Robolectric draws nothing, so a smooth scroll never ends: the page is chosen at once.
		pager().setCurrentItem(3, false);
		assertItem(4, first);
		// ViewPager keeps one page on each side of the current one by default, so page 0, three
		// away from index 3, is detached.
		assertNull(firstPage.getParent());
	}

	@Test
	public void playPausesAndPlaysAgainFromTheStart() throws Exception {
		open();
		MediaPlayer first = Start.player;
		view("imageButtonPlay").performClick();
		// A pause keeps the same player. Only the icon changes back to play.
		assertFalse(first.isPlaying());
		assertTrue(shows("ic_play"));
		view("imageButtonPlay").performClick();
		assertItem(1, first);
		// Losing focus for good releases the player, and the next Play must build another one.
		focus().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		MediaPlayer released = Start.player;
		view("imageButtonPlay").performClick();
		assertItem(1, released);
	}

	@Test
	public void soundEndMovesOnAndWrapsToTheFirst() throws Exception {
		open();
		view("imageButtonPrevious").performClick();
		MediaPlayer last = Start.player;
		// Start gives every sound DURATION ms, so idling that long lets the last item's sound
		// finish. Its completion then moves to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Start.DURATION));
		assertItem(1, last);
	}

	@Test
	public void refusedFocusPlaysNothing() throws Exception {
		open(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		assertFalse(Start.player.isPlaying());
		assertTrue(shows("ic_play"));
	}

	@Test
	public void focusChangesPauseDuckAndRelease() throws Exception {
		open();
		MediaPlayer player = Start.player;
		AudioManager.OnAudioFocusChangeListener listener = focus();
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player.isPlaying());
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player.isPlaying());
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0);
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0);
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertSame(listener, shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusListener());
	}

	// What the app needs before it may set a ringtone.
	protected void allowRingtone() {
	}

	@Test
	public void setAsRingtoneCopiesTheSoundAndMakesItTheDefault() throws Exception {
		open();
		allowRingtone();
		chooseSetAs(0);
		ContentValues row = insertedRow();
		File file = assertCopiedSound();
		assertEquals(ringtones(), file.getParentFile());
		assertTrue(file.getName().startsWith(prefix));
		assertEquals(activity.getString(activity.getApplicationInfo().labelRes), row.getAsString("artist"));
		assertTrue(row.getAsBoolean("is_ringtone"));
		assertEquals(file.getAbsolutePath(), shadowOf(activity.getContentResolver()).getDeleteStatements().get(0).getSelectionArgs()[0]);
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());

		// Overwriting the copy and setting again proves that a file already there is left as it
		// is.
		Files.write(file.toPath(), "kept".getBytes());
		chooseSetAs(0);
		assertEquals("kept", new String(Files.readAllBytes(file.toPath())));

		// The same position in another category is another sound.
		open(1, AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		allowRingtone();
		chooseSetAs(0);
		assertCopiedSound();
	}

	@Test
	public void setAsRingtoneReportsACopyThatFails() throws Exception {
		open();
		allowRingtone();
		// A file stands where the ringtones folder should be made.
		ringtones().getParentFile().mkdirs();
		// createNewFile is true only when nothing was at that path, so the folder cannot be
		// created afterward.
		assertTrue(ringtones().createNewFile());
		chooseSetAs(0);
		assertEquals("Error in setting ...!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void setAsWallpaperSetsTheCurrentPicture() throws Exception {
		open();
		// The first child at open shows item 1, whose picture is the one expected as wallpaper.
		int picture = shadowOf(((ImageView) pager().getChildAt(0)).getDrawable()).getCreatedFromResId();
		chooseSetAs(wallpaper);
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(picture));
		assertEquals("Wallpaper set Successfully...!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAsksThenOffersTheStoreLink() throws Exception {
		open();
		view("imageButtonShare").performClick();
		// AlertDialog delivers button clicks through a message posted to the looper, so the looper
		// is idled before checking for a started activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		view("imageButtonShare").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The started intent is a chooser, and the share itself travels inside it as EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		int shareText = activity.getResources().getIdentifier("app_share_text", "string", activity.getPackageName());
		assertEquals(activity.getString(shareText), share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text must end with the app's own package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
	}

	@Test
	public void bannerShows() throws Exception {
		open();
		assertEquals(View.VISIBLE, view("adView").getVisibility());
	}

	@Test
	public void backClosesAndReleasesThePlayer() throws Exception {
		open();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Running the rest of the lifecycle reaches the activity's destroy, after which the last
		// player must be released.
		app.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(Start.player).getState());
	}
}
