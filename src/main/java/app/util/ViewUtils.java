/*
 * Static view helpers: showing and clearing TextInputLayout errors, converting between dp and px,
 * toggling visibility and running short fade or slide animations, reading EditText text, and
 * loading images through GlideHelper with a placeholder. Most helpers return silently on a null
 * view; getTextFromEditText and the slide helpers expect a non-null argument.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.renrevia.sklad.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class ViewUtils {

    /**
     * Clears both the layout's own error and any error set directly on its EditText, since either
     * can be showing; disabling the error also drops the error view.
     */
    public static void clearErrors(TextInputLayout textInputLayout) {
        if (textInputLayout == null) {
            return;
        }

        // 1)
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);

        // 2)
        if (textInputLayout.getChildCount() > 0) {
            // Direct children are checked here; the layout's own EditText, which may be nested
            // deeper, is cleared below.
            for (int i = 0; i < textInputLayout.getChildCount(); i++) {
                View view = textInputLayout.getChildAt(i);
                if (view instanceof EditText) {
                    ((EditText)view).setError(null);
                }
            }
        }
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setError(null);
        }

    }

    /**
     * Uses system density rather than a context's; with density 2.75, 10 dp gives 27.5 and rounds
     * to 28 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Same conversion without rounding, so 10 dp at 2.75 stays 27.5.
     */
    public static float dpToPxFloat(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Converts pixels to dp so that it can be used inside of different layouts
     * @param px - pixels to convert to dp
     * @param context - context whose display metrics are used
     * @return float value in dip
     */
     public static float pxToDp(float px, Context context){
        // densityDpi divided by 160 gives the scale; at 480 dpi that is 3, so 90 px becomes 30 dp.
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public static void fadeIn(View viewToShow, View viewToHide, int duration) {

        if (viewToShow == null) {
            return;
        }

        // Alpha goes to 0 before the view is shown so it does not flash at full opacity before the
        // animation starts.
        viewToShow.setAlpha(0f);
        ViewUtils.setVisible(viewToShow);

        if (viewToHide != null) {
            ViewUtils.setGone(viewToHide);
        }

        // Clearing the listener drops any one left on this view's animator by an earlier
        // animation.
        viewToShow.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null);
    }

    public static void slideUp(View view) {
        // Returns the view to its laid-out position over 300 ms, undoing slideOutDown.
        ViewCompat.animate(view).translationY(0).setInterpolator(new LinearOutSlowInInterpolator()).setDuration(300).start();
    }

    public static void slideOutDown(View view) {
        // Twice the height pushes the view fully below its spot; a 120 px view moves down 240 px.
        // Before layout the height is 0 and nothing moves.
        int size = view.getHeight() * 2;
        ViewCompat.animate(view).translationY(size).setInterpolator(new LinearOutSlowInInterpolator()).setDuration(300).start();
    }

    /**
     * GONE frees the view's layout space; setVisibleOrInvisible keeps it by using INVISIBLE.
     */
    public static void setVisibleIf(View view, boolean condition) {
        if (view == null) return;
        view.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisible(View view, boolean condition) {
        if (view == null) return;
        view.setVisibility(condition ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setGoneAll(View... views) {

        if (!CollectionUtils.isArrayNotEmpty(views)) {
            return;
        }

        // setGone skips null entries one by one.
        for (View view: views) {
            ViewUtils.setGone(view);
        }
    }

    /**
     * Returns "" for a null field or null text, so callers can use string methods directly.
     */
    public static String getText(EditText et) {

        if (et == null) {
            return "";
        }

        Editable editable = et.getText();
        if (editable == null) {
            return "";
        }

        return editable.toString();
    }

    public static void showError(TextInputLayout textInputLayout, int stringResErrorId) {
        if (textInputLayout == null) {
            return;
        }
        // Error display is enabled before the text is set; clearErrors reverses both.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(textInputLayout.getContext().getString(stringResErrorId));
    }

    public static void loadImage(ImageView iv, String url) {

        if (iv == null) {
            return;
        }

        if (TextUtils.isEmpty(url)){
            // The same drawable id serves for an empty url and as the placeholder while loading.
            iv.setImageDrawable(ContextCompat.getDrawable(iv.getContext(), 2131232012));
            return;
        }

        // into ties the load to iv, so a new load into the same view replaces the earlier request.
        GlideHelper.withView(iv)
                .loadUrl(url)
                .placeholder(2131232012)
                .into(iv);
    }

    public static void loadProductImage(ImageView iv, String url) {

        if (iv == null) {
            return;
        }

        if (TextUtils.isEmpty(url)){
            iv.setImageDrawable(ContextCompat.getDrawable(iv.getContext(), R.drawable.ic_placeholder_product));
            return;
        }

        GlideHelper.withView(iv)
                .loadUrl(url)
                .placeholder(R.drawable.ic_placeholder_product)
                .into(iv);
    }

    /** The field's text, or "" when it has none. */
    public static String getTextFromEditText(EditText editText) {
        // Unlike getText, editText must not be null.
        Editable text = editText.getText();
        return text == null ? "" : text.toString();
    }
}
