/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu library, not served here).
 * Written from the app's calls only. attachToActivity moves the window's content into this layout, with the
 * menu behind it; showing the menu slides the content aside. A horizontal drag opens or closes the menu,
 * and a touch on the content strip left beside an open menu closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;

    public interface OnOpenListener { void onOpen(); }
    public interface OnOpenedListener { void onOpened(); }
    public interface OnCloseListener { void onClose(); }
    public interface OnClosedListener { void onClosed(); }

    private int mode = LEFT, touchModeAbove = TOUCHMODE_MARGIN, behindOffset, shadowWidth;
    private float fadeDegree, downX, downY;
    private boolean showing, slidingEnabled = true, closeOnUp;
    private Drawable shadow;
    private View menu, content;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** Takes the window's content out of the decor view, puts it here and puts this in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        setMenu(View.inflate(getContext(), layoutId, null));
    }

    /** The menu lies behind the content, so window-wide look-ups find its views as well. */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        place();
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** The width of content left in view beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(getContext().getDrawable(resId));
    }

    public void setShadowDrawable(Drawable drawable) {
        shadow = drawable;
    }

    /** Turns dragging the menu open or closed on or off; the code can still open and close it. */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /** The change is made at once; animate only asked for a slide. */
    public void showContent(boolean animate) {
        show(false);
    }

    public void toggle(boolean animate) {
        show(!showing);
    }

    /** onOpen/onClose run first and may reverse the change; onOpened/onClosed run once it is seen. */
    private void show(boolean open) {
        if (showing == open) {
            return;
        }
        showing = open;
        if (open && openListener != null) {
            openListener.onOpen();
        } else if (!open && closeListener != null) {
            closeListener.onClose();
        }
        if (showing != open) {
            return;
        }
        place();
        if (open && openedListener != null) {
            openedListener.onOpened();
        } else if (!open && closedListener != null) {
            closedListener.onClosed();
        }
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    /** Shows or hides the menu and moves the content aside by the menu's width. */
    private void place() {
        if (menu != null) {
            menu.setVisibility(showing ? VISIBLE : INVISIBLE);
        }
        if (content != null) {
            content.setTranslationX(!showing ? 0 : mode == LEFT ? menuWidth() : -menuWidth());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (menu != null) {
            LayoutParams params = (LayoutParams) menu.getLayoutParams();
            params.width = Math.max(0, MeasureSpec.getSize(widthSpec) - behindOffset);
            params.gravity = mode == LEFT ? Gravity.LEFT : Gravity.RIGHT;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = event.getY();
                float left = content == null ? 0 : content.getLeft() + content.getTranslationX();
                closeOnUp = showing && x >= left && x < left + getWidth();
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                if (!slidingEnabled || Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(dx) < Math.abs(event.getY() - downY)) {
                    return false;
                }
                closeOnUp = false;
                boolean opening = (mode == LEFT) == (dx > 0);
                float margin = 48 * getResources().getDisplayMetrics().density;
                boolean fromEdge = mode == LEFT ? downX < margin : downX > getWidth() - margin;
                if (opening && !showing && (touchModeAbove == TOUCHMODE_FULLSCREEN || fromEdge)) {
                    show(true);
                    return true;
                }
                if (!opening && showing) {
                    show(false);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (closeOnUp) {
                    closeOnUp = false;
                    show(false);
                }
                return false;
            default:
                return false;
        }
    }
}
