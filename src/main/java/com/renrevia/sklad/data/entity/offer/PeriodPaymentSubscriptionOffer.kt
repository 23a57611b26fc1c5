/*
 * BaseOffer subtype with no members, so it only marks a distinct class.
 */
package com.renrevia.sklad.data.entity.offer

class PeriodPaymentSubscriptionOffer : BaseOffer()
