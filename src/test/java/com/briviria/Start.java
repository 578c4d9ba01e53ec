/*
 * Every entry point goes through home, which installs the MediaPlayer shadow hooks before any app
 * code runs. choose turns a launcher row click into the intent the launcher would start, without
 * starting it. build turns any explicit intent into a controller for the class it names.
 */
package com.briviria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of starting an app in Robolectric, which stands for Android here: it tells
 * Robolectric's MediaPlayer how long each sound lasts, launches the app's launcher activity as
 * the home screen would, chooses the category given as -Dimage (0 to 3) there and prints what the
 * screen then shows. The tests start the apps the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Milliseconds that every sound lasts. AppJobs idles this long to reach a sound's end.
	 */
	public static final int DURATION = 3000;

	// The sound that the app made last.
	public static MediaPlayer player;

	public static Activity home() throws Exception {
		// Each data source reports DURATION ms and a 0 ms prepare delay. This must be set before
		// the app creates a player, or the shadow has no info for its source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
		// Each new player overwrites the last, so only the newest is kept.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
		Application app = RuntimeEnvironment.getApplication();
		// setup runs create, start and resume on the launcher activity.
		return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	// Chooses the category in the launcher and gives back the intent that it starts.
	public static Intent choose(int image) throws Exception {
		Activity home = home();
		ListView list = home.findViewById(android.R.id.list);
		// View is null, and the position doubles as the id. The launcher's item click handler
		// receives that position.
		list.performItemClick(null, image, image);
		// Takes the intent the launcher asked to start. Nothing is started until build is called
		// with it.
		return shadowOf(home).getNextStartedActivity();
	}

	public static ActivityController<? extends Activity> build(Intent intent) throws Exception {
		// Needs an intent with an explicit component, as the launcher's intents have.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent);
	}

	@Test
	public void start() throws Exception {
		// Reads the system property, with 0 when it is missing or not a number.
		int image = Integer.getInteger("image", 0);
		Activity activity = build(choose(image)).setup().get();
		System.out.println(activity.getTitle() + ", category " + image);
		System.out.println("title: " + text(activity, "textTitle"));
		System.out.println("count: " + text(activity, "textCount"));
		System.out.println("sound: " + (player.isPlaying() ? "playing" : "not playing"));
	}

	private static CharSequence text(Activity activity, String id) {
		return ((TextView) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText();
	}
}
