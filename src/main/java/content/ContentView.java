/*
 * Callbacks for empty, loading and content states and for navigation to main or basket.
 */
package content;

import discount.OfferContent;

import moxy.MvpView;

public interface ContentView
		extends MvpView
{
	void showEmptyState();

	void showLoading( boolean visible );

	void goToMain();

	void showContent( OfferContent content );

	void goToBasket();
}
