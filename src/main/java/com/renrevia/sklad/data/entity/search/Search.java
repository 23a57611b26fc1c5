/*
 * Marker interface with no methods; implementing types share only this type.
 */
package com.renrevia.sklad.data.entity.search;

public interface Search
{
}
