/*
 * Declares the filter screen's presenter contract over a FilterView. Subclasses receive a router,
 * load attributes, toggle values, apply the filter and add attributes by id, title and type.
 */
package app.filter4;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;

import moxy.MvpPresenter;

public abstract class FilterPresenter extends MvpPresenter<FilterView> {

    public abstract void setRouter(Router router);

    public abstract void loadAttributes();

    public abstract void selectValue(FilterAttributeValue value, boolean selected);

    public abstract void applyFilter();

    public abstract void addAttribute(boolean fragmentsNavi, long attId, String attTitle,
                               FilterAttributeType attType);
}
