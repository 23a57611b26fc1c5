/*
 * Adds nothing to PartnerCardPresenter. Its public constructor only forwards the
 * ProductRepository, so this class can be instantiated where the parent is abstract.
 */
package app.partner.impl;

import app.partner.PartnerCardPresenter;
import app.repository.ProductRepository;

/**
 * The partner card presenter that ProviderModule.createPartnerCardPresenter builds.
 */
public class PartnerCardPresenterImpl extends PartnerCardPresenter {

    public PartnerCardPresenterImpl(ProductRepository productRepository) {
        super(productRepository);
    }
}
