/*
 * Supplies an array of Realty entries to an Android spinner. getView builds the collapsed
 * selection row and getDropDownView builds each open-list row, each from its own layout, and both
 * show the entry's getName() text. The filterMode flag is fixed at construction; it turns the
 * collapsed row into centered text with a hint and hides its arrow view.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.parser.Realty;
import com.rentebex.igind.view.GindTextView;

public class RealtyCategorySpinner extends BaseAdapter {
	private Context context;
	private Realty[] names;
	private boolean filterMode;

	public RealtyCategorySpinner(Context context, Realty[] names, boolean filterMode) {
		this.context = context;
		this.names = names;
		this.filterMode = filterMode;
	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int i) {
		return names[i];
	}

	public long getItemId(int i) {
		// Always 0, so item ids do not tell entries apart; position and getItem identify the
		// chosen entry.
		return 0;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {

		View row = view;
		if (row == null) {
			row = View.inflate(context, R.layout.maknish_item, null);
		}
		GindTextView textview = (GindTextView) row.findViewById(R.id.maknishtext);
		// Right alignment is the default; the filterMode branch below overrides it with centered
		// text.
		textview.setGravity(Gravity.RIGHT);
		if (filterMode) {
			textview.setHint("Ընտրել");
			textview.setGravity(Gravity.CENTER);
			row.findViewById(R.id.arrowDownId).setVisibility(View.GONE);
		}
		textview.setText(names[position].getName());
		return row;
	}

	@Override
	public View getDropDownView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = View.inflate(context, R.layout.list_item_spinner, null);
		}
		GindTextView textview = (GindTextView) row.findViewById(R.id.maknishtext);
		textview.setGravity(Gravity.CENTER);
		textview.setText(names[position].getName());
		return row;
	}
}
