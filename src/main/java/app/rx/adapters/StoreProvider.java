/*
 * Builds the LoyaltyProgramPresenter, a LoyalPresenter in practice, from a Context and a
 * SubscriptionLoader via ProviderModule.createLoyaltyProgramPresenter, throwing
 * NullPointerException if it returns null.
 */
package app.rx.adapters;

import android.content.Context;

import app.basket.SubscriptionLoader;
import loyalty2.LoyaltyProgramPresenter;

public final class StoreProvider {
  public static LoyaltyProgramPresenter provideStore(ProviderModule providerModule, Context appContext, SubscriptionLoader subscriptionLoader) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createLoyaltyProgramPresenter(appContext, subscriptionLoader));
  }
}
