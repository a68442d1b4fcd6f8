/*
 * Proxy bound to the response-info descriptor, adding nothing to RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class ResponseInfoProxy extends RemoteProxyBase {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }
}
