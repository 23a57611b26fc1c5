/*
 * Creates one Cicerone-wrapped Router per string key on first request and returns that same
 * instance for every later request with the key.
 */
package app.navigation;

import java.util.HashMap;

import com.github.terrakok.cicerone.Cicerone;

public class RouterStore {

    private HashMap<String, Cicerone<Router>> routers = new HashMap<>();

    /**
     * The entry is created lazily and kept for the lifetime of this store; nothing here ever
     * removes it.
     */
    public Cicerone<Router> getRouter(String key) {
        if (!routers.containsKey(key)) {
            routers.put(key, Cicerone.create(new Router()));
        }
        return routers.get(key);
    }

}
