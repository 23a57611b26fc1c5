/*
 * Holds an image reference, a word and a highlight flag for a promotion attached to a
 * PeriodsModel. Strings are null and the flag false until the setters run.
 */
package com.renrevia.sklad.data.entity;

public class PeriodPromotionModel {


    private String image;
    private String word;
    private boolean isHighlight;

    public String getImage() {
        return image;
    }

    public String getWord() {
        return word;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
