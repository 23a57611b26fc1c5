package presentation;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The partner card badge of a product: hidden while its icon loads.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface PartnerCardContractView extends MvpView {

    void showLoading();

    void hideLoading();

    void loadPhoto(String uri);
}
