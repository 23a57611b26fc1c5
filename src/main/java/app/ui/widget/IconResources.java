/*
 * Holds one fixed integer drawable resource ID for widgets.
 */
package app.ui.widget;

public final class IconResources {
    public static final int ICON_RES_ID = 2131231987;
}
