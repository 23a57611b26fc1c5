/*
 * Injects a SubscriptionLoader into a PromoCodeDialog by writing it straight into the dialog's
 * loyaltyProgramUseCase field.
 */
package app.binding2;

import app.basket.SubscriptionLoader;

public final class BindingHelper {

    public static void bindToolbar(final PromoCodeDialog popup, final SubscriptionLoader template) {
        popup.loyaltyProgramUseCase = template;
    }
}
