/*
 * Holds one process-wide WeakHashMap; an entry drops out once nothing else holds its key strongly.
 */
package app.ads.parcel;

import java.util.WeakHashMap;

public abstract class WeakCache {

    public static final WeakHashMap cache = new WeakHashMap();
}
