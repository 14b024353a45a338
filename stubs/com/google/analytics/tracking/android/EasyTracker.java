/*
 * Stand-in for com.google.analytics.tracking.android.EasyTracker (Google Analytics v2 SDK, not served here).
 * Written from the app's calls only. Analytics stand-in: nothing is sent anywhere; each hit is written to
 * the log. getTracker() returns the EasyTracker itself, as DeOtherActivity assigns it to one.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    private Context context;

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public static EasyTracker getTracker() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void activityStart(Activity activity) {
        Log.i("EasyTracker", "start " + activity.getLocalClassName());
    }

    public void activityStop(Activity activity) {
        Log.i("EasyTracker", "stop " + activity.getLocalClassName());
    }

    public void sendView(String screenName) {
        Log.i("EasyTracker", "view " + screenName);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        Log.i("EasyTracker", "event " + category + "/" + action + "/" + label + "/" + value);
    }
}
