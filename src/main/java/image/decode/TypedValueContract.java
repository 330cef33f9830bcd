package image.decode;

/** A value that can be handed on where a typed value is expected. */
public interface TypedValueContract {
}
