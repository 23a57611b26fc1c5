package app.navigation2;

/**
 * Data the basket passes to the production (delivery/pickup) method screen when an order is
 * started: whether the basket showed a message, the delivery cost and whether a promo code is
 * applied.
 */
public class PaymentMethodScreen implements ProductionMethodOptions {

    private boolean hasMessage;
    private Long deliveryCost;
    private boolean searchActive;

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
    }

    public void setDeliveryCost(Long deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    @Override
    public Long getDeliveryCost() {
        return deliveryCost;
    }

    @Override
    public boolean isPromoCodeApplied() {
        return searchActive;
    }

    @Override
    public boolean isLimit() {
        return hasMessage;
    }
}
