/*
 * Shows a Gson array of objects with Name and Id members in a spinner. Each Name is the row text,
 * and its Id becomes the text view's tag so callers can read the chosen id from the view. Objects
 * whose Name is empty are disabled and serve as placeholders. Every element must be a JsonObject
 * holding both members, or the casts and lookups fail.
 */
package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentebex.igind.R;
import com.rentebex.igind.view.GindTextView;

/**
 * Adapter for type spinners of the UI.
 * All cameCase changes in adapted jsonArray must be updated in this adapter as well.
 */
public class TypeSpinnerAdapter extends BaseAdapter {
    private JsonArray namesJson;
    private Context context;
    private String hintText;

    /**
     * Class constructor.
     *
     * @param context   Context of Activity.
     * @param namesJson JsonArray to be adapted.
     * @param hintText  Hint text.
     */
    public TypeSpinnerAdapter(Context context, JsonArray namesJson, String hintText) {
        this.context = context;
        this.namesJson = namesJson;
        this.hintText = hintText;
    }

    @Override
    public int getCount() {
        return namesJson.size();
    }

    @Override
    public Object getItem(int position) {
        return namesJson.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so callers must use the position or the view's tag rather than this id.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // toString returns the JSON text, so string values keep their quotes until replace strips
        // them. For example, a quoted "Sedan" becomes Sedan, and a numeric Id of 3 becomes the
        // string 3.
        return !((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", "").equals("");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.maknish_item, null);
        }

        GindTextView maknish = (GindTextView) convertView.findViewById(R.id.maknishtext);

        maknish.setHint(hintText);
        maknish.setGravity(Gravity.LEFT);

        maknish.setText(((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", ""));
        maknish.setTag(((JsonObject) namesJson.get(position)).get("Id").toString().replace("\"", ""));

        // This later call overrides the left alignment set above, so the collapsed text ends up
        // centered.
        maknish.setGravity(Gravity.CENTER);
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

        maknish.setText(((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", ""));
        // Sets the same Name text and Id tag as the collapsed view, but in the drop-down row
        // layout.
        maknish.setTag(((JsonObject) namesJson.get(position)).get("Id").toString().replace("\"", ""));
        return convertView;
    }
}
