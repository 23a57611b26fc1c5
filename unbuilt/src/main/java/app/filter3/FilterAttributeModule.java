package app.filter3;

import mvp.a_2;

import app.filter4.FilterViewImpl;

import yc.h_2;
import yc.l_2;

/**
 * Each call builds a new FilterViewImpl rather than reusing one.
 */
public class FilterAttributeModule extends l_2 {
    @Override
    public a_2<? extends h_2> a() {
        return new FilterViewImpl();
    }
}
