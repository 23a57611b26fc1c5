package app.loyalty;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the view state itself
 * (app.faq.FaqViewDispatcher) comes from InfoLoyaltyProgramMoreFactory.
 */
public class LoyaltyPresenter$$ViewStateProvider extends InfoLoyaltyProgramMoreFactory {
}
