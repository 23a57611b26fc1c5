/*
 * Implemented by pager pages; SubscriptionFragment calls it on each page that is not selected.
 */
package app.subscription;

public interface PageHiddenListener {

    void onTabHidden();
}
