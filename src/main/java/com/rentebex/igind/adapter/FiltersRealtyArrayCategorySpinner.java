/*
 * Spinner adapter over an array of Realty entries. It shows each entry's name and stores its id as
 * the text view's tag, so the selected entry's id can be read from the view. The closed view hides
 * the arrow and shows hintText whenever the text is empty. Drop-down rows use a separate layout
 * with centred text.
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

public class FiltersRealtyArrayCategorySpinner extends BaseAdapter {
    private Realty[] names;
    private Context context;
    private String hintText;

    public FiltersRealtyArrayCategorySpinner(Context context, Realty[] names, String hintText) {
        this.context = context;
        this.names = names;

        this.hintText = hintText;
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
        // Always 0, so the Realty id is available only through getItem or the tag set in getView
        // and getDropDownView.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            v = View.inflate(context, R.layout.maknish_item, null);
        }
        GindTextView drawerTextIcon = (GindTextView) v.findViewById(R.id.maknishtext);
        drawerTextIcon.setGravity(Gravity.CENTER);
        // The arrow and the hint are reapplied on every bind, because a recycled view may come
        // from any position.
        v.findViewById(R.id.arrowDownId).setVisibility(View.GONE);
        drawerTextIcon.setHint(hintText);
        drawerTextIcon.setText(names[position].getName());
        drawerTextIcon.setTag(names[position].getId());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            v = View.inflate(context, R.layout.list_item_spinner, null);
        }
        GindTextView drawerTextIcon = (GindTextView) v.findViewById(R.id.maknishtext);
        drawerTextIcon.setGravity(Gravity.CENTER);
        drawerTextIcon.setText(names[position].getName());
        drawerTextIcon.setTag(names[position].getId());
        return v;

    }
}
