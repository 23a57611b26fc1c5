/*
 * Serializable carrier for the data a push notification opens with: boxed ids, a category, a url,
 * a group, a search value and eleven boolean screen flags, each behind a plain setter and getter.
 * A trailing set of aliases returns the same fields under other names, and toString prints all
 * nineteen fields. The boxed fields stay null until set while the booleans default to false, so
 * callers must null-check the ids and isLoyal before unboxing them.
 */
package app.notification.data;

import java.io.Serializable;

public class NotificationData implements Serializable {
    private Long productId;
    private TypeCategory category;
    private String url;
    private NotificationGroup stock;
    /**
     * Boxed, so both getIsLoyal and isLoyaltyProgram can return null; testing it directly in an if
     * throws when it is unset.
     */
    private Boolean isLoyal;
    private String searchValue;
    private Long orderId;
    private Long pushNotificationId;
    private boolean periodPayment;
    private boolean profile;
    private boolean main;
    private boolean basket;
    private boolean landlords;
    private boolean vacancies;
    private boolean bankCards;
    private boolean loyaltyGift;
    private boolean favorites;
    private boolean periodPaymentPeriod;
    private boolean periodPaymentSubscription;

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public void setLandlords(boolean landlords) {
        this.landlords = landlords;
    }

    /**
     * Takes a boxed Boolean, so null can be stored and read back.
     */
    public void setIsLoyal(Boolean loyal) {
        isLoyal = loyal;
    }

    public void setLoyaltyGift(boolean loyaltyGift) {
        this.loyaltyGift = loyaltyGift;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPeriodPayment(boolean periodPayment) {
        this.periodPayment = periodPayment;
    }

    public void setPeriodPaymentPeriod(boolean periodPaymentPeriod) {
        this.periodPaymentPeriod = periodPaymentPeriod;
    }

    public void setPeriodPaymentSubscription(boolean periodPaymentSubscription) {
    this.periodPaymentSubscription = periodPaymentSubscription;
}

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProfile(boolean profile) {
        this.profile = profile;    }

    public void setPushNotificationId(Long pushNotificationId) {
        this.pushNotificationId = pushNotificationId;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setStock(NotificationGroup stock) {
        this.stock = stock;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    public void setVacancies(boolean vacancies) {
        this.vacancies = vacancies;
    }

    public TypeCategory getCategory() {
        return category;
    }

    public Boolean getIsLoyal() {
        return isLoyal;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getPushNotificationId() {
        return pushNotificationId;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public NotificationGroup getStock() {
        return stock;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBankCards() {
    return bankCards;
}

    public boolean isBasket() {
        return basket;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public boolean isLandlords() {
        return landlords;
    }

    public boolean isLoyaltyGift() {
        return loyaltyGift;
    }

    public boolean isMain() {
        return main;
    }

    public boolean isPeriodPayment() {
        return periodPayment;
    }

    public boolean isPeriodPaymentPeriod() {
        return periodPaymentPeriod;
    }

    public boolean isPeriodPaymentSubscription() {
        return periodPaymentSubscription;
    }

    public boolean isProfile() {
        return profile;
    }

    public boolean isVacancies() {
        return vacancies;
    }

    public void setBankCards(boolean bankCards) {
        this.bankCards = bankCards;
    }

    public void setBasket(boolean basket) {
        this.basket = basket;
    }

    public void setCategory(TypeCategory category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // url and searchValue are quoted, so an unset one prints as 'null' and an empty one as ''.
        return "NotificationData{" +
                "productId=" + productId +
                ", category=" + category +
                ", url='" + url + '\'' +
                ", stock=" + stock +
                ", isLoyal=" + isLoyal +
                ", searchValue='" + searchValue + '\'' +
                ", orderId=" + orderId +
                ", pushNotificationId=" + pushNotificationId +
                ", periodPayment=" + periodPayment +
                ", profile=" + profile +
                ", main=" + main +
                ", basket=" + basket +
                ", landlords=" + landlords +
                ", vacancies=" + vacancies +
                ", bankCards=" + bankCards +
                ", loyaltyGift=" + loyaltyGift +
                ", favorites=" + favorites +
                ", periodPaymentPeriod=" + periodPaymentPeriod +
                ", periodPaymentSubscription=" + periodPaymentSubscription +
                '}';
    }

    // The names the notifications screen (NotificationPresenterImpl) reads the same data by.

    public Long getProduct() {
        // Alias of getProductId, null when unset.
        return productId;
    }

    /**
     * Alias of getStock.
     */
    public NotificationGroup getGroupProduct() {
        return stock;
    }

    /**
     * Alias of getIsLoyal, so null when unset.
     */
    public Boolean isLoyaltyProgram() {
        return isLoyal;
    }

    /**
     * Alias of getSearchValue.
     */
    public String getSearchQuery() {
        return searchValue;
    }

    /**
     * Alias of getOrderId.
     */
    public Long getPurchaseInfo() {
        return orderId;
    }

    /**
     * Alias of isPeriodPayment.
     */
    public boolean isOptionsLoyaltyProgram() {
        return periodPayment;
    }

    /**
     * Alias of isProfile.
     */
    public boolean isChangeProfile() {
        return profile;
    }

    /**
     * Alias of isMain.
     */
    public boolean isMainScreen() {
        return main;
    }

    /**
     * Alias of isLandlords.
     */
    public boolean isLandlord() {
        return landlords;
    }

    /**
     * Alias of isVacancies.
     */
    public boolean isVacancy() {
        return vacancies;
    }

    /**
     * Alias of isFavorites.
     */
    public boolean isFavorite() {
        return favorites;
    }

    /**
     * Alias of isPeriodPaymentPeriod.
     */
    public boolean isSubscriptionPeriod() {
        return periodPaymentPeriod;
    }

    /**
     * Alias of isPeriodPaymentSubscription.
     */
    public boolean isSubscribe() {
        return periodPaymentSubscription;
    }
}
