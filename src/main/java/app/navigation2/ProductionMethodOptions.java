package app.navigation2;

import checkout.DeliveryOptions;

/**
 * The data the screen registry accepts for "screen_select_production_method"; the basket's
 * PaymentMethodScreen is one.
 */
public interface ProductionMethodOptions extends DeliveryOptions {
}
