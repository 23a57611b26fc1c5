/*
 * Describes one selectable period option: pricing, duration, discount and display texts, an
 * isSelected flag and an optional PeriodPromotionModel. Identity is the id alone, because equals
 * and hashCode ignore every other field, so a selected and an unselected copy of the same option
 * are equal. The copy constructor builds a new instance with a chosen selection state, so the
 * source is never mutated.
 */
package com.renrevia.sklad.data.entity;

public class PeriodsModel {

    private long id;
    private String name;
    private double price;
    private int priceMonth;
    private int duration;
    private int discountTriggerCount;
    private int countAvailable;
    private boolean isSelected;
    private String durationText;
    private String durationTextPromotion;
    private int benefit;
    private int proportion;
    private String economyTitle;
    private String economyText;
    private String durationButton;
    private PeriodPromotionModel periodPromotionModel;

    /**
     * Only the id is set here. Numbers start at 0, strings and the promotion model at null, and
     * isSelected at false.
     */
    public PeriodsModel(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Uses instanceof rather than getClass, so a subclass instance with the same id also
        // compares equal.
        if (!(other instanceof PeriodsModel)) return false;
        PeriodsModel that = (PeriodsModel) other;
        return getId() == that.getId();
    }

    // Copies all fields except the promotion model, with the given selection state
    public PeriodsModel(PeriodsModel periodsModel, boolean isSelected) {
        this.id = periodsModel.id;
        this.name = periodsModel.name;
        this.price = periodsModel.price;
        this.duration = periodsModel.duration;
        this.discountTriggerCount = periodsModel.discountTriggerCount;
        this.countAvailable = periodsModel.countAvailable;
        // Selection comes from the argument, not the source. Copying an unselected option with
        // true yields a selected one that still equals the original, because the ids match.
        this.isSelected = isSelected;
        this.durationText = periodsModel.durationText;
        this.benefit = periodsModel.benefit;
        this.proportion = periodsModel.proportion;
        this.priceMonth = periodsModel.priceMonth;
        this.durationTextPromotion = periodsModel.durationTextPromotion;
        this.economyTitle = periodsModel.economyTitle;
        this.economyText = periodsModel.economyText;
        this.durationButton = periodsModel.durationButton;
    }

    /**
     * Leaves id at 0, as the no-argument constructor does too. Every such instance therefore
     * equals every other one with id 0, and all share hash code 0.
     */
    public PeriodsModel(double price, int duration, String durationText, int benefit) {
        this.price = price;
        this.duration = duration;
        this.durationText = durationText;
        this.benefit = benefit;
    }

    public PeriodsModel() {}

    public int getBenefit() {
        return benefit;
    }

    public int getCountAvailable() {
        return countAvailable;
    }

   public  int getDiscountTriggerCount() {
        return discountTriggerCount;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationButton() {
        return durationButton;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getDurationTextPromotion() {
        return durationTextPromotion;
    }

    public String getEconomyText() {
        return economyText;
    }

    public String getEconomyTitle() {
        return economyTitle;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getPriceMonth() {
        return priceMonth;
    }

    public PeriodPromotionModel getPromotionModel() {
        return periodPromotionModel;
    }

    public int getProportion() {
        return proportion;
    }

    /**
     * Folds the 64-bit id into an int by XOR of its high and low halves, the same value
     * Long.hashCode gives. For example, id 5 gives 5, and id 4294967297 (high half 1, low half 1)
     * gives 0.
     */
    @Override
    public int hashCode() {
        return (int)(getId() ^ (getId() >>> 32));
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBenefit(int benefit) {
        this.benefit = benefit;
    }

    public void setCountAvailable(int countAvailable) {
        this.countAvailable = countAvailable;
    }

    public void setDiscountTriggerCount(int discountTriggerCount) {
        this.discountTriggerCount = discountTriggerCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationButton(String durationButton) {
        this.durationButton = durationButton;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setDurationTextPromotion(String durationTextPromotion) {
        this.durationTextPromotion = durationTextPromotion;
    }

    public void setEconomyText(String economyText) {
        this.economyText = economyText;
    }

    public void setEconomyTitle(String economyTitle) {
        this.economyTitle = economyTitle;
    }

    /**
     * Changing the id changes both equals and hashCode. An instance already in a hash-based
     * collection must be removed before the change and re-added after it.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceMonth(int priceMonth) {
        this.priceMonth = priceMonth;
    }

    public void setPromotionModel(PeriodPromotionModel periodPromotionModel) {
        this.periodPromotionModel = periodPromotionModel;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
