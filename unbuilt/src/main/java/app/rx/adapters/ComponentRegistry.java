package app.rx.adapters;

import app.account.LoyalCardPresenter;
import app.ads.CreativePresenter;
import app.basket.view.BasketPresenter;
import app.bindings.BindingsPresenter;
import app.catalog3.CatalogPresenter;
import app.coupon.base.CouponPresenter;
import advertising.CreativesPresenter;
import discount.DiscountPresenter;
import app.filters.FiltersPresenter;
import app.home.MainPresenter;
import app.loyalty.view.LoyaltyPresenter;
import app.navigation.events.NavigationPresenter;
import app.notifications.NotificationsPresenter;
import app.offers.OffersPresenter;
import app.orders.DeliveryConfirmOrderPresenter;
import app.orders.presenter.OrdersPresenter;
import app.partner.PartnerCardPresenter;
import checkout.PickupPresenter;
import app.presenter.CalleTecPresenter;
import app.search2.SearchPresenter;
import app.searchresults.SearchResultsPresenter;
import app.seller.SellerInfoPresenter;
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
import info.InfoPresenter;
import legal.LegalInfoPresenter;
import login.LoginPresenter;
import loyalty2.LoyaltyProgramPresenter;
import loyaltybase.LoyaltyBasePresenter;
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
import profile.compact.ProfileEditCompactPresenter;
import app.presenter2.ProgramPresenter;
import purchasehistory.PurchaseHistoryPresenter;
import app.question.ui.QuestionPresenter;
import replacement.ReplacementPresenter;
import seller.SellerPresenter;
import store.StorePresenter;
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

  InfoPresenter getInfoPresenter();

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

  StorePresenter getStorePresenter();

  LoyaltyProgramPresenter getLoyaltyProgramPresenter();

  MainPresenter getMainPresenter();

  DiscountPresenter getDiscountPresenter();

  LoyaltyPresenter getLoyaltyPresenter();

  /**
   * Returns PharmacyListPresenter. getPharmaciesPresenter returns the separate
   * PharmaciesPresenter.
   */
  PharmacyListPresenter getPharmacyPresenter();

  CreativesPresenter getCreativesPresenter();

  ProgramPresenter getProgramPresenter();

  LoginPresenter getLoginPresenter();

  ProfileEditCompactPresenter getProfileEditCompactPresenter();

  CouponPresenter getCouponPresenter();

  /**
   * Singular and plural names differ: this returns FavoritePresenter, while getFavoritesPresenter
   * returns FavoritesPresenter.
   */
  FavoritePresenter getFavoritePresenter();

  SellerInfoPresenter getSellerInfoPresenter();

  PartnerCardPresenter getPartnerCardPresenter();

  SearchResultsPresenter getSearchResultsPresenter();

  CatalogPresenter getCatalogPresenter();

  /**
   * Returns ProductCardPresenter. Product details come from getProductDetailsPresenter.
   */
  ProductCardPresenter getProductPresenter();

  LoyalCardPresenter getLoyalCardPresenter();

  FilterAttributePresenter getFilterAttributePresenter();

  DeliveryConfirmOrderPresenter getDeliveryConfirmPresenter();

  NotificationsPresenter getNotificationsPresenter();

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

  QuestionPresenter getQuestionPresenter();

  PurchaseHistoryPresenter getPurchaseHistoryPresenter();

  FaqPresenter getFaqPresenter();

  NavigationPresenter getNavigationPresenter();

  CityPickerPresenter getCityPickerPresenter();

  SubscribePresenter getSubscribePresenter();

  BindingsPresenter getBindingsPresenter();

  LoyaltyBasePresenter getLoyaltyBasePresenter();

  ProductDetailsPresenter getProductDetailsPresenter();

  SubscriptionPresenter getSubscriptionPresenter();

  FiltersPresenter getFiltersPresenter();

  OrdersPresenter getOrdersPresenter();

  /**
   * Returns NotificationPresenter, while getNotificationsPresenter returns NotificationsPresenter.
   */
  NotificationPresenter getNotificationListPresenter();

  FilterPresenter getFilterPresenter();
}
