/*
 * Helpers for lists, maps, arrays and sparse arrays that treat null as empty: emptiness checks,
 * first and last access, an order-keeping union, random sampling and list building. Every method
 * that builds a list returns a new ArrayList, so callers may change the result without touching
 * their input.
 */
package app.util;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CollectionUtils {
    @SafeVarargs
    public static <T> List<T> union(List<T>... lists) {
        List<T> unionList = new ArrayList<>();
        if (isArrayNotEmpty(lists)) {
            for (List<T> list : lists) {
                if (isNotEmpty(list)) {
                    for (T t : list) {
                        if (!unionList.contains(t)) {
                            unionList.add(t);
                        }
                    }
                }
            }
        }
        return unionList;
    }


    public static <T> T firstOrNull(List<T> list) {
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }


    public static <T> T lastOrNull(List<T> list) {
        return list != null && !list.isEmpty() ? list.get(list.size() - 1) : null;
    }


    public static <T> boolean isNotEmpty(Collection<T> list) {
        return list != null && !list.isEmpty();
    }


    public static <K, V> boolean isMapNotEmpty(Map<K, V> map) {
        return map != null && !map.isEmpty();
    }


    public static <T> boolean isArrayNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }


    public static <T> boolean isSparseArrayEmpty(LongSparseArray<T> sparse) {
        return sparse == null || sparse.size() <= 0;
    }


    public static <T> boolean isEmpty(Collection<T> list) {
        return list == null || list.isEmpty();
    }

    /** позволяет произвольную выборку из массива без повторений */
    public static <T> List<T> randomSample(List<T> list, int size) {
        // A null or empty list gives an empty list. A size of zero or below skips the loop further
        // down and also gives an empty list.
        if (!isNotEmpty(list)) {
            return new ArrayList<>();
        }

        if(size >= list.size() ) {
            return new ArrayList<>(list);
        }

        List<T> res = new ArrayList<>();
        Random rnd = new Random();
        List<Integer> indexes = new ArrayList<>();

        // Indexes, not values, are kept unique. A random index that was already drawn is drawn
        // again until it is new. Size is below list.size() here, so an unused index always
        // remains. Equal values stored at different indexes may both be picked.
        for(int i = 0; i < size; i++) {
            int nextIndex = rnd.nextInt(list.size());
            while (indexes.contains(nextIndex))  {
                nextIndex = rnd.nextInt(list.size());
            }

            indexes.add(nextIndex);
            res.add(list.get(nextIndex));
        }

        return res;
    }

    @SafeVarargs
    public static <T> List<T> listOf (T... ts) {
        // A null or empty varargs array gives an empty list that can still be changed.
        List<T> list = new ArrayList<>();
        if (ts != null && ts.length > 0) {
            Collections.addAll(list, ts);
        }
        return list;
    }
}
