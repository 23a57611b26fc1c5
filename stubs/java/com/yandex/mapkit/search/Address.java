// Stand-in for com.yandex.mapkit.search.Address: the components of an address, each with its
// kinds.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import java.util.List;

public class Address {
    private final List<Component> components;

    public Address(List<Component> components) {
        this.components = components;
    }

    public List<Component> getComponents() {
        return components;
    }

    public static class Component {
        public enum Kind {
            HOUSE
        }

        private final String name;
        private final List<Kind> kinds;

        public Component(String name, List<Kind> kinds) {
            this.name = name;
            this.kinds = kinds;
        }

        public List<Kind> getKinds() {
            return kinds;
        }
    }
}
