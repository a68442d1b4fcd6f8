/*
 * Receiving side of the list-submit interface. Transaction code 1 reads a typed list of
 * ParcelableRequestInfo, runs enforceNoDataAvail on the request, passes the list to submitList and
 * writes a no-exception reply. Other codes return false. A subclass must also be an
 * InitializationStatusCallback, or the cast throws ClassCastException.
 */
package ads.mediation;

import android.os.Parcel;

import ads.client.InitializationStatusCallback;

import java.util.ArrayList;

public abstract class ListTransactionStub extends RemoteStubBase implements ListSubmitInterface {
    public ListTransactionStub(String interfaceDescriptor) {
        super(interfaceDescriptor);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        ArrayList requestInfos = data.createTypedArrayList(ParcelableRequestInfo.CREATOR);
        ParcelHeaderReader.enforceNoDataAvail(data);
        ((InitializationStatusCallback) this).submitList(requestInfos);
        reply.writeNoException();
        return true;
    }
}
