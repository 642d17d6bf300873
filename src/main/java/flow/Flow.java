/*
 * collect hands each value of the stream to the collector, with the caller's continuation.
 */
package flow;

import coroutines.Continuation;

/** A stream of values, handed one by one to a collector. */
public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
