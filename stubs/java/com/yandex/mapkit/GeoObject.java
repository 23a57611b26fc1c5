// Stand-in for com.yandex.mapkit.GeoObject: a search result (name, description, geometries and
// metadata).
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.runtime.any.Collection;

import java.util.List;

public class GeoObject {
    private final String name;
    private final String descriptionText;
    private final List<Geometry> geometry;
    private final Collection metadataContainer;

    public GeoObject(String name, String descriptionText, List<Geometry> geometry, Collection metadataContainer) {
        this.name = name;
        this.descriptionText = descriptionText;
        this.geometry = geometry;
        this.metadataContainer = metadataContainer;
    }

    public String getName() {
        return name;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public List<Geometry> getGeometry() {
        return geometry;
    }

    public Collection getMetadataContainer() {
        return metadataContainer;
    }
}
