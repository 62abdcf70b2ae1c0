package com.mi.milink.core.connection;

import com.mi.milink.core.LinkCall;

import unnamed.KeepAnnotation;

/**
 * Serialises a LinkCall to bytes; the request must not be null.
 */
public interface IRequestDataConverter {

    /**
     * Convert {@link LinkCall} to bytes.
     *
     * @param request {@link LinkCall}
     * @return byte[]
     */
    byte[] convert(@KeepAnnotation LinkCall request);

}
