/*
 * Enumerates product groups, each tied to a server identifier that is stored with literal double
 * quotes, a string resource for its title, a color resource for its background and a flag for the
 * offer screen. getValueFromServer maps a raw server string to a constant by comparing it, passed
 * through StringUtils.wrapInQuotes, against these quoted identifiers.
 * getGroupProductForFindFromOfferScreen filters the constants by the flag and by their identifier.
 */
package com.renrevia.sklad.data.entity.product;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.renrevia.sklad.R;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public enum GroupProduct {

    /**
     * The quote characters are part of each identifier string, so any lookup must compare against
     * a quoted form and not the bare server value.
     */
    LAST_BUY("\"buy_today\"", R.string.popular_products_title, R.color.red_background_category_product, false),
    SPECIAL_OFFERS("\"special_offer\"", R.string.special_offer_section, R.color.red_background_category_product, true),
    APRIL_OFFERS("\"our_products\"", R.string.april_offers_section, R.color.blue_background_category_product, false),
    ONLINE_OFFERS("\"site_discounts\"", R.string.special_online_offer, R.color.red_background_category_product, true),
    COUPON_OFFERS("\"coupons\"", R.string.discount_screen_coupon_block, R.color.blue_background_category_product, true),
    PRODUCT_OF_MONTH("\"product_of_month\"", R.string.discount_screen_month_product, R.color.gray_background_category_product, true),
    PARTNER_OFFERS("\"partner_cards\"", R.string.discount_screen_partner_product, R.color.blue_background_category_product, true),
    /**
     * ALL_OFFERS is also what getValueFromServer returns when no identifier matches.
     */
    ALL_OFFERS("\"\"", R.string.discount_screen_all_discount, R.color.red_background_category_product, true);

    final private String mIdentifier;
    final private int nameRes;
    final private int backgroundColorRes;
    /**
     * Only constants with this flag set can appear in getGroupProductForFindFromOfferScreen.
     */
    final private boolean showsInOfferScreen;


    GroupProduct(String mIdentifier, @StringRes int nameRes, @ColorRes int backgroundColorRes, boolean showsInOfferScreen) {
        this.mIdentifier = mIdentifier;
        this.nameRes = nameRes;
        this.backgroundColorRes = backgroundColorRes;
        this.showsInOfferScreen = showsInOfferScreen;
    }

    /**
     * Lists, in declaration order, the groups flagged for the offer screen whose identifier, with
     * its quotes removed, passes the hasText check.
     */
    public static List<GroupProduct> getGroupProductForFindFromOfferScreen(){
        List<GroupProduct> result = new ArrayList<>();

        for (GroupProduct item : GroupProduct.values()) {
            if (item.showsInOfferScreen && StringUtils.hasText(item.mIdentifier.replace("\"", ""))) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose identifier equals,
     * ignoring case, StringUtils.wrapInQuotes(serverIdentifier). It never returns null: when
     * nothing matches, the result is ALL_OFFERS.
     */
    public static GroupProduct getValueFromServer(String serverIdentifier) {

        for (GroupProduct item : GroupProduct.values()) {
            if (item.mIdentifier.equalsIgnoreCase(StringUtils.wrapInQuotes(serverIdentifier))) {
                return item;
            }
        }

        return ALL_OFFERS;
    }

    @ColorRes
    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    @StringRes
    public int getNameRes() {
        return nameRes;
    }
}
