// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation: the served versions are
// built on the pre-AndroidX support library. The app uses it only as the type of the view that
// BottomNavigationBehavior slides, so a plain FrameLayout does.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AHBottomNavigation extends FrameLayout {
    public AHBottomNavigation(Context context) {
        super(context);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
