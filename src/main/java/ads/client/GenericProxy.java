/*
 * Concrete proxy that passes its binder, descriptor and int unchanged to RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class GenericProxy extends RemoteProxyBase {
    public GenericProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
