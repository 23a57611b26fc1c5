package catalog;

import com.renrevia.sklad.R;

/**
 * Product category used as a catalog filter. The tree names this class in several packages
 * (catalog, category, discount, ic, app.filter, app.catalog, app.category) but has it in none;
 * this is the one its callers point at. It holds what the product mapper reads, the server type
 * ids of the category; the discount screen's category tiles (CategoryProductView, in the order of
 * its categoryProduct attribute) show each one's icon and name.
 */
public enum CategoryProductType {
    BAD(1L, R.string.category_discount_bad),
    MEDICAL_DEVICE(5L, R.string.category_discount_medical_device),
    MEDICAL_EQUIPMENT(7L, R.string.category_discount_medical_equipment),
    HYGIENE_AND_CARE(3L, R.string.category_discount_hygiene_and_care),
    HEALTH_AND_BEAUTY(2L, R.string.category_discount_health_and_beauty),
    OPTICS(6L, R.string.category_discount_optics),
    BABY_FOOD(4L, R.string.category_discount_baby_food),
    BABY_DEVICE(8L, R.string.category_discount_baby_device),
    ORTHOPEDIC(9L, R.string.category_discount_orthopedic),
    FOOD(10L, R.string.category_discount_food),
    CLOTHES(11L, R.string.category_discount_clothes);

    private final Long typeIds;
    private final int nameRes;

    CategoryProductType(Long typeIds, int nameRes) {
        this.typeIds = typeIds;
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getDrawableRes() {
        return R.drawable.ic_category_discount;
    }

    /** The constant at the attribute's index, or null outside the list. */
    public static CategoryProductType getCategoryDiscountFromAttrIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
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
