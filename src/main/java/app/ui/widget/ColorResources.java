/*
 * Holds fixed integer color resource IDs for widget code.
 */
package app.ui.widget;

public final class ColorResources {
    public static final int COLOR_RES_ID_PRIMARY = 2131558442;
    public static final int COLOR_RES_ID_SECONDARY = 2131558443;
}
