package com.renrevia.sklad.data.entity.profile;

import java.io.Serializable;

/**
 * The contact data of a profile: phone and email. The phone is kept as text, e.g. "79001234567".
 */
public class SmallInfoProfile implements Serializable
{
    private String phone;
    private String email;

    public String getEmail()
    {
        return email;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setEmail(final String email)
    {
        this.email = email;
    }

    public void setPhone(final String phone)
    {
        this.phone = phone;
    }
}
