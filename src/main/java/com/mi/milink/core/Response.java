/*
 * Holds what came back for one request: a sequence id, the raw head and body bytes, and a flag
 * telling whether a response actually arrived. All fields are final and the getters return them as
 * stored.
 */
package com.mi.milink.core;

import unnamed.InternalApi;

public class Response {
    private final String seqId;
    private final byte[] head;
    private final byte[] body;

    public Response(String seqId, byte[] head, byte[] body, boolean hasResponse) {
        this.seqId = seqId;
        this.head = head;
        this.body = body;
        this.hasResponse = hasResponse;
    }

    @InternalApi
    public byte[] getBody() {
        return body;
    }

    @InternalApi
    public byte[] getHead() {
        return head;
    }

    @InternalApi
    public String getSeqId() {
        return seqId;
    }

    public boolean hasResponse() {
        return hasResponse;
    }

    /**
     * Declared after the constructor, but still assigned there like the other final fields.
     */
    private final boolean hasResponse;
}
