/*
 * Sets a view's pointer icon from a system cursor kind name. A static table maps each name to a
 * PointerIcon type, and activateSystemCursor looks the name up and asks the platform for that
 * system icon in the view's own context. Each call replaces the icon the view showed before.
 */
package embedding;

import android.view.PointerIcon;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Sets the mouse cursor that a view shows. */
public final class CursorManager {
    /** Each system cursor kind that has a PointerIcon type of its own. */
    private static final Map<String, Integer> SYSTEM_CURSORS = new HashMap<>();

    static {
        SYSTEM_CURSORS.put("basic", PointerIcon.TYPE_ARROW);
        SYSTEM_CURSORS.put("click", PointerIcon.TYPE_HAND);
        SYSTEM_CURSORS.put("forbidden", PointerIcon.TYPE_NO_DROP);
        SYSTEM_CURSORS.put("grab", PointerIcon.TYPE_GRAB);
        SYSTEM_CURSORS.put("grabbing", PointerIcon.TYPE_GRABBING);
        SYSTEM_CURSORS.put("help", PointerIcon.TYPE_HELP);
        SYSTEM_CURSORS.put("move", PointerIcon.TYPE_ALL_SCROLL);
        // TYPE_NULL is a real icon with no bitmap, so "none" hides the pointer instead of failing
        // the lookup.
        SYSTEM_CURSORS.put("none", PointerIcon.TYPE_NULL);
        SYSTEM_CURSORS.put("precise", PointerIcon.TYPE_CROSSHAIR);
        SYSTEM_CURSORS.put("text", PointerIcon.TYPE_TEXT);
        SYSTEM_CURSORS.put("wait", PointerIcon.TYPE_WAIT);
    }

    /**
     * The one view whose pointer icon each activation replaces.
     */
    private final View view;

    public CursorManager(View view) {
        this.view = view;
    }

    /** Throws IllegalArgumentException for a kind it does not know. */
    public void activateSystemCursor(String kind) {
        // A null kind also finds nothing in the HashMap, so it throws just as an unlisted name
        // such as sparkle does.
        Integer type = SYSTEM_CURSORS.get(kind);
        if (type == null) {
            throw new IllegalArgumentException("Unknown cursor kind " + kind);
        }
        // View.setPointerIcon and PointerIcon.getSystemIcon both need API level 24.
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), type));
    }
}
