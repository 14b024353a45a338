/*
 * Feeds a spinner with a blank placeholder followed by years counting down from 2014 to a given
 * lowest year. The blank entry is disabled, so it cannot be picked, and the collapsed view shows
 * the hint text instead. The collapsed and drop-down rows use different layouts and alignments.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

/**
 * This is a class for adapting years to the TiV spinner of the interface.
 */
public class TaretivSpinnerAdapter extends BaseAdapter {
    private String[] tiv;
    private Context context;
    private String hintText;

    /**
     * Class constructor.
     *
     * @param context  Context of the Activity.
     * @param yearFrom The given lowest year value, for which the spinner must be adapted.
     * @param hintText Hint text.
     */
    public TaretivSpinnerAdapter(Context context, int yearFrom, String hintText) {
        this.context = context;
        this.hintText = hintText;
        // The size is one blank plus the years 2014 down to yearFrom; for example, yearFrom 2010
        // gives 6 entries: "", 2014, 2013, 2012, 2011, 2010. A yearFrom above 2015 leaves no room
        // for the blank, and the constructor throws.
        tiv = new String[2016 - yearFrom];
        tiv[0] = "";
        int j = 1;
        for (int i = 2014; i >= yearFrom; i--) {
            tiv[j] = String.valueOf(i);
            j++;
        }
    }

    @Override
    public int getCount() {
        return tiv.length;
    }

    @Override
    public Object getItem(int position) {
        return tiv[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // The blank entry is disabled so it acts only as a placeholder.
        return !tiv[position].equals("");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.maknish_item, null);
        }

        GindTextView maknish = (GindTextView) convertView.findViewById(R.id.maknishtext);

        maknish.setHint(hintText);

        // With a hint, the text is left-aligned and the arrow hidden; with an empty hint, the text
        // is right-aligned and the arrow stays.
        if (!hintText.equals("")) {
            maknish.setGravity(Gravity.LEFT);
            convertView.findViewById(R.id.arrowDownId).setVisibility(View.GONE);
        } else maknish.setGravity(Gravity.RIGHT);

        // The trimmed value is written back into the array, so getItem returns it afterwards.
        tiv[position] = tiv[position].trim();
        maknish.setText(tiv[position]);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_spinner, null);
        }

        GindTextView maknish = (GindTextView) convertView.findViewById(R.id.maknishtext);

        maknish.setGravity(Gravity.CENTER);

        tiv[position] = tiv[position].trim();
        maknish.setText(tiv[position]);
        return convertView;
    }
}
