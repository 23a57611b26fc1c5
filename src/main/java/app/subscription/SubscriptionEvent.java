package app.subscription;

/**
 * What the subscription screen returns to its content from: the payment's success screen or the
 * cancellation's screen.
 */
public enum SubscriptionEvent {
    PAY_SUCCESS,
    CANCELED
}
