/*
 * Mutable pair of two doubles, held in public fields that the constructor sets.
 */
package com.renrevia.sklad.data.db;

public class DoublePair {
    public double first;
    public double second;

    public DoublePair(double first, double second) {
        this.first = first;
        this.second = second;
    }
}
