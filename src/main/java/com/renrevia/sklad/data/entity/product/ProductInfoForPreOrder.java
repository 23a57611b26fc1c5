/*
 * Extends ProductInfo with basket-versus-stock state for a pre-order line and with computed sums.
 * Setting countInBasket, countInStock or siteSellRemains reruns updateStateItem and
 * updateTotalCountInOrder, and stateItem stays null until one of those setters runs.
 * generateSumPrice builds sumPrice either from this product's bonus lines or from getPrice() times
 * totalCountInOrder. generateSumLoyal then picks one level of sumPrice according to the profile
 * card. The count setters must run before generateSumPrice, because its plain path reads
 * totalCountInOrder.
 */
package com.renrevia.sklad.data.entity.product;

import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.StateItem;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;
import app.util.StringUtils;

public class ProductInfoForPreOrder extends ProductInfo {
    private int countInBasket;
    private int countInStock;
    private StateItem stateItem;
    private int totalCountInOrder;
    private Double sumLoyal;
    private Price sumPrice;

    private Double currentPrice;
    private Double personalPrice;
    /**
     * These fields shadow the same-named fields of ProductInfo, and the overridden accessors below
     * read and write only these copies.
     */
    private Integer dateOldMin;
    private Integer dateOldMax;

    private boolean personalRuleId;

    /**
     * With zero stock, the state is NOT_AVAILABLE when pharmacy ordering is barred and FOR_ORDER
     * otherwise. With stock, it is FULL when the basket fits and PART when it does not. Example:
     * basket 5 and stock 3 give PART.
     */
    private void updateStateItem() {
        if (countInStock == 0) {
            if (isNotForOrderInPharmacy()) {
                stateItem = StateItem.NOT_AVAILABLE;
                return;
            }

                stateItem = StateItem.FOR_ORDER;

        } else {

            if (countInBasket <= countInStock) {
                stateItem = StateItem.FULL;
            } else {
                stateItem = StateItem.PART;
            }

        }
    }

    /**
     * The whole basket is ordered unless stock is positive but short; in that case only the stock
     * is ordered, and only when pharmacy ordering is barred. Example: basket 5, stock 3 and barred
     * give 3; not barred gives 5; stock 0 gives 5.
     */
    private void updateTotalCountInOrder() {

        if (countInStock == 0 || countInStock >= countInBasket) {
            totalCountInOrder = countInBasket;
            return;
        }

        if (isNotForOrderInPharmacy()) {
            totalCountInOrder = countInStock;
        } else {

            totalCountInOrder = countInBasket;
        }
    }

    /**
     * Does nothing while sumPrice is null. With bonuses it takes the base level. Otherwise a card
     * id selects the period level when a period id is set and the card level when it is not, and
     * without a card id it falls back to the base level. profileCard is read only when hasBonuses
     * is false, and must then be non-null.
     */
    public void generateSumLoyal(ProfileCard profileCard, boolean hasBonuses) {
        if (sumPrice != null) {
            if (hasBonuses) {
                setSumLoyal(sumPrice.getWithoutCard());
            } else {
                if (StringUtils.hasText(profileCard.getCardId())) {
                    if (StringUtils.hasText(profileCard.getPeriodId())) {
                        setSumLoyal(sumPrice.getWithPeriod());
                    } else {
                        setSumLoyal(sumPrice.getWithCard());
                    }
                } else {
                    setSumLoyal(sumPrice.getWithoutCard());
                }
            }
        }
    }
    /**
     * On the bonus path, personalRuleId is decided from all matching lines before any summing, so
     * every line is priced with the same flag. When no line matches, sumPrice keeps its previous
     * value, and generateSumLoyal still runs on it.
     */
    public void generateSumPrice(IndividualBonuses bonuses, ProfileCard profileCard){
        Price price = new Price();
        if (bonuses != null && CollectionUtils.isNotEmpty(bonuses.getListBonuses())) {
            List<IndividualBonusesProduct> tempBonuses = new ArrayList<>();
            setPersonalRuleId(false);
            for (IndividualBonusesProduct found : bonuses.getListBonuses()){
                // Every bonus line needs a non-null productId, since equals is called on it.
                if (found.getProductId().equals(getId())){
                    tempBonuses.add(found);
                    if (found.getRuleId() != null){
                        setPersonalRuleId(true);
                    }
                }
            }
            for (IndividualBonusesProduct foundTemp : tempBonuses) {
                price.generateSumPriceBonuses(getPrice(), foundTemp, isPersonalRuleId());
                // The same Price object is stored on each pass, so after the loop sumPrice holds
                // the sum of all matching lines.
                setSumPrice(price);
            }
            // A message with text makes generateSumLoyal take the base level.
            generateSumLoyal(profileCard, StringUtils.hasText(bonuses.getMessage()));
        } else {
            // Without bonus lines, the total is getPrice() times totalCountInOrder. A null price
            // or a zero count leaves the new Price at zero.
            price.generateSumPriceBasic(getPrice(), getTotalCountInOrder());
            setSumPrice(price);
        }
    }

    /**
     * Keeps stateItem and totalCountInOrder in step, just as the two count setters do.
     */
    @Override
    public void setSiteSellRemains(boolean siteSellRemains) {
        super.setSiteSellRemains(siteSellRemains);
        updateStateItem();
        updateTotalCountInOrder();
    }

    public void setCountInBasket(int countInBasket) {
        this.countInBasket = countInBasket;
        updateStateItem();
        updateTotalCountInOrder();
    }

    public void setCountInStock(int countInStock) {
        this.countInStock = countInStock;
        updateStateItem();
        updateTotalCountInOrder();
    }

    public int getCountInBasket() {
        return countInBasket;
    }

    public int getCountInStock() {
        return countInStock;
    }

    public Double getCurrentPrice() {
        return currentPrice;
    }

    @Override
    public Integer getDateOldMax() {
        return dateOldMax;
    }

    @Override
    public Integer getDateOldMin() {
        return dateOldMin;
    }

    public Double getPersonalPrice() {
        return personalPrice;
    }

    public StateItem getStateItem() {
        return stateItem;
    }

    public Double getSumLoyal() {
        return sumLoyal;
    }

    public Price getSumPrice() {
        return sumPrice;
    }

    public int getTotalCountInOrder() {
        return totalCountInOrder;
    }

    public boolean isPersonalRuleId() {
        return personalRuleId;
    }

    public void setCurrentPrice(Double currentPrice) {
        this.currentPrice = currentPrice;
    }

    @Override
    public void setDateOldMax(Integer dateOldMax) {
        this.dateOldMax = dateOldMax;
    }

    @Override
    public void setDateOldMin(Integer dateOldMin) {
        this.dateOldMin = dateOldMin;
    }
    public void setPersonalPrice(Double personalPrice) {
        this.personalPrice = personalPrice;
    }

    public void setPersonalRuleId(boolean personalRuleId) {
        this.personalRuleId = personalRuleId;
    }

    public void setSumLoyal(Double sumLoyal) {
        this.sumLoyal = sumLoyal;
    }

    public void setSumPrice(Price sumPrice) {
        this.sumPrice = sumPrice;
    }
}
