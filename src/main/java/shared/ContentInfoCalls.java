/*
 * Static pass-throughs to ContentInfo.Builder: one creates a builder from a clip and source, and
 * the others set extras, link URI or flags on it.
 */
package shared;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

// API 31 ContentInfo.Builder calls.
public class ContentInfoCalls {

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    /**
     * setFlags replaces the builder's flags rather than adding to them, so pass the full set.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
