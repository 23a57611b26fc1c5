package app.media;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;

/**
 * The product's attribute list; its listener hears taps on an attribute value and on the
 * manufacturer line.
 */
public class AttributeAdapter {

    public interface AttributeListener {
        void onAttributeClick(FilterAttributeType item);

        void onManufacturerInfoClick();
    }
}
