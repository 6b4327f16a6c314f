/*
 * Assembles the room factory chain and runs one event through it. The result is the Room returned
 * by the step that handles the event's room type.
 */
package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.context.handle.BaseHandle;
import com.vallemex.icom.asst.context.handle.HandleContext;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class RoomFactoryHandleContext implements HandleContext<RoomFactoryHandleEvent, Room> {

    private static final Logger log = LoggerFactory.getLogger(RoomFactoryHandleContext.class);

    private final RoomFactoryOneHandle roomFactoryOneHandle;

    private final RoomFactoryMeetHandle roomFactoryMeetHandle;

    @Override
    public Room todo(RoomFactoryHandleEvent event) {
        // A new builder is made on every call. The one-to-one step is added before the meet step,
        // so it sees each event first.
        BaseHandle.Builder<RoomFactoryHandleEvent, Room> builder = new BaseHandle.Builder<>();
        builder.addHandler(roomFactoryOneHandle).addHandler(roomFactoryMeetHandle);
        return builder.build().doChain(event);
    }

}
