package callback;

/** A callback. */
public interface Callback {
}
