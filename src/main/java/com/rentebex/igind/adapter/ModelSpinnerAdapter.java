/*
 * Backs a spinner with the model names CarCategoryParser returns for a car name and parent
 * category, and makes empty names unselectable. If the spinner held in CarCategorySetMetod.getSp
 * still has position 0 selected, or if hint mode is on and the list has a single entry, taps on
 * the closed view show a long toast. The hint flag picks either left-aligned text with a hint and
 * no arrow, or right-aligned text.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentebex.igind.R;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.parser.CarCategorySetMetod;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.view.GindTextView;

public class ModelSpinnerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Static and shared by all instances; each new adapter overwrites the list that older ones
	 * return.
	 */
	private static String[] names;
	private boolean hintABoolean;

	public ModelSpinnerAdapter(Context context, String carName,
			String catParent, boolean hintABoolean) {
		this.context = context;
		names = CarCategoryParser
				.getModelCategories(context, carName, catParent);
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
	public boolean isEnabled(int position) {
		return !names[position].equals("");
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = View.inflate(context, R.layout.maknish_item, null);
		}
		// Checked each time the closed view is drawn, reading the other spinner's selection at
		// that moment.
		if ((CarCategorySetMetod.getSp != null && CarCategorySetMetod.getSp
				.getSelectedItemPosition() == 0)
				|| (hintABoolean && names.length == 1)) {
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Toast toast = Toast
							.makeText(
									context,
									"\"Մոդելը\" ընտրելու համար պետք\nէ նախ ընտրել \"Մակնիշը\"",
									Toast.LENGTH_LONG);

					// Assumes the toast view is a LinearLayout whose first child is its message
					// TextView; the null check covers only a missing child. The typeface comes
					// from Helper.getDefaultTypeface.
					LinearLayout toastLayout = (LinearLayout) toast.getView();
					TextView toastTV = (TextView) toastLayout.getChildAt(0);
					if (toastTV != null)
						toastTV.setTypeface(Helper.getDefaultTypeface(context));
					toast.show();

				}
			});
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
		textViewModel.setGravity(Gravity.CENTER);
		textViewModel.setText(names[i]);

		return v;
	}
}
