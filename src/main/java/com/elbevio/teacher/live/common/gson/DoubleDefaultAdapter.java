package com.elbevio.teacher.live.common.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * description :定义一个DoubleDefaultAdapter
 */
public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    /**
     * Empty or "null" text gives 0.0. Any other value goes through getAsDouble(), and a
     * NumberFormatException from it becomes JsonSyntaxException, so Gson reports it as a parse
     * error.
     */
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // If getAsString() itself throws, the error is ignored and parsing falls through to getAsDouble().
        try {
            if (json.getAsString().equals("")  || json.getAsString().equals("null")) {//定义为double类型,如果后台返回""或者null,则返回0.0
                return 0.0;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);

    }
}
