/*
 * Holds three price levels of a product (withoutCard, withCard, withPeriod) and builds line totals
 * from them. Comparisons between levels go through normalizeDoubleField, so levels that differ by
 * less than a hundredth after truncation count as equal. Both generateSum methods add into this
 * instance, so a total starts from a Price whose fields are zero.
 */
package com.renrevia.sklad.data.entity.product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ParseUtils;

public class Price implements Serializable {

    private double withCard;
    private double withPeriod;
    private double withoutCard;

    public Price() {
    }

    /**
     * Scales to hundredths and truncates toward zero; for example 12.345 becomes 1234.
     */
    private long normalizeDoubleField(double value) {
        return (long) (value * 100);
    }

    /**
     * withCard stays 0 with this constructor.
     */
    public Price(double standard, double rank) {
        this.withoutCard = standard;
        this.withPeriod = rank;
    }

    public Price(double standard, double rank, double loyal) {
        this.withoutCard = standard;
        this.withPeriod = rank;
        this.withCard = loyal;
    }

    public Price(Number standard, Number rank, Number loyal) {
        this.withoutCard = ParseUtils.toDoubleOrZero(standard);
        this.withPeriod = ParseUtils.toDoubleOrZero(rank);
        this.withCard = ParseUtils.toDoubleOrZero(loyal);
    }

    public double getWithCard() {
        return withCard;
    }

    public double getWithPeriod() {
        return withPeriod;
    }

    public double getWithoutCard() {
        return withoutCard;
    }

    /**
     * Only withoutCard decides emptiness, using an exact comparison with 0.
     */
    public boolean isEmpty() {
        return withoutCard == 0;
    }

    /**
     * True when the card price differs from the base price in hundredths and is at least one
     * hundredth. Example: base 100.00 and card 95.50 give 10000 versus 9550, so true. A card price
     * of 0 gives false.
     */
    public boolean isLoyalPriceExists() {
        return normalizeDoubleField(withoutCard) != normalizeDoubleField(withCard) && normalizeDoubleField(withCard) > 0;
    }

    public boolean isRankPriceExists() {
        return normalizeDoubleField(withoutCard) != normalizeDoubleField(withPeriod) && normalizeDoubleField(withPeriod) > 0;
    }

    public void setWithCard(double withCard) {
        this.withCard = withCard;
    }

    public void setWithPeriod(double withPeriod) {
        this.withPeriod = withPeriod;
    }

    public void setWithoutCard(double withoutCard) {
        this.withoutCard = withoutCard;
    }

    @Override
    public String toString() {
        return "Price{" +
                "standard=" + withoutCard +
                ", rank=" + withPeriod +
                ", loyal=" + withCard +
                '}';
    }

    /**
     * Adds count units of each level of sumPrice. A count of zero or less, or a null sumPrice,
     * leaves this Price unchanged.
     */
    public void generateSumPriceBasic(Price sumPrice, int count) {
        if(count > 0 && sumPrice != null) {
            this.withoutCard += sumPrice.getWithoutCard() * count;
            this.withPeriod += sumPrice.getWithPeriod()* count;
            this.withCard += sumPrice.getWithCard() * count;
        }
    }
    /**
     * Adds bonusesProduct.getCount() units. The base level always uses sumPrice's base price. With
     * isBonusesMessage true, the card and period levels use the bonus line's own price instead.
     * Example: count 2, base 100 and bonus price 80 add 200 to the base and 160 to each other
     * level. The count must be non-null, and the price too when isBonusesMessage is true.
     */
    public void generateSumPriceBonuses(Price sumPrice, IndividualBonusesProduct bonusesProduct, boolean isBonusesMessage) {
        if(bonusesProduct.getCount() > 0 && sumPrice != null) {
            this.withoutCard += sumPrice.getWithoutCard() * bonusesProduct.getCount();
            if (isBonusesMessage) {
                this.withCard += bonusesProduct.getPrice() * bonusesProduct.getCount();
            }else {
                this.withCard += sumPrice.getWithCard() * bonusesProduct.getCount();
            }
            if (isBonusesMessage) {
                this.withPeriod += bonusesProduct.getPrice() * bonusesProduct.getCount();
            }else {
                this.withPeriod += sumPrice.getWithPeriod()* bonusesProduct.getCount();
            }
        }
    }

    /**
     * Returns the lowest of the base price and whichever card or period prices pass the exists
     * checks, so a zero card or period price is never chosen. Example: base 100, card 90 and
     * period 0 give 90.
     */
    public double getMinPrice(){
        List<Double> prices = new ArrayList<>();
        prices.add(withoutCard);

        if (isLoyalPriceExists()) {
            prices.add(withCard);
        }

        if (isRankPriceExists()) {
            prices.add(withPeriod);
        }
        return Collections.min(prices);
    }
}
