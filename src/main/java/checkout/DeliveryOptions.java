package checkout;

/**
 * What the step-one checkout screen is opened with: the basket's delivery cost (null when the
 * basket has none), whether a promo code is applied and whether the basket hit its limit.
 */
public interface DeliveryOptions {
    Long getDeliveryCost();

    boolean isPromoCodeApplied();

    boolean isLimit();
}
