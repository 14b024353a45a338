/*
 * Supplies a spinner with the fixed strings of the length array resource, read once in the
 * constructor. The closed spinner shows the chosen string right-aligned in one layout, while the
 * dropdown rows use a second layout.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

public class LengthSpinnerAdapter extends BaseAdapter {
	private Context context;
	private String[] length;

	public LengthSpinnerAdapter(Context context) {
		this.context = context;
		length = context.getResources().getStringArray(R.array.length);
	}

	@Override
	public int getCount() {
		return length.length;
	}

	@Override
	public Object getItem(int i) {
		return length[i];
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so callers must identify a choice by position or through
		// getItem.
		return 0;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		// A view passed back by the spinner is reused; only a missing one is inflated.
		if (v == null) {
			v = View.inflate(context, R.layout.maknish_item, null);
		}
		GindTextView textViewModel = (GindTextView) v
				.findViewById(R.id.maknishtext);

		textViewModel.setGravity(Gravity.RIGHT);
		textViewModel.setText(length[i]);
		return v;
	}

	@Override
	public View getDropDownView(int i, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = View.inflate(context, R.layout.list_item_spinner, null);
		}
		GindTextView textViewModel = (GindTextView) v
				.findViewById(R.id.maknishtext);
		textViewModel.setText(length[i]);
		return v;
	}
}
