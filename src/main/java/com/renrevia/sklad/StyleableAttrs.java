package com.renrevia.sklad;

/**
 * Styleable attribute sets that views read under numbered names: attrIdSet165 is ProductionView's
 * (description, title).
 */
public final class StyleableAttrs {
    public static final int[] attrIdSet165 = R.styleable.ProductionView;
    /** VariantObtainingView's (description, title). */
    public static final int[] attrIdSet208 = R.styleable.VariantObtainingView;
    /** CategoryProductView's (categoryProduct). */
    public static final int[] CategoryProductView = R.styleable.CategoryProductView;
    /** UnderlineTextView's (underlined). */
    public static final int[] attrIdSet206 = R.styleable.UnderlineTextView;

    private StyleableAttrs() {
    }
}
