package mousecursor;

/** Handles the mouse cursor. */
public interface CursorHandler {
}
