/*
 * Turns a server city DTO into a City, keeping only cities that report pharmacies. It also turns a
 * City's stored coordinates into a map Point for the map library.
 */
package app.mapper;

import app.util.CollectionUtils;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.remote.dto.CityDto;
import com.yandex.mapkit.geometry.Point;

public class CityMapper {

    public static City toCity(CityDto dto) {
        // A null, false or missing pharmacies flag drops the city, so callers get null for cities
        // without pharmacies.
        if (dto == null || dto.getId() == null || dto.getHasPharmacies() == null || !dto.getHasPharmacies()) {
            return null;
        }
        City city = new City();
        city.setId(dto.getId());
        city.setDistrictId(dto.getDistrictId());
        city.setRegionName(dto.getRegionName());
        city.setDistrictName(dto.getDistrictName());
        city.setName(dto.getName());
        if (dto.getRegionId() != null) {
            city.setRegionId(dto.getRegionId());
        }
        // The coordinate list is read as [latitude, longitude], and it is used only when it has
        // exactly two entries. Otherwise both coordinates stay unset.
        if (CollectionUtils.isNotEmpty(dto.getCoordinate()) && dto.getCoordinate().size() == 2) {
            city.setLatitude(dto.getCoordinate().get(0));
            city.setLongitude(dto.getCoordinate().get(1));
        }
        city.setSlug(dto.getSlug());
        // The guard above has already required this flag to be true.
        city.setHasPharmacies(dto.getHasPharmacies() != null && dto.getHasPharmacies());
        city.setAllowDelivery(dto.getAllowDelivery() != null && dto.getAllowDelivery());
        return city;
    }

    public static Point toPoint(City city) {
        // Gives null unless both coordinates are present, for example for a city whose DTO had no
        // two-element coordinate list.
        return city != null && city.getLatitude() != null && city.getLongitude() != null ? new Point(city.getLatitude(), city.getLongitude()) : null;
    }
}
