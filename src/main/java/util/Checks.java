/*
 * One precondition helper that throws an IllegalArgumentException, with no message, when its
 * condition is false.
 */
package util;

public final class Checks {
    /** Throws IllegalArgumentException when the expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
