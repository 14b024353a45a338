/*
 * Shows an array of strings as list rows, one label per row, with the divider view visible only in
 * the first row.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

public class ListAdapter extends BaseAdapter {
	private String[] key;
	private LayoutInflater inflater;

	public ListAdapter(String[] key, Context context) {
		this.key = key;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return key.length;
	}

	@Override
	public Object getItem(int i) {
		return key[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.list_oter_category_item, null);
		}
		if (view != null) {
			View dividerId = view.findViewById(R.id.dividerId);

			// Visibility is set in both branches because a recycled view may come from position 0
			// with its divider still visible.
			if (i == 0) {
				dividerId.setVisibility(View.VISIBLE);
			} else {
				dividerId.setVisibility(View.GONE);
			}
			GindTextView textView = (GindTextView) view
					.findViewById(R.id.item_text1);
			textView.setText(key[i]);

		}
		return view;
	}
}
