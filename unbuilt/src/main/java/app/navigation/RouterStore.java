package app.navigation;

import java.util.HashMap;

import app.navigation.core.RouterHolder;

/**
 * Keeps one Router per key, created lazily on first request.
 */
public class RouterStore {

    private HashMap<String, RouterHolder<Router>> routers = new HashMap<>();

    /**
     * Repeated calls with the same key return the same holder and router.
     */
    public RouterHolder<Router> getRouter(String key) {
        if (!routers.containsKey(key)) {
            routers.put(key, RouterHolder.wrap(new Router()));
        }
        return routers.get(key);
    }

}
