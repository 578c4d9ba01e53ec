/*
 * Runs every AppJobs test for the Tamil app, where category 2 is Lord Murugan with 9 items and
 * Wallpaper is the third Set As row. allowRingtone is not overridden, so Set As works here without
 * any grant. Only the Alarm row, index 1, gets its own test.
 */
package com.briviria.tamildevotionalringtones;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.media.RingtoneManager;

import com.briviria.AppJobs;

import org.junit.Test;

public class MainActivityTest extends AppJobs {

	public MainActivityTest() {
		super(new String[] { "Amman", "Lord Ayyappa", "Lord Murugan", "Other" }, 9, "Lord Murugan",
				"TamilDevotionalRingtones_", 2);
	}

	@Test
	public void setAsAlarmMakesTheDefaultAlarm() throws Exception {
		open();
		chooseSetAs(1);
		ContentValues row = insertedRow();
		assertTrue(row.getAsBoolean("is_alarm"));
		// An alarm row is not also a ringtone, and the default ringtone stays unset.
		assertFalse(row.getAsBoolean("is_ringtone"));
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}
}
