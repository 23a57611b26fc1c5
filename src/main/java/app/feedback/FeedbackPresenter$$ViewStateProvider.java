package app.feedback;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import banner.BannerViewDispatcher;


/**
 * Returns a new BannerViewDispatcher on every getViewState() call.
 */
public class FeedbackPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BannerViewDispatcher();
    }

}
