package app.di2;

import app.navigation.Router;

public class CacheHolder {

    /**
     * Built once per CacheHolder; getBus and getCache both read this holder.
     */
    private se.d_2<Router> holder = se.d_2.a(new Router());


    se.j_2 getBus() {
        return holder.b();
    }

    Router getCache() {
        return holder.c();
    }
}
