package resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource, vectors included; an id that names no drawable throws
 * Resources.NotFoundException.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable load(Context context, int drawableResId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        if (drawable == null) {
            throw new Resources.NotFoundException("Drawable #0x" + Integer.toHexString(drawableResId));
        }
        return drawable;
    }
}
