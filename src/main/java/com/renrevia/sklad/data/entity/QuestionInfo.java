package com.renrevia.sklad.data.entity;

import android.util.Pair;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.io.Serializable;

/**
 * A question with its answer. The distance sale list uses id -1 for the place of the seller block.
 */
public class QuestionInfo implements DistanceSale, Serializable {
    private long id;
    private String title;
    private String text;
    private String slug;
    private boolean needed = true;
    private Pair<Integer, Integer> iconAndImage;

    public QuestionInfo() {
    }

    public QuestionInfo(long id) {
        this.id = id;
    }

    public QuestionInfo(long id, boolean needed) {
        this.id = id;
        this.needed = needed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Icon and image resource ids, or null when the question has none.
     */
    public Pair<Integer, Integer> getIconAndImage() {
        return iconAndImage;
    }
}
