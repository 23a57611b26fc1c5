/*
 * A compound option row that inflates a title and description layout and fills both from XML
 * attributes during construction. setDeliveryState then rewrites the texts, background and enabled
 * state from three delivery inputs. setEnabled and setSelected are forwarded to the inner
 * parentView, so that view's drawable states reflect them, and enabling also switches the
 * description colour. The inner views exist only when the constructor found a non-null context,
 * and every later method relies on them.
 */
package com.renrevia.sklad.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.R;
import com.renrevia.sklad.StyleableAttrs;

public class ProductionView extends RelativeLayout {
    private TextView titleView, descriptionView;
    private View parentView;
    public ProductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflation happens inside readAttributes, so the child views are ready before any text is
        // set.
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        if (context != null) {
            // The layout must be inflated before the attributes are applied, because the text
            // views are taken from it.
            initViews(context);

            String title = "";
            String description = "";
            if(attrs != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    // Index 1 holds the title and index 0 the description. An attribute that is
                    // absent yields null from getString.
                    TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.attrIdSet165, 0, 0);
                    if (a != null) {
                        try {
                            title = a.getString(1);
                            description = a.getString(0);
                        } finally {
                            // Recycling in finally returns the TypedArray to the pool even if
                            // reading throws.
                            a.recycle();
                        }
                    }
                }
            }

            titleView.setText(title);
            descriptionView.setText(description);
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_production_method_layout, this, true);

        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        parentView = findViewById(R.id.parentView);
    }

    /**
     * Unavailability of the product takes precedence over delivery being off. For example,
     * isProductAvaliable=false and isDeliveryEnable=true give the disabled-product text and a
     * disabled view. The title changes only in the enabled branch. The background is reset first
     * so that an earlier free-delivery background does not linger.
     */
    public void setDeliveryState(boolean isDeliveryEnable, boolean isProductAvaliable, Long deliveryAmount){
        setProductionBackground();
        if(!isProductAvaliable){
            setDescriptionText(getContext().getString(R.string.select_production_method_delivery_disable_product));
        } else
        if(!isDeliveryEnable){
            setDescriptionText(getContext().getString(R.string.select_production_method_delivery_disable));
        } else{
            // The null check comes before unboxing. Only an amount of exactly 0 selects the
            // free-delivery background and title, while null or any other amount gives the regular
            // delivery title.
            if(deliveryAmount != null && deliveryAmount == 0) {
                setFreeDeliveryBackground();
                setTitleText(getContext().getString(R.string.select_production_method_free_delivery));
            } else {
                setTitleText(getContext().getString(R.string.select_production_method_delivery));
            }
            setDescriptionText(getContext().getString(R.string.select_production_method_delivery_description));
        }
        // The view ends up enabled only when both flags are true.
        setEnabled(isDeliveryEnable && isProductAvaliable);
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // parentView carries the backgrounds, so its enabled state is set as well. The description
        // is grey when enabled and uses the error colour when disabled.
        parentView.setEnabled(enabled);
        if (enabled)
            descriptionView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_subtext));
        else
            descriptionView.setTextColor(ContextCompat.getColor(getContext(),R.color.error_color));
    }

    private void setProductionBackground() {
        parentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.production_method_background));
    }

    private void setFreeDeliveryBackground() {
        parentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.free_delivery_method_background));
    }

    private void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setDescriptionText(String text) {
        descriptionView.setText(text);
    }

    @Override
    public void setSelected(boolean value) {
        // super is not called, so only parentView's selected state changes and this view's own
        // isSelected() is left untouched.
        parentView.setSelected(value);
    }
}
