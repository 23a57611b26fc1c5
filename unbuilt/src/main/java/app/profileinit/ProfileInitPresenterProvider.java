package app.profileinit;

import java.util.ArrayList;
import java.util.List;

import profile.ProfileAction;

import mvpcore.BasePresenter;
import mvpcore.BindingsProviderBase;

import mvpbinding.PresenterBinder;

public class ProfileInitPresenterProvider extends BindingsProviderBase<ProfileInitFragment> {
    @Override
    public List<PresenterBinder<ProfileInitFragment>> createBindings() {
        List<PresenterBinder<ProfileInitFragment>> result = new ArrayList<>(1);

        result.add(new ProfileInitPresenterBinding());
        return result;
    }

    public class ProfileInitPresenterBinding extends PresenterBinder<ProfileInitFragment> {

        @Override
        public void attachPresenter(ProfileInitFragment target, BasePresenter presenter) {
            // The cast requires the presenter to be a ProfileAction. The field named "presenter"
            // in the constructor below is the one assigned here.
            target.presenter = (ProfileAction) presenter;
        }

        public ProfileInitPresenterBinding() {
            super("presenter", null, ProfileAction.class);
        }

        @Override
        public BasePresenter<?> providePresenter(ProfileInitFragment target) {
            // The presenter comes from the fragment's own createPresenter, which asks the app
            // repository.
            return target.createPresenter();
        }
    }
}
