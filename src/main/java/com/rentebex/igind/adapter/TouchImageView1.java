package com.rentebex.igind.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image (zoom 1) and zooms it by pinch or double tap (up to 4 times),
 * panning with one finger while zoomed. While zoomed it reports that it can scroll sideways, so an
 * enclosing ViewPager leaves the drag to it until an edge of the image is reached.
 */
public class TouchImageView1 extends ImageView {
    private static final float MAX_ZOOM = 4;
    private Matrix matrix = new Matrix();
    private float currentZoom = 1;
    private PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (currentZoom != 1) {
                    resetZoom();
                } else {
                    zoomBy(2, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void resetZoom() {
        currentZoom = 1;
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size or a new image is fitted again unless the user is zoomed in.
        if (currentZoom == 1) {
            fit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress() && currentZoom > 1) {
            matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
            keepInside();
        }
        last.set(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (currentZoom == 1 || getDrawable() == null) {
            return false;
        }
        RectF bounds = imageBounds();
        return direction < 0 ? bounds.left < 0 : bounds.right > contentWidth();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = Math.max(1, Math.min(MAX_ZOOM, currentZoom * factor));
        matrix.postScale(zoom / currentZoom, zoom / currentZoom, focusX, focusY);
        currentZoom = zoom;
        if (zoom == 1) {
            fit();
        } else {
            keepInside();
        }
    }

    /**
     * Scales the image to fit the view, centred.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || contentWidth() <= 0 || contentHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, contentWidth(), contentHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and otherwise moves it so
     * that no gap shows at an edge.
     */
    private void keepInside() {
        RectF bounds = imageBounds();
        matrix.postTranslate(shift(bounds.left, bounds.right, contentWidth()), shift(bounds.top, bounds.bottom, contentHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /**
     * The image is drawn inside the padding, so it fits the size within it.
     */
    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        return bounds;
    }
}
