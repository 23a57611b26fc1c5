/*
 * Holds heading data for a product's replacements: a title, rank, loyal text, remarks with a hint,
 * and a benefit flag. Each is bound to a JSON key and exposed through plain getters and setters.
 */
package com.renrevia.sklad.data.remote.dto.product;

import com.google.gson.annotations.SerializedName;

public class ReplacementsTitleDto {
    @SerializedName("isBenefit")
    private Boolean isBenefit;
    @SerializedName("loyal")
    private String loyal;
    @SerializedName("rank")
    private String rank;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("remarksHint")
    private String remarksHint;
    @SerializedName("title")
    private String title;

    /**
     * Returns the raw Boolean from "isBenefit", so it is null, not false, when the key is missing;
     * setBenefit stores its argument unchanged.
     */
    public Boolean getBenefit() {
        return isBenefit;
    }

    public String getLoyal() {
        return loyal;
    }

    public String getRank() {
        return rank;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemarksHint() {
        return remarksHint;
    }

    public String getTitle() {
        return title;
    }

    public void setBenefit(Boolean benefit) {
        isBenefit = benefit;
    }

    public void setLoyal(String loyal) {
        this.loyal = loyal;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemarksHint(String remarksHint) {
        this.remarksHint = remarksHint;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
