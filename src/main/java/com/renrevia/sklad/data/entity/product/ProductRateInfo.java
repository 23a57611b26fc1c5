/*
 * Holds one product review: flaws, merits and body text, a numeric rate and a user name, all
 * through plain accessors. rate is a primitive int, so an unset rate reads as 0 rather than null,
 * and nothing here limits its range.
 */
package com.renrevia.sklad.data.entity.product;

import java.io.Serializable;

public class ProductRateInfo implements Serializable {
    private String flaws;
    private String merits;
    private int rate;
    private String text;
    private String userName;

    public String getFlaws() {
        return flaws;
    }

    public String getMerits() {
        return merits;
    }

    public int getRate() {
        return rate;
    }

    public String getText() {
        return text;
    }

    public String getUserName() {
        return userName;
    }

    public void setFlaws(String flaws) {
        this.flaws = flaws;
    }

    public void setMerits(String merits) {
        this.merits = merits;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
