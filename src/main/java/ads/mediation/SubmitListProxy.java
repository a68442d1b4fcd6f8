/*
 * Client side of the list-submit interface. submitList writes the token and the typed list, then
 * sends code 1 and waits for the reply. Both parcels are recycled, and any remote error is
 * rethrown unchecked.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class SubmitListProxy extends RemoteProxyBase implements ListSubmitInterface {
    public SubmitListProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    @Override
    public final void submitList(List list) {
        Parcel data = newParcelWithToken();
        data.writeTypedList(list);
        transactAndRecycle(data, 1);
    }
}
