/*
 * Mutable Serializable holder for basket totals: two double amounts and a Price breakdown, set and
 * read through plain accessors with no computation here.
 */
package com.renrevia.sklad.data.entity.basket;

import com.renrevia.sklad.data.entity.product.Price;

import java.io.Serializable;

public class TotalInfoBasket implements Serializable {

    private double savingsOnYourCard;
    private double totalForUser;
    private Price totalPriceByCategories;

    public double getSavingsOnYourCard() {
        return savingsOnYourCard;
    }

    public double getTotalForUser() {
        return totalForUser;
    }

    public Price getTotalPriceByCategories() {
        return totalPriceByCategories;
    }

    public void setSavingsOnYourCard(double savingsOnYourCard) {
        this.savingsOnYourCard = savingsOnYourCard;
    }

    public void setTotalForUser(double totalForUser) {
        this.totalForUser = totalForUser;
    }

    public void setTotalPriceByCategories(Price totalPriceByCategories) {
        this.totalPriceByCategories = totalPriceByCategories;
    }

    /**
     * Lists all three fields for logging; a null Price prints as "null" through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "TotalInfoBasket{" +
                "totalPriceByCategories=" + totalPriceByCategories +
                ", totalForUser=" + totalForUser +
                ", savingsOnYourCard=" + savingsOnYourCard +
                '}';
    }
}
