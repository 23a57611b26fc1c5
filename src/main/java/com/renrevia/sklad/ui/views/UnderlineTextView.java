/*
 * A text view whose underline can be switched on and off, starting from a boolean XML attribute at
 * index 0 that defaults to false. Turning it on saves the current paint flags and adds the
 * underline flag, and turning it off restores the saved flags.
 */
package com.renrevia.sklad.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renrevia.sklad.StyleableAttrs;

public class UnderlineTextView extends AppCompatTextView {
    private boolean underlined = false;
    private int savedPaintFlags = 0;

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        // This local shadows the field. Because the field starts as false, a false attribute makes
        // the setUnderline call below do nothing.
        boolean underlined = false;

        if(attrs != null && context != null) {
            Resources.Theme theme = context.getTheme();
            if (theme != null) {

                TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.attrIdSet206, 0, 0);
                if (a != null) {
                    try {
                        underlined = a.getBoolean(0, false);
                    } finally {
                        a.recycle();
                    }
                }
            }
        }

        setUnderline(underlined);
    }

    public void setUnderline(boolean underline) {
        // Repeating the current state does nothing, so savedPaintFlags is captured only on a
        // change from false to true.
        if(this.underlined != underline) {
            this.underlined = underline;
            if (underline) {
                savedPaintFlags = getPaintFlags();
                setPaintFlags(savedPaintFlags | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // This restores the flags exactly as they were when the underline was added. Any
                // paint-flag changes made while underlined are discarded.
                setPaintFlags(savedPaintFlags);
            }
        }
    }
}
