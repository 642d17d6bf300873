package support;

/** Handles closing. */
public interface CloseHandler {
}
