/*
 * Keeps one shared default Gson and exposes a static method that reads a value of any given Type
 * from a JsonReader.
 */
package com.elbevio.teacher.live.common.http.callback;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {

    private static Gson getGson() {
        return Convert.GsonHolder.gson;
    }

    public static <T> T fromJson(JsonReader jsonReader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(jsonReader, type);
    }

    /**
     * Holder idiom: the Gson is built when getGson first touches this class, with no custom type
     * adapters registered.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
