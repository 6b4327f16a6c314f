/*
 * Gson deserializer that adds required-field checks on top of plain parsing. It first parses the
 * element with its own Gson instance, then inspects the fields the result's class declares that
 * carry @JsonRequired. It throws JsonParseException when such a field is null or an empty string.
 * A required field of type Message is also checked recursively against the JSON "message" member.
 * Reflection errors are logged, not thrown, so the affected field passes unchecked.
 */
package com.vallemex.icom.asst.common.deserializer;

import cn.hutool.core.util.StrUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.vallemex.icom.asst.common.annotation.JsonRequired;
import com.vallemex.icom.asst.common.model.message.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于@JsonRequired注解，增加必选字段的反序列化验证
 */
public class AnnotationDeserializer<T> implements JsonDeserializer<T> {

    private final static Logger log = LoggerFactory.getLogger(AnnotationDeserializer.class);
    /**
     * Built from an empty builder, so parsing here never calls back into this deserializer and
     * cannot recurse on the same type.
     */
    private static final Gson gson;

    static GsonBuilder gb = new GsonBuilder();

    static {
        gson = gb.create();
    }

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return jsonParse(jsonElement, type);
    }

    private T jsonParse(JsonElement jsonElement, Type type) {
        T pojo = gson.fromJson(jsonElement, type);

        // Only fields declared on the concrete class are checked; inherited @JsonRequired fields
        // are not seen.
        Field[] fields = pojo.getClass().getDeclaredFields();
        for (Field f : fields) {
            if (f.getAnnotation(JsonRequired.class) != null) {
                try {
                    // 针对Message的内容进行解析
                    if (f.getType() == Message.class) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonElement message = jsonObject.get("message");
                        gson.fromJson(message, f.getType());
                        // Recursion checks required fields inside the nested message object; a
                        // failure there, or a missing message, aborts the whole parse.
                        if (message == null) {
                            throw new JsonParseException("错误字段：message");
                        }
                        jsonParse(message, f.getType());
                    }

                    f.setAccessible(true);
                    if (f.get(pojo) == null) {
                        throw new JsonParseException("错误字段：" + f.getName());
                    }
                    //强校验 不能为空 杜绝空字符串问题
                    if (StrUtil.isEmptyIfStr(f.get(pojo))) {
                        throw new JsonParseException("错误不能为空：" + f.getName());
                    }
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    log.error(e.getMessage(), e);
                }
            }
        }
        return pojo;
    }

}
