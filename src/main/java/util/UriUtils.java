/*
 * Maps a Uri to a MIME type: content Uris ask the app's content resolver, and any other scheme
 * falls back to looking up the extension taken from the Uri's string.
 */
package util;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import core.AppContextProvider;

public final class UriUtils {
    /** The resolver's type of a content Uri, else the type of the file extension (null when unknown). */
    public static String getMimeType(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            return AppContextProvider.getAppContext().getContentResolver().getType(uri);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }
}
