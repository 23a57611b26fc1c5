/*
 * Empty BaseOffer subtype; everything it has comes from BaseOffer.
 */
package com.renrevia.sklad.data.entity.offer

class PharmacyAdressesOffer : BaseOffer()
