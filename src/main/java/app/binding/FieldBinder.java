/*
 * Injects a Router into a ReplaceAppDialog by assigning its router field directly.
 */
package app.binding;

import app.navigation.Router;

public final class FieldBinder {

    public static void bind(ReplaceAppDialog target, Router router) {

        target.router = router;
    }
}
