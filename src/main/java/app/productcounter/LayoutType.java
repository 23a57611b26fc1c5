/*
 * Counter layouts, each keyed by the integer index that getLayoutTypeStyleFromAttrIndex looks up.
 */
package app.productcounter;

public enum LayoutType {
    VERTICAL(1),
    HORIZONTAL(2),
    PRODUCT_CARD(3),
    STYLE24_VERTICAL(4),
    STYLE24_HORIZONTAL(5);

    private final int indexInAttr;

    LayoutType(int indexInAttr) {
        this.indexInAttr = indexInAttr;
    }

    public static LayoutType getLayoutTypeStyleFromAttrIndex(int index) {
        for (LayoutType val : values()) {
            if (val.indexInAttr == index) {
                return val;
            }
        }
        // Unmatched indexes, such as 0 or 6, fall back to HORIZONTAL.
        return HORIZONTAL;
    }
}
