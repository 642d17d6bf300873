package coroutines;

/** The caller's continuation, handed in by the caller. */
public interface Continuation {
}
