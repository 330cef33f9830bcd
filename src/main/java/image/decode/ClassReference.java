/*
 * Wraps a Class object as a TypedValueContract; the field never changes after construction.
 */
package image.decode;

public final class ClassReference implements TypedValueContract {
    public final Class type;

    public ClassReference(Class cls) {
        this.type = cls;
    }
}
