/*
 * ViewPager subclass that remembers, for each page position, the object its adapter made, so a
 * caller can later find that page's child view by position. findViewFromObject matches the object
 * against the current children through the adapter's isViewFromObject. setTransitionEffect only
 * stores the chosen effect, and Standard is its only value.
 */
package com.briviria.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {

	// Standard is the plain slide of the ViewPager.
	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;
	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	// Remembers the object that the adapter made for a position.
	public void setObjectForPosition(Object obj, int position) {
		// A second call for the same position replaces the first object. Entries are never removed
		// in this class, so the map keeps objects for pages that are gone.
		mObjs.put(Integer.valueOf(position), obj);
	}

	// The child view that holds the object registered for the position, or null.
	public View findViewFromObject(int position) {
		Object o = mObjs.get(Integer.valueOf(position));
		// Null also covers a position that was never registered through setObjectForPosition.
		if (o == null) {
			return null;
		}
		// Only the views attached right now are searched, so a page that was registered but
		// already removed from the pager gives null.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			// An adapter must be set before this is called, since getAdapter() is used without a
			// check.
			if (getAdapter().isViewFromObject(v, o)) {
				return v;
			}
		}
		return null;
	}
}
