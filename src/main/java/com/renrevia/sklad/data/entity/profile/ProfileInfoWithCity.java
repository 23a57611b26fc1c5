/*
 * Extends ProfileInfo with an optional selected City and a null-safe shortcut to that city's full
 * name.
 */
package com.renrevia.sklad.data.entity.profile;

import com.renrevia.sklad.data.entity.City;

public class ProfileInfoWithCity extends ProfileInfo
{
    private City selectedCityName;

    /**
     * Returns "" when no city is selected; otherwise it returns whatever City.getFullName gives
     * back.
     */
    public String getCityName()
    {
        return selectedCityName == null ? "" : selectedCityName.getFullName();
    }

    public City getSelectedCityName()
    {
        return selectedCityName;
    }

    public void setSelectedCityName(final City selectedCityName)
    {
        this.selectedCityName = selectedCityName;
    }
}
