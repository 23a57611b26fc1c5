/*
 * Describes one bonus line for a product: count, unit price, product id, rule id and an optional
 * stored sum. equals and hashCode depend only on productId, so lines for the same product count as
 * equal in hash-based collections whatever their counts or prices.
 */
package com.renrevia.sklad.data.entity.product;

import java.io.Serializable;
import java.util.Objects;

public class IndividualBonusesProduct implements Serializable {

    private Long count;
    private Double price;
    private Long productId;
    private Long ruleId;
    private Double sum;

    /**
     * Only productId is set here; the other fields stay null until their setters run.
     */
    public IndividualBonusesProduct(Long productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndividualBonusesProduct)) return false;

        IndividualBonusesProduct that = (IndividualBonusesProduct) o;
        // Two lines without a product id are equal.
        return Objects.equals(getProductId(), that.getProductId());
    }

    public IndividualBonusesProduct() {
    }

    public Long getCount() {
        return count;
    }

    public Double getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getRuleId() {
        return ruleId;
    }

    /**
     * Without a stored sum, the result is price times count. Both must then be non-null or
     * unboxing throws. Example: price 2.5 and count 4 give 10.0.
     */
    public Double getSum() {
        if (sum == null) {
            return price * count;
        }
        return sum;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getProductId());
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }

    /**
     * sum is not included in this text.
     */
    @Override
    public String toString() {
        return "IndividualBonusesProduct{" +
                "productId=" + productId +
                ", price=" + price +
                ", count=" + count +
                ", ruleId=" + ruleId +
                '}';
    }
}
