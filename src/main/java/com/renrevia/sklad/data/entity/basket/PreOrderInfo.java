/*
 * Builds and holds one pre-order: the basket products as they would be ordered from one pharmacy,
 * with unit counts, stock, a price total and the online-payment verdict. Builder joins a product
 * list, per-product basket counts and the pharmacy's stock rows into ProductInfoForPreOrder items,
 * sets which may be ordered there and derives a StatePreOrderEnum. BuilderDelivery does the same
 * join from basket counts alone and adds an address, a time window and a profile. Both builders
 * then run calculateCountProductInOrder, which fills the count totals and the PreOrderStatus, and
 * defineOnlinePaymentEnum, which picks the first reason online payment is blocked. Price is not
 * computed on creation: callers run calculateTotalPrice, then addDeliveryToTotalPrice, and set the
 * payment flags through setters.
 */
package com.renrevia.sklad.data.entity.basket;

import android.util.LongSparseArray;

import checkout.OnlinePaymentErrorEnum;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.delivery.DeliveryAddressModel;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;
import com.renrevia.sklad.data.entity.profile.SmallInfoProfile;

import app.mapper.ProductMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;
import app.util.StringUtils;

public class PreOrderInfo implements Serializable {

    /**
     * Neither builder sets this; it reaches totalPriceOrder only through addDeliveryToTotalPrice.
     */
    private double deliveryCost;
    private DeliveryAddressModel deliveryInfo;
    private String deliveryTimeEnd;
    private String deliveryTimeStart;
    private SmallInfoProfile profileForOrder;
    private OnlinePaymentErrorEnum onlinePaymentEnum;
    private PharmacyInfo pharmacyInfo;
    /**
     * Counts, status, payment verdict and price are all derived from this list, so it must be
     * assigned before any of those methods run.
     */
    private List<ProductInfoForPreOrder> productInPharmacies;
    /**
     * Sum of basket counts over all items, written by calculateCountProductInOrder.
     */
    private int totalCountProductForOrder;
    /**
     * Sum of units each item can take from stock, capped per item; see
     * calculateCountProductInOrder.
     */
    private int totalCountProductInStock;
    /**
     * Stays 0 until calculateTotalPrice runs; being a float, adding the double delivery cost
     * narrows the sum.
     */
    private float totalPriceOrder;
    private boolean isLimit;
    private boolean isPayWithOnline;
    private boolean isQRSberPay;
    private PreOrderStatus preOrderStatus;
    private ProfileCard profileCard;
    private StatePreOrderEnum statePreOrderEnum;

    /**
     * Adds delivery on top of the current total, so calling it twice adds it twice, and a later
     * calculateTotalPrice drops it again; call it after calculateTotalPrice.
     */
    public void addDeliveryToTotalPrice() {
        this.totalPriceOrder += this.deliveryCost;
    }

    /**
     * The zero-stock check comes first, so no stock gives UNDER_THE_ORDER whatever was ordered.
     * For example, ordered 3 with 0 in stock gives UNDER_THE_ORDER, 3 and 3 gives FULL_STOCK, and
     * 3 and 2 gives PART_IN_STOCK.
     */
    private void calculateStatusOrder() {
        if (totalCountProductInStock == 0) {
            preOrderStatus = PreOrderStatus.UNDER_THE_ORDER;
        } else if (totalCountProductForOrder <= totalCountProductInStock) {
            preOrderStatus = PreOrderStatus.FULL_STOCK;
        } else {
            preOrderStatus = PreOrderStatus.PART_IN_STOCK;
        }
    }

    /**
     * Resets the total, then adds each non-null getSumLoyal, so the result excludes delivery; sums
     * of 100, null and 50.5 give 150.5.
     */
    public void calculateTotalPrice() {
        totalPriceOrder = 0;
        for (ProductInfoForPreOrder product : productInPharmacies) {
            if (product.getSumLoyal() != null) {
                totalPriceOrder += product.getSumLoyal();
            }
        }
    }

    /**
     * Returns true at the first item that carries either old-date bound; an empty list gives
     * false.
     */
    public boolean isOneClickOrder() {
        for (ProductInfoForPreOrder product : productInPharmacies) {
            if (product.getDateOldMax() != null || product.getDateOldMin() != null) {
                return true;
            }
        }

        return false;
    }

    public double getDeliveryCost() {
        return deliveryCost;
    }

    public DeliveryAddressModel getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getDeliveryTimeEnd() {
        return deliveryTimeEnd;
    }

    public String getDeliveryTimeStart() {
        return deliveryTimeStart;
    }

    public OnlinePaymentErrorEnum getOnlinePaymentEnum() {
        return onlinePaymentEnum;
    }

    public PharmacyInfo getPharmacyInfo() {
        return pharmacyInfo;
    }

    public PreOrderStatus getPreOrderStatus() {
        return preOrderStatus;
    }

    public List<ProductInfoForPreOrder> getProductInPharmacies() {
        return productInPharmacies;
    }

    public ProfileCard getProfileCard() {
        return profileCard;
    }

    public SmallInfoProfile getProfileForOrder() {
        return profileForOrder;
    }

    public StatePreOrderEnum getStatePreOrderEnum() {
        return statePreOrderEnum;
    }

    public int getTotalCountProductForOrder() {
        return totalCountProductForOrder;
    }

    public int getTotalCountProductInStock() {
        return totalCountProductInStock;
    }

    public float getTotalPriceOrder() {
        return totalPriceOrder;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public boolean isPayWithOnline() {
        return isPayWithOnline;
    }

    public boolean isQRSberPay() {
        return isQRSberPay;
    }

    public void setDeliveryCost(double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDeliveryTimeEnd(String deliveryTimeEnd) {
        this.deliveryTimeEnd = deliveryTimeEnd;
    }

    public void setDeliveryTimeStart(String deliveryTimeStart) {
        this.deliveryTimeStart = deliveryTimeStart;
    }

    /**
     * Each status carries three Android resource ids (drawable, string, color) for display.
     * PART_IN_STOCK and UNDER_THE_ORDER share the icon and color and differ only in text.
     */
    public enum PreOrderStatus {
        FULL_STOCK(R.drawable.ic_baseline_check_circle_green, R.string.all_products_avail, R.color.green_avail),
        PART_IN_STOCK(R.drawable.ic_baseline_error_outline_24, R.string.product_accessible_mask, R.color.orange_avail),
        UNDER_THE_ORDER(R.drawable.ic_baseline_error_outline_24, R.string.under_the_order, R.color.orange_avail);

        private final int icon;
        private final int nameType;
        private final int colorType;

        PreOrderStatus(int icon, int nameType, int colorType) {
            this.icon = icon;
            this.nameType = nameType;
            this.colorType = colorType;
        }

        public int getColorType() {
            return colorType;
        }

        public int getIcon() {
            return icon;
        }

        public int getNameType() {
            return nameType;
        }
    }

    /**
     * Combines products, basket counts and one pharmacy's stock into a PreOrderInfo. create
     * returns null when the pharmacy is null, when products or basket counts are empty, when every
     * product is null, or when no stock rows are given and every product is marked not for order.
     */
    public static class Builder {

        /**
         * Basket quantity keyed by product id; an id missing here counts as 0.
         */
        private LongSparseArray<Integer> countProductsInBasket;
        private PharmacyInfo pharmacy;
        private List<ProductInfo> products;
        /**
         * Only feeds the id-to-count stock map; create reads the allow-order flags from the
         * pharmacy's own list instead.
         */
        private List<ProductStockInPharmacy> productsStockInPharmacy;
        private ProfileCard profileCard;

        public PreOrderInfo create() {
            List<ProductInfoForPreOrder> productList = getProductsForPreOrder();
            if (CollectionUtils.isEmpty(productList)) {
                return null;
            }
            // The pharmacy's own stock rows set each item's not-for-order flag, and a null
            // allowOrder counts as true. An item with no matching row keeps what the mapper set,
            // and an item matched by several rows takes the last row's value.
            if (pharmacy != null) {
                List<ProductStockInPharmacy> productsStockInPharmacy = pharmacy.getProductsStockInPharmacy();
                if (CollectionUtils.isNotEmpty(productsStockInPharmacy)) {
                    for (ProductInfoForPreOrder productInfoForPreOrder : productList) {
                        for (ProductStockInPharmacy productStockInPharmacy : productsStockInPharmacy) {
                            if (productInfoForPreOrder.getId() == productStockInPharmacy.getProductId()) {
                                Boolean allowOrder = productStockInPharmacy.isAllowOrder();
                                productInfoForPreOrder.setNotForOrderInPharmacy(allowOrder != null ? allowOrder.booleanValue() : true);
                            }
                        }
                    }
                }
            }
            PreOrderInfo newPreOrderInfo = new PreOrderInfo();
            newPreOrderInfo.pharmacyInfo = pharmacy;
            newPreOrderInfo.productInPharmacies = productList;
            // pharmacyInfo and productInPharmacies are assigned first because both calculations
            // read them. The pharmacy is non-null here, since a null pharmacy makes the product
            // list null and returns earlier.
            newPreOrderInfo.calculateCountProductInOrder();
            newPreOrderInfo.onlinePaymentEnum = newPreOrderInfo.defineOnlinePaymentEnum();
            // Derived from the items after the not-for-order flags above were applied.
            newPreOrderInfo.statePreOrderEnum = setStatePreOrderEnum(productList);
            newPreOrderInfo.profileCard = profileCard;

            return newPreOrderInfo;
        }

        public Builder setCountProductInBasket(LongSparseArray<Integer> countProductsInBasket) {
            this.countProductsInBasket = countProductsInBasket;

            return this;
        }

        public Builder setPharmacyInfo(PharmacyInfo pharmacy) {
            this.pharmacy = pharmacy;

            return this;
        }

        public Builder setProducts(List<ProductInfo> products) {
            this.products = products;

            return this;
        }

        public Builder setProfileCard(ProfileCard profileCard) {
            this.profileCard = profileCard;

            return this;
        }

        public Builder setStockProductsInPharmacies(List<ProductStockInPharmacy> productsStockInPharmacy) {
            this.productsStockInPharmacy = productsStockInPharmacy;

            return this;
        }

        /**
         * Fallback when no stock rows exist. It returns null if the product list is empty or no
         * product is orderable; otherwise it maps each orderable id to 0, so products 5
         * (orderable) and 7 (not) give {5: 0}.
         */
        private LongSparseArray<Integer> checkProductsForBasket() {
            LongSparseArray<Integer> stockProductsInPharmacy = new LongSparseArray<>();
            if (isAllProductHaveIsSiteSellRemains(products)) {
                return null;
            }
            for (ProductInfo productInfo : products) {
                if (!productInfo.isNotForOrderInPharmacy()) {
                    stockProductsInPharmacy.put(productInfo.getId(), 0);
                }
            }

            return stockProductsInPharmacy;
        }

        /**
         * The stock map is built first because a null map aborts the join. Each non-null product
         * gets its stock and basket count by id, both defaulting to 0, so a product missing from
         * the basket is still included. With stock {5: 2} and basket {5: 3, 7: 1}, the mapper gets
         * (5, 2, 3) and (7, 0, 1).
         */
        private List<ProductInfoForPreOrder> getProductsForPreOrder() {
            LongSparseArray<Integer> stockProductsInPharmacy = getStockProductsInPharmacy();
            if (CollectionUtils.isEmpty(products)
                    || CollectionUtils.isSparseArrayEmpty(countProductsInBasket)
                    || stockProductsInPharmacy == null) {
                return null;
            }

            List<ProductInfoForPreOrder> productsForOrder = new ArrayList<>();
            for (ProductInfo info : products) {
                if (info != null) {
                    Integer countProductInStock = stockProductsInPharmacy.get(info.getId(), 0);
                    Integer productCount = countProductsInBasket.get(info.getId(), 0);
                    ProductInfoForPreOrder productInfoForPreOrder =
                            ProductMapper.toProductInfoForPreOrder(info, countProductInStock, productCount);
                    productsForOrder.add(productInfoForPreOrder);
                }
            }

            return productsForOrder;
        }

        /**
         * Returns null without a pharmacy; otherwise maps product id to count from the stock rows,
         * where a repeated id keeps its last count, and falls back to checkProductsForBasket when
         * there are no rows.
         */
        private LongSparseArray<Integer> getStockProductsInPharmacy() {
            if (pharmacy != null) {
                LongSparseArray<Integer> stockProductsInPharmacy = new LongSparseArray<>();
                if (!CollectionUtils.isEmpty(productsStockInPharmacy)) {
                    for (ProductStockInPharmacy product : productsStockInPharmacy) {
                        stockProductsInPharmacy.put(product.getProductId(), product.getCount());
                    }

                    stockProductsInPharmacy = !CollectionUtils.isSparseArrayEmpty(stockProductsInPharmacy) ?
                            stockProductsInPharmacy : checkProductsForBasket();
                } else {
                    stockProductsInPharmacy = checkProductsForBasket();
                }

                return stockProductsInPharmacy;
            }

            return null;
        }

        /**
         * Returns true for a null or empty list as well as when every product is marked not for
         * order, so an empty product list yields no stock map.
         */
        private boolean isAllProductHaveIsSiteSellRemains(List<ProductInfo> productInfoForPreOrder) {
            if (CollectionUtils.isNotEmpty(productInfoForPreOrder)) {
                for (ProductInfo productInfo : productInfoForPreOrder) {
                    if (!productInfo.isNotForOrderInPharmacy()) {
                        return false;
                    }
                }
            }

            return true;
        }

        /**
         * Returns true when no item wants more than its stock; an empty list counts as full.
         */
        private boolean isFullStock(List<ProductInfoForPreOrder> list) {
            for (ProductInfoForPreOrder product : list) {
                if (product.getCountInBasket() > product.getCountInStock()) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Any positive stock on any item is enough, even one unit.
         */
        private boolean isOneProductInStock(List<ProductInfoForPreOrder> list) {
            for (ProductInfoForPreOrder product : list) {
                if (product.getCountInStock() > 0) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Matches an orderable item whose stock is zero or below its basket count; items marked
         * not for order never match.
         */
        private boolean isOutOfStockButCanBeOrdered(List<ProductInfoForPreOrder> list) {
            for (ProductInfoForPreOrder product : list) {
                if ((product.getCountInStock() == 0
                        || (product.getCountInStock() > 0 && product.getCountInStock() < product.getCountInBasket()))
                        && !product.isNotForOrderInPharmacy()) {
                    return true;
                }
            }

            return false;
        }

        private boolean isProductHaveIsSiteSellRemains(List<ProductInfoForPreOrder> list) {
            for (ProductInfoForPreOrder product : list) {
                if (product.isNotForOrderInPharmacy()) {
                    return true;
                }
            }

            return false;
        }

        private boolean isProductUnderTheOrder(List<ProductInfoForPreOrder> list) {
            for (ProductInfoForPreOrder product : list) {
                if (!product.isNotForOrderInPharmacy()) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Full stock wins first. If any stock exists, the result is PART_STOCK_WITH_ORDER only
         * when a short item is orderable. With no stock anywhere, PART_ORDER requires every item
         * to be orderable; every other case gives PART_STOCK_WITHOUT_ORDER. Example: A wants 2,
         * has 1 and is orderable, and B wants 1 and has 0; the basket is not full, A has stock and
         * is short, so the result is PART_STOCK_WITH_ORDER.
         */
        private StatePreOrderEnum setStatePreOrderEnum(List<ProductInfoForPreOrder> list) {
            if (isFullStock(list)) {
                return StatePreOrderEnum.FULL_STOCK;
            } else if (isOneProductInStock(list)) {
                if (isOutOfStockButCanBeOrdered(list)) {
                    return StatePreOrderEnum.PART_STOCK_WITH_ORDER;
                } else {
                    return StatePreOrderEnum.PART_STOCK_WITHOUT_ORDER;
                }
            } else {
                if (isProductUnderTheOrder(list)) {
                    if (isProductHaveIsSiteSellRemains(list)) {
                        return StatePreOrderEnum.PART_STOCK_WITHOUT_ORDER;
                    } else {
                        return StatePreOrderEnum.PART_ORDER;
                    }
                } else {
                    return StatePreOrderEnum.PART_STOCK_WITHOUT_ORDER;
                }
            }
        }
    }

    /**
     * Builds a delivery pre-order from products and basket counts plus address, time window and
     * profile. create always returns an object and never sets statePreOrderEnum or profileCard, so
     * those stay null.
     */
    public static class BuilderDelivery {

        private LongSparseArray<Integer> countProductInBasket;
        private DeliveryAddressModel deliveryInfo;
        private String deliveryTimeEnd;
        private String deliveryTimeStart;
        private SmallInfoProfile profileForOrder;
        private PharmacyInfo pharmacyInfo;
        private List<ProductInfo> productInfoList;

        public PreOrderInfo create() {
            PreOrderInfo preOrderInfo = new PreOrderInfo();
            preOrderInfo.profileForOrder = profileForOrder;
            preOrderInfo.productInPharmacies = getProductsForPreOrder();
            preOrderInfo.deliveryInfo = deliveryInfo;
            preOrderInfo.pharmacyInfo = pharmacyInfo;
            // The item list and pharmacyInfo are assigned above because this call and
            // defineOnlinePaymentEnum read them.
            preOrderInfo.calculateCountProductInOrder();
            preOrderInfo.onlinePaymentEnum = preOrderInfo.defineOnlinePaymentEnum();
            preOrderInfo.deliveryTimeStart = deliveryTimeStart;
            preOrderInfo.deliveryTimeEnd = deliveryTimeEnd;

            return preOrderInfo;
        }

        public BuilderDelivery setCountProductInBasket(LongSparseArray<Integer> countProductInBasket) {
            this.countProductInBasket = countProductInBasket;

            return this;
        }

        public BuilderDelivery setDeliveryInfo(DeliveryAddressModel deliveryInfo) {
            this.deliveryInfo = deliveryInfo;

            return this;
        }

        public BuilderDelivery setDeliveryTimeEnd(String time) {
            this.deliveryTimeEnd = time;

            return this;
        }

        public BuilderDelivery setDeliveryTimeStart(String time) {
            this.deliveryTimeStart = time;

            return this;
        }

        public BuilderDelivery setPharmacyInfo(PharmacyInfo pharmacyInfo) {
            this.pharmacyInfo = pharmacyInfo;

            return this;
        }

        public BuilderDelivery setProductInfoList(List<ProductInfo> productInfoList) {
            this.productInfoList = productInfoList;

            return this;
        }

        public BuilderDelivery setProfileForOrder(SmallInfoProfile profileForOrder) {
            this.profileForOrder = profileForOrder;

            return this;
        }

        /**
         * Passes the basket count in both count positions of the mapper, where Builder passes
         * stock and then basket count, and drops null mapper results. Returns null when there are
         * no products or no counts.
         */
        private List<ProductInfoForPreOrder> getProductsForPreOrder() {
            if (CollectionUtils.isEmpty(productInfoList)
                    || CollectionUtils.isSparseArrayEmpty(countProductInBasket)) {
                return null;
            }

            List<ProductInfoForPreOrder> productInfoForPreOrderList = new ArrayList<>();
            for (ProductInfo product : productInfoList) {
                if (product != null) {
                    Integer countProduct = countProductInBasket.get(product.getId(), 0);
                    ProductInfoForPreOrder productInfoForPreOrder =
                            ProductMapper.toProductInfoForPreOrder(product, countProduct, countProduct);
                    if (productInfoForPreOrder != null) {
                        productInfoForPreOrderList.add(productInfoForPreOrder);
                    }
                }
            }

            return productInfoForPreOrderList;
        }
    }

    /**
     * Private, so the two nested builders are the only code here that creates instances.
     */
    private PreOrderInfo() {
    }

    /**
     * Fixed priority: a prohibited item beats a stock shortfall, which beats the pharmacy lacking
     * online payment. A pharmacy without online payment and one short item gives
     * PHARMACY_UNAVAILABLE, because the shortfall check runs only for pharmacies that allow it.
     */
    private OnlinePaymentErrorEnum defineOnlinePaymentEnum() {
        if (isThereAnyProductsProhibitedForOnlinePayment()) {
            return OnlinePaymentErrorEnum.PROHIBITED_PRODUCTS;
        } else if (isLackOfRequiredAmountProducts()) {
            return OnlinePaymentErrorEnum.ABSENCE_COUNT_PRODUCTS;
        } else if (isPharmacyNotHaveOnlinePayment()) {
            return OnlinePaymentErrorEnum.PHARMACY_UNAVAILABLE;
        }

        return OnlinePaymentErrorEnum.NONE;
    }

    /**
     * Items are checked only when the pharmacy allows online payment; then any item whose basket
     * count exceeds its stock returns true.
     */
    private boolean isLackOfRequiredAmountProducts() {
        if (pharmacyInfo.isAllowOnlinePayment()) {
            for (ProductInfoForPreOrder product : productInPharmacies) {
                if (product.getCountInBasket() > product.getCountInStock()) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isProductHaveStickerOrDiscountDescriptionMobile() {
        for (ProductInfoForPreOrder productInfoForPreOrder : productInPharmacies) {
            if (StringUtils.hasText(productInfoForPreOrder.getSticker())
                    || StringUtils.hasText(productInfoForPreOrder.getStickerDescription()))
                return true;
        }

        return false;
    }

    /**
     * A single item that disallows online payment is enough.
     */
    private boolean isThereAnyProductsProhibitedForOnlinePayment() {
        for (ProductInfoForPreOrder product : productInPharmacies) {
            if (!product.isAllowOnlinePayment()) {
                return true;
            }
        }

        return false;
    }

    private boolean isPharmacyNotHaveOnlinePayment() {
        return !pharmacyInfo.isAllowOnlinePayment();
    }

    /**
     * Recomputes both totals and then the status from the current items, so call it again after
     * the list changes. Each basket count adds to the ordered total; the in-stock total adds
     * min(total in order, stock) for items with stock. For a lone item with basket 3, total in
     * order 3 and stock 2, the totals are 3 and 2, giving PART_IN_STOCK.
     */
    public void calculateCountProductInOrder() {
        int totalCountProductForOrder = 0;
        int totalCountProductInStock = 0;

        for (ProductInfoForPreOrder product : productInPharmacies) {
            totalCountProductForOrder += product.getCountInBasket();
            int countInStock;
            // Both zero-stock branches add 0, so the not-for-order flag does not change either
            // total.
            if (product.getCountInStock() == 0) {
                if (product.isNotForOrderInPharmacy()) {
                    continue;
                } else {
                    countInStock = product.getCountInStock();
                }
            } else {
                countInStock = product.getTotalCountInOrder() <= product.getCountInStock() ?
                        product.getTotalCountInOrder() : product.getCountInStock();
            }
            totalCountProductInStock += countInStock;
        }

        this.totalCountProductForOrder = totalCountProductForOrder;
        this.totalCountProductInStock = totalCountProductInStock;

        // Runs last because the status reads the totals just stored.
        calculateStatusOrder();
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public void setPayWithOnline(boolean payWithOnline) {
        isPayWithOnline = payWithOnline;
    }

    public void setProfileForOrder(SmallInfoProfile profileForOrder) {
        this.profileForOrder = profileForOrder;
    }

    public void setQRSberPay(boolean QRSberPay) {
        isQRSberPay = QRSberPay;
    }
}
