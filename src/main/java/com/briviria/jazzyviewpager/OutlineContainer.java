/*
 * Has only the Context constructor, so code can create it but XML inflation cannot.
 */
package com.briviria.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

// A frame around one page of the JazzyViewPager; the page is its first child.
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
