/*
 * Its one method takes each engine call along with the Result to answer it through.
 */
package plugin;

/** Answers the engine's method calls. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
}
