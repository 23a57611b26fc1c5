/*
 * BaseOffer subtype for orders that adds no fields or behaviour.
 */
package com.renrevia.sklad.data.entity.offer

class OrdersOffer : BaseOffer()
