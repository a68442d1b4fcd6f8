/*
 * Proxy implementing SecondaryService that passes its binder, descriptor and int unchanged to
 * RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class SecondaryServiceProxy extends RemoteProxyBase implements SecondaryService {
    public SecondaryServiceProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
