/*
 * Chooses which subscription tab opens first; each value carries an int kept in a private field.
 */
package app.subscription;

public enum SubscriptionPeriod {
    SUBSCRIBE(1),
    PERIOD(2);

    private final int durationDrawableRes;

    SubscriptionPeriod(int durationDrawable) {
        durationDrawableRes = durationDrawable;
    }

}
