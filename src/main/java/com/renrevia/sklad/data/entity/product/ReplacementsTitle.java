/*
 * Serializable holder of six optional fields describing a product replacement title: five strings
 * plus one nullable Boolean, each with a plain getter and setter. No field is checked, defaulted
 * or derived, so every value is null until its setter runs and reads back exactly what was stored.
 */
package com.renrevia.sklad.data.entity.product;

import java.io.Serializable;

public class ReplacementsTitle implements Serializable
{
    private String loyal;
    private String title;
    /**
     * Boxed, so it has three states: true, false, or null when never set. The accessors are named
     * getBenefit and setBenefit without the "is" prefix, so bean-style tools see a property called
     * "benefit".
     */
    private Boolean isBenefit;
    private String rank;
    private String remarks;
    private String remarksHint;

    public Boolean getBenefit()
    {
        return isBenefit;
    }

    public String getLoyal()
    {
        return loyal;
    }

    public String getRank()
    {
        return rank;
    }

    public String getRemarks()
    {
        return remarks;
    }

    public String getRemarksHint()
    {
        return remarksHint;
    }

    public String getTitle()
    {
        return title;
    }

    public void setBenefit(final Boolean benefit)
    {
        isBenefit = benefit;
    }

    public void setLoyal(final String loyal)
    {
        this.loyal = loyal;
    }

    public void setRank(final String rank)
    {
        this.rank = rank;
    }

    public void setRemarks(final String remarks)
    {
        this.remarks = remarks;
    }

    public void setRemarksHint(final String remarksHint)
    {
        this.remarksHint = remarksHint;
    }

    public void setTitle(final String title)
    {
        this.title = title;
    }
}
