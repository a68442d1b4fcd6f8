/*
 * Client proxy bound to the app-event listener descriptor; it adds no methods to RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class AppEventListenerProxy extends RemoteProxyBase implements AppEventListener {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", 0);
    }
}
