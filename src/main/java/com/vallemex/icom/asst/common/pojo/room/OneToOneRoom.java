/*
 * One-to-one room with a fixed one-to-one type and quota, adding a lookup of the peer opposite a
 * given client id.
 */
package com.vallemex.icom.asst.common.pojo.room;

import com.vallemex.icom.asst.common.enums.RoomEnum;
import com.vallemex.icom.asst.common.pojo.client.AbsClient;
import com.vallemex.icom.asst.common.pojo.client.IcomClient;
import com.vallemex.icom.asst.service.IRoomMannerService;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class OneToOneRoom extends AbsRoom {

    public OneToOneRoom() {
        super(RoomEnum.ONE2ONE.CODE, IRoomMannerService.ONE_TO_ONE);
    }

    public IcomClient eachOther(String selfId) {
        return Optional.of(selfId).map(
                sid -> {
                    IcomClient icomClient = null;
                    List<AbsClient> clientList = this.getClientList();
                    // There is no break, so when several IcomClient entries differ from selfId the
                    // last one wins; other client types are skipped, and a null result empties the
                    // Optional so orElse gives null.
                    for (AbsClient absClient : clientList) {
                        if (absClient instanceof IcomClient && !Objects.equals(absClient.getClientId(), selfId))
                            icomClient = (IcomClient) absClient;
                    }
                    return icomClient;
                })
                .orElse(null);
    }
}
