package plugin;

/** The engine's messenger, handed in by the engine. */
public interface BinaryMessenger {
}
