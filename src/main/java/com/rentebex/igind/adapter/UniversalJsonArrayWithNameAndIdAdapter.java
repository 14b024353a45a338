package com.rentebex.igind.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentebex.igind.R;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

/**
 * This is a universal class, which adapts every JsonArray objects, which has Id and Name variables to the SPINNER of the UI.
 * All cameCase typos in the adapted JsonArray must be updated in this class as well.
 */

public class UniversalJsonArrayWithNameAndIdAdapter extends BaseAdapter {
    /**
     * Each element must be a JsonObject with Name and Id members, or the cast or member lookup
     * fails.
     */
    private JsonArray namesJson;
    private Context context;
    private String hintText;
    private boolean mileageABoolean;

    /**
     * Class Constructor.
     *
     * @param context       Context of the Activity.
     * @param namesJson     Json array to adapt.
     * @param hintText      Hint text.
     * @param mileageABoolean If true -> JsonArray contains Mileage of the statement. Therefore, we have to add a
     *                        type of Mileage (Km or Inc) to the adapted items.
     */
    public UniversalJsonArrayWithNameAndIdAdapter(Context context, JsonArray namesJson, String hintText, boolean mileageABoolean) {
        this.context = context;
        this.namesJson = namesJson;
        this.hintText = hintText;
        this.mileageABoolean = mileageABoolean;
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
        // All items share id 0, so a selection must be identified by position or by the Id tag.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Quotes from the JSON text are stripped first. An entry whose name ends up empty cannot
        // be selected.
        return !((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", "").equals("");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.maknish_item, null);
        }

        GindTextView maknish = (GindTextView) convertView.findViewById(R.id.maknishtext);

        maknish.setHint(hintText);
        maknish.setGravity(Gravity.CENTER);

        if (!mileageABoolean) {
            maknish.setText(((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", ""));
        } else {
            // The unit is read from the "length" preference on every bind, so a changed preference
            // shows on the next redraw.
            String kmOrInc = PreferenceUtil.readPreference(context, "length", "\u053f\u0574");
            // Empty names stay empty, so a blank row never shows a bare unit.
            if (!((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", "").equals(""))
                maknish.setText(((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", "") + " " + kmOrInc);
            else maknish.setText("");
        }

        // The tag carries the Id with its quotes removed, for example "7" becomes 7.
        maknish.setTag(((JsonObject) namesJson.get(position)).get("Id").toString().replace("\"", ""));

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

        if (!mileageABoolean) {
            maknish.setText(((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", ""));
        } else {
            // The same rule as in getView applies: the unit is appended after a space, and empty
            // names stay empty.
            String kmOrInc = PreferenceUtil.readPreference(context, "length", "\u053f\u0574");
            if (!((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", "").equals(""))
                maknish.setText(((JsonObject) namesJson.get(position)).get("Name").toString().replace("\"", "") + " " + kmOrInc);
            else maknish.setText("");
        }
        maknish.setTag(((JsonObject) namesJson.get(position)).get("Id").toString().replace("\"", ""));
        return convertView;
    }
}
