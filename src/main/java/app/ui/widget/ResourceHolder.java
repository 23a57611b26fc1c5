/*
 * Resolves a text, drawable or color for the UI. For each kind, a nonzero resource ID takes
 * precedence, and the directly held value is used only when the ID is 0. The Context is used only
 * for the resource lookup.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import resources.DrawableLoader;

/** Хранит ресурс (text/drawable/color) для подстановки в UI*/
public class ResourceHolder {

    private String text;
    private Drawable drawable;
    private int color;
    private int textResId;
    private int drawableResId;
    private int colorResId;

    public int resolveColor(Context context) {
        return colorResId != 0 ? ContextCompat.getColor(context, colorResId) : color;
    }

    public Drawable resolveDrawable(Context context) {
        // DrawableLoader is tried first. If it throws Resources.NotFoundException, the same ID is
        // loaded through ContextCompat instead.
        if (drawableResId != 0) {
            try {
                return DrawableLoader.load(context, drawableResId);
            } catch (Resources.NotFoundException e) {
                return ContextCompat.getDrawable(context, drawableResId);
            }
        }
        return drawable;
    }

    public String resolveText(Context context) {
        return textResId != 0 ? context.getString(textResId) : text;
    }
}
