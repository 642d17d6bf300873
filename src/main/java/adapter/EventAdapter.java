/*
 * Passes each emitted value on to the wrapped collector as its toString() text, with the same
 * continuation, and returns whatever that collector returns.
 */
package adapter;

import coroutines.Continuation;
import flow.FlowCollector;

/** Hands each value on to a collector; kind 0, the only one used, hands text on as a String. */
public final class EventAdapter implements FlowCollector {
    private final FlowCollector collector;

    /**
     * The kind argument is neither stored nor read.
     */
    public EventAdapter(FlowCollector collector, int kind) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A null value throws NullPointerException here, and an Editable from TextInput becomes
        // its current text.
        return collector.emit(value.toString(), continuation);
    }
}
