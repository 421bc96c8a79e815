package com.draletix.common.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection helpers: a null collection is empty, and an index out of range gives null.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The item typed as the caller reads it, so a list of unknown type (List<?>) serves too.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(List<?> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : (T) list.get(index);
    }

    public static <T> T getItem(List<?> list, int index) {
        return get(list, index);
    }

    public static <T> T getSafely(List<?> list, int index) {
        return get(list, index);
    }

}
