package plugin;

/** The reply to a method call, handed in by the engine. */
public interface Result {
}
