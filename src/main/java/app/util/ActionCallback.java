/*
 * A single action with no arguments and no result, invoked through run().
 */
package app.util;

public interface ActionCallback {
    void run();
}
