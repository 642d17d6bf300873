/*
 * emit takes one value and the caller's continuation, and returns an Object to the emitter.
 */
package flow;

import coroutines.Continuation;

/** Takes each value that a Flow emits. */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
