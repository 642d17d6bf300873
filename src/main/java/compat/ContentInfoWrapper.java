/*
 * Holds one platform ContentInfo in a final field, read as wrapped.
 */
package compat;

import android.view.ContentInfo;

/** Holds the platform's ContentInfo. */
public final class ContentInfoWrapper {
    public final ContentInfo wrapped;

    public ContentInfoWrapper(ContentInfo wrapped) {
        this.wrapped = wrapped;
    }
}
