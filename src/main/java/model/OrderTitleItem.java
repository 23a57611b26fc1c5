package model;

/**
 * A title row of checkout's step two product list ("first order", "second order").
 */
public class OrderTitleItem {
    private final int titleResId;

    public OrderTitleItem(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
