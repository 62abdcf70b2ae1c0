package com.mi.milink.core.connection;

import unnamed.Nullable;

/**
 * Each message is getHeaderLength() bytes of header followed by getBodyLength(head) bytes of body.
 */
public interface IReaderProtocol {

    /**
     * Returns head bytes length.
     *
     * @return int.
     */
    int getHeaderLength();

    /**
     * Get body length by head.
     *
     * @param head byte[]
     * @return length
     */
    int getBodyLength(byte[] head);

    /**
     * If the service supports multiple concurrency, You need to return the ID used to distinguish between
     * concurrent requests.
     * If the service does not support multiple concurrency, then you may return Null.
     */
    @Nullable
    String getSeqId(@Nullable byte[] head, @Nullable byte[] body);

}
