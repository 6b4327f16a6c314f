/*
 * Single shared Gson instance for JSON conversion. Only Msg goes through the annotation-checking
 * deserializer; every other type uses Gson's default mapping. Gson leaves out null fields on
 * output.
 */
package com.vallemex.icom.asst.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallemex.icom.asst.common.pojo.message.Msg;
import com.vallemex.icom.asst.context.AnnotationDeserializer;

/**
 * json 工具，Msg 经 {@link AnnotationDeserializer} 检查必填字段
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Msg.class, new AnnotationDeserializer<Msg>())
            .create();

    public static <T> T jsonToPojo(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String pojoToJson(Object obj) {
        return GSON.toJson(obj);
    }
}
