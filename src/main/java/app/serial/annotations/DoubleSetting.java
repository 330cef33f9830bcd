/*
 * Runtime-retained annotation holding a single double value, readable through reflection.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleSetting {
    double value();
}
