/*
 * Functional interface receiving a single action meant for the false branch.
 */
package com.vallemex.icom.asst.common.funtional;

/**
 * 仅假分支执行处理
 *
 */
@FunctionalInterface
public interface FalseBranchHandle {

    void falseHandle(Runnable falseAction);
}
