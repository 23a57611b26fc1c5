/*
 * Mutable profile data added on top of SmallInfoProfile: an avatar string, a user id, a birthday,
 * a float amount and five boolean flags. Every accessor reads or writes its field directly with no
 * checks or conversions. Only the needReteRequest flag starts true; the other flags start false
 * and the float starts at 0 until their setters run.
 */
package com.renrevia.sklad.data.entity.profile;

import java.util.Calendar;

public class ProfileInfo extends SmallInfoProfile
{
    private String avatar;
    /**
     * Boxed Long, so null means the id was never set; unboxing a null here throws
     * NullPointerException.
     */
    private Long userId;
    /**
     * The getter hands out this same Calendar instance rather than a copy, so a caller that
     * changes the returned Calendar changes this profile's birthday too.
     */
    private Calendar birthday;
    /**
     * Primitive float, so an unset value reads as 0.0f and cannot be told apart from a real zero.
     */
    private float saved;
    private boolean isStockMailingAgree;
    private boolean isEmailConfirmed;
    /**
     * The only field with an explicit initializer: a freshly built profile reports true from
     * isNeedReteRequest until setNeedReteRequest(false) is called.
     */
    private boolean needReteRequest = true;
    private boolean isSubscribePeriod;
    private boolean isElectronicCheckAgree;

    public String getAvatar()
    {
        return avatar;
    }

    public Calendar getBirthday()
    {
        return birthday;
    }

    public float getSaved()
    {
        return saved;
    }

    public Long getUserId()
    {
        return userId;
    }

    public boolean isElectronicCheckAgree()
    {
        return isElectronicCheckAgree;
    }

    public boolean isEmailConfirmed()
    {
        return isEmailConfirmed;
    }

    public boolean isNeedReteRequest()
    {
        return needReteRequest;
    }

    public boolean isStockMailingAgree()
    {
        return isStockMailingAgree;
    }

    public boolean isSubscribePeriod()
    {
        return isSubscribePeriod;
    }

    public void setAvatar(final String avatar)
    {
        this.avatar = avatar;
    }

    public void setBirthday(final Calendar birthday)
    {
        this.birthday = birthday;
    }

    public void setElectronicCheckAgree(final boolean electronicCheckAgree)
    {
        isElectronicCheckAgree = electronicCheckAgree;
    }

    public void setEmailConfirmed(final boolean emailConfirmed)
    {
        isEmailConfirmed = emailConfirmed;
    }

    public void setNeedReteRequest(final boolean needReteRequest)
    {
        this.needReteRequest = needReteRequest;
    }

    public void setSaved(final float saved)
    {
        this.saved = saved;
    }

    public void setStockMailingAgree(final boolean stockMailingAgree)
    {
        isStockMailingAgree = stockMailingAgree;
    }

    public void setSubscribePeriod(final boolean subscribePeriod)
    {
        isSubscribePeriod = subscribePeriod;
    }

    public void setUserId(final Long userId)
    {
        this.userId = userId;
    }
}
