// Stand-in for the host server's annotation naming the attribute a config builder's setter takes.
package org.braledex.openam.sm.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigAttribute {
    String value();
}
