/*
 * Shows an array of category labels as list rows, each with its label text and an icon chosen by
 * comparing the label with twelve fixed strings. Rows reuse a view passed in by the list; only a
 * missing one is inflated.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

public class ListOtherAdapter extends BaseAdapter {
	private String[] key;
	private LayoutInflater inflater;

	public ListOtherAdapter(String[] key, Context context) {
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
			view = inflater.inflate(R.layout.list_other_item, null);
		}
		if (view != null) {
			ImageView imgother = (ImageView) view.findViewById(R.id.imgother);
			GindTextView textView = (GindTextView) view
					.findViewById(R.id.item_text1);
			textView.setText(key[i]);

			// The match is exact and case-sensitive, and each label maps to its own drawable. A
			// label equal to none of the twelve leaves the icon view unchanged. Every key entry
			// must be non-null because equals is called on it.
			if (key[i].equals("Ավտոմեքենա"))
				imgother.setImageResource(R.drawable.cars_gr);
			else if (key[i].equals("Անշարժ գույք"))
				imgother.setImageResource(R.drawable.estate_gr);
			else if (key[i].equals("Աշխատանք"))
				imgother.setImageResource(R.drawable.job_gr);
			else if (key[i].equals("Հեռախոսներ"))
				imgother.setImageResource(R.drawable.phones_gr);
			else if (key[i].equals("Համակարգիչներ"))
				imgother.setImageResource(R.drawable.computers_gr);
			else if (key[i].equals("Էլեկտրոնիկա"))
				imgother.setImageResource(R.drawable.electronics_gr);
			else if (key[i].equals("Շինարարություն"))
				imgother.setImageResource(R.drawable.construction_gr);
			else if (key[i].equals("Բիզնես"))
				imgother.setImageResource(R.drawable.business_gr);
			else if (key[i].equals("Ապրանքներ"))
				imgother.setImageResource(R.drawable.goods_gr);
			else if (key[i].equals("Կահույք"))
				imgother.setImageResource(R.drawable.furniture_gr);
			else if (key[i].equals("Ծառայություններ"))
				imgother.setImageResource(R.drawable.services_gr);
			else if (key[i].equals("Այլ"))
				imgother.setImageResource(R.drawable.other_gr);

		}
		return view;
	}

}
