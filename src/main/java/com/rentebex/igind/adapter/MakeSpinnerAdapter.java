/*
 * Backs a spinner with the names CarCategoryParser returns for the given car name. Two fixed
 * labels act as group headings in the dropdown: they get a grey background, are centred and, like
 * empty strings, cannot be selected. A hint flag switches the closed view between left-aligned
 * text with a hint and no arrow, and right-aligned text.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.view.GindTextView;

public class MakeSpinnerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Static, so all instances share one array: building any new adapter replaces the names that
	 * every existing instance reads.
	 */
	private static String[] names;
	private boolean hintABoolean;

	public MakeSpinnerAdapter(Context context, String carName,
			boolean hintABoolean) {
		this.context = context;
		names = CarCategoryParser.getCarNamesCategories(context, carName);
		this.hintABoolean = hintABoolean;

	}

	@Override
	public int getCount() {

		return names.length;
	}

	@Override
	public Object getItem(int i) {
		return names[i];
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = View.inflate(context, R.layout.maknish_item, null);
		}
		GindTextView textViewModel = (GindTextView) v
				.findViewById(R.id.maknishtext);

		if (hintABoolean) {
			textViewModel.setGravity(Gravity.LEFT);
			View imgDown = v.findViewById(R.id.arrowDownId);
			imgDown.setVisibility(View.GONE);
			textViewModel.setHint("Ընտրել");

		} else {
			textViewModel.setGravity(Gravity.RIGHT);
		}
		textViewModel.setText(names[i]);

		return v;
	}

	@Override
	public View getDropDownView(int i, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = View.inflate(context, R.layout.list_item_spinner, null);
		}
		GindTextView textViewModel = (GindTextView) v
				.findViewById(R.id.maknishtext);

		if (names[i].equals("Հայտնի մոդելներ")
				|| names[i].equals("Այլ մոդելներ")) {
			v.setBackgroundColor(Color.rgb(242, 242, 241));
			textViewModel.setGravity(Gravity.CENTER);
			if (names[i].equals("Հայտնի մոդելներ"))
				textViewModel.setText(names[i]);
			if (names[i].equals("Այլ մոդելներ"))
				textViewModel.setText(names[i]);

		} else {
			// The normal background is set back explicitly because a recycled row may still carry
			// the grey heading colour.
			v.setBackgroundResource(R.drawable.list_item_selector_background);
			textViewModel.setGravity(Gravity.CENTER);
			textViewModel.setText(names[i]);
		}

		return v;
	}

	@Override
	public boolean isEnabled(int position) {
		return !names[position].equals("Հայտնի մոդելներ")
				&& !names[position].equals("Այլ մոդելներ")
				&& !names[position].equals("");

	}
}
