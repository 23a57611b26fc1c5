/*
 * Sizes a view to 16:9 from the screen width, capped at a maximum content width in dp and reduced
 * by the view's side margins. The size is computed on first use, kept in static fields and reused
 * for every later view, whatever its margins or the maxContentWidth passed then.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewAspectSizer {

    /** Размеры 16:9 вычисляются один раз и дальше берутся из кэша */
    private static float cachedWidth    = 0;
    private static float cachedHeight   = 0;

    private static float computeMaxWidth(Context context, int maxContentWidth) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            // getRealSize gives the full physical width in pixels. That width is converted to dp
            // so it can be compared with maxContentWidth, and a maxContentWidth of zero or below
            // means no cap.
            display.getRealSize(point);
            float deviceWidthDp = ViewUtils.pxToDp(point.x, context);
            float dstWidth;
            if (maxContentWidth > 0 && deviceWidthDp > maxContentWidth) {
                dstWidth = maxContentWidth;
            } else {
                dstWidth = deviceWidthDp;
            }
            return dstWidth;
        } else {
            return 0;
        }
    }

    public static void applyAspectSize(View view, int maxContentWidth) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {

                // Example: with no cap, a 1080 px wide screen converts back to 1080. With 16 px
                // margins on each side the width is 1048, and the height is 1048 / 16 * 9 = 589.5,
                // written as 589.
                if (cachedWidth == 0 || cachedHeight == 0) {
                    float dstWidth = ViewUtils.dpToPxFloat(computeMaxWidth(view.getContext(), maxContentWidth));
                    cachedWidth = dstWidth - ((ViewGroup.MarginLayoutParams) params).rightMargin - ((ViewGroup.MarginLayoutParams) params).leftMargin;
                    cachedHeight = (cachedWidth / 16) * 9;
                }

                float dstWidth = cachedWidth;
                float dstHeight = cachedHeight;

                // Views whose params are not MarginLayoutParams are left as they are. The sizes go
                // into the view's existing params object.
                if (dstWidth > 0 && dstHeight > 0) {
                    params.height = (int) dstHeight;
                    params.width = (int) dstWidth;
                }
            }
        }
    }

    public static void applyDefaultAspectSize(View view) {
        // A cap of 0 means the full screen width is used.
        applyAspectSize(view, 0);
    }
}
