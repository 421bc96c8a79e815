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

    public static boolean c(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    /** Takes any list, so a caller holding a BaseQuickAdapter<?, ?> gets its item type back. */
    @SuppressWarnings("unchecked")
    public static <T> T getSafely(List<?> list, int index) {
        return (T) get(list, index);
    }

    public static <T> T b(List<T> list, int index) {
        return get(list, index);
    }
}
