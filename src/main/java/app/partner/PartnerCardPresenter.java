package app.partner;

import app.repository.ProductRepository;

/**
 * The partner card presenter under the name the registry's providers give it: the partner card
 * view's presenter (presentation.PartnerCardPresenter).
 */
public abstract class PartnerCardPresenter extends presentation.PartnerCardPresenter {

    protected PartnerCardPresenter(ProductRepository productRepository) {
        super(productRepository);
    }
}
