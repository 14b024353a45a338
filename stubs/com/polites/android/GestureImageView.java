/*
 * Stand-in for com.polites.android.GestureImageView (gesture-imageview library, not served here).
 * Written from LogIn's calls only: an ImageView that draws its image scaled to cover the view, centred on
 * a position that can be set or animated with a MoveAnimation.
 */
package com.polites.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    private float x, y;
    private MoveAnimation animation;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animation != null && animation.update(GestureImageView.this, SystemClock.uptimeMillis())) {
                postDelayed(this, 16);
            }
        }
    };

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the centre of the image at x, y in the view. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void redraw() {
        postInvalidate();
    }

    public float getImageX() {
        return x;
    }

    public float getImageY() {
        return y;
    }

    public int getScaledWidth() {
        return Math.round(imageWidth() * scale());
    }

    public int getDisplayWidth() {
        return getWidth();
    }

    /** Runs the animation frame by frame on the UI thread, replacing one still running. */
    public void animationStart(MoveAnimation animation) {
        this.animation = animation;
        removeCallbacks(frame);
        post(frame);
    }

    private int imageWidth() {
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
    }

    private int imageHeight() {
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
    }

    /** The smallest scale at which the image covers the whole view. */
    private float scale() {
        if (imageWidth() == 0 || imageHeight() == 0) {
            return 1;
        }
        return Math.max(getWidth() / (float) imageWidth(), getHeight() / (float) imageHeight());
    }

    /** The image starts centred in the view once the view first gets a size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0) {
            setPosition(w / 2f, h / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float s = scale();
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(s, s);
        canvas.translate(-imageWidth() / 2f, -imageHeight() / 2f);
        d.setBounds(0, 0, imageWidth(), imageHeight());
        d.draw(canvas);
        canvas.restore();
    }
}
