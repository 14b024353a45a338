/*
 * Stand-in for com.facebook.SessionState (Facebook Android SDK 3.x, not served here).
 * Written from the app's calls only: the states of the local Session stand-in.
 */
package com.facebook;

public enum SessionState {
    CREATED, OPENED, CLOSED;

    public boolean isClosed() {
        return this == CLOSED;
    }
}
