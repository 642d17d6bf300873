/*
 * One final field holds the manager for the whole life of the state, so changing it takes a new
 * state.
 */
package mousecursor;

import embedding.CursorManager;

/** Holds the cursor manager, or null while there is none. */
public final class CursorState {
    public final CursorManager cursorManager;

    public CursorState(CursorManager cursorManager) {
        this.cursorManager = cursorManager;
    }
}
