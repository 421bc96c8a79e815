/*
 * Serializes any object to a JSON string with fastjson; a null input, or an exception thrown
 * during serialization, gives an empty string instead. The map variant simply delegates to the
 * same path.
 */
package com.elbevio.teacher.live.common.params;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class JsonParamsUtils {

    /**
     * 由实体对象转换json串
     *
     * @param jsonObject 对象
     */
    public static String toJsonString(Object jsonObject) {
        String jsonResultStr = "";
        if (jsonObject == null) {
            return "";
        }

        try {
            jsonResultStr = JSON.toJSONString(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResultStr;
    }

    /**
     * 由map转为json串
     */
    public static String mapToJsonString(Map<String, Object> map) {
        return toJsonString(map);
    }
}
