/*
 * Client proxy for ConsentInterface; it adds no calls of its own to the RemoteProxyBase plumbing.
 */
package ads.mediation;

import android.os.IBinder;

public final class ConsentServiceProxy extends RemoteProxyBase implements ConsentInterface {
    public ConsentServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
