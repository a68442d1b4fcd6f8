/*
 * Proxy implementing LiteSdkInfo that passes its binder, descriptor and int straight to
 * RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class LiteSdkInfoProxy extends RemoteProxyBase implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
