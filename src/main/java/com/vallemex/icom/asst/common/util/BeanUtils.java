/*
 * Deep-copies beans in two steps: a hutool shallow copy fills the target, then recursion walks the
 * source's fields and replaces each non-null field marked @DeepCopy with a fresh instance whose
 * contents are copied the same way. Collections and maps are rebuilt element by element in
 * copyCollection and copyMap, which call back into deepCopyProperties. getInstance supplies every
 * fresh object, trying newInstanceMap first, then reflective constructors, then a default List,
 * Set or Map. Both maps are passed unchanged through every level, and ignorePropertiesMap uses the
 * key "root" for the top object and field names below it.
 */
package com.vallemex.icom.asst.common.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.exceptions.UtilException;
import cn.hutool.core.util.ReflectUtil;

import com.vallemex.icom.asst.common.annotation.DeepCopy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: 实体类深拷贝工具
 */
public class BeanUtils {

    public static void deepCopyProperties(Object source, Object target, Map<Type,Object> newInstanceMap,
                                          Map<String,String[]> ignorePropertiesMap){
        //得到根对象忽略的属性.
        String[] ignoreProperties = null;
        if(ignorePropertiesMap != null){
            ignoreProperties = ignorePropertiesMap.get("root");
        }
        //执行第一层浅拷贝.
        BeanUtil.copyProperties(source,target,ignoreProperties);
        //深拷贝递归
        recursion(source,target,newInstanceMap,ignorePropertiesMap);
    }

    /**
     * A null map means no supplied instances and no ignored properties.
     */
    public static void deepCopyProperties(Object source, Object target){
        deepCopyProperties(source,target,null,null);
    }
    public static void deepCopyProperties(Object source, Object target, Map<Type,Object> newInstanceMap){
        deepCopyProperties(source,target,newInstanceMap,null);
    }

    /**
     * When deepCopyProperties is handed a collection, such as a list nested in a list, this branch
     * copies its elements instead of inspecting its fields.
     */
    public static void recursion(Object source,Object target,Map<Type,Object> newInstanceMap,
                                 Map<String,String[]> ignorePropertiesMap){
        // 支持source类型为Collection类型
        if(source instanceof Collection<?>){
            copyCollection((Collection<Object>) source, (Collection<Object>) target,
                    newInstanceMap,ignorePropertiesMap);
            return;
        }

        //得到source的所有属性
        Field[] fields = ReflectUtil.getFields(source.getClass());
        for(Field field : fields){
            //获取属性类型.
            Class<?> fieldType = field.getType();
            String fieldName = field.getName();

            //原始类型属性已由浅拷贝处理.
            if(field.getType().isPrimitive()){
                continue;
            }

            //根据field和source得到sourceValue.
            Object sourceValue = ReflectUtil.getFieldValue(source,field);
            //如果sourceValue为null可以直接跳出本次循环.
            if(sourceValue == null){
                continue;
            }

            //没有@DeepCopy注解的字段不进行深拷贝.
            boolean noAnnotation = field.getAnnotation(DeepCopy.class) == null;
            if(noAnnotation){
                continue;
            }
            //如果当前字段是集合类型
            if(sourceValue instanceof Collection<?>){
                //实例化一个新集合
                Object targetValue = getInstance(sourceValue, fieldType,newInstanceMap);
                //深拷贝集合
                copyCollection((Collection<Object>) sourceValue,
                        (Collection<Object>) targetValue,newInstanceMap,ignorePropertiesMap);
                ReflectUtil.setFieldValue(target,fieldName,targetValue);

            }else if(sourceValue instanceof Map<?,?>){

                //实例化一个新Map
                Object targetValue = getInstance(sourceValue, fieldType,newInstanceMap);
                //深拷贝Map
                copyMap((Map)sourceValue, (Map)targetValue, newInstanceMap,ignorePropertiesMap);
                ReflectUtil.setFieldValue(target,fieldName,targetValue);

            }else{
                //实例化一个新对象
                Object targetValue = getInstance(sourceValue, fieldType,newInstanceMap);
                //得到子对象忽略属性list.

                String[] ips = null;
                if(CollUtil.isNotEmpty(ignorePropertiesMap)){
                    ips = ignorePropertiesMap.get(fieldName);
                }
                //执行第一层浅拷贝.
                BeanUtil.copyProperties(sourceValue,targetValue,ips);

                ReflectUtil.setFieldValue(target,fieldName,targetValue);
                //递归.
                recursion(sourceValue,targetValue,newInstanceMap,ignorePropertiesMap);
            }
        }

    }
    /**
     * Tries each route in a fixed order and returns at the first one that yields an object; if
     * none does, a UtilException names the type.
     */
    private static <T> T getInstance(Object fieldValue, Class<T> fieldType,Map<Type,Object> newInstanceMap) {
        Object o = null;
        if(CollUtil.isNotEmpty(newInstanceMap)){
            // The key is the type passed in, either a declared field type or an element's runtime
            // class, and the mapped object itself is returned, so every field of that type
            // receives the same object.
            o = newInstanceMap.get(fieldType);
        }
        //优先提供实例
        if(o != null){
            return (T) o;
        }
        //尝试通过有参构造创建
        Constructor<?>[] constructors = ReflectUtil.getConstructors(fieldType);
        // There is no break: each constructor is tried with fieldValue as its single argument, the
        // last one in the array that succeeds wins, and failures, including wrong argument counts,
        // are ignored.
        for (Constructor<?> constructor : constructors) {
            try{
                o = constructor.newInstance(fieldValue);
            }catch(Exception ignored){

            }
        }
        if(o != null){
            return (T) o;
        }
        //通过空参创建
        try{
            o = ReflectUtil.newInstance(fieldType);
        } catch(UtilException e){

        }
        if(o != null){
            return (T) o;
        }
        // 尝试创建List
        if(fieldValue instanceof List){
            o = new ArrayList<>();
        }
        if(o != null){
            return (T) o;
        }
        // 尝试创建Set
        if(fieldValue instanceof Set){
            o = new HashSet<>();
        }
        if(o != null){
            return (T) o;
        }
        // 尝试创建Map
        if(fieldValue instanceof Map){
            o = new HashMap<>();
        }
        if(o != null){
            return (T) o;
        }
        throw new UtilException("Instance class [{}] failure!",fieldType);
    }

    /**
     *  复制集合.
     */
    private static void copyCollection(Collection<Object> sourceValue, Collection<Object> targetValue,
                                       Map<Type,Object> newInstanceMap,Map<String,String[]> ignorePropertiesMap) {

        if(sourceValue == null || targetValue == null) return;
        // Clearing is needed because getInstance may have used a copy constructor that already
        // filled the target with the source's original elements.
        targetValue.clear();
        for (Object value : sourceValue) {
            //实例化一个原集合中的对象实例
            Object instance = getInstance(value, value.getClass(),newInstanceMap);
            targetValue.add(instance);
            deepCopyProperties(value,instance,newInstanceMap,ignorePropertiesMap);
        }
    }

    private static void copyMap(Map sourceValue, Map targetValue,Map<Type,Object> newInstanceMap,
                                Map<String,String[]> ignorePropertiesMap){
        if(sourceValue == null || targetValue == null) return;
        targetValue.clear();
        Set<Map.Entry> sourceEntrySet = sourceValue.entrySet();
        for (Map.Entry sourceEntry : sourceEntrySet) {
            Object key = sourceEntry.getKey();
            Object value = sourceEntry.getValue();

            //实例化一个原集合中的对象实例
            Object keyInstance = getInstance(key, key.getClass(),newInstanceMap);
            Object valueInstance = getInstance(value, value.getClass(),newInstanceMap);
            deepCopyProperties(key,keyInstance,newInstanceMap,ignorePropertiesMap);
            deepCopyProperties(value,valueInstance,newInstanceMap,ignorePropertiesMap);
            targetValue.put(keyInstance,valueInstance);
        }
    }

}
