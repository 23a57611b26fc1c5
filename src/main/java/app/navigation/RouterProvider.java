/*
 * Declares getRouter, for types that can hand out a Router.
 */
package app.navigation;

public interface RouterProvider {

    Router getRouter();

}
