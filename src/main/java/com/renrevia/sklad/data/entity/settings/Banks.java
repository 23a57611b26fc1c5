/*
 * Serializable pair of QRBank lists, one for installed banks and one for all banks, each stored
 * and returned as given.
 */
package com.renrevia.sklad.data.entity.settings;

import java.io.Serializable;
import java.util.List;

public class Banks implements Serializable
{
    /**
     * Starts null; the setter keeps the caller's list reference, so later changes the caller makes
     * to that list show up here.
     */
    private List<QRBank> installedQrBanks;
    /**
     * Held separately from installedQrBanks; no code here keeps the two lists consistent with each
     * other.
     */
    private List<QRBank> allQrBanks;

    public List<QRBank> getAllQrBanks()
    {
        return allQrBanks;
    }

    public List<QRBank> getInstalledQrBanks()
    {
        return installedQrBanks;
    }

    public void setAllQrBanks(final List<QRBank> allQrBanks)
    {
        this.allQrBanks = allQrBanks;
    }

    public void setInstalledQrBanks(final List<QRBank> installedQrBanks)
    {
        this.installedQrBanks = installedQrBanks;
    }
}
