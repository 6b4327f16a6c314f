/*
 * Links handlers into a singly linked chain: each handler stores its successor, which its doChain
 * may call, and Builder appends handlers in order.
 */
package com.vallemex.icom.asst.context.handle;

public abstract class BaseHandle<T,R> implements Chain<T,R> {

    protected BaseHandle<T,R> handle;

    public  void next(BaseHandle<T,R> handle){
        this.handle = handle;
    }

    public static class Builder<T,R>{

        private BaseHandle<T,R>head;
        private BaseHandle<T,R>tail;


        public Builder<T,R> addHandler(BaseHandle<T,R> handler){
            if(head == null){
                head = tail = handler;
            }
            tail.next(handler);
            tail = handler;
            return this;
        }

        public BaseHandle<T,R> build(){

            // Returns null when addHandler was never called.
            return head;
        }


    }

}
