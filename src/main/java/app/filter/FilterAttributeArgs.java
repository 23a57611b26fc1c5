package app.filter;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;

import java.io.Serializable;

/**
 * The argument of the filter values screen: the attribute whose values are listed and the key of
 * the filter they are kept under (the category or sub-type id, whether it is a sub-type, the group
 * id).
 */
public class FilterAttributeArgs implements Serializable {

    private final boolean forSubtypeProducts;
    private final long idForSubtypeOrCategory;
    private final String groupProductId;
    private final FilterAttributeType type;

    public FilterAttributeArgs(boolean forSubtypeProducts, long idForSubtypeOrCategory, String groupProductId,
                               FilterAttributeType type) {
        this.forSubtypeProducts = forSubtypeProducts;
        this.idForSubtypeOrCategory = idForSubtypeOrCategory;
        this.groupProductId = groupProductId;
        this.type = type;
    }

    public boolean isForSubtypeProducts() {
        return forSubtypeProducts;
    }

    public long getIdForSubtypeOrCategory() {
        return idForSubtypeOrCategory;
    }

    public String getGroupProductId() {
        return groupProductId;
    }

    public FilterAttributeType getType() {
        return type;
    }
}
