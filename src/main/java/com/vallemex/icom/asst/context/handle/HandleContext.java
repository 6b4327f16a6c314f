/*
 * Entry point that runs one input through a chain and returns its result.
 */
package com.vallemex.icom.asst.context.handle;

public interface HandleContext<T,R> {

    R todo(T context);

}
