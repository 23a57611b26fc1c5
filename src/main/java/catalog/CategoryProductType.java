package catalog;

/**
 * Product category used as a catalog filter. The tree names this class in several packages
 * (catalog, category, discount, ic, app.filter, app.catalog, app.category) but has it in none;
 * this is the one its callers point at. It holds what the product mapper reads, the server type
 * ids of the category; the categories themselves come with the screens that list them.
 */
public enum CategoryProductType {
    ;

    private final Long typeIds;

    CategoryProductType(Long typeIds) {
        this.typeIds = typeIds;
    }

    public Long getTypeIds() {
        return typeIds;
    }

    /** The constant whose type id equals typeIds, or null when none does. */
    public static CategoryProductType getCategoryDiscountFromTypeIds(Long typeIds) {
        for (CategoryProductType type : values()) {
            if (java.util.Objects.equals(type.typeIds, typeIds)) {
                return type;
            }
        }
        return null;
    }
}
