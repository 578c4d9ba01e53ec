/*
 * Binds the categories string array to a one-line list through an ArrayAdapter, so a row's
 * position is its index in that array. A tap starts MainActivity with that index under the extra
 * "image", and the intent carries nothing else.
 */
package com.briviria.gujaratiringtones;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// The launcher: lists the categories, and a chosen one opens MainActivity with its index as "image".
public class CategoryActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.categories)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position starts at 0, so the first category sends 0 and the third sends 2.
		startActivity(new Intent(this, MainActivity.class).putExtra("image", position));
	}
}
