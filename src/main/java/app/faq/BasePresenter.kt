package app.faq

/** The more-info screen's presenter under the name its screen and implementation use. */
typealias BasePresenter = faq.InfoLoyaltyProgramMorePresenter
