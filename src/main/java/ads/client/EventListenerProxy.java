/*
 * Client proxy that sends each dispatchEvent call to a remote binder as transaction 1, using the
 * descriptor and mode chosen by the caller.
 */
package ads.client;

import ads.mediation.ParcelHelper;
import ads.mediation.RemoteProxyBase;
import android.os.IBinder;
import android.os.Parcel;

public final class EventListenerProxy extends RemoteProxyBase implements EventListener {

    public EventListenerProxy(IBinder binder, String descriptor, int mode) {
        super(binder, descriptor, mode);
    }

    @Override
    public final void dispatchEvent(EventParcel params) {
        Parcel data = this.newParcelWithToken();

        // The EventParcel is written after the interface token placed by newParcelWithToken, so
        // the receiver reads the token first.
        ParcelHelper.writeParcelable(data, params);

        this.transactAndRecycle(data, 1);
    }
}
