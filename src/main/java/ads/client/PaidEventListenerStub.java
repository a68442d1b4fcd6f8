/*
 * Receives paid-event binder calls: transaction 1 unpacks a CounterRecord, runs checkFullyRead on
 * the request and replies with success.
 */
package ads.client;

import ads.mediation.ParcelHelper;
import ads.mediation.RemoteStubBase;
import android.os.Parcel;

public final class PaidEventListenerStub extends RemoteStubBase
        implements PaidEventListener {

    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                // Read the parcelable data from the parcel.
                CounterRecord adValue = (CounterRecord) ParcelHelper.readParcelable(data, CounterRecord.CREATOR);
                ParcelHelper.checkFullyRead(data);
                // Write no exception to parcel.
                reply.writeNoException();
                return true;
            }
            default:
                // Any other code is reported as unhandled by returning false, with nothing written
                // to reply.
                return false;
        }
    }
}
