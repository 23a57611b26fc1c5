/*
 * Declares what a presenter for a CreativesView must handle: removing a creative, taking a router,
 * selecting or clicking a category, and refreshing. Subclasses supply all of the behaviour.
 */
package advertising;

import app.navigation.Router;

import moxy.MvpPresenter;

import com.renrevia.sklad.data.entity.CategoryInfo;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public abstract class CreativesPresenter extends MvpPresenter<CreativesView> {

    public abstract void removeCreative(CreativeQuery query);

    public abstract void setRouter(Router router);

    public abstract void onCategorySelected(CategoryInfo categoryInfo);

    public abstract void onCategoryClick(CategoryInfo categoryInfo);

    public abstract void onRefresh();
}
