/*
 * Maps an integer attribute index to a layout style: 1 gives VERTICAL and 2 gives HORIZONTAL.
 */
package app.layout;

public enum LayoutStyle {
    VERTICAL(1),
    HORIZONTAL(2);

    private final int indexInAttr;

    LayoutStyle(int indexInAttr) {
        this.indexInAttr = indexInAttr;
    }

    public static LayoutStyle getLayoutStyleFromAttrIndex(int index) {
        for (LayoutStyle style : LayoutStyle.values()) {
            if (style.indexInAttr == index)
                return style;
        }

        // Any other index, such as 0, falls back to HORIZONTAL.
        return HORIZONTAL;
    }
}
