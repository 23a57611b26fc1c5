/*
 * A ViewPager that treats any MapView it finds as able to scroll, so ViewPager's drag check does
 * not take the gesture from the map; every other view gets the default scroll test.
 */
package com.renrevia.sklad.ui.pharmacies.pharmacies;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.yandex.mapkit.mapview.MapView;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Leaves horizontal drags over the map to the map instead of paging.
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true reports that the child can scroll by dx, and ViewPager then does not
        // start paging on that drag.
        if (v instanceof MapView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
