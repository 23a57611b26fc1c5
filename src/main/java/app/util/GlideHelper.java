/*
 * Starts Glide requests bound to a Context or View, cast to GlideRequestManager so its typed
 * helpers are reachable; with(View) aliases withView.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequestManager withContext(Context context) { return (GlideRequestManager) Glide.with(context); }

    public static GlideRequestManager withView(View view) { return (GlideRequestManager) Glide.with(view); }

    public static GlideRequestManager with(View view) { return withView(view); }
}
