/*
 * An immutable pair of method name and arguments. The arguments are an untyped Object and may be
 * null.
 */
package plugin;

/** A call from the engine: the method's name and its arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
