/*
 * Feeds a spinner from a Gson JsonArray in one of two modes fixed at construction. With
 * isSubCategoryABoolean set, every element must be a JsonObject whose Name member gives the label;
 * otherwise each element's own JSON text is the label. Labels come from toString with every double
 * quote removed. In object mode, rows with an empty name are disabled, the closed spinner text is
 * red, and the first rendering shows the hint text in place of an item.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

public class LocationSpinnerAdapter extends BaseAdapter {
	private Context context;
	private JsonArray namesJson;
	private String hintText;
	private boolean isSubCategoryABoolean;
	/**
	 * Cleared after the first getView call in object mode and never set again, so only that single
	 * rendering shows the hint.
	 */
	private boolean firstCheck=true;

	public LocationSpinnerAdapter(Context context, JsonArray namesJson,
			String hintText, boolean isSubCategoryABoolean) {
		this.context = context;
		this.namesJson = namesJson;
		this.hintText = hintText;
		this.isSubCategoryABoolean = isSubCategoryABoolean;

	}

	@Override
	public int getCount() {

		return namesJson.size();
	}

	@Override
	public Object getItem(int i) {
		return namesJson.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		if (!isSubCategoryABoolean) {
			return true;
		}
		JsonObject jObject = (JsonObject) namesJson.get(position);
		// A Name of JSON "" prints as two quote marks, which strip to an empty string, so the row
		// is disabled. A missing Name member would throw here.
		return !jObject.get("Name").toString().replace("\"", "").equals("");
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup) {
		if (v == null) {
			v = View.inflate(context, R.layout.maknish_item, null);
		}
		GindTextView textViewModel = (GindTextView) v
				.findViewById(R.id.maknishtext);
		textViewModel.setHint(hintText);
		textViewModel.setGravity(Gravity.CENTER);

		if (isSubCategoryABoolean) {
			textViewModel.setTextColor(Color.parseColor("#FF0000"));
			textViewModel.setHintTextColor(Color.parseColor("#FF0000"));
			if (firstCheck) {
				textViewModel.setText(hintText);

				firstCheck=false;
			} else {
				JsonObject jObject = (JsonObject) namesJson.get(i);
				textViewModel
						.setText(jObject.get("Name").toString().replace("\"", ""));
			}
		} else {
			// A JSON string abc prints as "abc" and is shown as abc; replace drops every quote,
			// including any inside the text.
			textViewModel.setText(namesJson.get(i).toString().replace("\"", ""));
		}

		View imgDown = v.findViewById(R.id.arrowDownId);
		imgDown.setVisibility(View.GONE);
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
		if (isSubCategoryABoolean) {
			JsonObject jObject = (JsonObject) namesJson.get(i);
			textViewModel
					.setText(jObject.get("Name").toString().replace("\"", ""));
		} else {
			textViewModel.setText(namesJson.get(i).toString().replace("\"", ""));
		}

		return v;
	}
}
