/*
 * Single-method callback that receives a Timeline result.
 */
package app.core;

public interface ResultCallback {

    void onResult(Timeline result);
}
