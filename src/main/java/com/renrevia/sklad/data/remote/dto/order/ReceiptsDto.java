/*
 * Carries a receipts block from JSON: a title, hint and button title for the block, a
 * question-button flag, and a list of entries that each pair a button title with a URL. Fields are
 * public and also have getters, and any missing key reads as null.
 */
package com.renrevia.sklad.data.remote.dto.order;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReceiptsDto {
    @SerializedName("buttonTitle")
    public String buttonTitle;
    @SerializedName("data")
    public List<ReceiptDtoData> data;
    @SerializedName("hint")
    public String hint;
    @SerializedName("showQuestionButton")
    public Boolean showQuestionButton;
    @SerializedName("title")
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
     * Declared static so that Gson can create entries without an enclosing ReceiptsDto instance.
     */
    public static class ReceiptDtoData {
        @SerializedName("buttonTitle")
        public String buttonTitle;
        @SerializedName("url")
        public String url;

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
