/*
 * Entry point that runs one input through a chain, returning nothing.
 */
package com.vallemex.icom.asst.context.handle;

public interface NoBackArgsHandleContext<T> {
    void todo(T context);
}
