/*
 * Client proxy that turns each MobileAdsSettings call into a transaction on one binder. Each
 * method takes a fresh request parcel, writes its arguments and sends them under a fixed code: 1
 * start, 6 app context, 11 volume, 12 listener, 13 statuses and 14 request configuration. Only the
 * status query reads a reply.
 */
package ads.client;

import mediation.AppVolume;
import ads.mediation.ParcelHelper;
import ads.mediation.ParcelableRequestInfo;
import ads.mediation.RemoteProxyBase;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import wrapper.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingsProxy extends RemoteProxyBase implements MobileAdsSettings {
    public MobileAdsSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
    }

    @Override
    public final void setRequestConfiguration(AdSizeParcel adSize) {
        Parcel obtainMarkedParcel = newParcelWithToken();
        ParcelHelper.writeTypedItem(obtainMarkedParcel, adSize);
        transactAndRecycle(obtainMarkedParcel, 14);
    }

    @Override
    public final void setAppVolume(AppVolume appVolume) {
        Parcel obtainMarkedParcel = newParcelWithToken();
        ParcelHelper.writeInterfaceValue(obtainMarkedParcel, appVolume);
        transactAndRecycle(obtainMarkedParcel, 11);
    }

    @Override
    public final List getInitializationStatuses() throws RemoteException {
        // No arguments are written here; the request parcel is sent as newParcelWithToken returns
        // it.
        Parcel parcelTransactAndRead = transactAndRead(newParcelWithToken(), 13);
        // Parcel.createTypedArrayList returns null when the reply holds a negative count, so
        // callers can get null instead of an empty list.
        ArrayList statuses = parcelTransactAndRead.createTypedArrayList(ParcelableRequestInfo.CREATOR);
        parcelTransactAndRead.recycle();
        return statuses;
    }

    @Override
    public final void startInitialization() {
        transactAndRecycle(newParcelWithToken(), 1);
    }

    @Override
    public final void setOnInitializedListener(InitializationStatusCallback listener) {
        Parcel obtainMarkedParcel = newParcelWithToken();
        ParcelHelper.writeInterfaceValue(obtainMarkedParcel, listener);
        transactAndRecycle(obtainMarkedParcel, 12);
    }

    @Override
    public final void setAppContext(ContextWrapper wrapper) {
        Parcel obtainMarkedParcel = newParcelWithToken();
        // The null string fills the first argument slot. The receiver reads in sequence, so
        // dropping it would put the wrapper where a string is expected.
        obtainMarkedParcel.writeString(null);
        ParcelHelper.writeInterfaceValue(obtainMarkedParcel, wrapper);
        transactAndRecycle(obtainMarkedParcel, 6);
    }
}
