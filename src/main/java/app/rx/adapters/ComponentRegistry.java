package app.rx.adapters;

import app.account.LoyalCardPresenter;
import app.ads.CreativePresenter;
import app.basket.view.BasketPresenter;
import app.bindings.BindingsPresenter;
import app.catalog3.CatalogPresenter;
import app.coupon.base.CouponPresenter;
import advertising.CreativesPresenter;
import discount.DiscountPresenter;
// unbuilt: FiltersPresenter import app.filters.FiltersPresenter;
import app.home.HomePresenter;
// unbuilt: LoyaltyPresenter import app.loyalty.view.LoyaltyPresenter;
import app.navigation.events.NavigationPresenter;
// unbuilt: NotificationsPresenter import app.notifications.NotificationsPresenter;
import app.offers.OffersPresenter;
import app.orders.DeliveryConfirmOrderPresenter;
import app.orders.presenter.OrdersPresenter;
import presentation.PartnerCardPresenter;
import checkout.PickupPresenter;
import app.presenter.CalleTecPresenter;
import app.search2.SearchPresenter;
// unbuilt: SellerInfoPresenter import app.seller.SellerInfoPresenter;
import app.subscribe.base.SubscribeEditBasePresenter;
import subscribe.SubscribePresenter;
import banner.BannerPresenter;
import app.citypicker.CityPickerPresenter;
import delivery.DeliveryPresenter;
import editcount.EditCountPresenter;
import faq.FaqPresenter;
import favorite.FavoritePresenter;
import favorites.FavoritesPresenter;
import filter.FilterPresenter;
import app.filter3.FilterAttributePresenter;
// unbuilt: InfoPresenter import info.InfoPresenter;
import legal.LegalInfoPresenter;
// unbuilt: LoginPresenter import login.LoginPresenter;
import loyalty2.LoyaltyProgramPresenter;
// unbuilt: LoyaltyBasePresenter import loyaltybase.LoyaltyBasePresenter;
import main.SubscriptionPresenter;
import order.view.BaseOrderPresenter;
import app.orderpayment.OrderPaymentPresenter;
import app.payment.PaymentPresenter;
import app.payperiod.PayPeriodPresenter;
import pharmacies.PharmaciesPresenter;
import pharmacy.list.PharmacyListPresenter;
import product.ProductDetailsPresenter;
import app.productcard.ProductCardPresenter;
import product.config.ConfigPresenter;
import productcount.ProductCountPresenter;
import profile.ProfileEditPresenter;
// unbuilt: ProfileEditCompactPresenter import profile.compact.ProfileEditCompactPresenter;
import app.presenter2.ProgramPresenter;
import purchasehistory.PurchaseHistoryPresenter;
// unbuilt: QuestionPresenter import app.question.ui.QuestionPresenter;
import app.replacement2.ReplacementPresenter;
import seller.SellerPresenter;
// unbuilt: StorePresenter import store.StorePresenter;
import ui.notification.NotificationPresenter;

/**
 * One getter per presenter type. Several getter names differ from the type they return, so look a
 * getter up by its return type rather than its name.
 */
public interface ComponentRegistry {
  BaseOrderPresenter getOrderPresenter();

  ProductCountPresenter getProductCountPresenter();

  FavoritesPresenter getFavoritesPresenter();

  OffersPresenter getOffersPresenter();

  SellerPresenter getSellerPresenter();

  // unbuilt: InfoPresenter InfoPresenter getInfoPresenter();

  /**
   * Returns PayPeriodPresenter, despite the shorter name.
   */
  PayPeriodPresenter getPeriodPresenter();

  CalleTecPresenter getCalleTecPresenter();

  /**
   * Returns OrderPaymentPresenter. Purchase history comes from getPurchaseHistoryPresenter
   * instead.
   */
  OrderPaymentPresenter getPurchasePresenter();

  ProfileEditPresenter getProfileEditPresenter();

  PaymentPresenter getPaymentPresenter();

  ConfigPresenter getConfigPresenter();

  BannerPresenter getBannerPresenter();

  BasketPresenter getBasketPresenter();

  LegalInfoPresenter getLegalInfoPresenter();

  // unbuilt: StorePresenter StorePresenter getStorePresenter();

  LoyaltyProgramPresenter getLoyaltyProgramPresenter();

  /** The loyalty programme's more-info screen (InfoLoyaltyProgramMoreFragment). */
  faq.InfoLoyaltyProgramMorePresenter provideInfoLoyaltyProgramMorePresenter();

  HomePresenter getMainPresenter();

  DiscountPresenter getDiscountPresenter();

  // unbuilt: LoyaltyPresenter LoyaltyPresenter getLoyaltyPresenter();

  /**
   * Returns PharmacyListPresenter. getPharmaciesPresenter returns the separate
   * PharmaciesPresenter.
   */
  PharmacyListPresenter getPharmacyPresenter();

  /** The pharmacies list page (PharmacyListFragment) asks for getPharmacyPresenter under this name. */
  default app.pharmacies.PharmacyPresenter providePharmacyPresenter() {
    return getPharmacyPresenter();
  }

  CreativesPresenter getCreativesPresenter();

  ProgramPresenter getProgramPresenter();

  // unbuilt: LoginPresenter LoginPresenter getLoginPresenter();

  // unbuilt: ProfileEditCompactPresenter ProfileEditCompactPresenter getProfileEditCompactPresenter();

  CouponPresenter getCouponPresenter();

  /**
   * Singular and plural names differ: this returns FavoritePresenter, while getFavoritesPresenter
   * returns FavoritesPresenter.
   */
  FavoritePresenter getFavoritePresenter();

  // unbuilt: SellerInfoPresenter SellerInfoPresenter getSellerInfoPresenter();

  /** The seller information screen (SellerInformationFragment). */
  seller.SellerInfoPresenter getSellerInfoPresenter();

  PartnerCardPresenter getPartnerCardPresenter();

  search.SearchPresenter getSearchResultsPresenter();

  CatalogPresenter getCatalogPresenter();

  /**
   * Returns ProductCardPresenter. Product details come from getProductDetailsPresenter.
   */
  ProductCardPresenter getProductPresenter();

  LoyalCardPresenter getLoyalCardPresenter();

  FilterAttributePresenter getFilterAttributePresenter();

  DeliveryConfirmOrderPresenter getDeliveryConfirmPresenter();

  // unbuilt: NotificationsPresenter NotificationsPresenter getNotificationsPresenter();

  EditCountPresenter getEditCountPresenter();

  SubscribeEditBasePresenter getSubscribeEditPresenter();

  PickupPresenter getPickupPresenter();

  PharmaciesPresenter getPharmaciesPresenter();

  /**
   * Returns CreativePresenter, which is distinct from the CreativesPresenter returned by
   * getCreativesPresenter.
   */
  CreativePresenter getCreativePresenter();

  DeliveryPresenter getDeliveryPresenter();

  ReplacementPresenter getReplacementPresenter();

  SearchPresenter getSearchPresenter();

  // unbuilt: QuestionPresenter QuestionPresenter getQuestionPresenter();

  PurchaseHistoryPresenter getPurchaseHistoryPresenter();

  FaqPresenter getFaqPresenter();

  NavigationPresenter getNavigationPresenter();

  CityPickerPresenter getCityPickerPresenter();

  SubscribePresenter getSubscribePresenter();

  BindingsPresenter getBindingsPresenter();

  // unbuilt: LoyaltyBasePresenter LoyaltyBasePresenter getLoyaltyBasePresenter();

  ProductDetailsPresenter getProductDetailsPresenter();

  SubscriptionPresenter getSubscriptionPresenter();

  // unbuilt: FiltersPresenter FiltersPresenter getFiltersPresenter();

  OrdersPresenter getOrdersPresenter();

  /**
   * Returns NotificationPresenter, while getNotificationsPresenter returns NotificationsPresenter.
   */
  NotificationPresenter getNotificationListPresenter();

  FilterPresenter getFilterPresenter();

  /** The feedback screen (FeedbackFragment). */
  app.profileedit.ProfileEditPresenter createProfileEditPresenter();

  /** The distance sale screen (DistanceSaleFragment). */
  presentation.DistanceSalePresenter createPresenter();

  /** The legal information screen (app.ui.legalinfo.FaqFragment) asks for its presenter under this name. */
  default faq2.BasePresenter provideFaqPresenter() {
    return (faq2.BasePresenter) getLegalInfoPresenter();
  }

  /**
   * The period payment's success screen asks for its presenter under this name.
   */
  default ProgramPresenter getPayPeriodSuccessPresenter() {
    return getProgramPresenter();
  }

  /** The gift screen (ZaltaLioFragment). */
  app.zaltalio.contract.ZaltaLioBasePresenter getZaltaLioPresenter();
}
