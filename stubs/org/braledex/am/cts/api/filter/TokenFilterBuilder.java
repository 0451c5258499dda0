// Stand-in for the host server's token filter builder: matches tokens whose attributes equal every value given.
package org.braledex.am.cts.api.filter;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Predicate;

import org.braledex.am.cts.api.tokens.CoreTokenField;
import org.braledex.am.cts.api.tokens.Token;

public class TokenFilterBuilder {
    private final Map<CoreTokenField, String> attributes = new EnumMap<>(CoreTokenField.class);

    public TokenFilterBuilder withAttribute(CoreTokenField field, String value) {
        attributes.put(field, value);
        return this;
    }

    public Predicate<Token> build() {
        Map<CoreTokenField, String> wanted = new EnumMap<>(attributes);
        return token -> wanted.entrySet().stream()
                .allMatch(entry -> entry.getValue().equals(token.getAttribute(entry.getKey())));
    }
}
