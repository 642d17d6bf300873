/*
 * Holds one Target, fixed per holder, whose public listener field callers set and clear.
 */
package listeners;

import plugin.StreamSink;

/** Holds the target that the stream's listener is set on. */
public final class ListenerHolder {
    public final Target target = new Target();

    /** Listens through the listener while one is set. */
    public static final class Target {
        public StreamSink listener;
    }
}
