package loyalty2;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import moxy.MvpPresenter;

/**
 * The loyalty programme screen's presenter as the registry hands it out (ComponentRegistry,
 * ProviderModule, StoreProvider): the screen's calls (LoyaltyProgramFragment) go to the names its
 * implementation (app.loyal.LoyalPresenter) handles them under.
 */
public abstract class LoyaltyProgramPresenter extends MvpPresenter<LoyalCardView> {

    public abstract void loadData();

    public abstract void openFeedback();

    public abstract void openMoreInfo();

    public abstract void openCityPicker();

    public abstract void closeScreen();

    public abstract void loadStatus();

    public abstract void onLoyalInfoLoaded(boolean success, String message, LoyalInfoModel info);

    public abstract void openPromoCodeSheet();

    public abstract void setView(Router router);

    public void attachRouter(Router router) {
        setView(router);
    }

    public void onPromoCodeApplied(boolean success, String message, LoyalInfoModel info) {
        onLoyalInfoLoaded(success, message, info);
    }

    public void openPharmacies() {
        openCityPicker();
    }

    public void openLoyalInfo() {
        openMoreInfo();
    }

    public void buyPeriod() {
        loadStatus();
    }

    public void repeatOrder() {
        loadData();
    }

    public void applyPromoCode() {
        openPromoCodeSheet();
    }

    public void navigateBack() {
        closeScreen();
    }
}
