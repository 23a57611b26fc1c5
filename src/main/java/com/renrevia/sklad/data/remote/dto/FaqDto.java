/*
 * One FAQ entry read by Gson: id, question, answer and slug. It is Serializable, and question and
 * slug can be changed after parsing, while id and answer have no setters.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class FaqDto implements java.io.Serializable {
    @SerializedName("ID")
    private Long id;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("slug")
    private String slug;

    public Long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
