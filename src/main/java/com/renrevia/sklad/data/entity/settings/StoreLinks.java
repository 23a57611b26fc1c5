/*
 * A mutable Serializable holder of one store link: icon, caption text and url, all strings that
 * start as null.
 */
package com.renrevia.sklad.data.entity.settings;

import java.io.Serializable;

/**
 * Same three fields as StoreLinksDto, without the Gson key names.
 */
public class StoreLinks implements Serializable {
    private String icon;
    private String text;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
