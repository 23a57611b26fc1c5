package app.search;

import mvp.a_2;

import app.search2.SearchViewDispatcher;

import yc.h_2;
import yc.l_2;

public class SearchPresenterFactory extends l_2 {

    /**
     * Returns a new SearchViewDispatcher on every call.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new SearchViewDispatcher();
    }
}
