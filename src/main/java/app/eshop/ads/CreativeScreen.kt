/*
 * Screens that request ad creatives, mapped to placement ids in EshopAdsManager.
 */
package app.eshop.ads

enum class CreativeScreen {
    MAIN,
    CATALOG,
    CATEGORY,
    SUBCATEGORY,
    SEARCH_FULL,
    BRAND,
    ACTIVE_SUBSTANCE
}
