/*
 * Button whose three constructors each call the superclass first and then pass the view to
 * Helper.initTypeface, whether it is built in code or inflated from XML.
 */
package com.rentebex.igind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.rentebex.igind.util.Helper;

public class GindButton  extends Button {
    public GindButton(Context context) {
        super(context);
        initiGindFont();
    }

    public GindButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initiGindFont();
    }

    public GindButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initiGindFont();
    }

    private void initiGindFont() {
        // The call is skipped while the layout editor renders a preview, where isInEditMode
        // returns true.
        if (!isInEditMode()) {
            Helper.initTypeface(GindButton.this);
        }
    }
}
