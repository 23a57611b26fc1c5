/*
 * View contract the creative presenter drives: it shows categories, toggles loading, replaces the
 * creative list and removes one creative at a given position.
 */
package app.ads;

import com.renrevia.sklad.data.entity.CategoryInfo;

import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpView;

public interface CreativeView2 extends MvpView {

    void showCategories(List<CategoryInfo> category);

    void showLoading(boolean create);

    void setCreatives(List<CreativeQuery> creatives);

    void removeCreative(CreativeQuery creative, int currentPosition, boolean isEnded);

}
