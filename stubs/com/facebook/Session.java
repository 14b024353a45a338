/*
 * Stand-in for com.facebook.Session (Facebook Android SDK 3.x, a sign-in service; not served here).
 * Written from the app's calls only. Sign-in happens on the device: opening makes a local token for a
 * local user id, keeps both in preferences (the "cache") and calls back with OPENED. No network.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Session build() {
            return new Session(context);
        }
    }

    public static class OpenRequest {
        private StatusCallback callback;
        private List<String> permissions;

        public OpenRequest(Activity activity) {
        }

        public void setCallback(StatusCallback callback) {
            this.callback = callback;
        }

        public void setPermissions(List<String> permissions) {
            this.permissions = permissions;
        }
    }

    private static Session activeSession;
    private final Context context;
    private SessionState state = SessionState.CREATED;
    private String accessToken;
    String userId;

    private Session(Context context) {
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences cache(Context context) {
        return context.getSharedPreferences("facebook_session", Context.MODE_PRIVATE);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Opens the last signed-in session again while its token is kept, and makes it active; else null. */
    public static Session openActiveSessionFromCache(Context context) {
        SharedPreferences cache = cache(context);
        if (cache.getString("token", null) == null) {
            return null;
        }
        Session session = new Session(context);
        session.open(cache.getString("token", null), cache.getString("userId", null));
        setActiveSession(session);
        return session;
    }

    private void open(String token, String userId) {
        accessToken = token;
        this.userId = userId;
        state = SessionState.OPENED;
    }

    /** Signs in: a new token for this device's user id (made on the first sign-in), then the callback. */
    public void openForPublish(OpenRequest request) {
        SharedPreferences cache = cache(context);
        String id = cache.getString("userId", String.valueOf(new Random().nextLong() & Long.MAX_VALUE));
        String token = UUID.randomUUID().toString();
        cache.edit().putString("userId", id).putString("token", token).apply();
        open(token, id);
        if (request.callback != null) {
            request.callback.call(this, state, null);
        }
    }

    /** Sign-in starts no activity here, so there is no result to take. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void closeAndClearTokenInformation() {
        cache(context).edit().remove("token").apply();
        accessToken = null;
        state = SessionState.CLOSED;
    }
}
