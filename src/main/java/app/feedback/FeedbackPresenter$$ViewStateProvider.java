package app.feedback;

import banner.BannerViewDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy's view-state lookup for FeedbackPresenter, the scanner screen's presenter.
 */
public class FeedbackPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BannerViewDispatcher();
    }
}
