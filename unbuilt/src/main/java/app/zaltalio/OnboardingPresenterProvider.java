package app.zaltalio;

import java.util.ArrayList;
import java.util.List;

import gift.GiftSubscriptionAction;

import mvpcore.BasePresenter;
import mvpcore.BindingsProviderBase;

import mvpbinding.PresenterBinder;

/**
 * Supplies the one presenter binding for ZaltaLioFragment, so the list is sized for a
 * single entry.
 */
public class OnboardingPresenterProvider extends BindingsProviderBase<ZaltaLioFragment> {
    @Override
    public List<PresenterBinder<ZaltaLioFragment>> createBindings() {
        List<PresenterBinder<ZaltaLioFragment>> result = new ArrayList<>(1);

        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterBinder<ZaltaLioFragment> {

        @Override
        public void attachPresenter(ZaltaLioFragment target, BasePresenter presenter) {
            // The cast requires the supplied presenter to be a GiftSubscriptionAction. Any other
            // type throws ClassCastException here.
            target.presenter = (GiftSubscriptionAction) presenter;
        }

        public PresenterBinding() {
            super("presenter", null, GiftSubscriptionAction.class);
        }

        @Override
        public BasePresenter<?> providePresenter(ZaltaLioFragment target) {
            return target.createPresenter();
        }
    }
}
