/*
 * Display contract for the filter screen: a title, a loading flag and filter items.
 */
package app.filter4;

import java.util.List;

import filteritems.FilterItem;

import moxy.MvpView;

public interface FilterView extends MvpView {

    void setTitle(String title);

    void showLoading(boolean loading);

    void setValues(List<FilterItem> values);
}
