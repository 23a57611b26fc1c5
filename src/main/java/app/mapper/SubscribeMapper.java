/*
 * Maps a subscription response to a SubscribeModel and returns null when the response or its id is
 * missing. Each optional field is copied only when it is non-null, so absent fields keep the
 * model's defaults. Both dates are reformatted through DateUtils with the English locale.
 */
package app.mapper;

import app.util.DateUtils;

import com.renrevia.sklad.data.entity.SubscribeModel;
import com.renrevia.sklad.data.remote.dto.SubscribeResponse;

import java.util.Locale;

public class SubscribeMapper {

    public static SubscribeModel toSubscribeModel(SubscribeResponse response) {
        if (response != null) {
            // The id alone decides whether a model is built: a response with data but no id still
            // maps to null.
            if (response.getId() != null) {
                final SubscribeModel subscribeModel = new SubscribeModel();
                subscribeModel.setId(response.getId());
                if (response.getUserId() != null) subscribeModel.setUserId(response.getUserId());
                if (response.getPeriodTypeId() != null) subscribeModel.setPeriodTypeId(response.getPeriodTypeId());
                if (response.getPeriodTypeName() != null) subscribeModel.setPeriodTypeName(response.getPeriodTypeName());
                if (response.getDateStart() != null) subscribeModel.setDateStart(DateUtils.formatDotDateIn(response.getDateStart(), Locale.ENGLISH));
                if (response.getPrice() != null) subscribeModel.setPrice(response.getPrice());
                if (response.getNextPaymentDate() != null) subscribeModel.setNextPaymentDate(DateUtils.formatDotDateIn(response.getNextPaymentDate(), Locale.ENGLISH));
                // Unlike the other fields, the gifted flag is always set explicitly. A missing
                // value is stored as false, so the model never depends on its own default here.
                if (response.getIsGiftedSubscribe() != null) {
                    subscribeModel.setGiftedSubscribe(response.getIsGiftedSubscribe());
                } else {
                    subscribeModel.setGiftedSubscribe(false);
                }
                if (response.getDurationText() != null) subscribeModel.setDurationText(response.getDurationText());
                if (response.getNextDurationText() != null) subscribeModel.setNextDurationText(response.getNextDurationText());
                if (response.getNoActionText() != null) subscribeModel.setNoActionText(response.getNoActionText());
                if (response.getStatusSubscribe() != null) subscribeModel.setStatusSubscribe(response.getStatusSubscribe());
                return subscribeModel;
            }
            return null;
        }
        return null;
    }
}
