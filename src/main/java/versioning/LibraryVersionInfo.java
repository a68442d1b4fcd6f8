/*
 * Builds a space-separated name/version string once from a fixed set of LibraryVersion entries.
 * getVersions then appends whatever entries the TaggedHolder's set holds at the moment it is
 * called.
 */
package versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final TaggedHolder store;
    public final String versionString;

    public LibraryVersionInfo(Set set, TaggedHolder holder) {
        this.versionString = joinVersions(set);
        this.store = holder;
    }

    /**
     * For example, entries (core, 1.0) and (ui, 2.1) give "core/1.0 ui/2.1" in the set's iteration
     * order, and an empty set gives an empty string.
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersions() {
        Set set;
        TaggedHolder holder = this.store;
        synchronized ((Set) holder.delegate) {
            set = Collections.unmodifiableSet((Set) holder.delegate);
        }
        // An empty holder set returns the fixed string alone, so no trailing space is added.
        return set.isEmpty() ? this.versionString : this.versionString + ' ' + joinVersions(holder.getSynchronizedSet());
    }
}
