/*
 * Each check is true only for a non-null card whose period id, or card id, is non-empty text.
 */
package app.util;

import com.renrevia.sklad.data.entity.ProfileCard;

public class ProfileCardValidator {

    public static boolean hasValidPeriod(ProfileCard profileCard) {
        return profileCard != null && StringUtils.hasText(profileCard.getPeriodId());
    }

    public static boolean hasValidCardId(ProfileCard profileCard) {
        return profileCard != null && StringUtils.hasText(profileCard.getCardId());
    }
}
