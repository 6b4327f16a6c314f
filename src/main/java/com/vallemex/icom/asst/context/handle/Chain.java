package com.vallemex.icom.asst.context.handle;

/**
 * One step of a chain that returns a result of type R.
 */
public interface Chain<T,R> {

    /**
     * 执行处理
     * @param context 事件
     * @return R 结果
     */
    R doChain(T context);

}
