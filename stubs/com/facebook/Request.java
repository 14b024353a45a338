/*
 * Stand-in for com.facebook.Request (Facebook Android SDK 3.x, not served here).
 * Written from the app's calls only: the "me" request answers from the local Session stand-in, with no
 * network, later on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import com.facebook.model.GraphUser;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /** The user is the session's own while it is open, else null. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final String id = session != null && session.isOpened() ? session.userId : null;
                GraphUser user = id == null ? null : new GraphUser() {
                    @Override
                    public String getId() {
                        return id;
                    }
                };
                callback.onCompleted(user, new Response());
            }
        });
    }
}
