/*
 * Serializable holder for a profile's card id, period id and period block date, all kept as
 * strings exactly as set.
 */
package com.renrevia.sklad.data.entity;

import java.io.Serializable;

public class ProfileCard implements Serializable {

    private String cardId;
    private String periodId;
    private String periodBlockDate;

    public String getCardId() {
        return cardId;
    }

    public String getPeriodBlockDate() {
        return periodBlockDate;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPeriodBlockDate(String periodBlockDate) {
        this.periodBlockDate = periodBlockDate;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    @Override
    public String toString() {
        // Card and period ids are printed in single quotes and the block date without them. A null
        // therefore shows as 'null' for the first two and as bare null for the last.
        return "ProfileCard{" +
            "cardId='" + cardId + '\'' +
            ", periodId='" + periodId + '\'' +
            ", periodBlockDate=" + periodBlockDate +
            '}';
    }
}
