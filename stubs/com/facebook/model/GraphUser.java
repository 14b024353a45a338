/*
 * Stand-in for com.facebook.model.GraphUser (Facebook Android SDK 3.x, not served here).
 * Written from the app's calls only: the signed-in user, of whom only the id is read.
 */
package com.facebook.model;

public interface GraphUser {
    String getId();
}
