/*
 * Holds one Cicerone built around a single Router. getBus and getCache therefore return the
 * NavigatorHolder and the Router of the same navigation instance.
 */
package app.di2;

import com.github.terrakok.cicerone.NavigatorHolder;

import app.navigation.Router;
import com.github.terrakok.cicerone.Cicerone;

public class CacheHolder {

    private Cicerone<Router> holder = Cicerone.create(new Router());


    NavigatorHolder getBus() {
        return holder.getNavigatorHolder();
    }

    Router getCache() {
        return holder.getRouter();
    }
}
