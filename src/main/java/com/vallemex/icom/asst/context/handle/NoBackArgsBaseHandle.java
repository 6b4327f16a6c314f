/*
 * Same linked-chain scheme as the result-returning handler base, for handlers that return nothing:
 * each handler stores the successor its doChain may call, and Builder appends handlers in order.
 */
package com.vallemex.icom.asst.context.handle;

/**
 *
 * @param <T>消息类型
 */
public abstract class NoBackArgsBaseHandle<T> implements NoBackArgsChain<T> {

    protected NoBackArgsBaseHandle<T> handle;

    public  void next(NoBackArgsBaseHandle<T> handle){
        this.handle = handle;
    }


    public static class Builder<T>{

        private NoBackArgsBaseHandle<T>head;
        private NoBackArgsBaseHandle<T>tail;


        public Builder<T> addHandler(NoBackArgsBaseHandle<T> handler){
            if(head == null){
                head = tail = handler;
            }
            tail.next(handler);
            tail = handler;
            return this;
        }

        public NoBackArgsBaseHandle<T> build(){

            // Returns null when addHandler was never called.
            return head;
        }


    }

}
