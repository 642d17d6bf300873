package content;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentInfoCompat. */
public interface BuilderCompat {
    void setLinkUri(Uri uri);

    void setFlags(int i);

    void setExtras(Bundle bundle);

    ContentInfoCompat build();
}
