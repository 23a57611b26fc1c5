/*
 * Computes a map bounding box around placemarks that carry pharmacy data, either directly or
 * through a pre-order. It scans the list once and tracks the extreme latitudes and longitudes.
 */
package app.util;

import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.PlacemarkMapObject;

import java.util.List;

public class MapBounds {
    
    /**
     * Returns null for a null or empty list. The first point is the south-west corner and the
     * second the north-east one. Placemarks without PharmacyInfo or PreOrderInfo user data are
     * skipped, so if none match, the box collapses to (0, 0).
     */
    public static BoundingBox boundsOf(List<PlacemarkMapObject> placemarkMapObjects) {
        if (CollectionUtils.isEmpty(placemarkMapObjects)) {
            return null;
        }
        // The first matching placemark sets all four extremes, so the zero start values never
        // count as real coordinates. Without this, placemarks all north of the equator would leave
        // the southern edge at 0.
        boolean isFirst = true;
        double southernmostPoint = 0;
        double easternmostPoint = 0;
        double northernmostPoint = 0;
        double westernmostPoint = 0;
        for (PlacemarkMapObject placemarkMapObject : placemarkMapObjects) {
            PharmacyInfo pharmacyInfo = null;
            if (placemarkMapObject.getUserData() instanceof PharmacyInfo) {
                pharmacyInfo = (PharmacyInfo) placemarkMapObject.getUserData();
            } else if (placemarkMapObject.getUserData() instanceof PreOrderInfo) {
                pharmacyInfo = ((PreOrderInfo) placemarkMapObject.getUserData()).getPharmacyInfo();
            }
            if (pharmacyInfo != null) {
                if (isFirst) {
                    isFirst = false;
                    northernmostPoint = pharmacyInfo.getLatitude();
                    westernmostPoint = pharmacyInfo.getLongitude();
                    southernmostPoint = pharmacyInfo.getLatitude();
                    easternmostPoint = pharmacyInfo.getLongitude();
                } else {
                    // else-if is enough because, once seeded, north is never below south, so one
                    // value cannot pass both. Trace for (55,37), (56,36), (54,38): the first seeds
                    // 55 and 37, the second sets north 56 and west 36, the third sets south 54 and
                    // east 38. The corners are (54,36) and (56,38).
                    if (pharmacyInfo.getLatitude() > northernmostPoint) {
                        northernmostPoint = pharmacyInfo.getLatitude();
                    } else if (pharmacyInfo.getLatitude() < southernmostPoint) {
                        southernmostPoint = pharmacyInfo.getLatitude();
                    }
                    if (pharmacyInfo.getLongitude() < westernmostPoint) {
                        westernmostPoint = pharmacyInfo.getLongitude();
                    } else if (pharmacyInfo.getLongitude() > easternmostPoint) {
                        easternmostPoint = pharmacyInfo.getLongitude();
                    }
                }
            }
        }
        // Point takes latitude first, then longitude.
        return new BoundingBox(new Point(southernmostPoint, westernmostPoint), new Point(northernmostPoint, easternmostPoint));
    }

}
