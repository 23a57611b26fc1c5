package com.renrevia.sklad.data.remote.dto.product;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One section of a product description, e.g. a title "Состав" with its text. The text may hold
 * HTML.
 */
public class DescriptionDto {
    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    /**
     * All sections as one HTML text: each title in bold on its own line above its text, sections
     * separated by an empty line. Missing parts are left out; no sections give "".
     */
    public static String getFormatedDescription(List<DescriptionDto> descriptions) {
        StringBuilder html = new StringBuilder();
        if (descriptions != null) {
            for (DescriptionDto description : descriptions) {
                if (description == null) {
                    continue;
                }
                StringBuilder section = new StringBuilder();
                if (description.title != null && !description.title.isEmpty()) {
                    section.append("<b>").append(description.title).append("</b>");
                }
                if (description.text != null && !description.text.isEmpty()) {
                    if (section.length() > 0) {
                        section.append("<br>");
                    }
                    section.append(description.text);
                }
                if (section.length() > 0) {
                    if (html.length() > 0) {
                        html.append("<br><br>");
                    }
                    html.append(section);
                }
            }
        }
        return html.toString();
    }
}
