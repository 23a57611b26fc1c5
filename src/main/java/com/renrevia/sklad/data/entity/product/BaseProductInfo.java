/*
 * Mutable bean of base product data filled through setters; the no-arg constructor leaves the
 * numbers at 0 and name and price null.
 */
package com.renrevia.sklad.data.entity.product;

import java.io.Serializable;

/**
 * What every product carries: id, name, price, bonuses and the count limits with and without a
 * loyalty card. Serializable, because products travel in Bundles.
 */
public class BaseProductInfo implements Serializable {
    private long id;
    private String name;
    /**
     * A Price object rather than a number; it stays null until setPrice is called.
     */
    private Price price;
    private float bonuses;
    /**
     * Both limits stay 0 until set, and nothing here checks them against each other or against any
     * count.
     */
    private int limitWithCard;
    private int limitWithoutCard;

    public BaseProductInfo() {
    }

    public float getBonuses() {
        return bonuses;
    }

    public long getId() {
        return id;
    }

    public int getLimitWithCard() {
        return limitWithCard;
    }

    public int getLimitWithoutCard() {
        return limitWithoutCard;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public void setBonuses(float bonuses) {
        this.bonuses = bonuses;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLimitWithCard(int limitWithCard) {
        this.limitWithCard = limitWithCard;
    }

    public void setLimitWithoutCard(int limitWithoutCard) {
        this.limitWithoutCard = limitWithoutCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
