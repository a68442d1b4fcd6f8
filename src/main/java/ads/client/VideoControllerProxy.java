/*
 * Proxy implementing VideoController on the video-controller descriptor; it defines no calls of
 * its own.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class VideoControllerProxy extends RemoteProxyBase implements VideoController {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }
}
