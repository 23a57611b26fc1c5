/*
 * Turns profile and loyalty-card network responses into the app's LoyalInfoModel, ProfileCard and
 * ProfileInfo models. The methods are static and independent of each other. Dates are parsed with
 * DateUtils.parseAnyIsoDate in the English locale, and null boolean flags are read as false.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.remote.dto.GetLoyalCardResponse;
import com.renrevia.sklad.data.remote.dto.profile.ProfileInfoDto;
import com.renrevia.sklad.data.remote.dto.profile.ProfileLoyalCardDto;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;
import app.util.StringUtils;

public class ProfileMapper {

	/**
	 * Returns a default model, never null, for a null response; card fields are filled only when
	 * the response holds a card.
	 */
	public static LoyalInfoModel toLoyalInfoModel(GetLoyalCardResponse response) {
		LoyalInfoModel loyalInfoModel = new LoyalInfoModel();
		if (response == null) return loyalInfoModel;

		loyalInfoModel.setLoyalCardStatus(response.getLoyalCardStatus());
		loyalInfoModel.setShowButtonSubscribe(response.getShowButtonSubscribe() != null ? response.getShowButtonSubscribe() : false);
		ProfileLoyalCardDto loyalCardDto = response.getLoyalCard();

		if (loyalCardDto != null) {
			loyalInfoModel.setBarcode(loyalCardDto.getBarcode());
			if (loyalCardDto.getSaved() != null) loyalInfoModel.setSavedRubles(loyalCardDto.getSaved());
			// The end date is parsed only when text is present; a blank value leaves it unset.
			if (StringUtils.hasText(loyalCardDto.getPeriodBlockDate())) {
				loyalInfoModel.setDateEndPeriod(DateUtils.parseAnyIsoDate(loyalCardDto.getPeriodBlockDate(), Locale.ENGLISH));
			}
			// Card and period ids become strings, and an empty string stands for a missing id.
			if (loyalCardDto.getCardId() != null) {
				loyalInfoModel.setCardId(loyalCardDto.getCardId().toString());
			} else {
				loyalInfoModel.setCardId("");
			}

			if (loyalCardDto.getPeriodId() != null) {
				loyalInfoModel.setPeriodId(loyalCardDto.getPeriodId().toString());
			} else {
				loyalInfoModel.setPeriodId("");
			}
		}

		return loyalInfoModel;
	}

	/**
	 * A null DTO gives an empty ProfileCard. The card id is taken from the barcode, and a null
	 * period id leaves the period unset.
	 */
	public static ProfileCard toProfileCard(ProfileLoyalCardDto loyalCardDto) {
		if (loyalCardDto == null) {
			return new ProfileCard();
		}
		ProfileCard card = new ProfileCard();
		card.setCardId(loyalCardDto.getBarcode());
		if (loyalCardDto.getPeriodId() != null)
			card.setPeriodId(loyalCardDto.getPeriodId().toString());
		card.setPeriodBlockDate(loyalCardDto.getPeriodBlockDate());
		return card;
	}

	/**
	 * Creates the requested ProfileInfo subtype reflectively and fills it; null input, a null
	 * class or a failed instantiation gives null without logging.
	 */
	public static <T extends ProfileInfo> T fromProfileInfo(ProfileInfoDto dto, Class<T> clazz) {
		if (dto == null || clazz == null) {
			return null;
		}

		ProfileInfo profileInfo;

		try {
			profileInfo = clazz.newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			return null;
		}
		profileInfo.setUserId(dto.getId());
		profileInfo.setEmail(dto.getEmail());
		profileInfo.setPhone(dto.getPhone());

		// A birthday that is blank, or that parseAnyIsoDate turns into null, leaves the birthday
		// unset; otherwise it is wrapped in a Calendar in the default time zone.
		if (StringUtils.hasText(dto.getBirthday())) {
			Date d = DateUtils.parseAnyIsoDate(dto.getBirthday(), Locale.ENGLISH);

			if (d != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(d);
				profileInfo.setBirthday(calendar);
			}
		}

		// Null flags become false.
		profileInfo.setEmailConfirmed(dto.getEmailConfirmed() != null && dto.getEmailConfirmed());
		profileInfo.setElectronicCheckAgree(dto.getElectronicCheckAgree() != null && dto.getElectronicCheckAgree());
		profileInfo.setStockMailingAgree(dto.getSubscribeAgree() == null ? false : dto.getSubscribeAgree());
		profileInfo.setAvatar(dto.getAvatar());
		if (dto.getSubscribePeriod() != null)
			profileInfo.setSubscribePeriod(dto.getSubscribePeriod());
		if (dto.getLoyalCardDto() != null && dto.getLoyalCardDto().getSaved() != null)
			profileInfo.setSaved(dto.getLoyalCardDto().getSaved());
		profileInfo.setNeedReteRequest(dto.getIsNeedRequestReviewApp());

		return (T) profileInfo;
	}
}
