/*
 * Lets a client build the data it sends as a heartbeat and judge whether a received Response
 * answers it.
 */
package com.mi.milink.core;

import com.mi.milink.core.connection.IRequestData;

import unnamed.InternalApi;

public interface IHeartbeatProtocol {

    @InternalApi
    IRequestData getHeartbeatData(final CoreLinkClient client);

    boolean getHeartResponse(final CoreLinkClient client, Response response);
}
