/*
 * Declares the presenter contract for ContentView screens. Subclasses implement opening products,
 * product groups, offers, same-category listings and partner actions, and going back, and they
 * receive the Router through setRouter.
 */
package content;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.model.PartnerAction;
import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class ContentRouter extends MvpPresenter<ContentView>
{
	public abstract void openProduct( ProductInfo product );

	public abstract void openGroupProduct( GroupProduct groupProduct );

	public abstract void openOffer( BaseOffer offer );

	public abstract void goBack();

	public abstract void openSameCategory( ProductInfo product );

	public abstract void openPartnerAction( PartnerAction action );

	public abstract void setRouter( Router router );
}
