package com.vallemex.icom.asst.common.funtional;

import java.util.function.Consumer;

/**
 * 自定义Optional 级联操作
 *
 * 1. 当 T 不为空的时候，执行 Consumer<T> 动作。
 * 2. 当 T 为空的时候，执行 Runnable 动作。
 * @param <T>
 */
public interface PresentOrElseHandler<T> {
    void presentOrElseHandler(Consumer<? super T> action, Runnable emptyAction);
}
