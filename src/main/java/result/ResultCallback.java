/*
 * Receives the result of a permissions request, typed only as Object.
 */
package result;

/** Takes the result of a permissions request. */
public interface ResultCallback {
    void onPermissionsResult(Object result);
}
