/*
 * Client-side proxy that asks a remote creator for a new ad manager. createAdManager writes its
 * arguments into a request parcel in a fixed order and sends it as transaction 2. It reads a
 * strong binder from the reply, recycles the reply parcel and returns that binder.
 */
package ads.client;

import mediation.AdapterCreator;
import ads.mediation.ParcelHelper;
import ads.mediation.RemoteProxyBase;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import wrapper.ContextWrapper;

public final class AdManagerCreatorProxy extends RemoteProxyBase {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder createAdManager(ContextWrapper contextWrapper, AdManagerCreator creator, String adUnitId, AdapterCreator adapterCreator, int retry) throws RemoteException {
        Parcel obtainMarkedParcel = newParcelWithToken();
        ParcelHelper.writeInterfaceValue(obtainMarkedParcel, contextWrapper);
        ParcelHelper.writeTypedItem(obtainMarkedParcel, creator);
        obtainMarkedParcel.writeString(adUnitId);
        ParcelHelper.writeInterfaceValue(obtainMarkedParcel, adapterCreator);
        // A fixed integer sits between the adapter creator and retry. The receiver reads the
        // parcel in sequence, so removing or moving it shifts every later value.
        obtainMarkedParcel.writeInt(223104000);
        obtainMarkedParcel.writeInt(retry);
        Parcel readMarkedParcel = transactAndRead(obtainMarkedParcel, 2);
        IBinder readStrongBinder = readMarkedParcel.readStrongBinder();
        readMarkedParcel.recycle();
        return readStrongBinder;
    }
}
