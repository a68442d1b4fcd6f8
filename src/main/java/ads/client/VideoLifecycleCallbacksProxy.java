/*
 * Proxy implementing VideoLifecycleCallbacks that passes its binder, descriptor and int unchanged
 * to RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class VideoLifecycleCallbacksProxy extends RemoteProxyBase implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
