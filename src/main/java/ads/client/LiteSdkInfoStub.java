/*
 * Server-side dispatcher for LiteSdkInfo, plus the asInterface helper that turns a binder into a
 * LiteSdkInfo. handleTransaction maps code 1 to getLiteSdkVersion and code 2 to getAdapterCreator,
 * writing the no-exception marker before each result.
 */
package ads.client;

import mediation.AdapterCreator;
import ads.mediation.ParcelHelper;
import ads.mediation.RemoteStubBase;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LiteSdkInfoStub extends RemoteStubBase implements LiteSdkInfo {
    /**
     * A null binder yields null. A binder from this process gives back its own LiteSdkInfo, and
     * any other binder is wrapped in a LiteSdkInfoProxy.
     */
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        return localInterface instanceof LiteSdkInfo ? (LiteSdkInfo) localInterface : new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                // Any code other than 1 or 2 returns false, which marks the transaction as not
                // handled here.
                return false;
            }
            AdapterCreator adapterCreator = getAdapterCreator();
            reply.writeNoException();
            ParcelHelper.writeInterfaceValue(reply, adapterCreator);
        } else {
            LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
            reply.writeNoException();
            ParcelHelper.writeTypedValue(reply, liteSdkVersion);
        }
        return true;
    }

    public LiteSdkInfoStub(String descriptor) {
        super(descriptor);
    }
}
