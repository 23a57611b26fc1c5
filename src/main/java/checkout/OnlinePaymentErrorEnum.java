/*
 * Enumerates the online-payment states a pre-order can report: each constant says whether online
 * payment stays enabled, which string resource explains why not, and whether that text is
 * clickable.
 */
package checkout;

import com.renrevia.sklad.R;

public enum OnlinePaymentErrorEnum {
    /**
     * Only NONE keeps online payment enabled; it sets no message, so getTextMessage returns 0 for
     * it.
     */
    NONE(true),
    PROHIBITED_PRODUCTS(false, R.string.error_online_payment_prohibited_products, true),
    ABSENCE_COUNT_PRODUCTS(false, R.string.error_online_payment_prohibited_count_products, false),
    PHARMACY_UNAVAILABLE(false, R.string.error_online_payment_pharmacy_unavailable, false);

    /**
     * String resource id shown to the user; stays 0 when a constant sets no message.
     */
    private int textMessage;
    private boolean isClickableTextMessage;
    private boolean isEnabledOnlinePayment;

    OnlinePaymentErrorEnum() {
    }

    OnlinePaymentErrorEnum(boolean isEnabledOnlinePayment) {
        this.isEnabledOnlinePayment = isEnabledOnlinePayment;
    }

    OnlinePaymentErrorEnum(boolean isEnabledOnlinePayment, int textMessage, boolean isClickableTextMessage) {
        this.isEnabledOnlinePayment = isEnabledOnlinePayment;
        this.textMessage = textMessage;
        this.isClickableTextMessage = isClickableTextMessage;
    }

    public int getTextMessage() {
        return textMessage;
    }

    public boolean isClickableTextMessage() {
        return isClickableTextMessage;
    }

    public boolean isEnabledOnlinePayment() {
        return isEnabledOnlinePayment;
    }

}
