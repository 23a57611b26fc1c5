/*
 * Reads and writes typed values in one private SharedPreferences file named "preferences", reached
 * through the application instance, and keeps a short history of watched product ids in it. Every
 * accessor first calls getPreferences. When no application instance exists, the getters return
 * their default and the setters, removePref included, do nothing. The watched history is one
 * comma-joined string under "you_watched_product": addWatchedProduct appends to its end and
 * getWatchedProductIds reverses it, so the newest id comes first.
 */
package app.basket2;

import android.content.Context;
import android.content.SharedPreferences;

import app.store.ListUtilsKt;

import app.ui.OrderStatusUtils;

import com.renrevia.sklad.AprilApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PreferencesHelper {

    /*
     * Get preferences
     */

    public static SharedPreferences getPreferences() {
        // Returns null when AprilApp.getInstance() is null, which is why every caller below checks
        // the result before using it.
        Context context = AprilApp.getInstance();
        return context == null ? null : context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }


    /*
     * Float
     */

    public static float getFloatPref(String key, float defValue) {
        // Falls back to defValue both when there is no preferences file and, as SharedPreferences
        // does, when the key has never been written.
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return defValue;
        return preferences.getFloat(key, defValue);
    }

    /**
     * defValue is the value written under key; apply updates the in-memory copy at once and writes
     * to disk in the background, and the other typed setters follow the same path.
     */
    public static void putFloatPref(String key, float defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putFloat(key, defValue);
                editor.apply();
            }
        }
    }


    /*
     * Int
     */

    public static int getIntPref(String key, int defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return defValue;
        return preferences.getInt(key, defValue);
    }

    public static void putIntPref(String key, int defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putInt(key, defValue);
                editor.apply();
            }
        }
    }


    /*
     * Long
     */

    public static long getLongPref(String key, long defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return defValue;
        return preferences.getLong(key, defValue);
    }

    public static void putLongPref(String key, long defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putLong(key, defValue);
                editor.apply();
            }
        }
    }


    /*
     * String
     */

    public static String getStringPref(String key, String defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return defValue;
        return preferences.getString(key, defValue);
    }

    public static void putStringPref(String key, String defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString(key, defValue);
                editor.apply();
            }
        }
    }


    /*
     * Boolean
     */

    public static boolean getBooleanPref(String key, boolean defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return defValue;
        return preferences.getBoolean(key, defValue);
    }

    public static void putBooleanPref(String key, boolean defValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putBoolean(key, defValue);
                editor.apply();
            }
        }
    }


    /*
     * String Set
     */

    public static Set<String> getStringSetPref(String key, Set<String> values) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return values;
        // getStringSet returns the stored set, or values when the key is absent; the
        // SharedPreferences contract forbids modifying the returned set.
        return preferences.getStringSet(key, values);
    }

    public static void putStringSetPref(String key, Set<String> values) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putStringSet(key, values);
                // commit writes synchronously on the calling thread and returns a success flag,
                // unlike the apply used by the other setters; the flag is not checked here.
                editor.commit();
            }
        }
    }





    /*
     * Project specific methods
     */

    public static List<Long> getWatchedProductIds() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return new ArrayList<>();
        }
        String list = preferences.getString("you_watched_product", null);
        // A key that was never written gives an empty list rather than null.
        if (list == null) {
            return new ArrayList<>();
        }
        // split gives the ids oldest first, and reversing the fixed-size list in place puts the
        // newest first. Example: stored "5,9,12" becomes [12, 9, 5] before conversion to longs.
        List<String> asList = Arrays.asList(list.split(","));
        Collections.reverse(asList);
        return ListUtilsKt.toLongList(asList);
    }

    /**
     * Deletes the key through the same null-guarded editor path as the setters.
     */
    public static void removePref(String pref) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.remove(pref);
                editor.apply();
            }
        }
    }

    public static void addWatchedProduct(Long productId) {
        SharedPreferences preferences = getPreferences();
        // A null id or missing preferences makes the whole call a no-op.
        if (preferences != null && productId != null) {
            String watchedProductIds = preferences.getString("you_watched_product", null);
            ArrayList<String> list;
            if (watchedProductIds == null) {
                list = new ArrayList<>();
            } else {
                list = OrderStatusUtils.splitToList(watchedProductIds, ",");
            }
            // Caps the history before appending. With n >= 20 entries, the oldest n - 19 are
            // dropped, leaving 19, so the append brings the count back to 20. Example: 25 stored
            // ids lose the first 6.
            if (list.size() >= 20) {
                list.subList(0, list.size() - 20 + 1).clear();
            }
            // An id that is already present returns here, so nothing is written: the trim above is
            // not saved, and the id keeps its old position instead of moving to the newest end.
            if (list.contains(productId.toString())) return;
            list.add(productId.toString());
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                // Stored back as one comma-joined string, the same format that
                // getWatchedProductIds splits.
                editor.putString("you_watched_product", ListUtilsKt.join(list, ","));
                editor.apply();
            }
        }
    }
}
