/*
 * Shows an array of strings in a spinner, appending a length unit read once from the "length"
 * preference to every non-blank entry. The collapsed and drop-down rows show the same text and
 * differ only in layout and alignment. Unlike the JSON adapters, this one does not override
 * isEnabled, so blank entries stay selectable.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

/**
 * This is a Universal Adapter for array of Strings.
 * Adapt any array of Strings to the Spinner of any layout.
 */

public class UniversalSpinnerAdapter extends BaseAdapter {
    private String[] array;
    private Context context;
    private String hintText;
    /**
     * Read once in the constructor, so a change to the preference shows only in adapters created
     * afterwards.
     */
    private String kmOrInch;

    /**
     * Class constructor.
     *
     * @param context  Context of the Activity.
     * @param array    Array to be adapted.
     * @param hintText Hint text.
     */
    public UniversalSpinnerAdapter(Context context, String[] array, String hintText) {
        this.context = context;
        this.array = array;
        this.hintText = hintText;
        kmOrInch = PreferenceUtil.readPreference(context, "length", "\u053f\u0574");
    }

    @Override
    public int getCount() {
        return array.length;
    }

    @Override
    public Object getItem(int position) {
        return array[position];
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so callers should use the position to find the chosen entry.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.maknish_item, null);
        }

        GindTextView maknish = (GindTextView) convertView.findViewById(R.id.maknishtext);

        maknish.setHint(hintText);
        maknish.setGravity(Gravity.LEFT);

        // A blank entry stays blank so the hint shows. Other entries get the unit appended with no
        // space, so "50000" is followed directly by the unit.
        if (array[position].equals("")) maknish.setText(array[position]);
        else maknish.setText(array[position] + kmOrInch);

        convertView.findViewById(R.id.arrowDownId).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_spinner, null);
        }

        GindTextView maknish = (GindTextView) convertView.findViewById(R.id.maknishtext);

        maknish.setGravity(Gravity.CENTER);
        if (array[position].equals("")) maknish.setText(array[position]);
        else maknish.setText(array[position] + kmOrInch);
        return convertView;
    }
}
