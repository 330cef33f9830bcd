/*
 * Runtime-retained annotation naming an adapter class, with nullSafe defaulting to true.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterRef {
    Class value();

    boolean nullSafe() default true;
}
