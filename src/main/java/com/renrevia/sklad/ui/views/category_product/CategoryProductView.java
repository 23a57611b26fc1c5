/*
 * Shows one product category as an icon plus a localized name in an inflated layout, and reports
 * taps as that category. The category is fixed when the view is built: init reads one integer
 * attribute, maps it to a CategoryProductType and fills both child views through
 * setCategoryProduct. Taps reach a CategoryClickListener only through setOnCategoryClickListener,
 * because this class's own setOnClickListener override discards whatever listener it receives.
 */
package com.renrevia.sklad.ui.views.category_product;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.R;
import com.renrevia.sklad.StyleableAttrs;

import catalog.CategoryProductType;

public class CategoryProductView extends RelativeLayout {

    private ImageView iconView;
    private TextView nameView;
    /**
     * May be null after setCategoryProduct(null); onCategoryClick still passes it to the listener
     * as is.
     */
    private CategoryProductType categoryProduct;
    private CategoryClickListener clickListener;

    public interface CategoryClickListener {
        void onCategoryClick(CategoryProductType type);
    }

    public CategoryProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Context context = getContext();
        if (context != null) {
            initViews(context);
            final CategoryProductType categoryFromAttrs;
            // Stays 0 when there are no attrs or no theme; once a TypedArray is read, an absent
            // attribute yields -1 instead.
            int categoryIndex = 0;

            if (attrs != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    TypedArray ta = theme.obtainStyledAttributes(attrs, StyleableAttrs.CategoryProductView, 0, 0);
                    try {
                        categoryIndex = ta.getInt(0, -1);
                    } finally {
                        // Recycling in finally returns the TypedArray even if getInt throws.
                        ta.recycle();
                    }
                }
            }
            categoryFromAttrs = CategoryProductType.getCategoryDiscountFromAttrIndex(categoryIndex);
            setCategoryProduct(categoryFromAttrs);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_category_product_layout, this, true);
        iconView = findViewById(R.id.iconCategory);
        nameView = findViewById(R.id.nameCategory);
    }

    private void onCategoryClick(View v) {
        if (clickListener != null) {
            clickListener.onCategoryClick(categoryProduct);
        }
    }

    private void setCategoryProduct(CategoryProductType categoryProduct) {
        this.categoryProduct = categoryProduct;
        Context context = getContext();
        // A null type or context clears both icon and name, so no earlier category's content is
        // left showing.
        if(categoryProduct != null && context != null) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), categoryProduct.getDrawableRes()));
            nameView.setText(getContext().getString(categoryProduct.getNameRes()));
        } else {
            iconView.setImageDrawable(null);
            nameView.setText(null);
        }

    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.clickListener = listener;
        if (listener != null) {
            // super is called directly because the overridden setOnClickListener below ignores its
            // argument; a null listener removes the click handler altogether.
            super.setOnClickListener(this::onCategoryClick);
        } else {
            super.setOnClickListener(null);
        }
    }

    /**
     * @deprecated use {@link #setOnCategoryClickListener(CategoryClickListener)}.
     */
    @Deprecated
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
    }
}
