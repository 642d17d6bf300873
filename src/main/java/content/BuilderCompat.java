/*
 * Setters for the link, flags and extras come first, then build() gives the ContentInfoCompat.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentInfoCompat. */
public interface BuilderCompat {
    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle bundle);

    ContentInfoCompat build();
}
