package filteritems;

import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;

/**
 * One row of the filter values screen: an attribute value and whether it is chosen.
 */
public class FilterItem {

    private FilterAttributeValue attributeValue;
    private boolean selected;

    public FilterAttributeValue getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(FilterAttributeValue attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getName() {
        return attributeValue == null ? null : attributeValue.getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
