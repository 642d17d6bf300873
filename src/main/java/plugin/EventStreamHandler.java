/*
 * setListener receives the engine's sink, and onCancel is called when listening stops.
 */
package plugin;

/** Handles the listening and cancelling of an event stream. */
public interface EventStreamHandler {
    void setListener(StreamSink listener);

    void onCancel();
}
