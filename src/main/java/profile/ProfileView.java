/*
 * Moxy view contract for the profile screen: loading, profile data, birth-input errors.
 */
package profile;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import moxy.MvpView;

public interface ProfileView extends MvpView {

    void showLoading(boolean show);

    void setProfile(ProfileInfo profileInfo);

    void clearInputErrors();

    void onBirthInputError();
}
