/*
 * BaseOffer subtype declaring nothing beyond what BaseOffer already provides.
 */
package com.renrevia.sklad.data.entity.offer

class StockOffer : BaseOffer()
