/*
 * Converts an OkHttp response into the caller's type T for OkGo. convertResponse settles the
 * target Type once, from a subclass's generic superclass when neither type nor clazz is set, then
 * sends it to one of three readers. Class targets are read as text or by Gson, parameterized
 * targets may be BaseResponse envelopes whose code is checked, and other Types go straight to
 * Gson. Each reader consumes the body once and closes the response after Gson parsing; a nonzero
 * envelope code becomes a ServerException.
 */
package com.elbevio.teacher.live.common.http.callback;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.common.bean.SimpleResponse;
import com.elbevio.teacher.live.common.http.exception.ServerException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * Cached target type: once resolved from the generic superclass it is reused on later
     * convertResponse calls.
     */
    private Type type;
    /**
     * When set while type is null, convertResponse skips type resolution and reads by this class
     * directly.
     */
    private Class<T> clazz;

    private T readByClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        okhttp3.ResponseBody body = response.body();
        if (body == null) return null;
        // Only the Gson branch reads from this stream reader; the String, JSONObject and JSONArray
        // branches read body.string() as text.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            //noinspection unchecked
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            //noinspection unchecked
            return (T) new JSONArray(body.string());
        } else {
            //noinspection unchecked
            T brsponse = (T) Convert.fromJson(jsonReader, rawType);
            // Closed only after Gson has finished reading the stream.
            response.close();
            return brsponse;
        }
    }


    /**
     * 在拿到json之后按照约定状态解析最外层字段,code不为0时抛出ServerException
     */

    private T readByParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType(); // 泛型的原始类型
        // Only the first argument is taken, e.g. BaseResponse<String> gives String.
        Type typeArgument = type.getActualTypeArguments()[0]; // 真实的泛型
        // Generic types other than the envelope, such as List<X>, are parsed whole by Gson and get
        // no code check.
        if (rawType != BaseResponse.class) {
            T tResponse = (T) Convert.fromJson(jsonReader, type);
            response.close();
            return tResponse;
        } else {
            // BaseResponse<Void> is parsed as SimpleResponse and turned into the envelope by
            // toResponse; its code is not checked in this branch.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                // Gson returns null for an empty document, which is reported as a parse error.
                if (simpleResponse == null) throw new JsonParseException("response body is empty");
                //noinspection unchecked
                return (T) simpleResponse.toResponse();
            } else {
                BaseResponse tResponse = ((BaseResponse<T>) Convert.fromJson(jsonReader, type));
                response.close();
                if (tResponse == null) throw new JsonParseException("response body is empty");
                int code = tResponse.getCode();
                if (code != 0) { //0表示成功
                    // The envelope's msg and code travel in ServerException, which ExceptionHandle
                    // maps to a ResponseThrowable with the same code.
                    throw new ServerException(tResponse.getMsg(), code);
                } else {
                    //noinspection unchecked
                    return (T) tResponse;
                }
            }
        }
    }


    /**
     * Fallback for Types that are neither Class nor ParameterizedType, such as generic array or
     * type-variable types.
     */
    private T readByType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T tResponse = Convert.fromJson(jsonReader, type);
        response.close();
        return tResponse;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        //通过子类的泛型父类解析出实际的Type
        if (type == null) {
            if (clazz == null) {
                // Only a subclass that fixes T, e.g. new JsonConvert<BaseResponse<String>>(){},
                // has a ParameterizedType superclass; a plain new JsonConvert<X>() yields Object
                // here and the cast throws ClassCastException.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else return readByClass(response, clazz);
        }

        if (type instanceof ParameterizedType) {
            return readByParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return readByClass(response, (Class<?>) type);
        } else {
            return readByType(response, type);
        }
    }
}
