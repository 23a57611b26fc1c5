package app.api2;

/**
 * Retrofit interface of the marketing server; the app makes no call to it yet.
 */
public interface MarketingApi {
}
