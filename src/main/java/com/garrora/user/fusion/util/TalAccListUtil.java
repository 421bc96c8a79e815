/*
 * Treats a null list and a list with no elements alike as empty.
 */
package com.garrora.user.fusion.util;

import java.util.List;

public class TalAccListUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
