/*
 * Client-side proxy that turns each onAdEvent call into transaction code 2 on the remote listener
 * binder, carrying the interface token followed by the int 1.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends RemoteProxyBase implements AdListener {

    public AdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onAdEvent() {
        Parcel data = this.newParcelWithToken();
        data.writeInt(1);

        this.transactAndRecycle(data, 2);
    }
}
