/*
 * Collection helpers that accept null: the three emptiness checks all give the same result, and
 * the index lookup returns null rather than throwing.
 */
package com.zomato.commons.helpers;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    /**
     * Returns null for a null list or an index outside it.
     */
    public static <T> T getSafely(int index, List<T> list) {
        // A null element stored at a valid index also gives null, so callers cannot tell it from a
        // missing index.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
