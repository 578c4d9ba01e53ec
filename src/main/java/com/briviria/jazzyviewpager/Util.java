/*
 * Shows a short toast with the given text in the given context.
 */
package com.briviria.jazzyviewpager;

import android.content.Context;
import android.widget.Toast;

public class Util {

	public static void makeToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
