/*
 * Static pass-throughs to the platform ContentInfo.Builder: one makes a builder from clip data and
 * a source, and the others set the link, flags and extras on it.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Passes values on to the platform's ContentInfo.Builder. */
public final class ContentInfoUtils {
    /**
     * ContentInfo.Builder exists only from API level 31, so every call here needs that level.
     */
    public static ContentInfo.Builder createBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
