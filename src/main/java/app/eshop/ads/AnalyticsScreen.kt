/*
 * Lists the screens reported to analytics, each pairing a string content id with a readable
 * content name that AnalyticsTrackingManager sends in its view-start and view-stop events.
 */
package app.eshop.ads

/**
 * Ids are distinct strings from 1 to 20 in declaration order; trackers receive the string, not the
 * enum ordinal.
 */
enum class AnalyticsScreen(val contentId: String, val contentName: String) {
    MAIN("1", "MainScreen"),
    CATALOG("2", "CatalogScreen"),
    QR("3", "QRScreen"),
    PROMO("4", "PromoScreen"),
    CART("5", "CartScreen"),
    LOGIN_FIRST_STEP("6", "LoginFirstStepScreen"),
    LOGIN_SECOND_STEP("7", "LoginSecondStepScreen"),
    CITY_SELECT("8", "CitySelectScreen"),
    PRODUCT("9", "ProductScreen"),
    SEARCH("10", "SearchScreen"),
    CATEGORY("11", "CategoryScreen"),
    SUBCATEGORY("12", "SubcategoryScreen"),
    PROFILE("13", "ProfileScreen"),
    ORDER_FIRST_STEP("14", "OrderFirstStepScreen"),
    ORDER_SECOND_STEP("15", "OrderSecondStepScreen"),
    ORDER_SUCCESS("16", "OrderSuccessScreen"),
    LOYALTY_PROGRAM("17", "LoyaltyProgramScreen"),
    HISTORY("18", "OrderHistoryScreen"),
    FAVORITES("19", "FavoritesScreen"),
    NOTIFICATIONS("20", "NotificationsScreen")
}
