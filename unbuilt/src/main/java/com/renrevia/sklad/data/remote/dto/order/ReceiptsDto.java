package com.renrevia.sklad.data.remote.dto.order;

import java.util.List;

import pj.c_2;

/**
 * Fields are public and have getters but no setters, so writes go straight to the fields. data may
 * be null as well as empty.
 */
public class ReceiptsDto {
    @c_2("buttonTitle")
    public String buttonTitle;
    @c_2("data")
    public List<ReceiptDtoData> data;
    @c_2("hint")
    public String hint;
    @c_2("showQuestionButton")
    public Boolean showQuestionButton;
    @c_2("title")
    public String title;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public List<ReceiptDtoData> getData() {
        return data;
    }

    public String getHint() {
        return hint;
    }

    public Boolean getShowQuestionButton() {
        return showQuestionButton;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One entry of data: a button caption paired with a url, both null until assigned.
     */
    public static class ReceiptDtoData {
        @c_2("buttonTitle")
        public String buttonTitle;
        @c_2("url")
        public String url;

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
