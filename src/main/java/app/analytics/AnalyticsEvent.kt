/*
 * Names each analytics event and carries a parameter map on each enum constant. Constants are
 * single instances, so parameters added through addParam are shared by every caller of that event.
 * They stay until AnalyticsTracker.track reports the event and clears them, so parameters should
 * be added just before tracking.
 */
package app.analytics

/**
 * Events the app reports; the name is what the analytics service receives, with the parameters
 * added to the event.
 */
enum class AnalyticsEvent(val eventName: String) {
    APP_START("app_start"),
    CART_CREATE_ORDER("cart_create_order"),
    MAIN_CLICK_BANNER("main_click_banner"),
    MAIN_CLICK_BRAND("main_click_brand"),
    MAIN_CLICK_ICON("main_click_icon"),
    MAIN_CLICK_LANDLORD("main_click_landlord"),
    MAIN_CLICK_VACANCY("main_click_vacancy"),
    MAIN_SEARCH_CATEGORY("main_search_category"),
    MAIN_SEARCH_SUCCESS("main_search_success"),
    OPEN_ORDER_COMPLETE_SCREEN("open_order_complete_screen"),
    OPEN_REPLACEMENTS_SCREEN("open_replacements_screen"),
    OPEN_STEP2_SCREEN("open_step2_screen"),
    ORDER_CANCEL("order_cancel"),
    ORDER_S2_DELIVERY("order_s2_delivery"),
    ORDER_S2_PICKUP("order_s2_pickup"),
    ORDER_SUCCESS("order_success"),
    ORDER_SUCCESS_FINISH("order_success_finish"),
    PRODUCT_ADD_CART("product_add_cart"),
    PRODUCT_ADD_FAVORITE("product_add_favorite"),
    PRODUCT_OPEN("product_open"),
    PRODUCT_REMOVE_FAVORITE("product_remove_favorite"),
    PRODUCT_SELECT_CATEGORY("product_select_category"),
    REPLACE("replace"),
    ROLLBACK_REPLACE("rollback_replace"),
    SCREEN_OPEN("screen_open"),
    SCREEN_OPEN_NOTIFICATION("screen_open_notification"),
    SEARCH_FAIL("search_fail"),
    SEARCH_SUCCESS("search_success"),
    SHOW_REPLACEMENT_BUTTON("show_replacement_button"),
    TAP_BY_BACK_BUTTON("tap_by_back_button"),
    TAP_BY_CONTINUE_BUTTON("tap_by_continue_button"),
    TAP_BY_REPLACEMENTS_BUTTON("tap_by_replacements_button"),
    TAP_BY_REPLACE_ALL_BUTTON("tap_by_replace_all_button");

    /**
     * There is one map per constant for the life of the process, and an entry lasts until track
     * clears it.
     */
    val params = mutableMapOf<String, Any?>()

    /**
     * Adding a name twice keeps the last value: addParam("query", "a") then addParam("query", "b")
     * sends query=b.
     */
    fun addParam(name: String, value: Any?) {
        params[name] = value
    }
}
