package app.filter2;

import mvp.a_2;

import filter.FilterViewDispatcher;

import yc.h_2;
import yc.l_2;

public class FilterPresenterFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new FilterViewDispatcher();
    }
}
