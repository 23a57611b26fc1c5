/*
 * Declares a final class with no fields or methods; it holds no values.
 */
package com.renrevia.sklad.data.entity.basket;

public final class BasketConstants {
}
