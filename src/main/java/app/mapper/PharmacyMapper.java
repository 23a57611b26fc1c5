/*
 * Converts a received pharmacy transfer object into a PharmacyInfo entity, including a per-product
 * stock list built by a private helper. Null input, or input without an id, gives null.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.ProductStockInPharmacy;
import com.renrevia.sklad.data.remote.dto.pharmacy.dto.PharmacyDto;
import com.renrevia.sklad.data.remote.dto.pharmacy.dto.StockProductInPharmacyDto;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;

public class PharmacyMapper {

    /**
     * The pharmacy address is stored as the entity's name, and a null city id leaves the entity
     * default in place.
     */
    public static PharmacyInfo toPharmacyInfo(PharmacyDto pharmacyDto) {
        PharmacyInfo entity = null;
        if (pharmacyDto != null && pharmacyDto.getId() != null) {
            entity = new PharmacyInfo();
            entity.setId(pharmacyDto.getId());
            entity.setEntityId(pharmacyDto.getEntityId());
            entity.setName(pharmacyDto.getAddress());
            if(pharmacyDto.getCityId()!=null) {
                entity.setCityId(pharmacyDto.getCityId());
            }
            // Coordinates are used only when exactly two values arrive, read as latitude then
            // longitude, with a null value becoming 0. Any other size leaves both unset.
            List<Float> coords = pharmacyDto.getCoords();
            if (CollectionUtils.isNotEmpty(coords) && coords.size() == 2) {
                float latitude = coords.get(0)== null ? 0 : coords.get(0);
                float longitude = coords.get(1)== null ? 0 : coords.get(1);
                entity.setLatitude(latitude);
                entity.setLongitude(longitude);
            }
            entity.setWorkGraph(pharmacyDto.getWorkGraph());
            entity.setEntityName(pharmacyDto.getEntityName());
            entity.setInn(pharmacyDto.getInn());
            entity.setOgrn(pharmacyDto.getOgrn());
            entity.setEntityAddress(pharmacyDto.getEntityAddress());
            entity.setAllowOnlinePayment(pharmacyDto.getAllowOnlinePayment());
            entity.setDistance(pharmacyDto.getDistance());
            entity.setProductsStockInPharmacy(toProductsStockInPharmacy(pharmacyDto));
            entity.setProductsIndicator(pharmacyDto.getProductsIndicators());
            entity.setAvailabilityState(pharmacyDto.getState());
        }
        return entity;
    }

    /**
     * Always returns a list, which is empty when the pharmacy has no products. A null product id
     * or count becomes 0, so each stock entry gets a numeric id and count.
     */
    private static List<ProductStockInPharmacy> toProductsStockInPharmacy(PharmacyDto pharmacyDto) {

        List<ProductStockInPharmacy> productStockInPharmacyList = new ArrayList<ProductStockInPharmacy>();
        final List<StockProductInPharmacyDto> products = pharmacyDto.getProducts();
        if (CollectionUtils.isNotEmpty(products)) {
            for(final StockProductInPharmacyDto productDto : products){
                productStockInPharmacyList.add(new ProductStockInPharmacy(

                        (productDto.getProductId() == null)? 0 : productDto.getProductId(),
                        productDto.getProductName(),
                        (productDto.getCount() ==null )? 0 : productDto.getCount(),
                        productDto.getExistsColor(),
                        productDto.getExistsIcon(),
                        productDto.getExistsText(),
                        productDto.isAllowOrder()
                ));
            }
        }
        return productStockInPharmacyList;
    }
}
