/*
 * Holds a bonus calculation: a message, a total, an optional delivery cost, a LongSparseArray of
 * floats keyed by long, and a list of per-product bonus lines. serialPersistentFields limits
 * default serialization to four fields. The custom writeObject writes the map after them as a size
 * followed by key/value pairs, and readObject reads it back in the same order, so the two methods
 * must change together. getGroupedProducts folds listBonuses into one line per product id.
 */
package com.renrevia.sklad.data.entity.product;

import android.util.LongSparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IndividualBonuses implements Serializable {

    private String message;
    private float totalBonuses;
    private Long deliveryCost;
    private LongSparseArray<Float> items;
    private List<IndividualBonusesProduct> listBonuses;

    // items is written separately by writeObject.
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("message", String.class),
            new ObjectStreamField("totalBonuses", float.class),
            new ObjectStreamField("deliveryCost", Long.class),
            new ObjectStreamField("listBonuses", List.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null map is written as size -1, so readObject can tell it apart from an empty map
        // (size 0) and leave items null.
        int size = items == null ? -1 : items.size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeLong(items.keyAt(i));
            out.writeObject(items.valueAt(i));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int size = in.readInt();
        // A negative size means the map was null when written, so items keeps its default null.
        if (size >= 0) {
            items = new LongSparseArray<>(size);
            for (int i = 0; i < size; i++) {
                // append fits here because keys arrive in keyAt order, which is ascending in a
                // LongSparseArray.
                items.append(in.readLong(), (Float) in.readObject());
            }
        }
    }

    /**
     * Merges listBonuses entries with equal productId, compared with Objects.equals so null ids
     * merge together. The merged line sums sum and count and takes price and ruleId from the later
     * entry. Example: (id 5, count 1, sum 10) and (id 5, count 2, sum 20) become (id 5, count 3,
     * sum 30). listBonuses must be non-null.
     */
    public List<IndividualBonusesProduct> getGroupedProducts() {
        List<IndividualBonusesProduct> result = new ArrayList<>();

        for (IndividualBonusesProduct itemToAdd : listBonuses) {

            boolean groupedExistingProduct = false;

            for (IndividualBonusesProduct existingProduct : result) {
                if (Objects.equals(itemToAdd.getProductId(), existingProduct.getProductId())) {
                    IndividualBonusesProduct mergedProduct = new IndividualBonusesProduct();
                    mergedProduct.setProductId(itemToAdd.getProductId());
                    mergedProduct.setSum(existingProduct.getSum() + itemToAdd.getSum());
                    mergedProduct.setCount(existingProduct.getCount() + itemToAdd.getCount());
                    mergedProduct.setPrice(itemToAdd.getPrice());
                    mergedProduct.setRuleId(itemToAdd.getRuleId());
                    // Removing and re-adding moves the merged line to the end, so order follows
                    // each id's latest occurrence. break is enough because result never holds two
                    // lines with the same id.
                    result.remove(existingProduct);
                    result.add(mergedProduct);
                    groupedExistingProduct = true;
                    break;
                }
            }

            if (!groupedExistingProduct) {
                result.add(itemToAdd);
            }
        }
        return result;
    }

    public Long getDeliveryCost() {
        return deliveryCost;
    }

    public LongSparseArray<Float> getItems() {
        return items;
    }

    public List<IndividualBonusesProduct> getListBonuses() {
        return listBonuses;
    }

    public String getMessage() {
        return message;
    }

    public float getTotalBonuses() {
        return totalBonuses;
    }

    public void setDeliveryCost(Long deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setItems(LongSparseArray<Float> items) {
        this.items = items;
    }

    public void setListBonuses(List<IndividualBonusesProduct> listBonuses) {
        this.listBonuses = listBonuses;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalBonuses(float totalBonuses) {
        this.totalBonuses = totalBonuses;
    }
}
