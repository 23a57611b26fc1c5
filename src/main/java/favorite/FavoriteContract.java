/*
 * The class-level AddToEndSingleStrategy lets Moxy replay the latest setFavorite value to a view
 * that attaches later.
 */
package favorite;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The favorite toggle of one product.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface FavoriteContract extends MvpView {

    void setFavorite(boolean isFavorite);
}
