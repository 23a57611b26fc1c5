/*
 * Registers the fragment's one presenter field with Moxy. The library gets an instance from
 * providePresenter, which is built by the fragment's createPresenter, and then bind stores it in
 * the fragment's presenter field.
 */
package app.profileinit;

import java.util.ArrayList;
import java.util.List;

import profile.ProfileAction;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class ProfileInitFragment$$PresentersBinder extends PresenterBinder<ProfileInitFragment> {
    @Override
    public List<PresenterField<? super ProfileInitFragment>> getPresenterFields() {
        List<PresenterField<? super ProfileInitFragment>> result = new ArrayList<>(1);

        result.add(new ProfileInitPresenterBinding());
        return result;
    }

    public class ProfileInitPresenterBinding extends PresenterField<ProfileInitFragment> {

        @Override
        public void bind(ProfileInitFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the supplied presenter is not a ProfileAction.
            target.presenter = (ProfileAction) presenter;
        }

        public ProfileInitPresenterBinding() {
            // The field is registered under the tag "presenter", with a null second argument and
            // ProfileAction as the presenter type.
            super("presenter", null, ProfileAction.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileInitFragment target) {
            return target.createPresenter();
        }
    }
}
