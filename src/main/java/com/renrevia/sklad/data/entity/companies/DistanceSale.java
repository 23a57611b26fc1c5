/*
 * Declares no methods; classes implement it only to be treated as one common type.
 */
package com.renrevia.sklad.data.entity.companies;

public interface DistanceSale {
}
