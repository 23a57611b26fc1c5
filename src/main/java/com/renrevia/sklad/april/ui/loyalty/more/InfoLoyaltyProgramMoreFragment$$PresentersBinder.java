package com.renrevia.sklad.april.ui.loyalty.more;

/**
 * Moxy glue: Moxy looks the screen's presenter binder up under this name; the binder itself is
 * app.loyalty.InfoLoyaltyProgramMoreBinder.
 */
public class InfoLoyaltyProgramMoreFragment$$PresentersBinder extends app.loyalty.InfoLoyaltyProgramMoreBinder {
}
