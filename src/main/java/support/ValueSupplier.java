/*
 * A single get method that returns an untyped value for callers to cast.
 */
package support;

/** Gives a value. */
public interface ValueSupplier {
    Object get();
}
