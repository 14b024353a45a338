package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

/**
 * Spinner over the given names (types, fuel types or conditions of a car category). Position i
 * shows names[i], so the selected position indexes the matching id list; empty entries cannot be
 * selected.
 */
public class SpecialTechniqueAvtopahestamaserSpinner extends BaseAdapter {
	private Context context;
	private String[] names;

	public SpecialTechniqueAvtopahestamaserSpinner(Context context, String[] names) {
		this.context = context;
		this.names = names;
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
		GindTextView textViewModel = (GindTextView) v
				.findViewById(R.id.maknishtext);
		textViewModel.setGravity(Gravity.RIGHT);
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
