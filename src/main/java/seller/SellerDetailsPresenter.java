package seller;

/**
 * The presenter type that SellerDetailsFragment binds.
 */
public abstract class SellerDetailsPresenter extends SellerPresenter {
}
