/*
 * Runtime-retained annotation with serialize and deserialize switches, both true unless set.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerialFlags {
    boolean serialize() default true;

    boolean deserialize() default true;
}
