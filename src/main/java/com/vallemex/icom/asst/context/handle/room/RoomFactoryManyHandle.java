/*
 * Declares an empty class; it is not part of the chain that RoomFactoryHandleContext builds.
 */
package com.vallemex.icom.asst.context.handle.room;

public class RoomFactoryManyHandle {
}
