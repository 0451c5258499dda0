// Stand-in for the host server's JSON helper: one shared ObjectMapper.
package org.braledex.openam.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonValueBuilder {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public static ObjectMapper getObjectMapper() {
        return OBJECT_MAPPER;
    }
}
