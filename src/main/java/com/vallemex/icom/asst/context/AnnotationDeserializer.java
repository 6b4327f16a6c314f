/*
 * Gson deserializer that first parses the JSON into the requested type with a plain Gson instance.
 * It then checks every field marked JsonRequired on the result and returns null instead of the
 * object when any such field is null or an empty string. A required field of type Msg is also
 * checked recursively against the JSON's message member.
 */
package com.vallemex.icom.asst.context;

import cn.hutool.core.util.StrUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallemex.icom.asst.common.annotation.JsonRequired;
import com.vallemex.icom.asst.common.pojo.message.Msg;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnnotationDeserializer<T> implements JsonDeserializer<T> {
    private static final Logger log = LoggerFactory.getLogger(AnnotationDeserializer.class);
    /**
     * Created once from a builder with no adapters registered, so parsing here does not call back
     * into this deserializer.
     */
    private final static Gson gson;
    static GsonBuilder gb = new GsonBuilder();

    static {
        gson = gb.create();
    }

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return jsonParse(jsonElement, type);
    }

    /**
     * json 实体通用解析为带注解实体类
     *
     * @param jsonElement json
     * @param type        type
     * @return T extends Object
     */
    private T jsonParse(JsonElement jsonElement, Type type) {
        T pojo = gson.fromJson(jsonElement, type);

        // Only fields declared on the parsed object's own class are checked; inherited fields are
        // skipped.
        Field[] fields = pojo.getClass().getDeclaredFields();

        for (Field f : fields) {

            if (f.getAnnotation(JsonRequired.class) != null) {

                try {
                    // For a Msg field, the JSON's message member is parsed as Msg and its own
                    // required fields are checked. That parsed result is discarded, and the
                    // field's value is then checked like any other.
                    if (f.getType() == Msg.class) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonElement message = jsonObject.get("message");
                        // A missing nested message, or one that fails its own check, fails the
                        // whole parse.
                        if (message == null || jsonParse(message, f.getType()) == null) {
                            return null;
                        }
                    }

                    f.setAccessible(true);
                    if (f.get(pojo) == null) {
                        log.error("字段{}不能为null：" + f.getName());
                        return null;
                    }

                    // isEmptyIfStr is true here only for a zero-length CharSequence, so blank
                    // strings and empty collections pass.
                    if (StrUtil.isEmptyIfStr(f.get(pojo))) {
                        log.error("字段{}不能为空：" + f.getName());
                        return null;
                    }

                } catch (IllegalArgumentException | IllegalAccessException e) {
                    log.error(e.getMessage(), e);
                }
            }
        }
        return pojo;
    }


}
