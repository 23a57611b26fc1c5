/*
 * Serializable record of a title, a body text and a list of StoreLinks, nested inside
 * SettingsInfo.
 */
package com.renrevia.sklad.data.entity.settings;

import java.io.Serializable;
import java.util.List;

/**
 * SettingsInfo holds a ReplaceApp field, so this type must be Serializable for SettingsInfo to
 * serialize; its StoreLinks list elements need the same.
 */
public class ReplaceApp implements Serializable
{
    private String title;
    private String body;
    /**
     * Null until setStoreLinks is called; the list reference is kept as passed, with no copy made.
     */
    private List<StoreLinks> storeLinks;

    public String getBody()
    {
        return body;
    }

    public List<StoreLinks> getStoreLinks()
    {
        return storeLinks;
    }

    public String getTitle()
    {
        return title;
    }

    public void setBody(final String body)
    {
        this.body = body;
    }

    public void setStoreLinks(final List<StoreLinks> storeLinks)
    {
        this.storeLinks = storeLinks;
    }

    public void setTitle(final String title)
    {
        this.title = title;
    }
}
