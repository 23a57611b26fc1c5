/*
 * Reads map search results: it builds display text and a coordinate from a GeoObject, and tells
 * whether a search result points to a house-level address. Each method accepts null input and
 * returns an empty string, null or false instead of throwing.
 */
package app.mapper;

import app.util.CollectionUtils;
import app.util.StringUtils;

import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.Address;
import com.yandex.mapkit.search.ToponymObjectMetadata;

import java.util.ArrayList;
import java.util.List;

public class GeoObjectMapper {

    public static String toAddressText(GeoObject geoObject) {
        // The empty string is the result for a null GeoObject, so callers never get null.
        String address = "";
        if (geoObject != null) {
            List<String> addressTexts = new ArrayList<>();
            // Description comes first and the name second, and joinNonEmpty puts ", " between
            // them.
            addressTexts.add(geoObject.getDescriptionText());
            addressTexts.add(geoObject.getName());
            address = StringUtils.joinNonEmpty(", ", addressTexts);
        }
        return address;
    }

    public static Point toPoint(GeoObject geoObject) {
        if (geoObject != null && CollectionUtils.isNotEmpty(geoObject.getGeometry())) {
            // Geometries are checked in order and the first one that holds a point wins. Null is
            // returned when none has a point.
            for (Geometry geometry : geoObject.getGeometry()) {
                if (geometry != null && geometry.getPoint() != null) {
                    return geometry.getPoint();
                }
            }
        }
        return null;
    }

    public static boolean isHouseAddress(GeoObjectCollection.Item geoObjectCollectionItem) {
        if (geoObjectCollectionItem != null && geoObjectCollectionItem.getObj() != null) {
            // Only toponym metadata is consulted, so a result without it counts as not a house.
            ToponymObjectMetadata toponymObjectMetadata = geoObjectCollectionItem.getObj().getMetadataContainer().getItem(ToponymObjectMetadata.class);
            if (toponymObjectMetadata != null && CollectionUtils.isNotEmpty(toponymObjectMetadata.getAddress().getComponents())) {
                // A single component of kind HOUSE anywhere in the address is enough to return
                // true. Streets or districts alone give false.
                for (Address.Component component : toponymObjectMetadata.getAddress().getComponents()) {
                    if (component != null && CollectionUtils.isNotEmpty(component.getKinds())) {
                        for (Address.Component.Kind kind : component.getKinds()) {
                            if (kind == Address.Component.Kind.HOUSE) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
