/*
 * Holds one shared monitor. Constructing an instance or calling syncBarrier briefly takes and
 * releases it, so the caller waits until any thread holding the lock lets go.
 */
package ads.mediation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class SyncLock {
    public static final Object lock = new Object();

    static {
        new HashSet<>(Arrays.asList(new String[0]));
    }

    public SyncLock() {
        synchronized (lock) {}
        new ArrayList<>();
    }

    public static void syncBarrier() {
        synchronized (SyncLock.lock) {
            return;
        }
    }
}
