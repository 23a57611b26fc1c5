/*
 * Supplies a RouterStore, constructing a new one on every call.
 */
package app.di2;

import app.navigation.RouterStore;

public class ApiModule {

    RouterStore provideClient() {
        return new RouterStore();
    }
}
