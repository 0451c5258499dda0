// Stand-in for the host server's service configuration: keeps each service's attributes per realm in memory.
package org.braledex.openam.sm.config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ConsoleConfigHandler {
    private final Map<String, Map<String, Map<String, Set<String>>>> attributesByService = new ConcurrentHashMap<>();
    private final Map<String, List<ConsoleConfigListener>> listenersByService = new ConcurrentHashMap<>();

    public <C> C getConfig(String realm, Class<? extends ConsoleConfigBuilder<C>> builderType) {
        Map<String, Set<String>> attributes = attributesByService
                .getOrDefault(service(builderType), Map.of()).getOrDefault(realm, Map.of());
        try {
            ConsoleConfigBuilder<C> builder = builderType.getDeclaredConstructor().newInstance();
            for (Method setter : builderType.getMethods()) {
                ConfigAttribute attribute = setter.getAnnotation(ConfigAttribute.class);
                Set<String> values = attribute == null ? null : attributes.get(attribute.value());
                if (values != null && !values.isEmpty()) {
                    String value = values.iterator().next();
                    // Only the first value of an attribute reaches a setter, and only int or
                    // String parameters are converted.
                    setter.invoke(builder, setter.getParameterTypes()[0] == int.class ? Integer.valueOf(value) : value);
                }
            }
            return builder.build(attributes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to build config of " + builderType.getName(), e);
        }
    }

    public void registerListener(ConsoleConfigListener listener, Class<? extends ConsoleConfigBuilder<?>> builderType) {
        listenersByService.computeIfAbsent(service(builderType), service -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * This hook exists only in the stub: it replaces a realm's attributes and tells that service's
     * listeners at once, in place of real service configuration changes.
     */
    public void setAttributes(String service, String realm, Map<String, Set<String>> attributes) {
        attributesByService.computeIfAbsent(service, name -> new ConcurrentHashMap<>()).put(realm, Map.copyOf(attributes));
        listenersByService.getOrDefault(service, List.of()).forEach(listener -> listener.configUpdate(service, realm));
    }

    private static String service(Class<?> builderType) {
        return builderType.getAnnotation(ConfigSource.class).value();
    }
}
