/*
 * TextView whose three constructors each call the superclass and then pass the view to
 * Helper.initTypefaceTextView, unlike the Button and EditText variants, which use
 * Helper.initTypeface.
 */
package com.rentebex.igind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentebex.igind.util.Helper;

public class GindTextView  extends TextView {
    public GindTextView(Context context) {
        super(context);
        initGindFont();
    }

    public GindTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGindFont();
    }

    public GindTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGindFont();
    }

    private void initGindFont() {
        // When the view is drawn in the layout editor preview, isInEditMode returns true and the
        // Helper call is skipped.
        if (!isInEditMode()) {
            Helper.initTypefaceTextView(GindTextView.this);
        }

    }
}
