package plugin;

/** Where a stream's events go, handed in by the engine. */
public interface StreamSink {
}
