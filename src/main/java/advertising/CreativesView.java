/*
 * Moxy view contract: show categories, toggle the loading and nothing-found states, replace the
 * creative list, and remove one creative at a given position.
 */
package advertising;

import moxy.MvpView;

import com.renrevia.sklad.data.entity.CategoryInfo;

import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public interface CreativesView extends MvpView {

    void showCategories(List<CategoryInfo> categories);

    void showLoading(boolean b);

    void setCreatives(List<CreativeQuery> creatives);

    void showNothingFound(boolean b);

    void removeCreative(CreativeQuery creative, int position, boolean forced);
}
