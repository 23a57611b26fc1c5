/*
 * Adds nothing to BaseOffer; it exists only as a distinct offer type.
 */
package com.renrevia.sklad.data.entity.offer;

public class BasketOffer extends BaseOffer {
}
