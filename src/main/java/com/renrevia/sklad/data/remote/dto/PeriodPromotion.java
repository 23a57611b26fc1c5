/*
 * Gson-mapped holder for three optional JSON values, isHighlight, image and word, which
 * PeriodsResponse carries under its promotion key.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class PeriodPromotion {

    /**
     * Boxed Boolean, so a missing isHighlight key leaves null rather than false, and unboxing
     * getHighlight() straight into a boolean then throws NullPointerException.
     */
    @SerializedName("isHighlight")
    private Boolean isHighlight;

    @SerializedName("image")
    private String image;

    @SerializedName("word")
    private String word;

    public Boolean getHighlight() {
        return isHighlight;
    }

    public String getImage() {
        return image;
    }

    public String getWord() {
        return word;
    }

    public void setHighlight(Boolean highlight) {
        isHighlight = highlight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
