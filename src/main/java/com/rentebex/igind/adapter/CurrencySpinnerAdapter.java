/*
 * Supplies a currency spinner from three parallel resource string arrays and a fixed icon list.
 * The closed spinner shows the entry from the money array, right-aligned. Each drop-down row shows
 * an icon, the currency name and its code. The count comes from the code array, so the name arrays
 * and CURRENCY must have at least as many entries.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

public class CurrencySpinnerAdapter extends BaseAdapter {
    private String[] currencyCode;
    private String[] currencyName;
    private String[] currencyNameAm;
    private Context context;
    /**
     * Icons in the order amd, rur, usd, eur, indexed by list position in getDropDownView.
     */
    private static final int[] CURRENCY = {R.drawable.amd, R.drawable.rur, R.drawable.usd, R.drawable.eur};

    public CurrencySpinnerAdapter(Context context) {
        this.context = context;
        currencyCode = context.getResources().getStringArray(R.array.currency_code);
        currencyName = context.getResources().getStringArray(R.array.currency_names);
        currencyNameAm = context.getResources().getStringArray(R.array.money);
    }


    @Override
    public int getCount() {
        return currencyCode.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the short label from the money array, the same text getView displays.
        return currencyNameAm[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses the recycled row when one is given. Padding, gravity, icon and texts are
        // reapplied on every bind, because a recycled row may come from any position.
        if (convertView == null) {
            v = View.inflate(context, R.layout.currency_item, null);
        }
        GindTextView drawerTextIcon = (GindTextView) v.findViewById(R.id.currency_text);
        GindTextView code = (GindTextView) v.findViewById(R.id.currency_code);
        drawerTextIcon.setPadding(10, 10, 0, 10);
        drawerTextIcon.setGravity(Gravity.CENTER_VERTICAL);
        drawerTextIcon.setCompoundDrawablesWithIntrinsicBounds(CURRENCY[position], 0, 0, 0);
        drawerTextIcon.setText(currencyName[position]);
        code.setText(currencyCode[position]);
        return v;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            v = View.inflate(context, R.layout.maknish_item, null);
        }
        GindTextView drawerTextIcon = (GindTextView) v.findViewById(R.id.maknishtext);
        drawerTextIcon.setGravity(Gravity.RIGHT);
        drawerTextIcon.setText(currencyNameAm[position]);
        return v;
    }

}
