/*
 * Runs every AppJobs test for the Gujarati app, where category 2 is Garba with 20 items and
 * Wallpaper is the second Set As row. Setting a ringtone here needs both storage permission and
 * permission to write system settings. allowRingtone grants both, and the test below steps through
 * each refusal.
 */
package com.briviria.gujaratiringtones;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import com.briviria.AppJobs;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppJobs {

	public MainActivityTest() {
		// Garba is category 2. The 1 is Wallpaper's row in the Set As dialog.
		super(new String[] { "Bhajan", "Bhakti", "Garba", "Funny" }, 20, "GARBA", "GujaratiRingtones_", 1);
	}

	/**
	 * Sets the WRITE_SETTINGS app op for this process's uid and package, which is what the app
	 * checks for writing settings.
	 */
	private void writeSettings(int mode) {
		AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
	}

	@Override
	protected void allowRingtone() {
		shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		writeSettings(AppOpsManager.MODE_ALLOWED);
	}

	@Test
	public void setAsRingtoneAsksForStorageThenForWritingSettings() throws Exception {
		open();
		writeSettings(AppOpsManager.MODE_ERRORED);
		chooseSetAs(0);
		// Robolectric records a permission request as a started activity with this action, and
		// keeps the request for the steps below.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
		// A refusal leaves the app doing nothing further.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The permission is granted before the result, so that a check the app makes itself also
		// passes.
		shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		// Storage is now allowed but writing settings is not, so the app sends the user to the
		// settings screen.
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		chooseSetAs(0);
		// Choosing again while the op is still refused only reopens settings, with no row inserted
		// and no toast.
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());

		writeSettings(AppOpsManager.MODE_ALLOWED);
		// Once the op is allowed, another granted result finishes the Set As that was waiting.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
	}
}
