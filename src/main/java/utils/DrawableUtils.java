/*
 * Draws a drawable resource into an ARGB_8888 bitmap at the drawable's intrinsic size and wraps
 * that bitmap as a Yandex map ImageProvider.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.yandex.runtime.image.ImageProvider;

/**
 * Turns a drawable resource into a map placemark icon.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static ImageProvider getDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Both sizes are at least 1 because createBitmap rejects zero or negative sizes. A missing
        // drawable, or one with no intrinsic size (-1), gives a 1×1 transparent bitmap.
        int width = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            // The bounds must cover the whole bitmap, or the drawable draws at whatever bounds it
            // had before, possibly empty ones.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return ImageProvider.fromBitmap(bitmap);
    }
}
