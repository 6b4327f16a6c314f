/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.vallemex.icom.asst.context.handle.callback;

public class RtspServerIdHandle {

}
