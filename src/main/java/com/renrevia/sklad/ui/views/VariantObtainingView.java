/*
 * A radio-style choice row that inflates a title, a description and a radio button, then fills the
 * texts from XML attributes during construction. setSelected drives all three inner views from one
 * flag: it checks the radio button, marks the title selected and toggles the description's
 * visibility. The view needs a non-null context at construction, since that is the only place the
 * inner views are looked up.
 */
package com.renrevia.sklad.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ViewUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.StyleableAttrs;

public class VariantObtainingView extends RelativeLayout {
    private TextView titleView, descriptionView;
    private RadioButton radioButton;
    public VariantObtainingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariantObtainingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        if (context != null) {
            initViews(context);

            String title = "";
            String description = "";
            if(attrs != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    // Index 1 is read as the title and index 0 as the description, and the
                    // TypedArray is recycled in finally even if a read throws.
                    TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.attrIdSet208, 0, 0);

                        try {
                            title = a.getString(1);
                            description = a.getString(0);
                        } finally {
                            a.recycle();
                        }
                }
            }

            titleView.setText(title);
            descriptionView.setText(description);
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_variant_obtaining_layout, this, true);

        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        radioButton = findViewById(R.id.radioBtn);
    }

    @Override
    public void setSelected(boolean value) {
        radioButton.setChecked(value);
        titleView.setSelected(value);
        ViewUtils.setVisibleIf(descriptionView, value);
    }
}
