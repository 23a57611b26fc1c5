/*
 * BaseOffer subtype with no members, kept as its own type.
 */
package com.renrevia.sklad.data.entity.offer

class PeriodPaymentPeriodOffer : BaseOffer()
