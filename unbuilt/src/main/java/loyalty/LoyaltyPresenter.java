/*
 * Loads the loyalty status when the first view attaches and tells the view whether to offer more
 * info on the loyalty program. On request it checks the status again and then either opens the
 * loyalty screen options through the Router, shows a no-card alert, or asks for authorization. The
 * Router comes from attachAnalytics, and the check reads the info kept by the last successful
 * load.
 */
package loyalty;

import android.util.Pair;

import app.basket.SubscriptionLoader;
import app.navigation.Router;
import app.rx.ErrorHandlerCallback;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

public class LoyaltyPresenter extends app.loyalty.view.LoyaltyPresenter {

  private LoyalInfoModel loyalInfo;
  private final SubscriptionLoader service;
  /**
   * Set only by attachAnalytics and null until then, which the null checks in
   * markScreenOptionsShown and openScreenOptionsLoyaltyProgram allow for.
   */
  private Router view;


  public LoyaltyPresenter(SubscriptionLoader service) {
        this.service = service;
    }

  private void loadLoyalInfo() {

    final LoyaltyPresenter presenter = this;

    // Results arrive on the Android main thread; a retry calls loadLoyalInfo again, starting a new
    // subscription.
    service.loyalStatus().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
        new ErrorHandlerCallback<Pair<Boolean, LoyalInfoModel>>(view).onRetry(() -> presenter.loadLoyalInfo())
            .onSuccess(info -> presenter.handleLoyalInfoLoaded(info))
            .onError(e -> presenter.onLoyalInfoError(e)));
  }

  private void markScreenOptionsShown() {
    if (view != null) {
      view.openScreenWithData("screen_options_loyalty_program", true);
    }
  }

  private void handleLoyalInfoLoaded(Pair<Boolean, LoyalInfoModel> info) {
    boolean loyal = false;
    this.loyalInfo = new LoyalInfoModel();
    if (info.first != null) {
      loyal = info.first;
    }
    if (info.second != null) {
      this.loyalInfo = info.second;
    }
    // A null first counts as false; for example (null, null) gives loyal false and a fresh
    // LoyalInfoModel, so moreInfo is true.
    boolean moreInfo = !loyal || StringUtils.hasText(this.loyalInfo.getBarcode());
    getViewState().setMoreInfoLoyaltyProgram(moreInfo);
  }

  private void onLoyalCheckResult(Boolean loyal) {
    if (loyal != null && loyal) {
      // loyalInfo stays null until a load has succeeded, so a check before then shows the no-card
      // alert; the barcode is tested here only for null.
      if (this.loyalInfo != null && this.loyalInfo.getBarcode() != null) {
        markScreenOptionsShown();
      } else {
        getViewState().showNoLoyalCardInfoAlert();
      }
    } else {
      getViewState().showNeedAuthorized();
    }
  }

  // Loads the loyalty info once the presenter starts.
  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    loadLoyalInfo();
  }

  @Override public void openScreenOptionsLoyaltyProgram() {
    if (view != null) {
      view.goBack();
    }
  }


  @Override public void showLoyaltyInfo() {

    final LoyaltyPresenter presenter = this;

    service.hasLoyalStatus()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ErrorHandlerCallback<Boolean>(view)
            .onSuccess(loyal -> presenter.onLoyalCheckResult(loyal))
            .onError(e -> presenter.onLoyalCheckError(e)));
  }

  private boolean onLoyalCheckError(Throwable e) {
    getViewState().showNeedAuthorized();
    return true;
  }
  private boolean onLoyalInfoError(Throwable e) {
    // A failed load leaves loyalInfo unchanged and still offers more info.
    getViewState().setMoreInfoLoyaltyProgram(true);
    return false;
  }
  @Override public void openLink(String url) {
    // There is no null check here, so attachAnalytics must run before openLink.
    view.openUrl(url);
  }

  @Override public void attachAnalytics(Router view) {
    this.view = view;
  }
}
