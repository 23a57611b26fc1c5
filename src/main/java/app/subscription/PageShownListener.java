/*
 * Implemented by pager pages; SubscriptionFragment calls it on the page that was just selected.
 */
package app.subscription;

public interface PageShownListener {

    void onTabShown();
}
