package com.vallemex.icom.asst.context.handle.room;

import com.vallemex.icom.asst.common.model.room.Room;
import com.vallemex.icom.asst.context.handle.BaseHandle;
import com.vallemex.icom.asst.context.handle.HandleContext;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@Slf4j
public class RoomFactory implements HandleContext<RoomFactoryHandleEvent, Room> {

    private final RoomFactoryOneHandle roomFactoryOneHandle;

    private final RoomFactoryMeetHandle roomFactoryMeetHandle;

    /**
     * A new chain is built per call. The one-to-one handler is tried before the meeting handler,
     * and each either builds the room or passes the event along.
     */
    @Override
    public Room todo(RoomFactoryHandleEvent event) {
        BaseHandle.Builder<RoomFactoryHandleEvent, Room> builder = new BaseHandle.Builder<>();
        BaseHandle<RoomFactoryHandleEvent, Room> chain = builder.addHandler(roomFactoryOneHandle)
                .addHandler(roomFactoryMeetHandle)
                .build();
        return chain.doChain(event);
    }


}
