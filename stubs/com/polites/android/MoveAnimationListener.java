/*
 * Stand-in for com.polites.android.MoveAnimationListener (gesture-imageview library, not served here).
 * Written from LogIn's calls only: told of each position a MoveAnimation moves the image to.
 */
package com.polites.android;

public interface MoveAnimationListener {
    void onMove(float x, float y);
}
