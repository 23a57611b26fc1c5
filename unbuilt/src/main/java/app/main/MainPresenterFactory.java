package app.main;

import mvp.a_2;

import app.navigation.events.NavigationEventDispatcher;

import yc.h_2;
import yc.l_2;

/**
 * Each call builds a new NavigationEventDispatcher, so callers never share one.
 */
public class MainPresenterFactory extends l_2 {
    @Override
    public a_2<? extends h_2> a() {
        return new NavigationEventDispatcher();
    }
}
