package com.vallemex.icom.asst.context.handle;

/**
 * One step of a chain that produces no result.
 */
public interface NoBackArgsChain<T> {
    /**
     * 执行处理
     * @param context 事件
     */
    void doChain(T context);
}
