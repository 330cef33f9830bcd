/*
 * Runtime-retained annotation giving a key name plus alternate names, empty by default.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonKeyAnnotation {
    String value();

    String[] alternate() default {};
}
