/*
 * Stand-in for com.fourmob.poppyview.PoppyViewHelper (PoppyView library, modified copy; not served here).
 * Written from ShowStatementActivity's calls only: puts a bar over the top of a scrolling view, in the
 * activity's layout, with the view's first row starting below it; hides the bar while the user scrolls
 * down and shows it again on scrolling up.
 */
package com.fourmob.poppyview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

public class PoppyViewHelper {
    public enum PoppyViewPosition { TOP }

    private final Activity activity;
    private View poppyView;

    public PoppyViewHelper(Activity activity, PoppyViewPosition position) {
        this.activity = activity;
    }

    /**
     * Wraps the view with id viewId in a FrameLayout, in its place, with poppyContent over its top. The
     * view's top padding grows by the bar's height, and its rows scroll through the padding, under the bar.
     */
    public void createPoppyViewOnScrollView(int viewId, View poppyContent) {
        final View view = activity.findViewById(viewId);
        final int paddingTop = view.getPaddingTop();
        ((ViewGroup) view).setClipToPadding(false);
        poppyContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View bar, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.setPadding(view.getPaddingLeft(), paddingTop + bottom - top, view.getPaddingRight(),
                        view.getPaddingBottom());
            }
        });
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(poppyContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        parent.addView(frame, index, params);
        poppyView = poppyContent;
    }

    /**
     * lastVisiblePos is the first visible position when scrolling last stopped: a first visible position
     * past it means scrolling down and hides the bar, one before it shows the bar.
     */
    public void onScrollPositionChanged(int lastVisiblePos, int firstVisiblePos, GridView gridView, Activity activity) {
        if (poppyView == null || firstVisiblePos == lastVisiblePos) {
            return;
        }
        poppyView.setVisibility(firstVisiblePos > lastVisiblePos ? View.INVISIBLE : View.VISIBLE);
    }
}
