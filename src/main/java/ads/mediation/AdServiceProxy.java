/*
 * Client proxy for AdServiceInterface; all binder plumbing is inherited from RemoteProxyBase.
 */
package ads.mediation;

import android.os.IBinder;

public final class AdServiceProxy extends RemoteProxyBase implements AdServiceInterface {
    public AdServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
