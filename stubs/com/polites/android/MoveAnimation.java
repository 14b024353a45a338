/*
 * Stand-in for com.polites.android.MoveAnimation (gesture-imageview library, not served here).
 * Written from LogIn's calls only: moves a GestureImageView's image centre from where it is to a target
 * over a given time, telling the listener of each step.
 */
package com.polites.android;

public class MoveAnimation {
    private float targetX, targetY, startX, startY;
    private long animationTimeMS, startTime = -1;
    private MoveAnimationListener listener;

    public void setAnimationTimeMS(long animationTimeMS) {
        this.animationTimeMS = animationTimeMS;
    }

    public void setMoveAnimationListener(MoveAnimationListener listener) {
        this.listener = listener;
    }

    /** The next run starts again from the image's position at that time. */
    public void reset() {
        startTime = -1;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    /** One step at time now; returns whether more steps are to come. */
    boolean update(GestureImageView view, long now) {
        if (startTime < 0) {
            startTime = now;
            startX = view.getImageX();
            startY = view.getImageY();
        }
        float f = animationTimeMS <= 0 ? 1 : Math.min(1, (now - startTime) / (float) animationTimeMS);
        float x = startX + (targetX - startX) * f;
        float y = startY + (targetY - startY) * f;
        view.setPosition(x, y);
        view.invalidate();
        if (listener != null) {
            listener.onMove(x, y);
        }
        return f < 1;
    }
}
