/*
 * Maps payment server responses into app models: saved card bindings, subscription periods, and a
 * period's promotion badge. Both public mappers return null when the response or its id is
 * missing. They copy only the fields that are present or have text, so model defaults stay for the
 * rest. toPeriodsModel also derives a per-unit price and always attaches a promotion model built
 * by toPeriodPromotionModel.
 */
package app.mapper;

import app.util.StringUtils;

import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.PeriodPromotionModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.remote.dto.BindingsResponse;
import com.renrevia.sklad.data.remote.dto.PeriodPromotion;
import com.renrevia.sklad.data.remote.dto.PeriodsResponse;

public class PaymentMapper {

    public static BindingsModel toBindingsModel(BindingsResponse bindingsResponse) {
        if (bindingsResponse == null || bindingsResponse.getId() == null) {
            return null;
        }
        BindingsModel bindingsModel = new BindingsModel();
        if (bindingsResponse.getId() != null) {
            bindingsModel.setId(bindingsResponse.getId());
        }
        if (StringUtils.hasText(bindingsResponse.getMaskedPAN())) {
            // The masked "X" digits are shown as "*", and only the last six characters are kept.
            // For example, "1234XXXXXX5678" becomes "1234******5678", then "**5678".
            String maskedPan = bindingsResponse.getMaskedPAN().replace("X", "*");
            if (maskedPan.length() > 6) {
                bindingsModel.setMaskedPAN(maskedPan.substring(maskedPan.length() - 6));
            } else {
                bindingsModel.setMaskedPAN(maskedPan);
            }
        }
        if (StringUtils.hasText(bindingsResponse.getExpireDate())) {
            bindingsModel.setExpireDate(bindingsResponse.getExpireDate());
        }
        // The default flag is copied only when the server sent it, so a missing flag leaves the
        // model's own default.
        if (bindingsResponse.getDefault() != null) {
            bindingsModel.setDefault(bindingsResponse.getDefault());
        }
        if (StringUtils.hasText(bindingsResponse.getName())) {
            bindingsModel.setName(bindingsResponse.getName());
        }
        if (StringUtils.hasText(bindingsResponse.getLogo())) {
            bindingsModel.setLogo(bindingsResponse.getLogo());
        }
        return bindingsModel;
    }

    public static PeriodsModel toPeriodsModel(PeriodsResponse periodsResponse) {
        if (periodsResponse == null || periodsResponse.getId() == null) {
            return null;
        }
        PeriodsModel periodsModel = new PeriodsModel();
        if (periodsResponse.getId() != null) {
            periodsModel.setId(periodsResponse.getId());
        }
        if (StringUtils.hasText(periodsResponse.getName())) {
            periodsModel.setName(periodsResponse.getName());
        }
        if (periodsResponse.getPrice() != null) {
            periodsModel.setPrice(periodsResponse.getPrice());
        }
        if (periodsResponse.getDuration() != null) {
            periodsModel.setDuration(periodsResponse.getDuration());
        }
        if (periodsResponse.getDiscountTriggerCount() != null) {
            periodsModel.setDiscountTriggerCount(periodsResponse.getDiscountTriggerCount());
        }
        if (periodsResponse.getCountAvailable() != null) {
            periodsModel.setCountAvailable(periodsResponse.getCountAvailable());
        }
        if (StringUtils.hasText(periodsResponse.getDurationText())) {
            periodsModel.setDurationText(periodsResponse.getDurationText());
        }
        if (periodsResponse.getBenefit() != null) {
            periodsModel.setBenefit(periodsResponse.getBenefit());
        }
        // The division runs only after price and duration are both copied, and only when both are
        // non-zero, which avoids dividing by zero. Price 900 over duration 3 gives 300, and price
        // 1000 over duration 3 gives 333 because the cast truncates.
        if (periodsModel.getPrice() != 0.0 && periodsModel.getDuration() != 0) {
            periodsModel.setProportion((int) (periodsModel.getPrice() / periodsModel.getDuration()));
        }
        if (periodsResponse.getDurationButton() != null) {
            periodsModel.setDurationButton(periodsResponse.getDurationButton());
        }
        if (periodsResponse.getEconomyText() != null) {
            periodsModel.setEconomyText(periodsResponse.getEconomyText());
        }
        if (periodsResponse.getEconomyTitle() != null) {
            periodsModel.setEconomyTitle(periodsResponse.getEconomyTitle());
        }
        if (periodsResponse.getPriceMonth() != null) {
            // The monthly price is truncated to a whole number, so 299.9 becomes 299.
            periodsModel.setPriceMonth(periodsResponse.getPriceMonth().intValue());
        }
        if (periodsResponse.getDurationTextPromotion() != null) {
            periodsModel.setDurationTextPromotion(periodsResponse.getDurationTextPromotion());
        }
        // A promotion model is set even when the response has none, so callers can read it without
        // a null check.
        periodsModel.setPromotionModel(toPeriodPromotionModel(periodsResponse.getPeriodPromotion()));
        return periodsModel;
    }

    private static PeriodPromotionModel toPeriodPromotionModel(PeriodPromotion periodPromotion) {
        PeriodPromotionModel periodPromotionModel = new PeriodPromotionModel();
        if (periodPromotion != null) {
            // A missing highlight flag is treated as false. Image and word are set only when they
            // have text.
            periodPromotionModel.setHighlight(periodPromotion.getHighlight() != null ? periodPromotion.getHighlight() : false);
            if (StringUtils.hasText(periodPromotion.getImage())) {
                periodPromotionModel.setImage(periodPromotion.getImage());
            }
            if (StringUtils.hasText(periodPromotion.getWord())) {
                periodPromotionModel.setWord(periodPromotion.getWord());
            }
        }
        return periodPromotionModel;
    }
}
