/*
 * EditText whose three constructors each run the superclass setup and then pass the view to
 * Helper.initTypeface, whether it is built in code or inflated from XML.
 */
package com.rentebex.igind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.rentebex.igind.util.Helper;

public class GindEditText extends EditText {

    public GindEditText(Context context) {
        super(context);
        initiGindFont();
    }

    public GindEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initiGindFont();
    }

    public GindEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initiGindFont();
    }

    private void initiGindFont() {
        // In the layout editor preview isInEditMode is true, so Helper is not called there.
        if (!isInEditMode()) {
            Helper.initTypeface(GindEditText.this);
        }
    }
}
