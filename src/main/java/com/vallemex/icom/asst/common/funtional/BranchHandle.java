/*
 * Functional interface receiving a true-branch action and a false-branch action.
 */
package com.vallemex.icom.asst.common.funtional;

/**
 * 真假分支执行处理
 *
 */
@FunctionalInterface
public interface BranchHandle {
    void trueOrFalseHandle(Runnable trueAction, Runnable falseAction);
}
