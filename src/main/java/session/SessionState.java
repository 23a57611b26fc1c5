/*
 * Mutable holder for session data: basket totals, profile info and profile card, plus flags for
 * whether the basket is synced and the profile loaded. Fields stay null or false until their
 * setters run, and the class itself does no synchronization.
 */
package session;

import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

public class SessionState {

    private DataForTotalInfoBasket basket;
    private ProfileInfo profileInfo;
    private ProfileCard profileCard;

    /**
     * The flags are independent of the objects: setting a basket leaves basketSynced unchanged,
     * and the reverse also holds.
     */
    private boolean basketSynced;
    private boolean profileLoaded;

    public DataForTotalInfoBasket getBasket() {
        return this.basket;
    }


    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }
    public ProfileCard getProfileCard() {
        return this.profileCard;
    }
    public boolean isBasketSynced() {
        return this.basketSynced;
    }

    public boolean isProfileLoaded() {
        return this.profileLoaded;
    }

    public void setBasketSynced(final boolean basketSynced) {
        this.basketSynced = basketSynced;
    }

    public void setProfileLoaded(final boolean profileLoaded) {
        this.profileLoaded = profileLoaded;
    }

    public void setBasket(DataForTotalInfoBasket basket) {
        this.basket = basket;
    }

    public void setProfileInfo(ProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }
    public void setProfileCard(ProfileCard profileCard) {
        this.profileCard = profileCard;
    }
}
