/*
 * Describes one piece of committed rich content: its content URI, its description, an optional
 * link URI, a way to request read access, and the platform object behind it.
 */
package app.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    /**
     * Path to content
     */
    Uri getContentUri();

    /**
     * Description of the content, such as its MIME types
     */
    ClipDescription getDescription();

    /**
     * Request a temporary read permission for {@link #getContentUri()}
     */
    void requestPermission();


    /**
     * If the content has an associated link, will return that link
     */
    Uri getLinkUri();

    /**
     * The wrapped platform object
     */
    Object getInfo();
}
