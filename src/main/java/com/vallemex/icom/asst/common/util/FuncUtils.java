/*
 * Wraps conditional branching in functional handlers that capture a boolean or value and run the
 * caller's lambdas when the handler is invoked, and offers a reflective check for null or
 * empty-string fields.
 */
package com.vallemex.icom.asst.common.util;

import cn.hutool.core.util.ObjectUtil;

import com.vallemex.icom.asst.common.funtional.BranchHandle;
import com.vallemex.icom.asst.common.funtional.FalseBranchHandle;
import com.vallemex.icom.asst.common.funtional.PresentOrElseHandler;
import com.vallemex.icom.asst.common.funtional.TrueBranchHandle;

import java.lang.reflect.Field;
import java.util.List;

public class FuncUtils {


    /**
     * Nothing runs here; the returned handler captures b and runs exactly one of the two callbacks
     * when the caller invokes it.
     */
    public static BranchHandle isTrueOrFalse(boolean b){
        return (trueHandle, falseHandle) -> {
            if(b){
                trueHandle.run();
            }else{
                falseHandle.run();
            }
        };
    }

    public static TrueBranchHandle isTrue(boolean b){
        return (trueHandle) -> {
            if(b){
                trueHandle.run();
            }
        };
    }

    public static FalseBranchHandle isFalse(boolean b){
        return (falseHandle) -> {
            if(!b){
                falseHandle.run();
            }
        };
    }

    /**
     * Emptiness follows hutool's ObjectUtil, which treats null and empty strings, collections,
     * maps and arrays as empty; only the non-empty branch receives the value.
     */
    public static <T> PresentOrElseHandler<T> isBlankOrNoBlank(T t){
        return (action, emptyAction) -> {
            if(ObjectUtil.isNotEmpty(t)) {
                action.accept(t);
            }else{
                emptyAction.run();
            }
        };
    }

    /**
     * Returns true at the first field declared directly on obj's class (not inherited) whose value
     * is null or "", skipping names in exceptFields; for fields a=null and b="x" with exceptFields
     * ["a"] the result is false.
     */
    public static boolean checkObjFieldIsNullAndBlank(Object obj, List<String> exceptFields) {
        try {
            for(Field f : obj.getClass().getDeclaredFields()){
                if (null == exceptFields || !exceptFields.contains(f.getName())){
                    f.setAccessible(true);
                    if (f.get(obj) == null || "".equals(f.get(obj))) {
                        return true;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return false;
    }

}
