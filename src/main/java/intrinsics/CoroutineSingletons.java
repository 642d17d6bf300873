/*
 * A single-constant enum whose constant marks a call that has not yet finished.
 */
package intrinsics;

public enum CoroutineSingletons {
    /** Returned by a call that goes on after it returns. */
    COROUTINE_SUSPENDED
}
