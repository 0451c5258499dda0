// Stand-in for the host server's options: values kept by typed key.
package org.braledex.util;

import java.util.HashMap;
import java.util.Map;

public final class Options {
    private final Map<Option<?>, Object> values = new HashMap<>();

    public static Options defaultOptions() {
        return new Options();
    }

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    /**
     * An option that was never set gives null here, because this stub's Option carries no default
     * value.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return (T) values.get(option);
    }

    public static final class Option<T> {
    }
}
