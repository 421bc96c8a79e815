/*
 * Non-instantiable class with no members besides its private constructor.
 */
package com.elbevio.teacher.live.common.http.callback;

public class JsonConvertor {
    private JsonConvertor() {
    }
}
