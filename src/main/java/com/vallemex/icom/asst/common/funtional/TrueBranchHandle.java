/*
 * Functional interface receiving a single action meant for the true branch.
 */
package com.vallemex.icom.asst.common.funtional;

/**
 * 仅真分支执行处理
 *
 */
@FunctionalInterface
public interface TrueBranchHandle {

    void trueHandle(Runnable trueAction);
}
