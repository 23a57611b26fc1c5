/*
 * Serializable record of four strings for one bank entry: a logo URL, a package name, a schema and
 * a display name.
 */
package com.renrevia.sklad.data.entity.settings;

import java.io.Serializable;

/**
 * Must stay Serializable: Banks holds Lists of QRBank, and Java serialization of a Banks object
 * fails on any element that is not Serializable.
 */
public class QRBank implements Serializable
{
    private String logoUrl;
    private String packageName;
    private String schema;
    private String bankName;

    public String getBankName()
    {
        return bankName;
    }

    public String getLogoUrl()
    {
        return logoUrl;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getSchema()
    {
        return schema;
    }

    public void setBankName(final String bankName)
    {
        this.bankName = bankName;
    }

    public void setLogoUrl(final String logoUrl)
    {
        this.logoUrl = logoUrl;
    }

    public void setPackageName(final String packageName)
    {
        this.packageName = packageName;
    }

    public void setSchema(final String schema)
    {
        this.schema = schema;
    }
}
