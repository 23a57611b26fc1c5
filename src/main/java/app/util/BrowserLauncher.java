/*
 * Opens links in other apps through ACTION_VIEW intents and reports the outcome through callbacks
 * or a toast. openUrl first asks StoreLinkResolver whether its default package is installed and
 * reports failure without launching when it is not; openLinkWithCallback launches a browsable
 * intent and reacts only when no activity handles it; openLink delegates with no callback, so its
 * failures end in a toast.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.store.StoreCallback;
import app.store.StoreLinkResolver;

import com.renrevia.sklad.R;

public class BrowserLauncher {

    /**
     * A null activity returns without calling the callback at all; onSuccess fires as soon as
     * startActivity returns, not when the page has loaded.
     */
    public static void openUrl(Activity activity, String productUrl, StoreCallback callback) {

        if (activity == null) {
            return;
        }

        if (!StoreLinkResolver.Companion.isPackageInstalled(StoreLinkResolver.Companion.getDefaultPackageName())) {
            if (callback != null) callback.onFailure();
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(productUrl));
            activity.startActivity(intent);
            if (callback != null) callback.onSuccess();

        }
        catch(ActivityNotFoundException e) {
            if (callback != null) callback.onFailure();
        }
    }

    public static void openLinkWithCallback(Context context, String link, ActionCallback callback) {

        if (context == null) {
            return;
        }

        try {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setData(Uri.parse(link));
            context.startActivity(browserIntent);
        }
        catch(ActivityNotFoundException e) {

            // A callback replaces the toast, so the caller then owns the error message.
            if (callback != null) {
                callback.run();
            } else {
                Toast.makeText(context, context.getString(R.string.error_open_link), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void openLink(Context context, String link) {
        openLinkWithCallback(context, link, null);
    }

}
