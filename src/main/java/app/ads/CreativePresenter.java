/*
 * Abstract MVP presenter contract for a creative screen: closing a creative, choosing a category,
 * retrying and receiving a Router, with CreativeView2 as its view.
 */
package app.ads;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.CategoryInfo;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpPresenter;

public abstract  class CreativePresenter extends MvpPresenter<CreativeView2> {

    public  abstract void closeCreative( CreativeQuery creativeQuery);

    public abstract void selectCategory(CategoryInfo category);

    public abstract void retry();

    public abstract void attachRouter(Router router);

}
