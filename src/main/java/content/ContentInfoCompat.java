/*
 * Holds what a builder made; callers reach the platform ContentInfo through compat.wrapped.
 */
package content;

import compat.ContentInfoWrapper;

/** What a BuilderCompat built. */
public final class ContentInfoCompat {
    public final ContentInfoWrapper compat;

    public ContentInfoCompat(ContentInfoWrapper compat) {
        this.compat = compat;
    }
}
