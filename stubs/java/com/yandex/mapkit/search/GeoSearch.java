// Part of the Yandex MapKit stand-in: the search and suggest servers cannot be reached from this
// host, so searches go to the shop's stand-in server (the "sklad.api.url" setting), which answers
// GET geo/search and geo/suggest from its own list of addresses (seed key deliveryAddresses). Each
// request runs on its own thread; the answer reaches the caller's session on the main looper.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.Error;
import com.yandex.runtime.any.Collection;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

final class GeoSearch {
    private GeoSearch() {
    }

    /** The query part for a box, when it has both corners. */
    static String box(BoundingBox box) {
        if (box == null || box.getSouthWest() == null || box.getNorthEast() == null) {
            return "";
        }
        return "&lat0=" + box.getSouthWest().getLatitude() + "&lon0=" + box.getSouthWest().getLongitude()
                + "&lat1=" + box.getNorthEast().getLatitude() + "&lon1=" + box.getNorthEast().getLongitude();
    }

    static String text(String text) {
        return "text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** Asks the server; the found addresses or an error go to the session's listener. */
    static void find(String pathAndQuery, Consumer<JsonArray> answer, Consumer<Error> failure) {
        new Thread(() -> {
            String base = System.getProperty("sklad.api.url");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    answer.accept(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray());
                }
            } catch (Exception e) {
                failure.accept(new Error() {
                });
            }
        }, "MapKit search stand-in").start();
    }

    static Point point(JsonObject address) {
        JsonArray coords = address.getAsJsonArray("coords");
        return new Point(coords.get(0).getAsDouble(), coords.get(1).getAsDouble());
    }

    /** A found address as a toponym: street as the name, locality as the description, a house when it is one. */
    static GeoObjectCollection toponyms(JsonArray addresses) {
        List<GeoObjectCollection.Item> items = new ArrayList<>();
        for (JsonElement element : addresses) {
            JsonObject address = element.getAsJsonObject();
            List<Address.Component.Kind> kinds = address.get("house").getAsBoolean()
                    ? Collections.singletonList(Address.Component.Kind.HOUSE) : Collections.emptyList();
            Address.Component street = new Address.Component(address.get("street").getAsString(), kinds);
            items.add(new GeoObjectCollection.Item(new GeoObject(address.get("street").getAsString(),
                    address.get("locality").getAsString(), Collections.singletonList(Geometry.fromPoint(point(address))),
                    new Collection(new ToponymObjectMetadata(new Address(Collections.singletonList(street)))))));
        }
        return new GeoObjectCollection(items);
    }
}
