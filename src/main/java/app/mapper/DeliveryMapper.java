/*
 * Converts data in both directions for the delivery check. Basket products go out as a list of
 * id/count items, and the server's check response comes back as a model holding the pharmacy id
 * and the reason text.
 */
package app.mapper;

import app.util.CollectionUtils;

import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.delivery.CheckDeliveryResponseModel;
import com.renrevia.sklad.data.entity.delivery.DataForCheckDelivery;
import com.renrevia.sklad.data.remote.dto.delivery.CheckDeliveryProductItemDto;
import com.renrevia.sklad.data.remote.dto.delivery.CheckDeliveryResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliveryMapper {
    public static CheckDeliveryResponseModel toCheckDeliveryResponseModel(CheckDeliveryResponse checkDeliveryResponse) {
        if (checkDeliveryResponse == null) {
            return null;
        }

        CheckDeliveryResponseModel checkDeliveryResponseModel = new CheckDeliveryResponseModel();
        // The pharmacy id is copied only when the server sent one, so otherwise the model keeps
        // its default.
        if (checkDeliveryResponse.getPharmacyId() != null) {
            checkDeliveryResponseModel.setPharmacyId(checkDeliveryResponse.getPharmacyId());
        }
        // The reason is copied as-is, including null.
        checkDeliveryResponseModel.setErrorReason(checkDeliveryResponse.getReason());
        return checkDeliveryResponseModel;
    }

    /**
     * Always returns a list, never null, so callers can send it directly even for an empty basket.
     */
    public static List<CheckDeliveryProductItemDto> toCheckDeliveryProductItems(DataForCheckDelivery dataForCheckDelivery) {
        List<CheckDeliveryProductItemDto> checkDeliveryProductItemList = new ArrayList<>();
        // The negated isNotEmpty covers both a null product list and an empty one.
        if (dataForCheckDelivery == null || dataForCheckDelivery.getBasketInfo() == null || !CollectionUtils.isNotEmpty(dataForCheckDelivery.getBasketInfo().getProducts())) {
            return checkDeliveryProductItemList;
        }

        for (BasketInfo product : dataForCheckDelivery.getBasketInfo().getProducts()) {
            // Null basket entries are skipped. Only the product id and count are sent for each
            // remaining product, and other basket fields such as price are not included.
            if (product != null) {
                CheckDeliveryProductItemDto checkDeliveryProductItemDTO = new CheckDeliveryProductItemDto();
                checkDeliveryProductItemDTO.setProductId(product.getProductId());
                checkDeliveryProductItemDTO.setCount(product.getCount());
                checkDeliveryProductItemList.add(checkDeliveryProductItemDTO);
            }
        }

        return checkDeliveryProductItemList;
    }
}
